package com.brarofen.mariosdk.plugin.apk.fantasy.gift.http.model;

import java.util.List;

/**
 * The gifts of one game as the gift list reply holds them.
 */
public class GiftInfo {

  private List<GiftDetail> gifts;

  public List<GiftDetail> getGifts() {
    return gifts;
  }

  public static class GiftDetail {
    private long id;
    private String subject;
    private String content;
    private String directions;
    private String exchangeDateRange;
    private String packageName;
    private Integer remnantCount;
    private Integer receivedCount;
    private boolean received;
    private String provideType;
    private long endDateStamp;
    private String cdkey;
    private Icons icons;

    public long getId() {
      return id;
    }

    public String getSubject() {
      return subject;
    }

    public String getContent() {
      return content;
    }

    public String getDirections() {
      return directions;
    }

    public String getExchangeDateRange() {
      return exchangeDateRange;
    }

    public String getPackageName() {
      return packageName;
    }

    public Integer getRemnantCount() {
      return remnantCount;
    }

    public Integer getReceivedCount() {
      return receivedCount;
    }

    public boolean isReceived() {
      return received;
    }

    public String getProvideType() {
      return provideType;
    }

    public long getEndDateStamp() {
      return endDateStamp;
    }

    public String getCdkey() {
      return cdkey;
    }

    public Icons getIcons() {
      return icons;
    }
  }

  public static class Icons {
    private String px78;

    public String getPx78() {
      return px78;
    }
  }
}
