/*
 * Holds one process-wide Volley request queue, created when the class loads, for the requests in
 * this package. It first tries a stack built on the shared HTTP client and falls back to Volley's
 * default stack if that throws.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.http;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.oakenshield.util.HttpUtil;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.Volley;

public class FantasyRequestQueue {

  private static RequestQueue requestQueue;

  static {
    try {
      // Needs the application context from GlobalConfig to be ready when this class first loads.
      requestQueue = Volley.newRequestQueue(GlobalConfig.getAppContext(), new HttpClientStack(HttpUtil.getHttpClient()));
    } catch (Exception e) {
      requestQueue = Volley.newRequestQueue(GlobalConfig.getAppContext());
    }
  }

  /**
   * Private so the class is used only through its static accessor.
   */
  private FantasyRequestQueue() { }

  public static RequestQueue getRequestQueue() {
    return requestQueue;
  }
}
