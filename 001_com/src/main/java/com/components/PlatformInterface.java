/*
 * Declares the contract that a platform-specific component implements so callers can drive SDK
 * setup, login and logout, payment, chat, loading screens and game exit through one type. Most
 * methods receive the current Activity and a JSONObject of parameters. A few receive only the
 * Activity, and one receives nothing. Every method returns void except getPlatformId.
 */
package com.components;

import android.app.Activity;

import org.json.JSONObject;

public interface PlatformInterface {
    void checkUpdate(Activity ctx, JSONObject info);

    void initPlatformSDK(Activity ctx);

    void initPlatformSDKSuccess(Activity ctx);

    void logIn(Activity ctx, JSONObject paramJSON);

    void isLogined(Activity ctx, JSONObject paramJSON);

    void checkLogin(Activity ctx, JSONObject paramJSON);

    void logOut(Activity ctx, JSONObject info);

    void doSdkEvent(Activity ctx, JSONObject info);

    void init(Activity ctx);

    void closeKeyboard(Activity ctx, JSONObject info);

    void getUsedMemory(Activity ctx);

    /**
     * This is the only method with no parameters, so any Activity or view it needs must come from
     * state the implementation keeps itself.
     */
    void hideStartLoadingView();

    void showStartLoadingView(Activity ctx);

    void playStartVideo(Activity ctx);

    void show4399png(Activity ctx, JSONObject info);

    void getPlatForm(Activity ctx, JSONObject info);

    void exitGame(Activity ctx, JSONObject info);

    void inGame(Activity ctx, JSONObject info);

    void showGameCenter(Activity ctx, JSONObject info);

    void updateGameEvent(Activity ctx, JSONObject info);

    /**
     * This is the only method here with a non-void return. Results of the other methods cannot
     * come back as return values, so they must reach the caller some other way.
     */
    String getPlatformId();

    void pay(Activity ctx, JSONObject info);

    void getGuid(Activity ctx, JSONObject info);

    void sendAllData(Activity ctx, JSONObject info);

    void consentAgreement(Activity ctx, JSONObject info);

    void getSdkUserInfo(Activity ctx, JSONObject info);

    void tapChapWithFrient(Activity ctx, JSONObject info);

    void qianJunShare(Activity ctx, JSONObject info);

    void sdkInit(Activity act, JSONObject jsonObject);

    void sdkInitSuccessCallBack(Activity act);

    void tapChatLogin(Activity ctx, JSONObject info);

    void tapChatEnterRoom(Activity ctx, JSONObject info);

    void tapChatSendMessage(Activity ctx, JSONObject info);

    void tapChatEnterMultiPersonChat(Activity ctx, JSONObject info);

    void tapChatExitMultiPersonChat(Activity ctx, JSONObject info);

    void tapChatRecordStart(Activity ctx, JSONObject info);

    void tapChatRecordStop(Activity ctx, JSONObject info);

    void tapChatRecordCancel(Activity ctx, JSONObject info);

    void tapChatPlayAudio(Activity ctx, JSONObject info);

    void sdkSwitchAccount(Activity ctx,JSONObject info);

    void exitGameByBackKey(Activity ctx);

    void logInResult(Activity mActivity, JSONObject info);
}
