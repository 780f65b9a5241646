package com.brarofen.mariosdk.plugin.apk.http.model;

import java.util.List;

/**
 * A notification listing the player's bonuses.
 */
public class BonusNotification {
  private String title;
  private String content;
  private List<Bonus> bonusList;

  public String getTitle() {
    return title;
  }

  public String getContent() {
    return content;
  }

  public List<Bonus> getBonusList() {
    return bonusList;
  }
}
