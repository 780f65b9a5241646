package com.sim.core;

import android.app.PendingIntent;
import android.content.Context;
import android.telephony.SmsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the dual-SIM SDK's SendMsgUtil (com.sim.core): sends a text, split into parts, from
 * the SIM at the given 1-based position of SimInfoUtil's list (any other index: the default SIM).
 * The sent and delivery intents are fired for the last part.
 */
public class SendMsgUtil {

  public static void sendMultipartTextMessage(Context context, String address, String text,
      PendingIntent sentIntent, PendingIntent deliveryIntent, int index) {
    List<SimInfo> sims = SimInfoUtil.getSimInfo(context);
    SmsManager manager = context.getSystemService(SmsManager.class);
    if (index >= 1 && index <= sims.size()) {
      manager = manager.createForSubscriptionId(Integer.parseInt(sims.get(index - 1).getSubid()));
    }
    ArrayList<String> parts = manager.divideMessage(text);
    ArrayList<PendingIntent> sent = new ArrayList<PendingIntent>();
    ArrayList<PendingIntent> delivered = new ArrayList<PendingIntent>();
    for (int i = 0; i < parts.size(); i++) {
      boolean last = i == parts.size() - 1;
      sent.add(last ? sentIntent : null);
      delivered.add(last ? deliveryIntent : null);
    }
    manager.sendMultipartTextMessage(address, null, parts, sent, delivered);
  }
}
