/* Stand-in for QuickSDK's PayNotifier: the game's listener for the SDK's pay results. */
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);
    void onCancel(String cpOrderID);
    void onFailed(String cpOrderID, String msg, String trace);
}
