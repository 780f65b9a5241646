/*
 * Makes sure the user is logged in before loading starts. If the account manager reports no login,
 * it opens the login flow and starts loading only after login or registration succeeds.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.gift.util;

import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.listener.IAccountListener;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.listener.StartLoadingListener;
import com.brarofen.mariosdk.plugin.apk.manager.MarioAccountManager;

public class CheckLoginUtil {


    public static void checkLogin(final StartLoadingListener listener) {
        if (!MarioAccountManager.getInstance().isLogin() ) {
            MarioAccountManager.getInstance().loginWdj(new IAccountListener() {
                @Override
                public void onLoginSuccess(AccountBean accountBean, LoginType loginType) {
                    listener.startLoading();
                }

                @Override
                public void onRegisterSuccess(AccountBean accountBean) {
                    listener.startLoading();
                }

                @Override
                public void onLogoutSuccess(boolean b) {

                }

                // The listener is not called on failure or on logout, so loading does not start in
                // those cases.
                @Override
                public void onFailure(WandouResponse wandouResponse) {

                }
            }, false);
        } else {
            // The user is already logged in, so loading starts at once on the calling thread.
            listener.startLoading();
        }

    }
}
