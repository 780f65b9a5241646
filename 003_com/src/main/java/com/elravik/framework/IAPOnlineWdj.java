/*
 * Runs in-app payments on top of WdjWrapper. The constructor stores the activity and this instance
 * in static fields, then initializes the SDK on the main thread and reports code 5 or 6 through
 * IAPWrapper.onPayResult. payForProduct checks init state, network and product info, logs the user
 * in if needed, and then calls getOrderId. getOrderId requests a server order id through
 * IAPWrapper.getPayOrderId; on an "ok" reply, addPayment starts the SDK pay call and turns the
 * returned activity result into the final code. The fields are static, so the most recently
 * constructed instance receives every result.
 */
package com.elravik.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.elravik.Util.SdkHttpListener;
import com.brarofen.mariosdk.plugin.api.CallbackAdapter;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class IAPOnlineWdj implements InterfaceIAP {

	private static final String LOG_TAG = "IAPOnlineWdj";
	/**
	 * The constructor casts its Context to Activity, so a non-Activity context throws
	 * ClassCastException there.
	 */
	static Activity mContext = null;
	private static IAPOnlineWdj mAdapter = null;
	private static boolean bDebug = false;
	/**
	 * Stays null until a server reply with status "ok" arrives, and then keeps the latest order id
	 * even if that payment later fails.
	 */
	private static String mOrderId = null;

	protected static void LogE(String msg, Exception e) {
		if (bDebug) {
			Log.e(LOG_TAG, msg, e);
			e.printStackTrace();
		}
	}

	protected static void LogD(String msg) {
		if (bDebug) {
			Log.d(LOG_TAG, msg);
		}
	}

	public IAPOnlineWdj(Context context) {
		mContext = (Activity) context;
		mAdapter = this;

		// initSDK reads WDJAppKeyID and WDJAppSecret from this table and returns at once if the
		// SDK is already initialized, for example by UserWdj, so a second plugin instance just
		// reports the shared init state.
		final Hashtable<String, String> curInfo = Wrapper.getDeveloperInfo();
			
		configDeveloperInfo(curInfo);
	}

	private void configDeveloperInfo(
			final Hashtable<String, String> curInfo) {
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {

				WdjWrapper.initSDK(mContext, curInfo);
				if (WdjWrapper.SDKInited()) {
					IAPWrapper.onPayResult(mAdapter, 5, 
							"SDK init success");
				} else {
					IAPWrapper.onPayResult(mAdapter, 6, 
							"SDK init failed");
				}
			}
		});
	}
	
	@Override
	public void payForProduct(final Hashtable<String, String> curInfo) {

		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// The checks run in this order and the first one that fails ends the flow with one
				// result: not initialized gives 6, no network gives 1, and a null table gives 1.
				if (!WdjWrapper.SDKInited()) {	
					payResult(6, "inited fialed!");	
				} else if (!WdjWrapper.networkReachable(mContext)) {
					payResult(1, "Network not available!");
				} else if (null == curInfo) {
					LogD("ProductInfo error!");
					payResult(1, "ProductInfo error!");
				} else {
					if (WdjWrapper.isLogined()) {
						getOrderId(curInfo);
					} else {
						// Log in first when needed; success continues with the same product table,
						// and failure reports code 1 with the login message.
						WdjWrapper.userLogin(mContext,
								new ILoginCallback() {
									@Override
									public void onSuccessed(int code, String msg) {
										getOrderId(curInfo);

									}

									@Override
									public void onFailed(int code, String msg) {
										payResult(1, msg);										
									}
								});
					}

				}
			}
		});
	}

	@Override
	public void setDebugMode(boolean debug) {
		bDebug = debug;

	}

	@Override
	public String getSDKVersion() {
		return WdjWrapper.getSDKVersion();
	}

	static void payResult(int ret, String msg) {
		IAPWrapper.onPayResult(mAdapter, ret, msg);
		LogD("IAPOnlineWdj result : " + ret + " msg : " + msg);
	}

	@Override
	public String getPluginVersion() {
		return WdjWrapper.getPluginVersion();
	}

	private static void getOrderId(
			Hashtable<String, String> curInfo) {
		String productId = curInfo.get("Product_Id");
		final String strName = curInfo.get("Product_Name");
		String productPrice = curInfo.get("Product_Price");
		String productCount = curInfo.get("Product_Count");
		String roleId = curInfo.get("Role_Id");
		String roleName = curInfo.get("Role_Name");
		String serverId = curInfo.get("Server_Id");

		// All seven keys are required; if any is missing the result is code 4 and no order request
		// is sent.
		if ((productId == null) || (strName == null) || (productPrice == null)
				|| (productCount == null) || (roleId == null)
				|| (roleName == null) || (serverId == null)) {
			payResult(4, "something is null");
			return;
		}

		// EXT is optional and is sent as private_data only when present.
		String extData = curInfo.get("EXT");
		// A non-numeric price or count throws NumberFormatException out of this method, because
		// nothing here catches it.
		float unitPrice = Float.parseFloat(productPrice);
		int count = 1;
		// Counts below 1 become 1, so "0" or "-3" gives 1 and "3" gives 3.
		if (Integer.parseInt(productCount) < 1) {
			count = 1;
		} else {
			count = Integer.parseInt(productCount);
		}

		// Price in cents for the pay call, rounded to the nearest cent: "4.99" gives 499, a count
		// of 2 at "6.00" gives 1200. The "money" field below carries the unscaled amount instead, "12.0".
		final Long money = Math.round(count * unitPrice * 100.0d);

		Hashtable<String, String> payParams = new Hashtable<String, String>();

		payParams.put("uapi_key", Wrapper.getDeveloperInfo().get("uApiKey"));
		payParams.put("uapi_secret", Wrapper.getDeveloperInfo()
				.get("uApiSecret"));
		payParams.put("order_type", "95");
		payParams.put("money", String.valueOf(count * unitPrice));
		payParams.put("game_user_id", roleId);
		payParams.put("game_server_id", serverId);
		payParams.put("product_id", productId);
		// This is the player id WdjWrapper stored at login; it is an empty string before any login
		// and after a logout.
		payParams.put("user_id", WdjWrapper.getUserID());
		payParams.put("product_name", strName);

		if (extData != null) {
			payParams.put("private_data", extData);
		}

		// A reply like {"status":"ok","data":{"order_id":"A1"}} stores A1 and starts payment. Any
		// other status, or a missing field, gives code 1 with a null message, and onError gives
		// code 3.
		IAPWrapper.getPayOrderId(mContext, payParams, new SdkHttpListener() {
			@Override
			public void onResponse(String response) {
				LogD(response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					String status = jsonObject.getString("status");
					if (status != null && status.equals("ok")) {
						JSONObject d = jsonObject.getJSONObject("data");
						mOrderId = d.getString("order_id");
						addPayment(mOrderId, strName, money);
					} else {
						payResult(1, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					payResult(1, null);
				}
			}

			@Override
			public void onError() {
				payResult(3, null);
			}
		});

	}

	/**
	 * The price arrives in cents, already computed by getOrderId, and is passed unchanged to the
	 * SDK pay call.
	 */
	private static void addPayment(final String orderId, final String desc,
			final Long price) {
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {	
				WdjWrapper.wandouGamesApi.pay(mContext, desc, price,/* 商品描述 */
				/* 价格，单位是分 */
				orderId);/* 订单号 */

				// The pay result arrives as an activity result wrapped by CallbackAdapter. Only
				// type "PAY" is handled; other types produce no result.
				PluginWrapper.setActivityCallback(new IActivityCallback() {
					@Override
					public void onActivityResult(int requestCode,
							int resultCode, Intent data) {
						CallbackAdapter cba = new CallbackAdapter(data);
						if ("PAY".equals(cba.type)) {
							// On SUCCESS the order_no read from the returned JSON goes into a code
							// 0 message, and a parse error gives code 1 with the exception text.
							// Any other status gives code 1 with the SDK message.
							if ("SUCCESS".equals(cba.status)) {
								try {
									JSONObject jsonObject = new JSONObject(
											cba.data);
									String orderNO = jsonObject
											.getString("order_no");
									payResult(0,
											"Pay Succeed orderNO:" + orderNO);
								} catch (Exception e) {
									payResult(1,
											e.getMessage());
								}
							} else {
								payResult(1,
										cba.message);
							}
						}
					}
				});
			}
		});
	}

	@Override
	public String getPluginId() {
		return WdjWrapper.getPluginId();
	}

	@Override
	public String getOrderId() {
		return mOrderId;
	}
}
