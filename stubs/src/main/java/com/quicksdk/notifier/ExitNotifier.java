/* Stand-in for QuickSDK's ExitNotifier: the game's listener for the SDK's exit results. */
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();
    void onFailed(String msg, String msgCn);
}
