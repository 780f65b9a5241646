/*
 * Polls the sent-SMS provider to find the id of a message that has just been sent or has failed,
 * and switches the device's default SMS app to this package and back. The polling helpers sleep
 * one second before every query and try up to 21 times, so they can block the calling thread for
 * about 21 seconds. changeDefaultSmsApp saves the current default package in private preferences
 * before asking the system to switch. restoreDefaultSmsApp reads that package back, or uses a
 * fixed fallback package when nothing was saved.
 */
package com.brarofen.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.Log;

import com.brarofen.base.utils.SystemUtil;

/**
 * The Class MessageUtils. A collection of some commonly used method on
 * {@link SMS} or {@link MMS}.
 */
public class MessageUtils {

  private static final String TAG = "MessageUtils";

  /**
   * The name of preference file for restore default system sms app.
   */
  private static final String MESSAGE_CONFIG_PREFERENCE_NAME = "com.brarofen.message";
  private static final String KEY_DEFAULT_SMS_PACKAGE_NAME = "DEFAULT_SMS_PACKAGE_NAME";
  /**
   * Fallback package that restoreDefaultSmsApp uses when no previous default was saved.
   */
  private static final String HANGOUT_PACKAGE_NAME = "com.google.android.talk";

  /**
   * API level 19 added the Telephony.Sms default-app APIs. Below it, the default-app methods here
   * do nothing or report true.
   */
  public static final int CHANGE_DEFAULT_SMS_SDK_VERSION = 19;

  /**
   * The loops test with <=, so 20 means 21 attempts, each preceded by a RETRY_INTERVAL sleep of
   * 1000 ms.
   */
  private static final int MAX_RETRY_TIMES = 20;
  public static final int RETRY_INTERVAL = 1000;

