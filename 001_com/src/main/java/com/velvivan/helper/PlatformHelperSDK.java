/*
 * Adapts the game's platform-helper calls to the QuickSDK account, payment, role-reporting and
 * exit services, and also relays TapChat messaging, voice recording and WeChat image sharing.
 * Requests arrive as JSONObject parameters. Results go back as named events such as "sdkInit",
 * "logIn", "pay", "isLogined" and "logOut" through the inherited dispatchMessageToProxy. sdkInit
 * has to run first: it registers the SDK notifiers and then runs initPlatformSDK, either at once
 * or after privacy consent, and only initPlatformSDK assigns the tapChat field that the chat
 * methods and logOut use. Lifecycle callbacks are passed on to the Sdk singleton, several of them
 * with the activity stored in _activity.
 */
package com.velvivan.helper;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.components.PlatformHelper;
import com.elvania.taptapchat.TapChat;
import com.elvania.taptapchat.TapChatCallBack;
import com.velvivan.bugly.BuglyHelper;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is the bridge between the game and the channel SDK. Login state is held in
 * isLogined, the current activity in _activity, and the chat client in tapChat.
 */
public class PlatformHelperSDK extends PlatformHelper {
    /**
     * Assigned by both init and initPlatformSDK. The notifiers, the permission code and several
     * lifecycle forwards use this field rather than the activity they are given.
     */
    Activity _activity;
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
    /**
     * The same id is used both to create and to register the WeChat API in weChatShare.
     */
    public static final String wx_app_id = "WX_APP_ID_PLACEHOLDER";
    private IWXAPI api;
    private String TAG = "pt_quick";
    /**
     * Set true on a login success and false on login cancel, login failure and logOut. isLogined()
     * reports this cached value without asking the SDK.
     */
    private boolean isLogined = false;
    private Button regBtn, gotoBtn, launchBtn, checkBtn, payBtn, favButton;
    /**
     * Intent.getDataString() returns null when the launching intent carries no data URI.
     */
    private String pullupInfo;
    private String OAID = "";
    /**
     * Set only when init detects that the activity was brought to the front. The lifecycle
     * forwards still call the SDK in that case and only add a log line.
     */
    public boolean mRepeatCreate = false;
    /**
     * Passed to the game inside every successful "logIn" payload.
     */
    private String appkey = "APP_KEY_PLACEHOLDER";
    private String appid = "APP_ID_PLACEHOLDER";
    /**
     * This pair is handed to Sdk.init in initPlatformSDK.
     */
    private final String productCode = "PRODUCT_CODE_PLACEHOLDER";
    private final String productKey = "PRODUCT_KEY_PLACEHOLDER";

    TapChat tapChat;

    /**
     * tapChat stays null until initPlatformSDK runs, so the chat relays depend on sdkInit having
     * completed that step.
     */
    public PlatformHelperSDK() {
        tapChat = null;
    }

    /**
     * Called from sdkInit once privacy consent is known. It initialises the SDK with the product
     * credentials, builds the chat client, and starts BuglyHelper.
     */
    @Override
    public void initPlatformSDK(final Activity act) {
        _activity = act;
        Log.d(TAG, "kqgsdk 初始化开始");
        Sdk.getInstance().init(act, productCode, productKey);
        tapChat = new TapChat(new TapChatCallBack() {
            // Chat events are reported to the game through the same proxy channel as the login and
            // pay results.
            @Override
            public void dispatchMessageToProxyHelper(String eventName, JSONObject data) {
                PlatformHelperSDK.this.dispatchMessageToProxy(eventName, data);
            }

            // The callback logs into chat with the activity captured here, not the one current
            // when the callback fires.
            @Override
            public void tapChatLoginHelper(JSONObject data) {
                tapChat.tapChatLogin(act, data);
            }
        });

        BuglyHelper.init(act, "BUGLY_APP_ID_PLACEHOLDER", false);
    }

