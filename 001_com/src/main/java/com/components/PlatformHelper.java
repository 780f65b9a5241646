package com.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of a platform (channel) helper. PlatformProxy loads the subclass named by the meta-data
 * PlatformClass, hands it the native side's calls and the activity's lifecycle, and the helper
 * answers the native side through dispatchMessageToProxy. This base answers what needs no channel
 * SDK; a subclass overrides what its SDK does.
 */
public class PlatformHelper implements PlatformInterface {
    private ComponentProtocol callHandler;
    private TextView startLoadingView;
    public boolean isStartVideoPlayEnd = false;

    public void setCallHandler(ComponentProtocol handler) {
        callHandler = handler;
    }

    public void dispatchMessageToProxy(String name, JSONObject data) {
        if (callHandler != null) {
            callHandler.SendMessageToCpp(name, data);
        }
    }

    public String getPlatFormName() {
        return "";
    }

    /** The user signed out or switched accounts in the channel's own screens. */
    public void userChanged() {
        dispatchMessageToProxy("userChanged", new JSONObject());
    }

    private void answer(String name, String key, Object value) {
        JSONObject data = new JSONObject();
        try {
            data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchMessageToProxy(name, data);
    }

    // lifecycle: nothing to do without a channel SDK
    public void onResume(Activity ctx) {
    }

    public void onStart(Activity ctx) {
    }

    public void onRestart(Activity ctx) {
    }

    public void onPause(Activity ctx) {
    }

    public void onStop(Activity ctx) {
    }

    public void onDestroy(Activity ctx) {
    }

    public void onNewIntent(Activity ctx, Intent intent) {
    }

    public void onActivityResult(Activity ctx, int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Activity ctx, Bundle outState) {
    }

    public void onConfigurationChanged(Activity ctx, Configuration newConfig) {
    }

    public void onWindowFocusChanged(Activity ctx, boolean hasFocus) {
    }

    public void onRequestPermissionsResult(Activity ctx, int requestCode, String[] permissions, int[] grantResults) {
    }

    /** The back key asks to leave the game. */
    public boolean onKeyUp(Activity ctx, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitGameByBackKey(ctx);
            return true;
        }
        return false;
    }

    @Override
    public void init(Activity ctx) {
        showStartLoadingView(ctx);
    }

    @Override
    public void sdkInit(Activity act, JSONObject jsonObject) {
    }

    @Override
    public void initPlatformSDK(Activity ctx) {
        initPlatformSDKSuccess(ctx);
    }

    @Override
    public void initPlatformSDKSuccess(Activity ctx) {
        sdkInitSuccessCallBack(ctx);
    }

