/*
 * Stand-in for the game framework's Wrapper (the framework that loads the 003_com plug-ins can't
 * be had here): holds the developer info the host set (app keys, the login/order server URL) and
 * sends the plug-ins' server calls to that URL.
 */
package com.elravik.framework;

import android.os.Handler;
import android.os.Looper;

import com.elravik.Util.SdkHttpListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Map;

public class Wrapper {
    private static Hashtable<String, String> developerInfo = new Hashtable<String, String>();

    /** The host sets the developer info before it creates the plug-ins. */
    public static void setDeveloperInfo(Hashtable<String, String> info) {
        developerInfo = info;
    }

    public static Hashtable<String, String> getDeveloperInfo() {
        return developerInfo;
    }

    /**
     * Posts params, url-encoded, to the developer info's oauthLoginServer on a worker thread; hands
     * the body of a 200 answer to listener.onResponse, anything else to onError, on the main thread.
     */
    static void post(final Hashtable<String, String> params, final SdkHttpListener listener) {
        final String url = developerInfo.get("oauthLoginServer");
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    StringBuilder form = new StringBuilder();
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        if (form.length() > 0) {
                            form.append('&');
                        }
                        form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    out.write(form.toString().getBytes("UTF-8"));
                    out.close();
                    if (conn.getResponseCode() == 200) {
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream buf = new ByteArrayOutputStream();
                        byte[] b = new byte[4096];
                        int n;
                        while ((n = in.read(b)) > 0) {
                            buf.write(b, 0, n);
                        }
                        in.close();
                        body = buf.toString("UTF-8");
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    body = null;
                }
                final String response = body;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response == null) {
                            listener.onError();
                        } else {
                            listener.onResponse(response);
                        }
                    }
                });
            }
        }).start();
    }
}
