/*
 * Matches a caller-given service name against the subscription ids that SimInfoUtil reports, and
 * sends multipart SMS through SendMsgUtil. isServiceNameSupported and getIndex scan the same SIM
 * list. sendMessage passes getIndex's result as the card selector and turns any exception into
 * false.
 */
package com.brarofen.message;

import android.app.PendingIntent;
import android.content.Context;

import com.sim.core.SendMsgUtil;
import com.sim.core.SimInfo;
import com.sim.core.SimInfoUtil;

import java.util.List;

public class DuoquSmsWrapper {

  public static boolean isServiceNameSupported(Context context, String serviceName) {
    List<SimInfo> list = SimInfoUtil.getSimInfo(context);
    if (list != null) {
      for (SimInfo info : list) {
        if (serviceName != null && info.getSubid() != null && serviceName.equals(info.getSubid())) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Returns a 1-based position, so a name matching the second list entry yields 2. Returns -1 when
   * the name is null, the list is null or no entry matches.
   */
  private static int getIndex(Context context, String serviceName) {
    List<SimInfo> list = SimInfoUtil.getSimInfo(context);
    if (list != null) {
      for (int i = 0; i < list.size(); i++) {
        SimInfo info = list.get(i);
        if (serviceName != null && info.getSubid() != null && serviceName.equals(info.getSubid())) {
          return i + 1;
        }
      }
    }
    return -1;
  }

  public static boolean sendMessage(Context context, String serviceName, String address, String text,
      PendingIntent sentIntent, PendingIntent deliveryIntent) {
    // The SIM list is queried again on every send, through getIndex.
    try {
      SendMsgUtil.sendMultipartTextMessage(context, address, text, sentIntent, deliveryIntent,
          getIndex(context, serviceName));
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }
}
