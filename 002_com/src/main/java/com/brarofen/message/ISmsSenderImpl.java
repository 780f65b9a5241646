package com.brarofen.message;

import android.app.PendingIntent;

import java.util.ArrayList;

/**
 * The impl for send sms. Use different implementations according to the
 * different SDK versions.
 */
public interface ISmsSenderImpl {

  /**
   * See {@link android.telephony.SmsManager#divideMessage(String)}
   */
  public ArrayList<String> divideMessage(String fullMessageText);

  /**
   * See
   * {@link android.telephony.SmsManager#sendMultipartTextMessage(String, String, ArrayList, ArrayList, ArrayList)}.
   * We add one extra parameter for different sim cards.
   * 
   * @param serviceName the sim card name
   */
  public boolean sendMultipartTextMessage(String serviceName, String destinationAddress,
      String scAddress, ArrayList<String> parts, ArrayList<PendingIntent> sentIntents,
      ArrayList<PendingIntent> deliveryIntents);

}