    @Override
    public void sdkInitSuccessCallBack(Activity act) {
        JSONObject data = new JSONObject();
        try {
            data.put("result", true);
            data.put("noplatform", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchMessageToProxy("sdkInit", data);
    }

    @Override
    public void showStartLoadingView(final Activity ctx) {
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (startLoadingView != null) {
                    return;
                }
                startLoadingView = new TextView(ctx);
                startLoadingView.setText("加载中…");
                startLoadingView.setTextColor(Color.WHITE);
                startLoadingView.setBackgroundColor(Color.BLACK);
                startLoadingView.setGravity(Gravity.CENTER);
                ctx.addContentView(startLoadingView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }

    @Override
    public void hideStartLoadingView() {
        final TextView view = startLoadingView;
        startLoadingView = null;
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                }
            });
        }
    }

    @Override
    public void playStartVideo(Activity ctx) {
        isStartVideoPlayEnd = true;
    }

    @Override
    public void getPlatForm(Activity ctx, JSONObject info) {
        answer("getPlatForm", "platform", getPlatFormName());
    }

    @Override
    public String getPlatformId() {
        return getPlatFormName();
    }

    /** The memory the game's Java heap uses, in KB. */
    @Override
    public void getUsedMemory(Activity ctx) {
        Runtime runtime = Runtime.getRuntime();
        answer("getUsedMemory", "usedMemory", (runtime.totalMemory() - runtime.freeMemory()) / 1024);
    }

    /** An id of this installation, made once and kept. */
    @Override
    public void getGuid(Activity ctx, JSONObject info) {
        SharedPreferences prefs = ctx.getSharedPreferences("platformHelper", Context.MODE_PRIVATE);
        String guid = prefs.getString("guid", null);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            prefs.edit().putString("guid", guid).apply();
        }
        answer("getGuid", "guid", guid);
    }

    @Override
    public void getSdkUserInfo(Activity ctx, JSONObject info) {
        answer("getSdkUserInfo", "platform", getPlatFormName());
    }

    @Override
    public void checkLogin(Activity ctx, JSONObject paramJSON) {
        isLogined(ctx, paramJSON);
    }

    public void switchAccount(Activity ctx, JSONObject info) {
        sdkSwitchAccount(ctx, info);
    }

    @Override
    public void sdkSwitchAccount(Activity ctx, JSONObject info) {
        logOut(ctx, info);
        logIn(ctx, info);
    }

    @Override
    public void exitGame(Activity ctx, JSONObject info) {
        exitGameByBackKey(ctx);
    }

    @Override
    public void exitGameByBackKey(Activity ctx) {
        ctx.finish();
    }

    @Override
    public void closeKeyboard(Activity ctx, JSONObject info) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ctx.getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void tapChatExitMultiPersonChat(Activity ctx, JSONObject info) {
        dispatchMessageToProxy("tapChatExitMultiPersonChat", new JSONObject());
    }

    // what a channel SDK does; nothing without one
    @Override
    public void checkUpdate(Activity ctx, JSONObject info) {
    }

    @Override
    public void logIn(Activity ctx, JSONObject paramJSON) {
    }

    @Override
    public void isLogined(Activity ctx, JSONObject paramJSON) {
    }

    @Override
    public void logOut(Activity ctx, JSONObject info) {
    }

    @Override
    public void logInResult(Activity mActivity, JSONObject info) {
    }

    @Override
    public void doSdkEvent(Activity ctx, JSONObject info) {
    }

    @Override
    public void show4399png(Activity ctx, JSONObject info) {
    }

    @Override
    public void inGame(Activity ctx, JSONObject info) {
    }

    @Override
    public void showGameCenter(Activity ctx, JSONObject info) {
    }

    @Override
    public void updateGameEvent(Activity ctx, JSONObject info) {
    }

    @Override
    public void pay(Activity ctx, JSONObject info) {
    }

    @Override
    public void sendAllData(Activity ctx, JSONObject info) {
    }

    @Override
    public void consentAgreement(Activity ctx, JSONObject info) {
    }

    @Override
    public void qianJunShare(Activity ctx, JSONObject info) {
    }

    public void compensationrder(Activity ctx, JSONObject info) {
    }

    public void checkObbRes(Activity ctx, JSONObject info) {
    }

    public void consumeOwnedPurchase(Activity ctx, JSONObject info) {
    }

    public void weChatShare(Activity ctx, JSONObject info) {
    }

    public void createRole(Activity ctx, JSONObject info) {
    }

    public void enterGame(Activity ctx, JSONObject info) {
    }

    public void levelChanged(Activity ctx, JSONObject info) {
    }

    @Override
    public void tapChatLogin(Activity ctx, JSONObject info) {
    }

    @Override
    public void tapChapWithFrient(Activity ctx, JSONObject info) {
    }

    @Override
    public void tapChatEnterRoom(Activity ctx, JSONObject info) {
    }

    @Override
    public void tapChatSendMessage(Activity ctx, JSONObject info) {
    }

    @Override
    public void tapChatEnterMultiPersonChat(Activity ctx, JSONObject info) {
    }

    @Override
    public void tapChatRecordStart(Activity ctx, JSONObject info) {
    }

    @Override
    public void tapChatRecordStop(Activity ctx, JSONObject info) {
    }

    @Override
    public void tapChatRecordCancel(Activity ctx, JSONObject info) {
    }

    @Override
    public void tapChatPlayAudio(Activity ctx, JSONObject info) {
    }
}