  /**
   * Returns the _id of the newest sent row by date. Returns -1 when the cursor is null or reading
   * it throws, and also when the sent box is empty, because id keeps its initial -1.
   */
  public static long getLatestSendingMessageId(Context context) {
    Cursor cursor = null;
    long id = -1L;
    cursor =
        context.getContentResolver().query(Uri.parse("content://sms/sent"), new String[] {"_id"},
            null, null, "date desc");
    if (cursor == null) {
      return -1L;
    }
    try {
      if (cursor.moveToFirst()) {
        id = cursor.getLong(0);
      }
    } catch (Exception e) {
      e.printStackTrace();
      return -1L;
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return id;
  }

  /**
   * Polls until the newest sent id is larger than lastId. For example, with lastId 41 and row 42
   * appearing before the third poll, it returns 42 after about 3 seconds. It returns -1 if no
   * larger id shows up in 21 polls.
   */
  public static long getNextSendingMessageId(Context context, long lastId) {
    int i = 0;
    long newId = -1L;
    while (i <= MAX_RETRY_TIMES) {
      try {
        // An interrupt is only printed. Catching it clears the thread's interrupt status, and the
        // loop carries on.
        Thread.sleep(RETRY_INTERVAL);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      newId = getLatestSendingMessageId(context);
      Log.d(TAG, "retry " + i + " times, previousId: " + lastId + " latestId is " + newId);
      // The test is strictly greater. A query failure returns -1, which never beats a lastId of -1
      // or more, so it just counts as another try.
      if (newId > lastId) {
        return newId;
      }
      i++;
    }
    return -1L;
  }


  /**
   * On each try, scans sent-box rows dated at or after date, oldest first. It returns the first
   * row of type SENT, with status 0 or below, whose body starts with the given text. After 21
   * tries with no match it returns -1.
   */
  public static long getSentMessageIdAfterDate(Context context, long date, String body) {
    Cursor cursor = null;
    int i = 0;
    long id = -1L;
    while (i <= MAX_RETRY_TIMES) {
      try {
        Thread.sleep(RETRY_INTERVAL);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      cursor =
          context.getContentResolver().query(Uri.parse("content://sms/sent"),
              new String[] {"_id", "type", "status", "body"}, "date >= ?",
              new String[] {String.valueOf(date)}, "date asc");
      // A null cursor counts as one try toward the limit.
      if (cursor == null) {
        i++;
        continue;
      }
      try {
        // Every attempt rereads all rows from date onward, so the earliest matching row wins even
        // if it appeared on a later poll.
        while (cursor.moveToNext()) {
          id = cursor.getLong(0);
          int type = cursor.getInt(1);
          int status = cursor.getInt(2);
          String currentBody = cursor.getString(3);
          // currentBody comes straight from the cursor. A row with a null body is skipped and
          // the scan goes on.
          if (type == MessageConstants.MESSAGE_TYPE_SENT && status <= 0
              && currentBody != null && currentBody.startsWith(body)) {
            return id;
          }
        }
      } catch (Exception e) {
        // A read error drops only this attempt. finally closes the cursor, and the loop tries
        // again after the next sleep.
        e.printStackTrace();
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
      i++;
    }
    return -1L;
  }

  /**
   * Polls like getSentMessageIdAfterDate and also queries the sent URI, but matches rows of type
   * FAILED (5) with status FAILED (64) whose body starts with the given text.
   */
  public static long getFailedMessageIdAfterDate(Context context, long date, String body) {
    Cursor cursor = null;
    int i = 0;
    while (i <= MAX_RETRY_TIMES) {
      try {
        Thread.sleep(RETRY_INTERVAL);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      cursor =
          context.getContentResolver().query(Uri.parse("content://sms/sent"),
              new String[] {"_id", "type", "status", "body"}, "date >= ?",
              new String[] {String.valueOf(date)}, "date asc");
      if (cursor == null) {
        i++;
        continue;
      }
      try {
        while (cursor.moveToNext()) {
          long id = cursor.getLong(0);
          int type = cursor.getInt(1);
          int status = cursor.getInt(2);
          String currentBody = cursor.getString(3);
          if (type == MessageConstants.MESSAGE_TYPE_FAILED
              && status == MessageConstants.MESSAGE_STATUS_FAILED
              && currentBody != null && currentBody.startsWith(body)) {
            return id;
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
      i++;
    }
    return -1L;
  }

  /**
   * Acts only on API 19 or later and only while this package is the default. It asks the system,
   * through ACTION_CHANGE_DEFAULT, to hand the role to the package that changeDefaultSmsApp saved.
   */
  public static void restoreDefaultSmsApp(Context context) {
    if (SystemUtil.getApiLevel() < CHANGE_DEFAULT_SMS_SDK_VERSION) {
      return;
    }
    if (!context.getPackageName().equals(Telephony.Sms.getDefaultSmsPackage(context))) {
      return;
    }
    Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
    // This literal equals MESSAGE_CONFIG_PREFERENCE_NAME, so this method and changeDefaultSmsApp
    // use the same preference file and key.
    SharedPreferences sharedPreferences =
        context.getSharedPreferences("com.brarofen.message", Context.MODE_PRIVATE);
    String defaultSmsPackageName =
        sharedPreferences.getString(KEY_DEFAULT_SMS_PACKAGE_NAME, HANGOUT_PACKAGE_NAME);
    intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, defaultSmsPackageName);
    // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }


  /**
   * isDefaultSmsApp reports true below API 19, so on older devices nothing is saved or started.
   */
  public static void changeDefaultSmsApp(Context context) {
    if (!isDefaultSmsApp(context)) {
      SharedPreferences sharedPreferences =
          context.getSharedPreferences("com.brarofen.message", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sharedPreferences.edit();
      // Saves the current default before requesting the switch, because restoreDefaultSmsApp reads
      // this value. commit writes synchronously, so the value is stored before the activity
      // starts.
      editor.putString(KEY_DEFAULT_SMS_PACKAGE_NAME, Telephony.Sms.getDefaultSmsPackage(context));
      editor.commit();
      Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
      intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, context.getPackageName());
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }

  /**
   * Below API 19 there is no default-app setting, so this package is treated as the default.
   */
  public static boolean isDefaultSmsApp(Context context) {
    if (SystemUtil.getApiLevel() < CHANGE_DEFAULT_SMS_SDK_VERSION) {
      return true;
    }
    String myPackageName = context.getPackageName();
    String smsAppPackageName = Telephony.Sms.getDefaultSmsPackage(context);
    if (myPackageName.equals(smsAppPackageName)) {
      return true;
    } else {
      return false;
    }
  }


  /**
   * Does not use its Context. Returns true when Build.DISPLAY or Build.FINGERPRINT, lowercased,
   * contains the fixed marker, and false when both are empty or neither contains it.
   */
  public static boolean isSpecialRomFor4_4(Context context) {
    final String FLYME = "flyme";
    final String display = Build.DISPLAY;
    final String fingerPrint = Build.FINGERPRINT;
    boolean isFlyme = !TextUtils.isEmpty(display) && display.toLowerCase().contains(FLYME);
    boolean isFlyme2 =
        !TextUtils.isEmpty(fingerPrint) && fingerPrint.toLowerCase().contains(FLYME);
    return isFlyme || isFlyme2;
  }
}
