package com.sim.core;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the dual-SIM SDK's SimInfoUtil (com.sim.core): lists the device's active SIM cards
 * in slot order, from Android's own SubscriptionManager.
 */
public class SimInfoUtil {

  public static List<SimInfo> getSimInfo(Context context) {
    List<SimInfo> sims = new ArrayList<SimInfo>();
    SubscriptionManager manager = context.getSystemService(SubscriptionManager.class);
    List<SubscriptionInfo> active = manager == null ? null : manager.getActiveSubscriptionInfoList();
    if (active != null) {
      for (SubscriptionInfo info : active) {
        sims.add(new SimInfo(String.valueOf(info.getSubscriptionId())));
      }
    }
    return sims;
  }
}
