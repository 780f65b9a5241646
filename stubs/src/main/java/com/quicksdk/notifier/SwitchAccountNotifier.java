/* Stand-in for QuickSDK's SwitchAccountNotifier: the game's listener for the SDK's switchaccount results. */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);
    void onCancel();
    void onFailed(String msg, String msgCn);
}
