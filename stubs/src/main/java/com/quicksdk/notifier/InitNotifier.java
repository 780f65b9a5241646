/* Stand-in for QuickSDK's InitNotifier: the game's listener for the SDK's init results. */
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();
    void onFailed(String msg, String msgCn);
}