    /**
     * Forwards onCreate to the SDK before anything else, so the SDK sees even a duplicate launch.
     */
    @Override
    public void init(final Activity act) {
        Log.i(TAG, "sdk init");
        Sdk.getInstance().onCreate(act);

        _activity = act;
        pullupInfo = act.getIntent().getDataString();
        // A launch that brought an existing task to the front counts as a repeat creation. This
        // instance finishes and returns early, skipping the loading view and the video flag below.
        if ((act.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Log.i(TAG, "onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
            mRepeatCreate = true;
            act.finish();
            return;
        }

        showStartLoadingView(act);
        isStartVideoPlayEnd = true;
    }

    /**
     * Registers every SDK callback in a single chain. sdkInit calls this before initPlatformSDK,
     * so the handlers are in place before Sdk.init can report.
     */
    private void initQuickNotifier() {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "初始化成功！！！");
                initPlatformSDKSuccess(_activity);
            }

            // An initialisation failure is not recoverable here: the activity and its task are
            // finished, then the process is killed.
            @Override
            public void onFailed(String msg, String msgCn) {
                Log.i(TAG, "初始化失败！！！");
                _activity.finish();
                _activity.finishAffinity();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    Log.i(TAG, "++++++++++++++++++++");
                }
                isLogined = true;
                // The channel type is only logged and does not change the payload.
                int channelType = Extend.getInstance().getChannelType();

                Log.i(TAG, String.valueOf(channelType));
                String info = "登录成功n" + "uid == " + userInfo.getUID() + "\n" + "username == " + userInfo.getUserName();
                Log.i(TAG, info);
                JSONObject data = new JSONObject();
                try {
                    // The same token is sent under both "session" and "token". "needverify" is
                    // always true, and "age" comes from the SDK's identity check.
                    data.put("session", userInfo.getToken());
                    data.put("token", userInfo.getToken());
                    data.put("appkey", appkey);
                    data.put("platform", getPlatFormName());
                    data.put("result", true);
                    data.put("needverify", true);
                    data.put("uid", userInfo.getUID());
                    data.put("userName", userInfo.getUserName());

                    data.put("age", userInfo.getAge());
                    Log.i(TAG, "---ziyou 实名认证返回年龄:" + userInfo.getAge());

                    dispatchMessageToProxy("logIn", data);
                    isLogined = true;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Cancel and failure both answer the pending "logIn" request with result false, so the
            // game is not left waiting.
            @Override
            public void onCancel() {
                Log.i(TAG, "登录取消");
                JSONObject data = new JSONObject();
                try {
                    data.put("result", false);
                    data.put("msg", "用户取消登录");
                    dispatchMessageToProxy("logIn", data);
                    isLogined = false;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg, String msgCN) {
                Log.i(TAG, "登录失败\t" + msg + "\t" + msgCN);
                JSONObject data = new JSONObject();
                try {
                    data.put("result", false);
                    data.put("msg", "登录失败");
                    dispatchMessageToProxy("logIn", data);
                    isLogined = false;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            // A successful logout and a successful account switch both end in userChanged(). A
            // failed logout is only logged.
            @Override
            public void onSuccess() {
                userChanged();
                Log.i(TAG, "注销成功");
            }

            @Override
            public void onFailed(String msg, String msgCN) {
                Log.i(TAG, "注销失败\t" + msg + "\t" + msgCN);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "切换账号成功");
                userChanged();
            }

            // Cancelling or failing a switch keeps the current account and sends no event.
            @Override
            public void onCancel() {
                Log.i(TAG, "切换账号取消");
            }

            @Override
            public void onFailed(String msg, String msgCN) {
                Log.i(TAG, "切换账号失败\t" + msg + "\t" + msgCN);
            }
        }).setPayNotifier(new PayNotifier() {
            // Order ids are only logged. The game receives 0 for success and -1 for both cancel
            // and failure, told apart only by errmsg.
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                Log.i(TAG, "支付成功\tsdkOrderId " + sdkOrderID + "\tcpOrderID " + cpOrderID + "\textrasParams " + extrasParams);
                handleBuyResult(0, "");
            }

            @Override
            public void onCancel(String cpOrderID) {
                handleBuyResult(-1, "支付取消");
                Log.i(TAG, "支付取消");
            }

            @Override
            public void onFailed(String cpOrderID, String msg, String msgCN) {
                Log.i(TAG, "支付失败\t" + "cpOrderID " + cpOrderID + "\t" + "message " + msg + "\t" + "trace " + msgCN);
                handleBuyResult(-1, "支付失败");
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // After a confirmed SDK exit the process ends with status 1.
                Log.i(TAG, "退出成功");
                System.exit(1);
            }

            @Override
            public void onFailed(String msg, String msgCN) {
                Log.i(TAG, "退出失败\t" + msg + "\t" + msgCN);
            }
        });
    }

