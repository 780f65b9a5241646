package com.brarofen.account.runnable;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brarofen.account.dto.AccountError;
import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.helper.AccountHelper;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class OneKeyRegisterRunnable extends AccountOperation implements
      Runnable {

    /**
     * 10 * 60 * 1000 ms = 600000 ms, so the observer stays registered for at most ten minutes
     * unless a code is found first.
     */
    private static final int DEFAULT_TIMER = 10 * 60 * 1000;
    /**
     * One-second ticks; onTick does nothing, so only onFinish matters.
     */
    private static final int DEFAULT_INTERVAL = 1000;
    /**
     * Created and reset only on the main thread; null means no watch window is running.
     */
    private CountDownTimer countDownTimer;

    /**
     * Created once per instance and reused if run executes again on the same instance.
     */
    private SMSContentObserver smsContentObserver;

    private final String username, captcha, source;

    public OneKeyRegisterRunnable(String username, String source,
        String captcha, String type, IAccountProcessListener accountProcess
        ,WDJAccountManager wdjAccountManager) {
      super(type, accountProcess,wdjAccountManager);
      this.username = username;
      this.captcha = captcha;
      this.source = source;
    }

    @Override
    public void run() {
      if (needRun()) {
        if(wdjAccountManager == null){
          postCancelOperation();
          return;
        }
        final AccountResponse accountResult = wdjAccountManager
            .oneKeyRegister(username, captcha, source);
        onResponse(accountResult);
        // onResponse has already posted the callback. The SMS watch starts only for a SUCCESS
        // code, whether or not a member came back.
        if (accountResult != null
            && accountResult.getError() == AccountError.SUCCESS.getError()) {
          if (smsContentObserver == null) {
            smsContentObserver = new SMSContentObserver(new Handler(Looper.getMainLooper()));
          }
          {
            // CountDownTimer needs a Looper on the thread that builds it, so the timer is created
            // and restarted on the main looper rather than on the worker thread running this
            // method.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
              
              @Override
              public void run() {
                // A rerun on the same instance restarts the existing timer from the full ten
                // minutes instead of creating a second timer.
                if (countDownTimer != null) {
                  countDownTimer.cancel();
                  countDownTimer.start();
                  return;
                }
                countDownTimer = new CountDownTimer(DEFAULT_TIMER, DEFAULT_INTERVAL) {

                  @Override
                  public void onTick(long millisUntilFinished) {
                  }
  
                  @Override
                  public void onFinish() {
                    // When the window ends, the observer is removed and the field is cleared, so
                    // the next success builds a fresh timer.
                    AccountHelper.getAppContext().getContentResolver()
                        .unregisterContentObserver(smsContentObserver);
                    countDownTimer = null;
                  }
                };
                countDownTimer.start();
              }
            });

          }
          final Uri smsUri = Uri.parse("content://sms");
          AccountHelper.getAppContext().getContentResolver()
              .registerContentObserver(smsUri, true, smsContentObserver);
        }
      } else {
        postCancelOperation();
      }
    }

    /**
     * As an inner class it can reach wdjAccountManager and smsContentObserver of the enclosing
     * task; its callbacks run on the main-looper handler it is given.
     */
    class SMSContentObserver extends ContentObserver {

      public SMSContentObserver(Handler handler) {
        super(handler);
      }

      static final String MSG_SPECIAL_TAG = "【豌豆荚】";
      static final String MSG_SPECIAL_START_TAG = "http://";
      public static final String SMS_URI_INBOX = "content://sms/inbox";

      @Override
      public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Every change is answered by rereading the inbox, whichever URI caused it, so the newest
        // inbox message is inspected even when the change happened elsewhere.
        final Uri uri = Uri.parse("content://sms/inbox");
        getSmsInfo(uri);
      }

      private void getSmsInfo(Uri uri) {
        final String[] projection = new String[] { "_id", "address", "person", "body", "date",
            "type", };

        // The sort argument carries a limit 1 clause, which asks the provider for only the newest
        // inbox message.
        final Cursor cursor = AccountHelper.getAppContext()
            .getContentResolver().query(uri,
                projection, null, null, "date desc limit 1");
        if (cursor != null) {

          String phoneNum, msgContent;
          final int phoneNumberColumn = cursor.getColumnIndex("address");
          final int smsBodyColumn = cursor.getColumnIndex("body");
          try {
            while (cursor.moveToNext()) {
              phoneNum = cursor.getString(phoneNumberColumn);
              // Only messages whose sender address starts with 106 are considered; all others are
              // skipped.
              if (TextUtils.isEmpty(phoneNum) || !phoneNum.startsWith("106"))
                continue;

              msgContent = cursor.getString(smsBodyColumn);
              if (!TextUtils.isEmpty(msgContent)
                  && msgContent.contains(MSG_SPECIAL_TAG)) {
                final int indexEnd = msgContent
                    .indexOf(MSG_SPECIAL_TAG);
                final int indexStart = msgContent
                    .lastIndexOf(MSG_SPECIAL_START_TAG);
                if (indexEnd != -1 && indexStart != -1) {
                  final String passCode;
                  // The link may follow the tag; then it runs to the end of the message
                  if (indexEnd < indexStart) {
                    passCode = msgContent.substring(indexStart,
                        msgContent.length());
                  } else {
                    passCode = msgContent.substring(indexStart, indexEnd);
                  }
                  if (!TextUtils.isEmpty(passCode)) {
                    wdjAccountManager
                          .activeTelephoneAsync(passCode
                                .trim());
                    AccountHelper.getAppContext()
                        .getContentResolver()
                        .unregisterContentObserver(smsContentObserver);
                  }
                }
              }
              // Only the first row with a matching sender is examined; the loop stops there
              // whether or not that row yields a code.
              break;
            }
          } finally {
            // An IllegalStateException from close is printed and swallowed, so it never escapes
            // onChange.
            try {
              cursor.close();
            } catch (final IllegalStateException e) {
              e.printStackTrace();
            }
          }
        }

      }
    }
  }
