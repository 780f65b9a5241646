/*
 * Gives login, logout and status queries over WdjWrapper and reports results through
 * UserWrapper.onActionResult codes. The constructor stores the context and this instance
 * statically and initializes the SDK on the main thread, reporting 0 on success and 1 on failure.
 * login and logout each run on the main thread: they check state first, then call WdjWrapper and
 * map its callbacks to codes. Login state and the user id live in WdjWrapper statics, so they are
 * shared with the payment plugin.
 */
package com.elravik.framework;

import android.content.Context;
import android.util.Log;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserWdj implements InterfaceUser {
    /**
     * isSupportFunction tests only whether a key exists here, so it returns true for logout and
     * destroy and false for any other name.
     */
    private static final String SUPPORTFUNCTION_STRING = "{\"logout\":\"\",\"destroy\":\"\"}";
    private static Context mContext = null;
    protected static String TAG = "UserWdj";
    private static InterfaceUser mAdapter = null;
    private static boolean isDebug = false;

    /**
     * Unlike LogD, this logs whether or not debug mode is on.
     */
    protected static void LogE(String msg, Exception e) {
        Log.e(TAG, msg, e);
        e.printStackTrace();
    }

    protected static void LogD(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }

    public UserWdj(Context context) {
        mContext = context;
        mAdapter = this;
        final Hashtable<String, String> curInfo = Wrapper.getDeveloperInfo();
        configDeveloperInfo(curInfo);
    }

    private void configDeveloperInfo(final Hashtable<String, String> curInfo) {
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // If IAPOnlineWdj already initialized the SDK this returns at once, and the code
                // reported reflects the shared init flag.
                WdjWrapper.initSDK(mContext, curInfo);
                if (WdjWrapper.SDKInited()) {
                    UserWrapper.onActionResult(mAdapter,
                            0,
                            "SDK init success");
                } else {
                    UserWrapper.onActionResult(mAdapter,
                            1,
                            "SDK init failed");
                }
            }
        });
    }

    @Override
    public void login() {
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Not initialized gives 1, and an existing login gives 4 without calling the SDK.
                // Otherwise login success gives 2 and failure gives 5. The success message is the
                // "ext" value WdjWrapper took from the server reply.
                if (!WdjWrapper.SDKInited()) {
                    UserWrapper.onActionResult(mAdapter,
                            1, "initSDK fail");
                } else if (isLogined()) {
                    UserWrapper.onActionResult(mAdapter, 4, "already login");
                } else {

                    WdjWrapper.userLogin(mContext,
                            new ILoginCallback() {
                                @Override
                                public void onSuccessed(int code, String msg) {
                                    UserWrapper.onActionResult(mAdapter,
                                            2, msg);

                                }

                                @Override
                                public void onFailed(int code, String msg) {
                                    UserWrapper.onActionResult(mAdapter,
                                            5, msg);
                                }
                            });
                }
            }
        });
    }

    public void logout() {
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // When no user is logged in this reports 8 without calling the SDK. After the SDK
                // call, success gives 7, and a failed or cancelled logout both give 8.
                if (!WdjWrapper.isLogined()) {
                    UserWrapper.onActionResult(mAdapter, 8, "not need logout");
                    LogD("User not logined!");
                } else {
                    WdjWrapper.userLogout(mContext,
                            new ILoginCallback() {
                                @Override
                                public void onSuccessed(int code, String msg) {
                                    UserWrapper.onActionResult(mAdapter,
                                            7, msg);

                                }

                                @Override
                                public void onFailed(int code, String msg) {
                                    UserWrapper.onActionResult(mAdapter,
                                            8, msg);

                                }
                            });
                }
            }
        });
    }

    @Override
    public boolean isLogined() {
        // This is true only after the server has verified the login token, not merely after the
        // SDK login screen closes.
        return WdjWrapper.isLogined();
    }

    @Override
    public String getUserID() {
        return WdjWrapper.getUserID();
    }

    @Override
    public void setDebugMode(boolean debug) {
        isDebug = debug;
    }

    @Override
    public String getPluginVersion() {
        return WdjWrapper.getPluginVersion();
    }

    @Override
    public String getSDKVersion() {
        return WdjWrapper.getSDKVersion();
    }

    @Override
    public boolean isSupportFunction(String functionName) {
        try {
            // The constant is parsed again on each call; any JSONException is caught and the
            // method returns false.
            JSONObject jsonobj = new JSONObject(SUPPORTFUNCTION_STRING);
            if (!jsonobj.isNull(functionName)) {
                return true;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public String getPluginId() {
        return WdjWrapper.getPluginId();
    }

    public void destroy() {
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
