/*
 * Fetches the broadcast campaign list from the SDK server and reports a campaign as read.
 * getCampaignList does a blocking signed GET and parses each entry of the campaignList array into
 * an EventModel. asyncGetCampaignList runs that fetch on a new thread and hands the result to the
 * callback on the main thread. readCampaign wraps the id in an ack object and sends it through
 * HttpUtil's asynchronous signed request.
 */
package com.brarofen.mariosdk.plugin.apk.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brarofen.mariosdk.plugin.apk.model.EventModel;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CampaignUtil {

  private static final String GET_LIST_URL =
          "https://sdk-api.example/api/v1/broadcast/campaign/get";
  private static final String READ_ACK_URL =
          "https://sdk-api.example/api/v1/broadcast/campaign/ack/read";

  /**
   * Appends to the caller's list instead of returning one. Any failure, whether from the request
   * or from a missing key in an entry, is caught, so entries parsed before the failure stay in the
   * list.
   */
  public static void getCampaignList(List<EventModel> list) {
    try {
      String response = HttpUtil.getWithMD5(GET_LIST_URL, null);
      JSONObject json = new JSONObject(response);
      JSONArray campaignList = json.optJSONArray("campaignList");
      if (campaignList != null) {
        for (int i = 0; i < campaignList.length(); i++) {
          JSONObject campaignJson = campaignList.getJSONObject(i);
          EventModel eventModel = new EventModel();
          eventModel.setId(campaignJson.getInt("campaignId"));
          eventModel.setUrl(campaignJson.getString("detailsUrl"));
          eventModel.setTitle(campaignJson.getString("title"));
          eventModel.setSubTitle(campaignJson.getString("subTitle"));
          list.add(eventModel);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void asyncGetCampaignList(final Response.Listener<List<EventModel>> callback) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        // The callback always runs on the main thread, with an empty list when nothing could be
        // fetched.
        final List<EventModel> list = new ArrayList<EventModel>();
        getCampaignList(list);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            callback.onResponse(list);
          }
        });
      }
    }).start();
  }

  public static void readCampaign(int campaignId) {
    try {
      JSONObject content = new JSONObject();
      JSONObject ack = new JSONObject();
      // For id 7 the body becomes {"ack":{"campaignId":7}} before HttpUtil adds the device and
      // account fields.
      ack.put("campaignId", campaignId);
      content.put("ack", ack);
      Log.e("readCampaign", content.toString());
      HttpUtil.getAPIAsync(READ_ACK_URL, content, null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
