/* Stand-in for QuickSDK's LogoutNotifier: the game's listener for the SDK's logout results. */
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String msg, String msgCn);
}
