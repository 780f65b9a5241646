/*
 * Carries a welcome-notification response: a numeric error code, a message and a nested
 * Notification with title, body, details URL, mid and type, all read through getters only.
 */
package com.brarofen.mariosdk.plugin.apk.model;

import java.io.Serializable;

public class WelcomeNotificationModel implements Serializable{
  /**
   * A boxed Long, so it can be null as well as hold a code.
   */
  private Long error;
  private String msg;
  private Notification notification;

  public WelcomeNotificationModel(Long error, String msg, Notification notification) {
    this.error = error;
    this.msg = msg;
    this.notification = notification;
  }

  public Long getError() {
    return error;
  }

  public String getMsg() {
    return msg;
  }

  public Notification getNotification() {
    return notification;
  }

  /**
   * Also Serializable, since serializing the outer object needs every non-transient field's type
   * to be serializable too.
   */
  public static final class Notification implements Serializable {
    private String title;
    private String body;
    private String detailsUrl;
    private String mid;
    private String type;

    public Notification(String title, String body, String detailsUrl, String mid, String type) {
      this.title = title;
      this.body = body;
      this.detailsUrl = detailsUrl;
      this.mid = mid;
      this.type = type;
    }

    public String getTitle() {
      return title;
    }

    public String getBody() {
      return body;
    }

    public String getDetailsUrl() {
      return detailsUrl;
    }

    public String getMid() {
      return mid;
    }

    public String getType() {
      return type;
    }
  }
}
