/*
 * Fetches a device's pending offline push messages with an HTTP GET and hands each element of the
 * returned JSON array to a PushEntityHandler. The request carries the device id, the app version
 * name and whether Wi-Fi is connected, plus an optional auth cookie. fetchPendingPush blocks on
 * the network, so fetchPendingPushAsync runs it on a new thread and reports the result through
 * Callback. Each call builds its own HttpClient and shuts down its connection manager when the
 * call ends.
 */
package com.brarofen.push.fecther;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.brarofen.base.http.HttpClientWrapper;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.push.handler.PushEntityHandler;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

/**
 * 获取离线推送消息
 */
public class OfflinePushFetcher {
    private static final String TAG = "PushPending";
    private String did;
    private Context context;
    private PushEntityHandler pushHandler;

    /**
     * @param context Application上下文
     * @param did did
     * @param pushHandler 处理离线推送
     */
    public OfflinePushFetcher(Context context, String did,
            PushEntityHandler pushHandler) {
        this.context = context;
        this.did = did;
        this.pushHandler = pushHandler;
    }

    /**
     * 获取离线推送
     */
    public boolean fetchPendingPush(String wdjAuth) {
        Log.d(TAG, "Start fetch pending push request");
        // A new client for each call, so concurrent fetches share no connections; the finally
        // block releases it.
        HttpClient httpClient = HttpClientWrapper.newInstance(new DefaultHttpClient());
        // Despite its name, this becomes true once at least one element has been handed to the
        // handler, and it is the method's result.
        boolean pushEntityNotExist = false;
        try {
            StringBuilder sb = new StringBuilder();
            // Anything other than Wi-Fi is reported as mobile, including having no connection at
            // all.
            String network = "mobile";
            boolean isWifiConnected = NetworkUtil.isWifiConnected(context);
            if (isWifiConnected) {
                network = "wifi";
            }
            String version = SystemUtil.getVersionName(context);
            sb.append("http://push.example/v3/list?status=0&did=");
            // Query values are form-encoded, so a did of "a b" is sent as "a+b".
            sb.append(URLEncoder.encode(did, "UTF-8"));
            sb.append("&version=");
            sb.append(URLEncoder.encode(version, "UTF-8"));
            sb.append("&network=");
            sb.append(network);

            HttpGet get = new HttpGet(sb.toString());
            // The cookie is added only when a token is given; null and empty both skip it.
            if (!TextUtils.isEmpty(wdjAuth)) {
                get.addHeader("Cookie", "wdj_auth=" + wdjAuth);
            }

            // The auth part logs whether the token is empty, not its value.
            Log.d(TAG, "Fetch pending push v3 started, did is " + did +
                    ", auth is " + TextUtils.isEmpty(wdjAuth));
            HttpResponse httpResponse = httpClient.execute(get);
            int status = httpResponse.getStatusLine().getStatusCode();
            if (status != 200) {
                Log.d(TAG, "Fetch pending push v3 failed, http error: "
                    + httpResponse.getStatusLine().getStatusCode());
                return false;
            }

            byte[] content = EntityUtils.toByteArray(httpResponse.getEntity());
            // The body must be a JSON array; an object or malformed text throws, and the outer
            // catch returns false.
            JSONArray pushEntities = new JSONArray(new String(content, "utf-8"));
            if (pushEntities.length() == 0) {
                Log.d(TAG, "Fetch pending push v3 finished, no content");
                return false;
            }

            // 交给pushHandler分发处理push
            int len = pushEntities.length();
            // A handler failure on one element is logged and skipped so the rest are still
            // delivered; the flag is set even for rejected elements, so [x, y] with y failing
            // still returns true.
            for (int i = 0; i < len; i++) {
                String pushEntityString = pushEntities.getString(i);
                try {

                    pushHandler.onReceiveEntitiesJson(pushEntityString);
                } catch (Exception e) {
                    Log.d(TAG, "Fetch pending push v3 finished, format error: ");
                }
                pushEntityNotExist = true;

            }

        } catch (Exception e) {
            // Encoding, network and JSON errors all end here and yield false.
            Log.d(TAG, "Fetch pending push v3 failed, request error: " + e.getMessage());
            return false;
        } finally {
            // Runs on every exit path, including the early returns for a non-200 status and an
            // empty array.
            if (httpClient != null) {
                if (httpClient.getConnectionManager() != null) {
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }

        return pushEntityNotExist;
    }

    /**
     * 异步获取离线推送
     * 
     * @param listener 回调
     */
    public void fetchPendingPushAsync(String wdjAuth, Callback listener) {
        // Each call starts a separate thread, so several calls can fetch in parallel.
        FetchPendingPushThread thread = new FetchPendingPushThread(wdjAuth, listener);
        thread.start();

    }

    public interface Callback {
        void fetchCompleted(boolean hasContent);
    }

    private class FetchPendingPushThread extends Thread {

        private Callback callback;
        private String wdjAuth;

        public FetchPendingPushThread(String wdjAuth, Callback callback) {
            this.wdjAuth = wdjAuth;
            this.callback = callback;

        }

        /**
         * The callback, if given, runs on this worker thread rather than the caller's thread.
         */
        public void run() {
            boolean hasContent = fetchPendingPush(this.wdjAuth);
            if (callback != null) {
                callback.fetchCompleted(hasContent);
            }
        }

    }

}
