/*
 * Stand-in for QuickSDK's User, the sign-in service: login shows a sign-in dialog (an account name;
 * sign in or cancel) and lets the user in with a uid kept per name and a fresh token; the role the
 * game reports is logged. logout and switchAccount stand for the SDK's own account screen, where
 * the user signs out or signs in as another account.
 */
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class User {
    private static final User instance = new User();
    private final Map<String, String> uids = new HashMap<String, String>();

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        signInDialog(activity, false);
    }

    public void switchAccount(Activity activity) {
        signInDialog(activity, true);
    }

    public void logout(Activity activity) {
        Log.i(Sdk.TAG, "logout");
        if (QuickSDK.getInstance().logoutNotifier != null) {
            QuickSDK.getInstance().logoutNotifier.onSuccess();
        }
    }

    private void signInDialog(Activity activity, final boolean switching) {
        final EditText account = new EditText(activity);
        account.setId(android.R.id.edit);
        account.setHint("账号");
        new AlertDialog.Builder(activity)
                .setTitle("QuickSDK 登录")
                .setView(account)
                .setCancelable(false)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        signIn(account.getText().toString().trim(), switching);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (switching && QuickSDK.getInstance().switchAccountNotifier != null) {
                            QuickSDK.getInstance().switchAccountNotifier.onCancel();
                        } else if (!switching && QuickSDK.getInstance().loginNotifier != null) {
                            QuickSDK.getInstance().loginNotifier.onCancel();
                        }
                    }
                })
                .show();
    }

    private void signIn(String name, boolean switching) {
        QuickSDK sdk = QuickSDK.getInstance();
        if (name.isEmpty()) {
            if (switching && sdk.switchAccountNotifier != null) {
                sdk.switchAccountNotifier.onFailed("empty account", "账号为空");
            } else if (!switching && sdk.loginNotifier != null) {
                sdk.loginNotifier.onFailed("empty account", "账号为空");
            }
            return;
        }
        String uid = uids.get(name);
        if (uid == null) {
            uid = String.valueOf(10001 + uids.size());
            uids.put(name, uid);
        }
        Log.i(Sdk.TAG, "login " + name + " uid " + uid);
        UserInfo user = new UserInfo(uid, name, UUID.randomUUID().toString(), 18);
        if (switching && sdk.switchAccountNotifier != null) {
            sdk.switchAccountNotifier.onSuccess(user);
        } else if (!switching && sdk.loginNotifier != null) {
            sdk.loginNotifier.onSuccess(user);
        }
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        Log.i(Sdk.TAG, (isCreate ? "role created " : "role info ") + roleInfo);
    }
}
