/*
 * Sends multipart SMS. With no service name it uses the default SmsManager; with one, it uses the
 * internal ISms binder looked up by that name. divideMessage delegates to SmsManager.
 */
package com.brarofen.message;

import android.app.ActivityThread;
import android.app.PendingIntent;
import android.os.RemoteException;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;

import com.android.internal.telephony.ISms;
import com.brarofen.base.utils.SystemUtil;

import java.util.ArrayList;

public class SmsSenderImplV5 implements ISmsSenderImpl {

  private SmsManager smsManager;

  public SmsSenderImplV5() {
    smsManager = SmsManager.getDefault();
  }

  @Override
  public ArrayList<String> divideMessage(String fullMessageText) {
    return smsManager.divideMessage(fullMessageText);
  }

  @Override
  public boolean sendMultipartTextMessage(String serviceName, String destinationAddress,
      String scAddress, ArrayList<String> parts, ArrayList<PendingIntent> sentIntents,
      ArrayList<PendingIntent> deliveryIntents) {
    // A null or empty serviceName takes the public API path, and that path returns true because
    // send failures only show up through the PendingIntents.
    if (TextUtils.isEmpty(serviceName)) {
      smsManager.sendMultipartTextMessage(destinationAddress, scAddress, parts, sentIntents,
          deliveryIntents);
    } else {
      // SystemUtil.invokeGetService resolves the binder by name, and asInterface returns null when
      // given a null binder.
      ISms iccISms = ISms.Stub.asInterface(SystemUtil.invokeGetService(serviceName));
      // Returns false when that service cannot be obtained. A RemoteException is printed and
      // the method returns false.
      if (iccISms == null) {
        return false;
      }
      try {
        // The subscription passed is the default SMS subscription, not one taken from serviceName.
        // serviceName only chooses which binder receives the call.
        iccISms.sendMultipartTextForSubscriber(SubscriptionManager.getDefaultSmsSubscriptionId(),
            ActivityThread.currentOpPackageName(), null, destinationAddress, scAddress, parts,
            sentIntents, deliveryIntents, true, 0L);
      } catch (RemoteException e) {
        e.printStackTrace();
        return false;
      }
    }
    return true;
  }


}
