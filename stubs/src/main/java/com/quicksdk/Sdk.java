/*
 * Stand-in for QuickSDK's Sdk: init (answers through the InitNotifier), the privacy prompt
 * (a dialog: agree or decline), exit (answers through the ExitNotifier) and the lifecycle calls,
 * which this stand-in has nothing to do for. Answers come on the main thread, after the call.
 */
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quicksdk.utility.AppConfig;

public class Sdk {
    static final String TAG = "stub.QuickSDK";
    private static final Sdk instance = new Sdk();
    static final Handler main = new Handler(Looper.getMainLooper());

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, final String productCode, String productKey) {
        final boolean ok = productCode != null && !productCode.isEmpty() && productKey != null && !productKey.isEmpty();
        Log.i(TAG, "init product " + productCode + (ok ? "" : ": no product code or key"));
        if (ok) {
            AppConfig.getInstance().setProductCode(productCode);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (QuickSDK.getInstance().initNotifier == null) {
                    return;
                }
                if (ok) {
                    QuickSDK.getInstance().initNotifier.onSuccess();
                } else {
                    QuickSDK.getInstance().initNotifier.onFailed("no product code or key", "缺少产品参数");
                }
            }
        });
    }

    public void showPrivace(Activity activity, final BaseCallBack callBack) {
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("请阅读并同意用户协议与隐私政策后开始游戏。")
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onSuccess();
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onFailed();
                    }
                })
                .show();
    }

    public void exit(Activity activity) {
        Log.i(TAG, "exit");
        main.post(new Runnable() {
            @Override
            public void run() {
                if (QuickSDK.getInstance().exitNotifier != null) {
                    QuickSDK.getInstance().exitNotifier.onSuccess();
                }
            }
        });
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
