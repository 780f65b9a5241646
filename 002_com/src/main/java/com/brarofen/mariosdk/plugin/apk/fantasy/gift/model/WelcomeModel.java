package com.brarofen.mariosdk.plugin.apk.fantasy.gift.model;

/**
 * The texts of a gift dialog: title, description and the two buttons' words.
 */
public class WelcomeModel {

  private String title;
  private String desc;
  private String ok;
  private String ignore;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public String getOk() {
    return ok;
  }

  public void setOk(String ok) {
    this.ok = ok;
  }

  public String getIgnore() {
    return ignore;
  }

  public void setIgnore(String ignore) {
    this.ignore = ignore;
  }
}
