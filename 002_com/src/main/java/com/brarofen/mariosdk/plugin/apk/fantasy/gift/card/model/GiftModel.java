package com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.model;

/**
 * One gift of the gift card list.
 */
public class GiftModel {

  private long id;
  private String title;
  private String description;
  private String directions;
  private String exchangeDateRange;
  private String packageName;
  private int remnantCount;
  private int receivedCount;
  private boolean received;
  private String provideType;
  private long endDateStamp;
  private String cdkey;
  private String iconUrl;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getDirections() {
    return directions;
  }

  public void setDirections(String directions) {
    this.directions = directions;
  }

  public String getExchangeDateRange() {
    return exchangeDateRange;
  }

  public void setExchangeDateRange(String exchangeDateRange) {
    this.exchangeDateRange = exchangeDateRange;
  }

  public String getPackageName() {
    return packageName;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public int getRemnantCount() {
    return remnantCount;
  }

  public void setRemnantCount(int remnantCount) {
    this.remnantCount = remnantCount;
  }

  public int getReceivedCount() {
    return receivedCount;
  }

  public void setReceivedCount(int receivedCount) {
    this.receivedCount = receivedCount;
  }

  public boolean isReceived() {
    return received;
  }

  public GiftModel setReceived(boolean received) {
    this.received = received;
    return this;
  }

  public String getProvideType() {
    return provideType;
  }

  public void setProvideType(String provideType) {
    this.provideType = provideType;
  }

  public long getEndDateStamp() {
    return endDateStamp;
  }

  public void setEndDateStamp(long endDateStamp) {
    this.endDateStamp = endDateStamp;
  }

  public String getCdkey() {
    return cdkey;
  }

  public GiftModel setCdkey(String cdkey) {
    this.cdkey = cdkey;
    return this;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }
}
