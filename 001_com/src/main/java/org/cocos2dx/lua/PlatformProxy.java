/*
 * Connects the game's native side on Android to a platform SDK helper and to statistics
 * components, whose class names are read from the app's manifest meta-data. setActivity must run
 * before initPlatform. initPlatform registers this object with AndroidNDKHelper, then loads the
 * PlatformHelper named by PlatformClass and each consecutive StatisticsClass entry. Calls from the
 * native side reach the public methods that take a JSONObject; most of them forward to the helper
 * with the stored activity and do nothing when no helper was loaded. Replies go back through
 * SendMessageToCpp on the GL thread.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.components.ComponentProtocol;
import com.components.ComponentStatistics;
import com.components.PlatformHelper;
import com.components.StatisticsHelper;

import org.cocos2dx.easyndk.AndroidNDKHelper;
import org.cocos2dx.lib.LocalNotificationManager;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance, reached through getInstance, holds the activity and the loaded helpers for
 * the whole app.
 */
public class PlatformProxy implements ComponentProtocol {
	/**
	 * Created on the first getInstance call; later calls return this same object.
	 */
	private static PlatformProxy proxy=null;
	/**
	 * Set by setActivity; getMetaDataValue, initPlatform and every forwarding call dereference it,
	 * so it must be set before any of them run.
	 */
	public AppActivity activity;
	/**
	 * Stays null until initPlatform loads the PlatformClass entry; most methods below check it and
	 * skip their work while it is null.
	 */
	private PlatformHelper platformHelper=null;
	/**
	 * Created only in initPlatform, so the methods that call it without a null check need
	 * initPlatform to have run.
	 */
	private StatisticsHelper statisticsHandler=null;

