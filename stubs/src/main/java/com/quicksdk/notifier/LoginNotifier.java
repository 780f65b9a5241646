/* Stand-in for QuickSDK's LoginNotifier: the game's listener for the SDK's login results. */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);
    void onCancel();
    void onFailed(String msg, String msgCn);
}
