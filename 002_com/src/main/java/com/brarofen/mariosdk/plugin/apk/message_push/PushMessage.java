package com.brarofen.mariosdk.plugin.apk.message_push;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A pushed message (notice, H5 pop-up) as the server sends it; its dates are text
 * ("yyyy-MM-dd HH:mm:ss") and the get*Time methods read them as milliseconds.
 */
public class PushMessage {
  public long msgId;
  public String title;
  public String content;
  public String startDateStr;
  public String endDateStr;
  public boolean ifRankTop;
  public String rankTopStartDateStr;
  public String rankTopEndDateStr;
  public String imprStatUrl;
  public String clickStatUrl;
  public String owner;
  public String ownerIcon;
  public String redirectUrl;
  public String showType;
  public String ifH5ConfirmShow;

  public long getStartTime() throws ParseException {
    return parse(startDateStr);
  }

  public long getEndTime() throws ParseException {
    return parse(endDateStr);
  }

  public long getRankTopStartTime() throws ParseException {
    return parse(rankTopStartDateStr);
  }

  public long getRankTopEndTime() throws ParseException {
    return parse(rankTopEndDateStr);
  }

  private static long parse(String date) throws ParseException {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date).getTime();
  }
}
