package com.brarofen.account;

import android.os.Parcel;
import android.os.Parcelable;

/** How the account screens open: the first page, the options shown, the full-screen flag. */
public class AccountParams implements Parcelable {

  public enum Type {
    SDK
  }

  /** The page the account screen opens on. */
  public enum Page {
    TEL_REGISTER,
    SFZ_REGISTER
  }

  private final String sourceId;
  private boolean showQQ;
  private boolean showRenren;
  private boolean showSina;
  private boolean showEmail;
  private boolean showProfile;
  private boolean fullScreen;
  private boolean defaultTitle;
  private Type type;
  private Page page;
  private String username;

  public AccountParams(String sourceId) {
    this.sourceId = sourceId;
  }

  public void setShowQQ(boolean showQQ) {
    this.showQQ = showQQ;
  }

  public void setShowRenren(boolean showRenren) {
    this.showRenren = showRenren;
  }

  public void setShowSina(boolean showSina) {
    this.showSina = showSina;
  }

  public void setShowEmail(boolean showEmail) {
    this.showEmail = showEmail;
  }

  public void setShowProfile(boolean showProfile) {
    this.showProfile = showProfile;
  }

  public boolean isShowProfile() {
    return showProfile;
  }

  public void setFullScreen(boolean fullScreen) {
    this.fullScreen = fullScreen;
  }

  public boolean isFullScreen() {
    return fullScreen;
  }

  public void setDefaultTitle(boolean defaultTitle) {
    this.defaultTitle = defaultTitle;
  }

  public void setType(Type type) {
    this.type = type;
  }

  public void setPage(Page page) {
    this.page = page;
  }

  public Page getPage() {
    return page;
  }

  public String getUsername() {
    return username;
  }

  public String getSourceId() {
    return sourceId;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(sourceId);
    out.writeBooleanArray(new boolean[] {showQQ, showRenren, showSina, showEmail, showProfile,
        fullScreen, defaultTitle});
    out.writeString(type == null ? null : type.name());
    out.writeString(page == null ? null : page.name());
    out.writeString(username);
  }

  public static final Creator<AccountParams> CREATOR = new Creator<AccountParams>() {
    @Override
    public AccountParams createFromParcel(Parcel in) {
      AccountParams params = new AccountParams(in.readString());
      boolean[] flags = new boolean[7];
      in.readBooleanArray(flags);
      params.showQQ = flags[0];
      params.showRenren = flags[1];
      params.showSina = flags[2];
      params.showEmail = flags[3];
      params.showProfile = flags[4];
      params.fullScreen = flags[5];
      params.defaultTitle = flags[6];
      String type = in.readString();
      params.type = type == null ? null : Type.valueOf(type);
      String page = in.readString();
      params.page = page == null ? null : Page.valueOf(page);
      params.username = in.readString();
      return params;
    }

    @Override
    public AccountParams[] newArray(int size) {
      return new AccountParams[size];
    }
  };
}
