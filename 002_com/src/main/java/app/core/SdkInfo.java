/*
 * A process-wide holder of static values. The version code, version name, flavor and core version
 * come from getters that return constants. The other values are plain static fields that other
 * code sets through setters, and each getter returns the last value stored. Fields that were never
 * set keep their initial values.
 */
package app.core;

import android.graphics.Bitmap;

public class SdkInfo {
	
	public static int getSdkVersionCode(){
		return 522;
	}

	public static String getSdkVersionName(){
		return "5.2.2";
	}

	public static String getSdkFlavor(){
		return "mario_sdk_manual";
	}
	
	public static String getCoreVersion(){
		return "4.0.0.0";
	}
	
	
	/**
	 * Stays -1 until setTimestamp is called, so an unset value can be told apart from a real one.
	 */
	private static long timestamp = -1;

	public static void setTimestamp(long timestamp) {
		SdkInfo.timestamp = timestamp;
	}

	public static long getTimestamp() {
		return timestamp;
	}
	
	/**
	 * This field and the other string fields below stay null until their setters run.
	 */
	private static String appVersion;

	public static void setAppVersion(String appVersion) {
		SdkInfo.appVersion = appVersion;
	}

	public static String getAppVersion() {
		return appVersion;
	}

	
	private static int counter = 0;
	
	/**
	 * Keeps a reference to the Bitmap passed in, and getBitmap returns that same object.
	 */
	private static Bitmap bitmap;
	
	public static void setBitmap(Bitmap bitmap) {
		SdkInfo.bitmap = bitmap;
	}

	public static Bitmap getBitmap() {
		return bitmap;
	}
	
	private static String token;

	public static String getToken() {
		return token;
	}

	public static void setToken(String token) {
		SdkInfo.token = token;
	}
	
	private static String deviceId;
	
	public static String getDeviceId() {
		return deviceId;
	}

	public static void setDeviceId(String deviceId) {
		SdkInfo.deviceId = deviceId;
	}
	
	private static String appKey;

	public static String getAppKey() {
		return appKey;
	}

	public static void setAppKey(String appKey) {
		SdkInfo.appKey = appKey;
	}
	
	private static String sessionId;
	
	public static String getSessionId() {
		return sessionId;
	}

	public static void setSessionId(String sessionId) {
		SdkInfo.sessionId = sessionId;
	}
	

}
