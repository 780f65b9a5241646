package com.brarofen.logv3;

import android.util.Log;

import com.brarofen.logv3.model.packages.LogReportEvent;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Posts a batch of log events to the log server: each event's wire bytes after a 4-byte length.
 * The send policies say when a batch goes (at once, or once per duration).
 */
public class LogSender {

  private static final String TAG = "LogSender";
  private static final String LOG_URL = "http://log.example/v3/log?profile=%s&key_version=%s&log_version=%s";

  public enum TimePolicy {
    REAL_TIME, SCHEDULE
  }

  public static class SenderPolicyModel {
    public final TimePolicy timePolicy;
    public final long duration;

    public SenderPolicyModel(TimePolicy timePolicy, long duration) {
      this.timePolicy = timePolicy;
      this.duration = duration;
    }
  }

  private final LogConfiguration config;

  public LogSender(LogConfiguration config) {
    this.config = config;
  }

  /** Sends the events; true when the server took them. */
  public boolean send(List<LogReportEvent> events) {
    HttpURLConnection conn = null;
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream data = new DataOutputStream(bytes);
      for (LogReportEvent event : events) {
        byte[] b = event.toByteArray();
        data.writeInt(b.length);
        data.write(b);
      }
      String url = String.format(LOG_URL, URLEncoder.encode(String.valueOf(config.getProfileName()), "UTF-8"),
          config.getKeyVersion(), config.getLogVersion());
      conn = (HttpURLConnection) new URL(url).openConnection();
      conn.setDoOutput(true);
      conn.setRequestMethod("POST");
      conn.setRequestProperty("Content-Type", "application/octet-stream");
      OutputStream out = conn.getOutputStream();
      out.write(bytes.toByteArray());
      out.close();
      return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
    } catch (IOException e) {
      Log.d(TAG, "log send failed: " + e);
      return false;
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }
  }
}
