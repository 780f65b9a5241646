/*
 * Holds SDK state shared by IAPOnlineWdj and UserWdj in static fields: the API object, init flag,
 * app credentials, player id and login flag. initSDK builds and initializes the API once from
 * developer info. userLogin runs the SDK login, stores the player id, and passes the token to
 * parseAuthorizationCode, which checks it through UserWrapper.getAccessToken and sets the login
 * flag only on an "ok" reply. userLogout clears the id and flag on success. Login and logout do
 * nothing until initSDK has created the API object.
 */
package com.elravik.framework;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.elravik.Util.SdkHttpListener;
import com.brarofen.mariosdk.plugin.api.api.WandouGamesApi;
import com.brarofen.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.brarofen.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.brarofen.mariosdk.plugin.api.model.model.LoginFinishType;
import com.brarofen.mariosdk.plugin.api.model.model.LogoutFinishType;
import com.brarofen.mariosdk.plugin.api.model.model.UnverifiedPlayer;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class WdjWrapper {
	
	/**
	 * Null until initSDK succeeds; IAPOnlineWdj.addPayment calls pay on it directly.
	 */
	public static WandouGamesApi wandouGamesApi;
	private static boolean isInited = false;
	private static String APP_ID = "";
	private static String TSECRET_KEY = "";
	private static String userID = "";
	private static boolean mLogined = false; // 判断用户是否已经登录
	
	public static void initSDK(Context context, Hashtable<String, String> curInfo) {
		// Once init has succeeded, later calls ignore their arguments. A failed attempt leaves the
		// flag false, so a later call can try again.
		if (!isInited) {		
			try {
				APP_ID = curInfo.get("WDJAppKeyID");
				TSECRET_KEY = curInfo.get("WDJAppSecret");
				
				// A missing key gives null, which TextUtils.isEmpty treats as empty, so the SDK is
				// not built and the flag stays false.
				if (TextUtils.isEmpty(APP_ID) || TextUtils.isEmpty(TSECRET_KEY)) {
					Log.d("WdjWrapper", "Value of 'WDJAppKeyID' 'WDJAppSecret' should not be empty");
				}else{
					// The app key must parse as a long and the context must be an Activity;
					// otherwise the exception lands in the catch below and init stays false.
					long appid = Long.parseLong(APP_ID);
					wandouGamesApi = new WandouGamesApi.Builder(context, appid, TSECRET_KEY).create();
					wandouGamesApi.init((Activity) context);
					isInited = true;
				}
			} catch (Exception e) { 
				isInited = false;
				Log.d("WdjWrapper", "Init SDK failed");
				e.printStackTrace();
			}
		} 
	}
	
	public static boolean SDKInited() {
		return isInited;
	}
	
	public static String getSDKVersion() {
		return "3.0.1";
	}
	
	public static String getPluginVersion() {
		return "2.0.4";
	}
	
	public static String getUserID() {
		return userID;
	}
	
	public static String getAppKeyID() {
		return APP_ID;
	}
	
	public static String getAppSecret() {
		return TSECRET_KEY;
	}
	
	public static String getPluginId() {
		return "000116";
	}
	
	/**
	 * Returns false when there is no active network, and also when the lookup throws, since bRet
	 * keeps its initial false.
	 */
	public static boolean networkReachable(Context ctx) {
		boolean bRet = false;
		try {
			ConnectivityManager conn = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conn.getActiveNetworkInfo();
			if (netInfo == null) {
				bRet = false;
			} else {
				bRet = netInfo.isAvailable();
			}

		} catch (Exception e) {
			Log.e("getActiveNetworkInfo", e.getMessage());
			e.printStackTrace();
		}
		return bRet;
	}
	
	public static void userLogin(final Context ctx, final ILoginCallback listener) {
		try {
			// When the API object is null, neither listener method is called.
			if (wandouGamesApi != null) {          
				wandouGamesApi.login(new OnLoginFinishedListener() {    
			  		public void onLoginFinished(LoginFinishType loginFinishType,UnverifiedPlayer unverifiedPlayer) {
			  			// Every finish type except CANCEL is treated as success. The player id is
			  			// stored before the token is checked, so it is set even if that check then
			  			// fails.
			  			switch (loginFinishType) {
			  			case CANCEL:
			  				listener.onFailed(-1, "login cancel");
			  				break;
			  			default:
			  				//登录成功
			  				userID = unverifiedPlayer.getId();
			  				String token = unverifiedPlayer.getToken();
			  				parseAuthorizationCode(ctx, listener, token);
							break;
			  			}
			  		}
				});
			}
		} catch (Exception e) {
			listener.onFailed(-1, "login fail:" + e.getMessage());
			e.printStackTrace();
		}
	}
	
	public static void userLogout(Context ctx, final ILoginCallback iLoginCallback) {
		try {
			if (wandouGamesApi != null) {
				wandouGamesApi.logout(new OnLogoutFinishedListener() { 
				  	@Override
				  	public void onLoginFinished(LogoutFinishType logoutFinishType) { 
					  	switch (logoutFinishType) {
					  	// The callback runs before the flag and id are cleared, so code inside
					  	// onSuccessed still sees the user as logged in.
					  	case LOGOUT_SUCCESS:
					  		iLoginCallback.onSuccessed(0,"logout success");
					  		mLogined = false;
					  		userID = "";
					  		break;
					  	case LOGOUT_FAIL:
					  		iLoginCallback.onFailed(8, "logout fail");
					  		break;
					  	case CANCEL:
					  		iLoginCallback.onFailed(-1, "logout cancel");
					  		break;
					  	}
				  	}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static boolean isLogined() {
		return mLogined;
	}
	
	/**
	 * Sends the channel, the login server URL, the SDK token, the stored player id and the API key
	 * and secret to UserWrapper.getAccessToken. The listener gets success only for a reply whose
	 * status is "ok".
	 */
	public static void parseAuthorizationCode(final Context context, final ILoginCallback listener, String code) {
		Hashtable<String, String> codeInfo = new Hashtable<String, String>();

		codeInfo.put("channel", "wdj");
		codeInfo.put("server_url", Wrapper.getDeveloperInfo()
				.get("oauthLoginServer"));
		codeInfo.put("token", code);
		codeInfo.put("uid", userID);
		codeInfo.put("uapi_key", Wrapper.getDeveloperInfo().get("uApiKey"));
		codeInfo.put("uapi_secret", Wrapper.getDeveloperInfo()
				.get("uApiSecret"));

		UserWrapper.getAccessToken(context, codeInfo, new SdkHttpListener() {
			@Override
			public void onResponse(String response) {
				// 授权信息解析
				Log.d("onResponse", response);
				try {
					JSONObject jsonObj = new JSONObject(response);
					String status = jsonObj.optString("status");
					if (status != null && status.equals("ok")) {
						// The flag is set before the listener runs, so
						// IAPOnlineWdj.payForProduct's login callback can go straight on to
						// getOrderId with the user counted as logged in.
						mLogined = true;
						String ext = jsonObj.optString("ext");
						if (ext == null) {
							ext = "";
						}

						listener.onSuccessed(0, ext);

					} else {
						// The non-ok, parse-error and network-error paths all report code 0
						// through onFailed and leave the flag false.
						listener.onFailed(0, "status fail");
						mLogined = false;
					}
				} catch (JSONException e) {
					listener.onFailed(0, e.getMessage());
					mLogined = false;
				}
			}

			@Override
			public void onError() {
				listener.onFailed(0, "getAccessToken onError");
				mLogined = false;
			}
		});
	}
}
