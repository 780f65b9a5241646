/*
 * Sends multipart SMS by looking up a nine-parameter sendMultipartTextMessage overload on the
 * default SmsManager through reflection and invoking it. If that lookup or call throws, it falls
 * back to the standard five-argument call. serviceName is not used, and the method returns true
 * after either path.
 */
package com.brarofen.message;

import android.app.PendingIntent;
import android.telephony.SmsManager;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class GalaxyS2SmsSenderImplV14 implements ISmsSenderImpl {

  private SmsManager smsManager;

  public GalaxyS2SmsSenderImplV14() {
    smsManager = SmsManager.getDefault();
  }

  @Override
  public ArrayList<String> divideMessage(String body) {
    return smsManager.divideMessage(body);
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  @Override
  public boolean sendMultipartTextMessage(String serviceName, String destinationAddress,
      String scAddress, ArrayList<String> parts, ArrayList<PendingIntent> sentIntents,
      ArrayList<PendingIntent> deliveryIntents) {
    // These types must line up one-for-one with partValues below, because getMethod needs exact
    // classes, including the primitive boolean.class and int.class.
    Class[] partTypes =
        new Class[] {String.class, String.class, ArrayList.class, ArrayList.class, ArrayList.class,
            boolean.class, int.class, int.class, int.class};
    try {
      Method sendMultiMethod = smsManager.getClass().getMethod("sendMultipartTextMessage", partTypes);
      // The trailing false and three zeros fill the overload's extra boolean and int slots.
      Object[] partValues =
          new Object[] {destinationAddress, scAddress, parts, sentIntents, deliveryIntents, false,
              0, 0, 0};
      sendMultiMethod.invoke(smsManager, partValues);
    } catch (Exception e) {
      // The fallback runs before the stack trace is printed, so an exception thrown here leaves
      // the method and the trace is never printed.
      smsManager.sendMultipartTextMessage(destinationAddress, scAddress, parts, sentIntents,
          deliveryIntents);
      e.printStackTrace();
    }
    return true;
  }

}