	private String TAG="PlatformProxy";
	private PlatformProxy() {
	}
	public static PlatformProxy getInstance() {
		if(proxy==null) {
			proxy=new PlatformProxy();
		}
		return proxy;
	}
	/**
	 * Looks up a meta-data entry of the activity's own package and returns it as text, or the
	 * literal "" when the package or key is missing. Non-string values go through toString, so an
	 * integer entry of 100 comes back as "100".
	 */
	public String getMetaDataValue(String key) {
		String[] str_split = "h18293_8sh_s".split("_");
		System.out.println(str_split[0]);

		String result = null;
		Object object = null;
		PackageManager pm = activity.getPackageManager();   
		try {
			ApplicationInfo appInfo = pm.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo != null && appInfo.metaData != null) {
				object = appInfo.metaData.get(key);
			}
		} catch(PackageManager.NameNotFoundException e) {
			Log.e("getMetadata", key + "not found");
		}
		// Callers compare the result against "" by reference, so the missing case must return this
		// literal rather than null.
		if(object == null) {
			return "";
		}
		result = object.toString();
		return result;
	}

	/**
	 * Loads the platform helper first and then the statistics components. The statistics setup
	 * sits in finally, so it runs even when the platform class cannot be found or created.
	 */
	public void initPlatform() {
		// Registers this object as the receiver for AndroidNDKHelper before any helper exists, so
		// messages that arrive early reach the forwarding methods and are skipped by their null
		// checks.
		AndroidNDKHelper.SetNDKReciever(this);
		try {
			String platformHelperClsStr = getMetaDataValue("PlatformClass");
			// A missing PlatformClass key yields the literal "" from getMetaDataValue, and this
			// reference comparison matches that same literal, so no class load is tried.
			if (platformHelperClsStr != "") {
				// The named class is created by reflection and needs an accessible no-argument
				// constructor. It receives this proxy as its call handler before init, so it can
				// call back during init.
				platformHelper = (PlatformHelper) Class.forName(platformHelperClsStr).newInstance();
				platformHelper.setCallHandler(this);
				platformHelper.init(activity);
				// isInit becomes true only after init returns without throwing.
				isInit = true;
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch(NullPointerException e) {
		} finally {
			statisticsHandler = new StatisticsHelper();
			int count = 0;
			try {
				// Statistics components are listed as StatisticsClass, StatisticsClass1, StatisticsClass2, ...
				while(true) {
					// The first key has no suffix and later keys are numbered from 1. With
					// StatisticsClass and StatisticsClass1 present, count goes 0, 1, 2, and the
					// lookup of StatisticsClass2 returns "" and ends the loop.
					String statisticsHandlerClsStr = getMetaDataValue(count > 0 ? "StatisticsClass"+ count : "StatisticsClass");
					if (statisticsHandlerClsStr == null || statisticsHandlerClsStr == "") {
						break;
					}
					// count is raised before the class is loaded, so a failed load still leaves
					// the next suffix chosen, but the exception ends the loop anyway.
					count++;
					ComponentStatistics componentStatistics = (ComponentStatistics) Class.forName(statisticsHandlerClsStr).newInstance();
					statisticsHandler.addComponent(componentStatistics);
					// PLATFORM_CHANNEL_EXT takes priority; PLATFORM_CHANNEL is used only when the
					// EXT key is missing or empty.
					String channelName = getMetaDataValue("PLATFORM_CHANNEL_EXT");
					if(channelName.equals("")) {
						channelName = getMetaDataValue("PLATFORM_CHANNEL");
					}
					// initChannel runs once for each component added, and only when a platform
					// helper was loaded.
					if (platformHelper != null) {
						statisticsHandler.initChannel(activity, channelName);
					}
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
	}

	public PlatformHelper getPlatformHelper() {
		return platformHelper;
	}

	public void setActivity(AppActivity context) {
		this.activity= context;
	}

	// 生命周期开始
	public void onResume(Activity context) {
		// The lifecycle callbacks from here on forward to the helper only when it was loaded;
		// before initPlatform, or without a PlatformClass entry, they do nothing.
		if (platformHelper != null) {
			platformHelper.onResume(context);
		}
	}
	public void onStart(Activity context) {
		if (platformHelper != null) {
			platformHelper.onStart(context);
		}
	}
	public void onRestart(Activity context) {
		if (platformHelper != null) {
			platformHelper.onRestart(context);
		}
	}
	public void onDestroy(Activity context) {
		if (platformHelper != null) {
			platformHelper.onDestroy(context);
		}
	}
	public Boolean onKeyUp(Activity context, int keyCode, KeyEvent event) {
		if (platformHelper != null) {
			return platformHelper.onKeyUp(context, keyCode, event);
		}
		// Without a helper, the key event is reported as not handled.
		return false;
	}

	public void onStop(Activity context) {
		if (platformHelper != null) {
			platformHelper.onStop(context);
		}
	}
	public void onConfigurationChanged(Activity context, Configuration newConfig) {
		if (platformHelper != null) {
			platformHelper.onConfigurationChanged(context, newConfig);
		}
	}
	public void onRequestPermissionsResult(Activity context, int requestCode,
										   String[] permissions,
										   int[] grantResults) {
		if (platformHelper != null) {
			platformHelper.onRequestPermissionsResult(context, requestCode, permissions, grantResults);
		}
	}
	public void onWindowFocusChanged(Activity context, boolean hasFocus) {
		if (platformHelper != null) {
			platformHelper.onWindowFocusChanged(context, hasFocus);
		}
	}
	public void onPause(Activity context) {
		if (platformHelper != null) {
			platformHelper.onPause(context);
		}
	}
	public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
		if (platformHelper != null) {
			platformHelper.onActivityResult(context, requestCode, resultCode, data);
		}
	}
	public void onSaveInstanceState(Activity context, final Bundle outState) {
		if (platformHelper != null) {
			platformHelper.onSaveInstanceState(context, outState);
		}
	}
	public void onNewIntent(Activity context, Intent intent) {
		if (platformHelper != null) {
			platformHelper.onNewIntent(context, intent);
		}
	}
	@Override
	public void SendMessageToCpp(final String method, final JSONObject params) {
		Log.e(TAG, "send lua params " + params.toString());
		// The message is posted with runOnGLThread, so AndroidNDKHelper delivers it on the GL
		// thread and not on the caller's thread.
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				AndroidNDKHelper.SendMessageWithParameters(method, params);
			}
		});
	}
	public void exitGame(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.exitGame(activity, jsonParams);
		}
	}
	public void getPlatForm(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.getPlatForm(activity, jsonParams);
		}
	}
	public void playVideo(JSONObject jsonParams) {
		try {
			// The "video" value gets ".mp4" appended, so "intro" plays "intro.mp4"; a missing key
			// throws before playback, and the loading view is not hidden.
			String filename = jsonParams.getString("video")+".mp4";
			VideoView.playVideo(filename, activity);
			if (platformHelper != null) {
				platformHelper.hideStartLoadingView();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void copyToClip(JSONObject jsonParams) {
		ClipboardManager clipboard =(ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip=null;
		try{
			// A missing "text" key throws before setPrimaryClip, so the clipboard keeps its
			// previous content.
			clip = ClipData.newPlainText("Copied Text", jsonParams.getString("text"));
			clipboard.setPrimaryClip(clip);
		}catch (JSONException e){
			e.printStackTrace();
		}
	}
	public void inGame(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.inGame(activity, jsonParams);
		}
	}
	public void getUsedMemory(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.getUsedMemory(activity);
		}
	}
	/**
	 * The helper and the statistics handler are each checked on their own, so either one can
	 * receive the call without the other.
	 */
	public void sdkInit(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.sdkInit(activity, jsonParams);
		}
		if (statisticsHandler != null) {
			statisticsHandler.sdkInit(activity, jsonParams);
		}
	}
	public void compensationrder(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.compensationrder(activity, jsonParams);
		}
	}
	public void getSdkUserInfo(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.getSdkUserInfo(activity, jsonParams);
		}
	}
	public void getGuid(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.getGuid(activity, jsonParams);
		}
	}
	public void sendAllData(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.sendAllData(activity, jsonParams);
		}
	}

	/**
	 * The start loading view is hidden before the helper's login begins, and the statistics
	 * handler is told about the login even when no helper exists.
	 */
	public void logIn(JSONObject jsonParams) {
		if (platformHelper != null) {
			Log.e(TAG, "get login msg and params " +jsonParams.toString());
			platformHelper.hideStartLoadingView();
			platformHelper.logIn(activity, jsonParams);
		}
		if (statisticsHandler != null) {
			statisticsHandler.logIn(activity, jsonParams);
		}
	}
	public void checkObbRes(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.checkObbRes(activity, jsonParams);
		}
	}
	public void consumeOwnedPurchase(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.consumeOwnedPurchase(activity, jsonParams);
		}	
	}
	public void consentAgreement(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.consentAgreement(activity, jsonParams);
		}	
	}
	/**
	 * The statistics logout is reported only when a platform helper exists, and it runs before the
	 * helper's logout.
	 */
	public void logOut(JSONObject jsonParams) {
		if (platformHelper != null) {
			statisticsHandler.logOut(activity, jsonParams);
			platformHelper.logOut(activity, jsonParams);
		}
	}
	public void logInResult(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.logInResult(activity, jsonParams);
		}
	}
	public void isLogined(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.isLogined(activity, jsonParams);
		}
	}
	public void updateGameEvent(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.updateGameEvent(activity, jsonParams);
		}
	}
	
	/**
	 * As in sdkInit, the helper and the statistics handler are each checked on their own.
	 */
	public void checkUpdate(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.checkUpdate(activity, jsonParams);
		}
		if (statisticsHandler != null) {
			statisticsHandler.checkUpdate(activity, jsonParams);
		}
	}
	public void pay(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.pay(activity, jsonParams);
		}
	}
	public void showGameCenter(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.showGameCenter(activity, jsonParams);
		}	
	}
	public void qianJunShare(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.qianJunShare(activity, jsonParams);
		}
	}
	public void checkLogin(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.checkLogin(activity, jsonParams);
		}
	}

	public void switchAccount(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.switchAccount(activity, jsonParams);
		}
	}

	/**
	 * Same playback as playVideo, but it reads the "name" key and leaves the start loading view
	 * alone.
	 */
	public void moviePlay(JSONObject jsonParams) {
		try {
			VideoView.playVideo(jsonParams.getString("name")+".mp4", activity);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void showVideoSubtitle(JSONObject jsonParams) {
	}
	public void doSdkEvent(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.doSdkEvent(activity, jsonParams);
		}
	}
	/**
	 * These BI methods call statisticsHandler with no null check, so they need initPlatform to
	 * have run first.
	 */
	public void logToBI(JSONObject jsonParams) {
		statisticsHandler.logToBI(activity, jsonParams);
	}
	public void onRegisterToBi(JSONObject jsonParams) {
		statisticsHandler.onRegisterToBi(activity, jsonParams);
	}
	public void onUserLevelChangeToBi(JSONObject jsonParams) {
		statisticsHandler.onUserLevelChangeToBi(activity, jsonParams);
	}
	public void payBeginToBi(JSONObject jsonParams) {
		statisticsHandler.payBeginToBi(activity, jsonParams);
	}
	public void paySuccessToBi(JSONObject jsonParams) {
		statisticsHandler.paySuccessToBi(activity, jsonParams);
	}
	public void onCoinChangedToBi(JSONObject jsonParams) {
		statisticsHandler.onCoinChangedToBi(activity, jsonParams);
	}
	public void onEventToBi(JSONObject jsonParams) {
		statisticsHandler.onEventToBi(activity, jsonParams);
	}
	/**
	 * The incoming params are ignored; the channel JSON comes from the activity and is handed back
	 * through the helper's dispatchMessageToProxy under the name "getChannel".
	 */
	public void getChannel(JSONObject jsonParams) {
		if (platformHelper != null) {
			JSONObject jsonReturn = activity.getChannel();
			this.platformHelper.dispatchMessageToProxy("getChannel", jsonReturn);
		}
	}
	public void show4399png(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.show4399png(activity, jsonParams);
		}
	}
	public void weChatShare(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.weChatShare(activity, jsonParams);
		}
	}
	public void createRole(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.createRole(activity, jsonParams);
		}
	}
	/**
	 * The enter-game BI event goes out only after the helper's enterGame, and only when a helper
	 * exists.
	 */
	public void enterGame(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.enterGame(activity, jsonParams);
			statisticsHandler.onEnterGameToBi(activity, jsonParams);
		}
	}
	public void levelChanged(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.levelChanged(activity, jsonParams);
		}
	}
	/**
	 * Reads the fields in order, and the first missing one stops the rest. If "title" is absent,
	 * msg stays "" and second stays 0, but a notification is still scheduled.
	 */
	public void notificationMsg(JSONObject jsonParams) {
		int notifId = 0;
		String msg = "";
		int second = 0;
		try {
			notifId = jsonParams.getInt("id");
			// title and loop are read only to make sure they exist; their values are not used.
			jsonParams.getString("title");
			msg = jsonParams.getString("msg");
			second = jsonParams.getInt("second");
			jsonParams.getBoolean("loop");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.e("notification", "notificationMsg notifId === " + notifId + " ; msg == " + msg + " ; secont = " + second);
		// msg fills two argument positions with the application name between them. For
		// {"id":5,"msg":"hi","second":60} plus title and loop, this schedules id 5 with "hi" and
		// 60.
		LocalNotificationManager.scheduleLocalNotification(notifId, msg, this.activity.getApplicationName(), msg, second);
	}
	public void removeNotificationById(JSONObject jsonParams) {
		int notifId = 0;
		try {
			// Without an "id" key, notifId stays 0 and notification 0 is cancelled.
			if (jsonParams.has("id"))
				notifId = jsonParams.getInt("id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.e("notification", "removeNotificationById notifId === " + notifId);
		LocalNotificationManager.cancelLocalNotification(notifId);
	}
	public void closeKeyboard(JSONObject jsonParams) {
		if (platformHelper != null) {
			platformHelper.closeKeyboard(activity, jsonParams);
		}
	}
	/**
	 * Builds an info dialog from title, message, ok and cancel, and reports the button pressed to
	 * the native side as a "showAlert" message.
	 */
	public void showAlert(JSONObject param)
	{
		// Without an activity there is no context for the dialog builder, so the call is ignored.
		if (activity == null) {
			return;
		}
		String title = param.optString("title");
		String message = param.optString("message");
		String okBtn = param.optString("ok");
		String cancelBtn = "cancel";
		String tmpCancel = param.optString("cancel");
		// The default "cancel" label survives only when neither ok nor cancel is given. So {}
		// shows one "cancel" button, {"ok":"Yes"} shows only "Yes", and {"ok":"Yes","cancel":"No"}
		// shows both.
		if (okBtn != "" || tmpCancel != "") {
			cancelBtn = tmpCancel;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setMessage(message);
		if (okBtn != "") {
			builder.setPositiveButton(okBtn, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					JSONObject jsonParams = new JSONObject();
					try {
						jsonParams.put("event", "ok");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The positive button sends {"event":"ok"} and then dismisses the dialog.
					SendMessageToCpp("showAlert", jsonParams);
					dialog.cancel();
				}
			});
		}
		if (cancelBtn != "") {
			builder.setNegativeButton(cancelBtn, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					JSONObject jsonParams = new JSONObject();
					try {
						// The negative button sends the event value "cencel" exactly as spelled
						// here, which the native side must match.
						jsonParams.put("event", "cencel");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					SendMessageToCpp("showAlert", jsonParams);
					dialog.cancel();
				}
			});
		}
		builder.create().show();
	}

	/**
	 * Each tapChat method below logs its params and then forwards them to the helper when one is
	 * loaded; with no helper, nothing is logged or sent.
	 */
	public void tapChatLogin(JSONObject jsonParams) {
		if (platformHelper != null) {
			Log.e(TAG, "taptap tapChatLogin --> " + jsonParams.toString());
			platformHelper.tapChatLogin(activity, jsonParams);
		}
	}
	public void tapChapWithFrient(JSONObject jsonParams) {
		if (platformHelper != null) {
			Log.e(TAG, "taptap tapChapWithFrient --> " + jsonParams.toString());
			platformHelper.tapChapWithFrient(activity, jsonParams);
		}
	}
	public void tapChatSendMessage(JSONObject jsonParams) {
		if (platformHelper != null) {
			Log.e(TAG, "taptap tapChatSendMessage --> " + jsonParams.toString());
			platformHelper.tapChatSendMessage(activity, jsonParams);
		}
	}
	public void tapChatRecordStart(JSONObject jsonParams) {
		if (platformHelper != null) {
			Log.e(TAG, "taptap tapChatRecordStart --> " + jsonParams.toString());
			platformHelper.tapChatRecordStart(activity, jsonParams);
		}
	}
	public void tapChatRecordStop(JSONObject jsonParams) {
		if (platformHelper != null) {
			Log.e(TAG, "taptap tapChatRecordStop --> " + jsonParams.toString());
			platformHelper.tapChatRecordStop(activity, jsonParams);
		}
	}
	public void tapChatRecordCancel(JSONObject jsonParams) {
		if (platformHelper != null) {
			Log.e(TAG, "taptap tapChatRecordCancel --> " + jsonParams.toString());
			platformHelper.tapChatRecordCancel(activity, jsonParams);
		}
	}
	public void tapChatPlayAudio(JSONObject jsonParams) {
		if (platformHelper != null) {
			Log.e(TAG, "taptap tapChatPlayAudio --> " + jsonParams.toString());
			platformHelper.tapChatPlayAudio(activity, jsonParams);
		}
	}
	public void tapChatEnterRoom(JSONObject jsonParams) {
		if (platformHelper != null) {
			Log.e(TAG, "taptap tapChatEnterRoom --> " + jsonParams.toString());
			platformHelper.tapChatEnterRoom(activity, jsonParams);
		}
	}
	public void tapChatEnterMultiPersonChat(JSONObject jsonParams) {
		if (platformHelper != null) {
			Log.e(TAG, "taptap tapChatEnterMultiPersonChat --> " + jsonParams.toString());
			platformHelper.tapChatEnterMultiPersonChat(activity, jsonParams);
		}
	}
	public void tapChatExitMultiPersonChat(JSONObject jsonParams) {
		if (platformHelper != null) {
			Log.e(TAG, "taptap tapChatExitMultiPersonChat --> " + jsonParams.toString());
			platformHelper.tapChatExitMultiPersonChat(activity, jsonParams);
		}
	}
	/**
	 * Set by initPlatform only after the platform helper's init succeeds; a failure leaves it
	 * false even though statistics setup still runs.
	 */
	public boolean isInit = false;
}
