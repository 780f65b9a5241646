/*
 * Sends a text SMS through the default SmsManager, with no sent or delivery callbacks, so the
 * caller is never told whether it went out.
 */
package com.brarofen.mariosdk.plugin.apk.utils;

import android.telephony.SmsManager;

import java.util.List;

public class SmsUtils {

    private static final int MAX_LEN_SENT_ONCE = 70;

    public static void sendMessage(String telephoneNum, String text) {

        SmsManager smsManager = SmsManager.getDefault();
        // Text longer than 70 characters is split by divideMessage and each part goes out as a
        // separate SMS in order; shorter or null text goes out in one call.
        if (text != null && text.length() > MAX_LEN_SENT_ONCE) {
            List<String> messages = smsManager.divideMessage(text);
            if (messages != null && messages.size() > 0) {
                for (String msg : messages) {
                    smsManager.sendTextMessage(telephoneNum, null, msg, null, null);
                }
            }
        } else {
            smsManager.sendTextMessage(telephoneNum, null, text, null, null);
        }
    }

}
