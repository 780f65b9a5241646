package com.brarofen.mariosdk.plugin.apk.fantasy.gift.model;

/**
 * One gift of the gift pages' lists (the receive flow and "my gifts").
 */
public class GiftModel {

  private long id;
  private String packageName;
  private String title;
  private String subject;
  private String content;
  private int receivedCount;
  private int remnantCount;
  private boolean isReceived;
  private String cdkey;
  private long endDateStamp;
  private Icons icons;

  public GiftModel(long id, String packageName, String title, String subject, String content,
      int receivedCount, int remnantCount, boolean isReceived, String cdkey, long endDateStamp,
      Icons icons) {
    this.id = id;
    this.packageName = packageName;
    this.title = title;
    this.subject = subject;
    this.content = content;
    this.receivedCount = receivedCount;
    this.remnantCount = remnantCount;
    this.isReceived = isReceived;
    this.cdkey = cdkey;
    this.endDateStamp = endDateStamp;
    this.icons = icons;
  }

  public long getId() {
    return id;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getTitle() {
    return title;
  }

  public String getSubject() {
    return subject;
  }

  public String getContent() {
    return content;
  }

  public int getReceivedCount() {
    return receivedCount;
  }

  public int getRemnantCount() {
    return remnantCount;
  }

  public boolean getIsReceived() {
    return isReceived;
  }

  public void setIsReceived(boolean isReceived) {
    this.isReceived = isReceived;
  }

  public String getCdkey() {
    return cdkey;
  }

  /**
   * The end of the gift's exchange period, in milliseconds.
   */
  public long getEndDateStamp() {
    return endDateStamp;
  }

  public Icons getIcons() {
    return icons;
  }

  public static class Icons {
    private String px78;

    public Icons(String px78) {
      this.px78 = px78;
    }

    public String getPx78() {
      return px78;
    }
  }
}
