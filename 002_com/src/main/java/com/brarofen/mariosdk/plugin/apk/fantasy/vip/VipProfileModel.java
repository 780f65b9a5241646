/*
 * Holds the user's VIP profile summary (privilege and campaign tips, voucher count, balance and a
 * CPS flag) fetched from the pay service. loadData queues the callback and, unless isLoading is
 * set, calls getVipProfileInfo; on a SUCCESS reply the result is posted to the calling thread's
 * Handler, where setData parses it and runCallbacks drains the queue. The load and callback flow
 * matches VipModel, including that failed replies leave callbacks queued. loadMockData fills fixed
 * sample values.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.vip;

import android.content.Context;
import android.os.Handler;

import com.brarofen.oakenshield.pay.PayImpl;
import com.brarofen.oakenshield.storage.LocalStorage;
import com.brarofen.oakenshield.util.SLog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VipProfileModel {
    private static final boolean isDebug = false;

    public String rawData;

    public String membershipPrivilegesTips;
    public String campaignTips;
    public int availableVoucherCount;
    public String balanceAmount;
    public boolean isCpsUser;
    /**
     * Unlike VipModel, this becomes true after any non-null setData call, even one whose parse
     * failed.
     */
    public boolean isInited = false;

    private boolean isLoading = false;
    private List<Runnable> callbackList = new ArrayList<Runnable>();

    /**
     * Must be called on a thread with a Looper, since the Handler binds to it; the callback runs
     * only after a SUCCESS reply.
     */
    public void loadData(Context context, final Runnable callback) {
        callbackList.add(callback);
        if (isLoading) {
            return;
        }
        isLoading = true;
        final Handler handler = new Handler();
        PayImpl.getInstance(context, LocalStorage.getCurrentConfig().getAppId()).getVipProfileInfo(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            String resultStatus = jsonObject.getString("resultStatus");
                            // Non-SUCCESS replies post nothing, so queued callbacks are not run.
                            if (!resultStatus.equals("SUCCESS")) {
                                SLog.i("VipModel", resultStatus + ": "
                                        + jsonObject.getString("message"));
                                return;
                            }
                            final String result = jsonObject.getString("result");
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    setData(result);
                                    isLoading = false;
                                    runCallbacks();
                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            isLoading = false;
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network errors are logged and leave queued callbacks in place.
                        isLoading = false;
                        SLog.i("VipModel", volleyError.getMessage());
                    }
                });
    }

    /**
     * Sets the fields without touching rawData or running callbacks.
     */
    public void loadMockData() {
        membershipPrivilegesTips = "充返高达 <font color=\"#3BAA24\">20%</font>";
        campaignTips = "充 50 返 3 元";
        availableVoucherCount = 8;
        balanceAmount = "100";
        isCpsUser = false;
        this.isInited = true;
    }

    /**
     * Null input returns without change. A JSONException stops parsing at the failing key, so
     * earlier fields hold new values, later ones keep old values, and isInited is still set true.
     */
    public void setData(String data) {
        if (data == null) {
            return;
        }
        try {
            rawData = data;

            JSONObject josnData = new JSONObject(data);
            membershipPrivilegesTips = josnData.getString("membershipPrivilegesTips");
            campaignTips = josnData.getString("campaignTips");
            availableVoucherCount = josnData.getInt("availableVoucherCount");
            balanceAmount = josnData.getString("balanceAmount");
            // The JSON key ifCpsUser feeds the isCpsUser field; a missing or non-boolean value
            // throws here.
            isCpsUser = josnData.getBoolean("ifCpsUser");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.isInited = true;
    }

    /**
     * Runs callbacks in the order they were added, each removed after it returns.
     */
    private void runCallbacks() {
        Iterator<Runnable> iterator = callbackList.iterator();
        while (iterator.hasNext()) {
            Runnable current = iterator.next();
            current.run();
            iterator.remove();
        }
    }

}