    /**
     * Shares a pre-rendered image to a WeChat chat session. The path is built from the data
     * directory, for example "/data/data/com.example.game/files/share.png". Any exception ends the
     * share silently with no event, for instance a missing file, where decodeFile yields null and
     * scaling then fails.
     */
    @Override
    public void weChatShare(final Activity activity, JSONObject data) {
        Log.i(TAG, "wxshaer");
        File rootFile = Environment.getDataDirectory();
        String shareimgUrl = rootFile.getPath() + "/" + "data" + "/" + activity.getPackageName() + "/" + "files" + "/" + "share.png";
        IWXAPI api = WXAPIFactory.createWXAPI(activity, wx_app_id, true);
        api.registerApp(wx_app_id);
        Log.i("path", shareimgUrl);
        activity.getAssets();
        try {
            Bitmap bmp = BitmapFactory.decodeFile(shareimgUrl);
            WXImageObject imageObject = new WXImageObject(bmp);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;

            // The thumbnail is forced to 128x72 whatever the source aspect ratio. Passing true
            // recycles only this scaled copy after encoding.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 128, 72, true);
            msg.thumbData = bmpToByteArray(thumbBmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            // WXSceneSession sends the image to a chat conversation rather than the timeline.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        } catch (Exception e) {

        }
    }

    /**
     * Gives each request a unique transaction tag: "img" plus the current milliseconds, or the
     * milliseconds alone when type is null.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Encodes as PNG, which ignores the quality value of 100. Recycling happens after compress has
     * written the bytes, so the result is complete. A failure while closing the stream is only
     * logged.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds the single "pay" event shape: result 0 for success or -1 otherwise, plus a message
     * and the platform name "quick".
     */
    private void handleBuyResult(int result, String errmsg) {
        JSONObject data = new JSONObject();
        try {
            data.put("result", result);
            data.put("errmsg", errmsg);
            data.put("platform", getPlatFormName());

            dispatchMessageToProxy("pay", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Notifiers are registered first so they exist before any SDK initialisation. The consent flag
     * lives under key "userAgreementResult" in the private preferences file of the same name. It
     * defaults to false, so a first run shows the privacy dialog.
     */
    @Override
    public void sdkInit(Activity act, JSONObject jsonObject) {
        Log.i(TAG, "--sdkinit");
        initQuickNotifier();
        boolean hasRequestAgreement = act.getSharedPreferences("userAgreementResult", Activity.MODE_PRIVATE).getBoolean("userAgreementResult", false);
        if (hasRequestAgreement) {
            initPlatformSDK(act);
        } else {
            Sdk.getInstance().showPrivace(act, new BaseCallBack() {
                @Override
                public void onSuccess(Object... objects) {
                    initPlatformSDK(act);
                    SharedPreferences.Editor editor = act.getSharedPreferences("userAgreementResult", Activity.MODE_PRIVATE).edit();
                    editor.putBoolean("userAgreementResult", true);
                    editor.apply();
                }

                @Override
                public void onFailed(Object... objects) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
        }
        // Runs in both branches right away, without waiting for the privacy dialog to be answered.
        super.sdkInit(act, jsonObject);
    }

    @Override
    public void consentAgreement(Activity act, JSONObject params) {
        // Only logs; consent is handled inside sdkInit.
        Log.e(TAG, "consentAgreement");
    }

    @Override
    public void sdkInitSuccessCallBack(Activity activity) {
        // Reports a ready platform with "noplatform" false. Any exception is swallowed and no
        // event is sent.
        try {
            JSONObject data = new JSONObject();
            data.put("result", true);
            data.put("noplatform", false);

            dispatchMessageToProxy("sdkInit", data);
        } catch (Exception e) {
        }
    }

    @Override
    public void logIn(Activity activity, JSONObject data) {
        // Only opens the SDK login. The result comes back asynchronously through the LoginNotifier
        // registered in initQuickNotifier.
        Log.d(TAG, "kqgsdk 登录开始");
        User.getInstance().login(activity);
    }

    //是否已登录
    @Override
    public void isLogined(Activity activity, JSONObject data) {
        // Answers from the cached flag, so it reflects the last notifier result or logOut call.
        JSONObject result = new JSONObject();
        try {
            result.put("result", isLogined);
            dispatchMessageToProxy("isLogined", result);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the game's purchase request into SDK role and order objects and starts payment. The
     * outcome arrives later through the PayNotifier.
     */
    @Override
    public void pay(Activity activity, JSONObject data) {
        Log.e(TAG, "kqgsdk 调用支付" + data.toString());
        String amount = "";
        String goodsName = "";
        String goodsId = "";
        String userId = "";
        String cpOrderId = "";
        String roleName = "";
        String serverId = "";
        String serverName = "";
        String vipLevel = "";
        String roleLevel = "";
        String guideName = "";
        String guidance = "";

        // Thirteen keys are read in order. The first missing key stops reading, leaving that field
        // and all later ones as empty strings. "notify_url" is read but its value is not kept.
        try {
            goodsId = data.getString("goodsId");
            serverId = data.getString("serverId");
            serverName = data.getString("serverName");
            roleName = data.getString("roleName");

            roleLevel = data.getString("roleLevel");
            guideName = data.getString("guideName");
            userId = data.getString("userId");
            amount = data.getString("amount");
            goodsName = data.getString("goodsName");
            data.getString("notify_url");
            cpOrderId = data.getString("orderid");

            guidance = data.getString("itemSort");
            vipLevel = data.getString("vipLevel");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The server id is reduced to its digits, for example "s12" becomes "12".
        String sAreaId = extractDigits(serverId);
        Log.i(TAG, "区服- " + sAreaId);
        // Rounds half-up to cents, for example "6.005" becomes 6.01 and "30" becomes 30.0.
        BigDecimal bd = new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP);
        double roundedPrice = bd.doubleValue();
        Float.parseFloat(amount);

        GameRoleInfo roleInfo = new GameRoleInfo();
        // The creation time "000" and the balance "5000" are fixed values. The role id is taken
        // from the request's "userId".
        roleInfo.setRoleCreateTime("000");
        //当前游戏区服ID
        roleInfo.setServerID(sAreaId);
        //当前游戏区服名称
        roleInfo.setServerName(serverName);
        //当前登录的游戏角色名称
        roleInfo.setGameRoleName(roleName);
        //当前登录的游戏角色ID
        roleInfo.setGameRoleID(userId);
        //当前角色的游戏等级
        roleInfo.setGameUserLevel(roleLevel);
        //当前用户的VIP等级
        roleInfo.setVipLevel(vipLevel);
        //当前用户游戏内货币余额
        roleInfo.setGameBalance("5000");
        //当前角色所在的公会、帮派
        roleInfo.setPartyName(guideName);

        // Amount and price get the same rounded value and count is 1, so the price times the count
        // equals the amount. The description comes from "itemSort" and the extras text is fixed.
        OrderInfo orderInfo = new OrderInfo();
        //此次交易订单的金额
        orderInfo.setAmount(roundedPrice);
        //游戏方订单号
        orderInfo.setCpOrderID(cpOrderId);
        //支付的商品ID
        orderInfo.setGoodsID(goodsId);
        //支付的商品名称
        orderInfo.setGoodsName(goodsName);
        //商品描述
        orderInfo.setGoodsDesc(guidance);
        //购买数量
        orderInfo.setCount(1);
        //商品的价格
        orderInfo.setPrice(roundedPrice);
        //额外参数
        orderInfo.setExtrasParams("额外参数");

        Payment.getInstance().pay(activity, orderInfo, roleInfo);
    }

    /**
     * Keeps every character Character.isDigit accepts, which includes non-ASCII Unicode digits.
     * Returns an empty string when there are none.
     */
    public String extractDigits(String str) {
        StringBuilder result = new StringBuilder();
        for (char c : str.toCharArray()) {
            if (Character.isDigit(c)) {
                result.append(c);
            }
        }
        return result.toString();
    }

    @Override
    public void sendAllData(Activity activity, JSONObject data) {
        // Only logs the payload.
        Log.e("DZz", data.toString());
    }


    /**
     * The lifecycle forwards differ in order: onStart, onPause and onDestroy call the SDK before
     * super, while the others call super first.
     */
    @Override
    public void onStart(Activity activity) {
        Sdk.getInstance().onStart(activity);
        super.onStart(activity);
        if (mRepeatCreate) {
            Log.i(TAG, "onStart is repeat activity!");
        }
    }

    /**
     * Hands the SDK the stored _activity rather than the activity argument.
     */
    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        Sdk.getInstance().onRestart(_activity);
        if (mRepeatCreate) {
            Log.i(TAG, "onRestart is repeat activity!");
        }
    }

    /**
     * Clears login state locally, logs out of chat and confirms with an empty "logOut" event. It
     * does not call the SDK's own logout, whose notifier instead leads to userChanged().
     */
    @Override
    public void logOut(Activity activity, JSONObject data) {
        Log.e(TAG, "logout 注销");
        isLogined = false;
        tapChat.logout();
        dispatchMessageToProxy("logOut", new JSONObject());
    }


    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        Sdk.getInstance().onStop(activity);
        if (mRepeatCreate) {
            Log.i(TAG, "onStop is repeat activity!");
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        Sdk.getInstance().onNewIntent(intent);
        if (mRepeatCreate) {
            Log.i(TAG, "onNewIntent is repeat activity!");
        }
    }

    /**
     * The settings screen opened by onRequestPermissionsResult with request code 200 also returns
     * here and is passed to the SDK.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(_activity, requestCode, resultCode, data);
        if (mRepeatCreate) {
            Log.i(TAG, "onActivityResult is repeat activity!");
        }
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        Sdk.getInstance().onResume(_activity);
        if (mRepeatCreate) {
            Log.i("onResume", "is repeat activity!");
        }
    }

    @Override
    public void onPause(Activity activity) {
        Sdk.getInstance().onPause(_activity);
        super.onPause(activity);
        if (mRepeatCreate) {
            Log.i(TAG, "AppActivity:onPause is repeat activity!");
        }

    }

    @Override
    public void onDestroy(Activity activity) {
        Sdk.getInstance().onDestroy(_activity);
        super.onDestroy(activity);
        if (mRepeatCreate) {
            Log.i(TAG, "onDestroy is repeat activity!");
        }
    }
    /**
     * If the channel supplies its own exit dialog, SDK exit is called directly. Otherwise a
     * confirm dialog is shown first, and its cancel button only dismisses it. A successful exit
     * ends the process through the ExitNotifier.
     */
    @Override
    public void exitGameByBackKey(final Activity context) {
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(context);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface v, int which) {
                                    Sdk.getInstance().exit(context);
                                }
                            }).setNegativeButton("取消", null).show();
        }
    }
    /**
     * Creating a role, entering the game and a level change share one report, told apart by type
     * codes 2, 1 and 3.
     */
    @Override
    public void createRole(Activity activity, JSONObject data) {
        Log.e(TAG, "create role params " + data.toString());
        sendEnterGameData(activity, data, 2);
    }
 
    @Override
    public void enterGame(Activity activity, JSONObject data) {
        Log.e(TAG, "enter game params " + data.toString());
        sendEnterGameData(activity, data, 1);
    }

    @Override
    public void levelChanged(Activity activity, JSONObject data) {
        Log.e(TAG, "level changed params " + data.toString());
        sendEnterGameData(activity, data, 3);
    
        // The level value read here is discarded; a missing or non-numeric "level" only logs an
        // exception.
        try {
            data.getLong("level");
        } catch (JSONException e) {
            e.printStackTrace();
        }
     
    }

    /**
     * Reads nine keys; any missing key aborts the whole report, with only a logged exception.
     * Party id, gender, profession, party role and friend list are fixed values, not taken from
     * the game. Only type 2 passes true to mark a newly created role, and any type other than 1, 2
     * or 3 reports nothing.
     */
    public void sendEnterGameData(Activity activity, JSONObject data, int type) {
       
        Log.e(TAG,"sendEnterGameData  is " + data.toString());
        try {
            String serverID = data.getString("serverId");
            String regTime = data.getString("regTime");
            String level = data.getString("level");
            String userID = data.getString("userId");
            String userName = data.getString("userName");
            String serverName = data.getString("serverName");
            String vip = data.getString("vip");
            String guildName = data.getString("guildName");
            String max_combat = data.getString("max_combat");

            GameRoleInfo roleInfo = new GameRoleInfo();
            //当前游戏区服ID
            roleInfo.setServerID(serverID);
            //当前游戏区服名称
            roleInfo.setServerName(serverName);
            //当前登录的游戏角色名称
            roleInfo.setGameRoleName(userName);
            //当前登录的游戏角色ID
            roleInfo.setGameRoleID(userID);
            //当前用户游戏内货币余额
            roleInfo.setGameBalance("5000");
            //当前用户的VIP等级
            roleInfo.setVipLevel(vip);
            //当前角色的游戏等级
            roleInfo.setGameUserLevel(level);
            //当前角色所在的公会、帮派
            roleInfo.setPartyName(guildName);
            //当前游戏角色创建时间
            roleInfo.setRoleCreateTime(regTime);

            //角色所在帮派Id
            roleInfo.setPartyId("1100");
            //用户性别
            roleInfo.setGameRoleGender("男");
            //当前角色战力数值
            roleInfo.setGameRolePower(max_combat);
            //角色在帮派中的职位Id
            roleInfo.setPartyRoleId("11");
            //角色在帮派中的职位名称
            roleInfo.setPartyRoleName("帮主");
            //角色职业Id
            roleInfo.setProfessionId("38");
            //角色职业名称
            roleInfo.setProfession("法师");
            //当前角色的好友列表
            roleInfo.setFriendlist("无");
            if (type == 1) {
                //传入游戏数据，角色登录游戏
                Log.i(TAG, "登录游戏");

                User.getInstance().setGameRoleInfo(activity, roleInfo, false);
            } else if (type == 3) {
                //传入游戏数据，角色等级变化
                Log.i(TAG, "等级变化");

                User.getInstance().setGameRoleInfo(activity, roleInfo, false);
            } else if (type == 2) {
                //传入游戏数据，完成新角色的创建
                Log.i(TAG, "创建角色");

                User.getInstance().setGameRoleInfo(activity, roleInfo, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void tapChatLogin(Activity activity, JSONObject data) {
        tapChat.tapChatLogin(activity, data);
    }

    @Override
    public void tapChatSendMessage(Activity activity, JSONObject data) {
        tapChat.tapChatSendMessage(activity, data);
    }

    @Override
    public void tapChatRecordStart(Activity activity, JSONObject data) {
        Log.v(TAG, "开始录音");
        // The request is asynchronous, so recording starts only when the permission is already granted.
        checkPermission();
        // This check runs after checkPermission because that call may just start a prompt. Until
        // RECORD_AUDIO is granted, the call returns without recording or sending any event.
        if (ContextCompat.checkSelfPermission(_activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        tapChat.tapChatRecordStart(activity, data);
    }

    @Override
    public void tapChatRecordStop(Activity activity, JSONObject data) {
        Log.v(TAG, "停止录音");
        tapChat.tapChatRecordStop(activity, data);
    }

    @Override
    public void tapChatRecordCancel(Activity activity, JSONObject data) {
        Log.v(TAG, "取消录音");
        tapChat.tapChatRecordCancel(activity, data);
    }

    @Override
    public void tapChatPlayAudio(Activity activity, JSONObject data) {
        Log.v(TAG, "播放录音");
        tapChat.tapChatPlayAudio(activity, data);
    }

    /**
     * A missing or empty "roomName" clears the current conversation and answers with an empty
     * "tapChatEnterRoom" object. A room name without an int "getMessageNum" throws, and the
     * exception is only logged.
     */
    @Override
    public void tapChatEnterRoom(Activity activity, JSONObject data) {
        try {
            if (!data.has("roomName")) {
                JSONObject result = new JSONObject();

                tapChat.clearCurConversation();
                dispatchMessageToProxy("tapChatEnterRoom", result);
            } else {
                String roomName = data.getString("roomName");
                int getMessageNum = data.getInt("getMessageNum");
                if (roomName.equals("")) {
                    JSONObject result = new JSONObject();

                    tapChat.clearCurConversation();
                    dispatchMessageToProxy("tapChatEnterRoom", result);
                } else {
                    tapChat.enterChatRoom(roomName, getMessageNum, activity, data, true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rules as tapChatEnterRoom, reported as "tapChatEnterMultiPersonChat".
     */
    @Override
    public void tapChatEnterMultiPersonChat(Activity activity, JSONObject data) {
        try {
            if (data.has("roomName") == false) {
                JSONObject result = new JSONObject();

                tapChat.clearCurConversation();
                dispatchMessageToProxy("tapChatEnterMultiPersonChat", result);
            } else {
                String roomName = data.getString("roomName");
                int getMessageNum = data.getInt("getMessageNum");
                if (!roomName.equals("")) {
                    tapChat.enterMultiPersonChat(roomName, getMessageNum, activity, data, true);
                } else {
                    JSONObject result = new JSONObject();

                    tapChat.clearCurConversation();
                    dispatchMessageToProxy("tapChatEnterMultiPersonChat", result);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires an int "getMessageNum"; if it is missing, nothing is sent and the exception is only
     * logged.
     */
    @Override
    public void tapChapWithFrient(Activity activity, JSONObject data) {
        try {
            int getMessageNum = data.getInt("getMessageNum");
            tapChat.tapChapWithFrient(activity, getMessageNum, data, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 23 and above, asks for both audio and storage together if either is missing. Request
     * code 200 pairs the prompt with onRequestPermissionsResult.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {

            /*动态权限申请*/

            String[] permission = {
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            boolean isHavePermission = true;
            for (String str : permission) {
                if (ContextCompat.checkSelfPermission(_activity, str) != PackageManager.PERMISSION_GRANTED) {
                    isHavePermission = false;
                    break;
                }
            }
            if (!isHavePermission)
                ActivityCompat.requestPermissions(_activity, permission, 200);

        }
    }

    /**
     * If any requested permission was refused, the app's system settings page is opened. An
     * interrupted request delivers empty arrays, which leaves isHavePermission true, so no
     * settings page opens.
     */
    @Override
    public void onRequestPermissionsResult(final Activity act, int requestCode, String[] permissions, int[] grantResults) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (requestCode == 200) {
                boolean isHavePermission = true;
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isHavePermission = false;
                        break;
                    }
                }
                if (!isHavePermission) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", _activity.getPackageName(), null));
                    _activity.startActivityForResult(intent, 200);
                }
            }
        }

    }

    /**
     * This name is put into the "logIn" and "pay" payloads as "platform".
     */
    @Override
    public String getPlatFormName() {
        return "quick";
    }


    public void sendSdkData(Activity activity, String eventType, String eventName, long timestamp, long amount, String extraInfo, long duration) {
    }

}
