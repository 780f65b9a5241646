/*
 * Holds a user's VIP rank, recharge progress and the per-level privilege lists returned by the pay
 * service, parsed from JSON. loadData adds the caller's callback to a queue and, unless isLoading
 * is set, asks PayImpl for rank info. On a SUCCESS reply the result string is posted to a Handler
 * made on the calling thread, where setData fills the fields and runCallbacks drains the queue.
 * loadMockData fills the same fields with fixed sample values instead. Readers check isInited to
 * see whether the last parse finished.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipModel {
    private static final boolean isDebug = false;

    /**
     * Set before parsing, so it keeps the last string given to setData even when that string fails
     * to parse.
     */
    public String rawData;

    public String userType;
    public String rankTitle;
    public int rankType;
    public String currentRechargeAmount;
    public String vipRuleUrl;
    public String enterToVipNeedRechargeAmount;
    public int nextRankType;
    public double processRatio;
    public List<VipPrivillegeLevelModel> privillegeLevelList = new ArrayList<VipPrivillegeLevelModel>();
    /**
     * True after loadMockData or a complete setData; set false when setData hits a JSONException.
     */
    public boolean isInited = false;

    private boolean isLoading = false;
    /**
     * Callbacks waiting for the next posted result; each runs once and is then removed.
     */
    private List<Runnable> callbackList = new ArrayList<Runnable>();

    /**
     * Values compared against rankType and nextRankType; isVip treats anything above LEVEL_NONE as
     * VIP.
     */
    final static public int LEVEL_NONE = 0;
    final static public int LEVEL_1 = 1;
    final static public int LEVEL_2 = 2;
    final static public int LEVEL_3 = 3;

    public void loadData(Context context, final Runnable callback) {
        // Queued before the isLoading check, so a caller arriving while a request is pending is
        // served by that request's result.
        callbackList.add(callback);
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Bound to the calling thread's Looper, so loadData needs a thread with a Looper; setData
        // and all callbacks later run on that thread.
        final Handler handler = new Handler();
        PayImpl.getInstance(context, LocalStorage.getCurrentConfig().getAppId()).getVipRankInfo(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            String resultStatus = jsonObject.getString("resultStatus");
                            // On any other status only the message is logged; nothing is posted,
                            // so queued callbacks wait for a later successful load.
                            if (!resultStatus.equals("SUCCESS")) {
                                SLog.i("VipModel", resultStatus + ": "
                                        + jsonObject.getString("message"));
                                return;
                            }
                            final String result = jsonObject.getString("result");
                            // Parsing and callbacks are moved onto the handler's thread.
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
                        // Errors are only logged; the queued callbacks stay in callbackList.
                        isLoading = false;
                        SLog.i("VipModel", volleyError.getMessage());
                    }
                });
    }

    /**
     * Does not touch rawData or callbackList and runs no callbacks.
     */
    public void loadMockData() {
        userType = "FIRSTCODE";
        rankTitle = "黄金用户";
        rankType = LEVEL_1;
        currentRechargeAmount = "800";
        vipRuleUrl = "http://wap.baidu.com";
        enterToVipNeedRechargeAmount = "1300";
        nextRankType = LEVEL_1;
        processRatio = 0.3;
        privillegeLevelList = new ArrayList<VipPrivillegeLevelModel>();
        for (int i = 0; i < 3; i++) {
            VipPrivillegeLevelModel level = new VipPrivillegeLevelModel();
            level.rankTitle = "VIP" + i;
            level.showIndex = i;
            level.privillegeItemList = new ArrayList<VipPrivillegeItemModel>();
            // Level 0 gets 3 items and levels 1 and 2 get 4 each, so 11 items in all.
            for (int j = 0; j < (i == 0 ? 3 : 4); j++) {
                VipPrivillegeItemModel item = new VipPrivillegeItemModel();
                item.title = "充值返利";
                item.summary = "每笔充值返利 <font color=\"#3BAA24\">20%</font>，可叠加活动";
                item.showIndex = j;
                item.clickable = true;
                item.redirectUrl = "http://wap.baidu.com";
                level.privillegeItemList.add(item);
            }
            privillegeLevelList.add(level);
        }
        this.isInited = true;
    }

    /**
     * Null input returns at once and leaves every field, including isInited, as it was. Nested
     * values are read with getString and reparsed, so both nested objects and JSON text held in a
     * string are accepted.
     */
    public void setData(String data) {
        if (data == null) {
            return;
        }
        try {
            rawData = data;

            JSONObject josnData = new JSONObject(data);
            JSONObject rankInfoJSONObject = new JSONObject(josnData.getString("rankInfo"));

            // optString yields an empty string when the key is missing; every other rank field is
            // required and throws if absent.
            userType = rankInfoJSONObject.optString("userType");
            rankTitle = rankInfoJSONObject.getString("rankTitle");
            rankType = rankInfoJSONObject.getInt("rankType");
            currentRechargeAmount = rankInfoJSONObject.getString("currentRechargeAmount");
            vipRuleUrl = rankInfoJSONObject.getString("vipRuleUrl");
            enterToVipNeedRechargeAmount = rankInfoJSONObject
                    .getString("enterToVipNeedRechargeAmount");

            JSONObject vipProcessBarJSONObject = new JSONObject(
                    rankInfoJSONObject.getString("vipProcessBar"));
            nextRankType = vipProcessBarJSONObject.getInt("nextRankType");
            processRatio = vipProcessBarJSONObject.getDouble("processRatio");

            // The list is replaced before parsing. On a JSONException it keeps only the levels
            // read before the failure, fields after the failing key keep their old values, and
            // isInited is set to false.
            privillegeLevelList = new ArrayList<VipPrivillegeLevelModel>();
            JSONArray privillegeInfoJSONArray = new JSONArray(josnData
                    .getString("campaignInfos"));
            for (int i = 0; i < privillegeInfoJSONArray.length(); i++) {
                JSONObject levelJSONObject = privillegeInfoJSONArray.getJSONObject(i);
                VipPrivillegeLevelModel level = new VipPrivillegeLevelModel();
                level.rankTitle = levelJSONObject.getString("rankTitle");
                level.showIndex = levelJSONObject.getInt("showIndex");
                level.privillegeItemList = new ArrayList<VipPrivillegeItemModel>();

                JSONArray itemListJSONArray = new JSONArray(levelJSONObject
                        .getString("campaignList"));
                for (int j = 0; j < itemListJSONArray.length(); j++) {
                    JSONObject itemJSONObject = itemListJSONArray.getJSONObject(j);
                    VipPrivillegeItemModel item = new VipPrivillegeItemModel();
                    item.title = itemJSONObject.getString("title");
                    item.summary = itemJSONObject.getString("summary");
                    item.showIndex = itemJSONObject.getInt("showIndex");
                    item.clickable = itemJSONObject.getBoolean("clickable");
                    item.redirectUrl = itemJSONObject.getString("redirectUrl");
                    // Absent or JSON-null redirectType and tag leave these fields null instead of
                    // failing the parse.
                    if (!itemJSONObject.isNull("redirectType")) {
                        item.redirectType = itemJSONObject.getString("redirectType");
                    }
                    if (!itemJSONObject.isNull("tag")) {
                        item.tag = itemJSONObject.getString("tag");
                    }
                    level.privillegeItemList.add(item);
                }
                privillegeLevelList.add(level);
            }
            this.isInited = true;
        } catch (JSONException e) {
            e.printStackTrace();
            this.isInited = false;
        }
    }

    /**
     * Runs queued callbacks in the order they were added, removing each only after it returns; one
     * that throws stops the loop and leaves itself and later callbacks queued.
     */
    private void runCallbacks() {
        Iterator<Runnable> iterator = callbackList.iterator();
        while (iterator.hasNext()) {
            Runnable current = iterator.next();
            current.run();
            iterator.remove();
        }
    }

    /**
     * Example: rankType 0, the default before any load, gives false; 1 to 3 give true.
     */
    public boolean isVip() {
        return rankType > 0;
    }

    /**
     * One privilege level from campaignInfos: its title, display order and item list.
     */
    public static class VipPrivillegeLevelModel {
        public String rankTitle;
        public int showIndex;
        public List<VipPrivillegeItemModel> privillegeItemList;
    }

    /**
     * One privilege entry inside a level; redirectType and tag may stay null.
     */
    public static class VipPrivillegeItemModel {
        public String title;
        public String summary;
        public String redirectUrl;
        public String redirectType;
        public int showIndex;
        public boolean clickable;
        public String tag;
    }
}
