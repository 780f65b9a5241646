package com.brarofen.mariosdk.plugin.apk.http.model;

/**
 * A notice that the player's VIP grade expires.
 */
public class VipExpire {
  private VipGrade vipGrade;
  private String title;
  private String content;

  public VipGrade getVipGrade() {
    return vipGrade;
  }

  public String getTitle() {
    return title;
  }

  public String getContent() {
    return content;
  }

  public static class VipGrade {
    private int rankType;

    public int getRankType() {
      return rankType;
    }
  }
}
