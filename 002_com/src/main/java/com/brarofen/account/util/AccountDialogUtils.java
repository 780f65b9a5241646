/*
 * Builds the account flow's alert dialogs: plain confirm or confirm/cancel prompts, a verification
 * dialog with a resend button, and a captcha dialog whose image is fetched by FetchVCodePicTask.
 * The verification dialog's resend button is driven by one static CountDownTimer that is shared by
 * every dialog built here. The timer is owned by the button saved in countDownButton. Each new
 * dialog, each resend click and each reattach cancels any previous countdown before starting a new
 * one. Detaching the owning button from its window cancels and clears the timer.
 */
package com.brarofen.account.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.R;
import com.brarofen.account.asynctask.FetchVCodePicTask;
import com.brarofen.account.core.AccountCore;
import com.brarofen.account.widget.AccountBaseAlertDialog;

public class AccountDialogUtils {

  /**
   * One timer shared by all verification dialogs, so at most one countdown runs at a time, and
   * starting a new one cancels the old one.
   */
  private static CountDownTimer countDownTimer;
  /**
   * Button that the current timer updates; the detach listener compares against it so it only
   * stops its own dialog's countdown.
   */
  private static Button countDownButton;
  /**
   * Countdown length in seconds; setRepeatedButton multiplies it by 1000, so 30 gives a 30000 ms
   * timer.
   */
  private static final int DEFAULT_TIME = 30;
  /**
   * Tick interval in milliseconds, so the resend label refreshes once per second.
   */
  private static final int DEFAULT_INTERVAL = 1000;

  /**
   * Single-button variant with the confirm label from resources; like every builder here it is not
   * cancelable, so the user must press a button.
   */
  public static AccountBaseAlertDialog createAlertDialog(Context context, String msg, String title,
      DialogInterface.OnClickListener listener) {
    AccountBaseAlertDialog.Builder builder = new AccountBaseAlertDialog.Builder(context);
    builder.setMessage(msg).setTitle(title)
        .setPositiveButton(context.getString(R.string.account_sdk_confirm),
            listener)
        .setCancelable(false);
    return builder.create();
  }

  /**
   * The cancel label comes from resources, while the confirm label is supplied by the caller.
   */
  public static AccountBaseAlertDialog createAlertDialog(Context context, String msg, String title,
      String positiveText, DialogInterface.OnClickListener positiveListener,
      DialogInterface.OnClickListener negativeListener) {
    AccountBaseAlertDialog.Builder builder = new AccountBaseAlertDialog.Builder(context);
    builder.setMessage(msg).setTitle(title).setNegativeButton(R.string.account_sdk_cancel, negativeListener)
        .setPositiveButton(positiveText, positiveListener)
        .setCancelable(false);
    return builder.create();
  }

  public static AccountBaseAlertDialog createAlertDialog(Context context, String msg, String title,
      String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText,
      DialogInterface.OnClickListener negativeListener) {
    AccountBaseAlertDialog.Builder builder = new AccountBaseAlertDialog.Builder(context);
    builder.setMessage(msg).setTitle(title).setNegativeButton(negativeText, negativeListener)
        .setPositiveButton(positiveText, positiveListener)
        .setCancelable(false);
    return builder.create();
  }

  /**
   * An empty username falls back to AccountConfig.getWDJAccount(); the resend action reuses that
   * resolved name with the given type.
   */
  public static AccountBaseAlertDialog createVerifyDialog(final Context context, final String type, String username,
      String title,
      View.OnClickListener positiveListener,
      View.OnClickListener negativeListener) {
    final String userName = TextUtils.isEmpty(username) ? AccountConfig.getWDJAccount() : username;
    // Stops a countdown left over from an earlier dialog before this one builds its own.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    LinearLayout linearLayoutView = new LinearLayout(context);
    AccountBaseAlertDialog.Builder builder = new AccountBaseAlertDialog.Builder(context);
    builder.setView(linearLayoutView);
    View view = LayoutInflater.from(context).inflate(R.layout.account_sdk_verify_dialog, linearLayoutView);
    TextView tv_account_verify_hint = (TextView) view.findViewById(R.id.account_verify_hint);
    TextView tv_verify_confirm_hint = (TextView) view.findViewById(R.id.account_verify_confirm_hint);
    EditText edit_captcha = (EditText) view.findViewById(R.id.account_captcha_edit);
    String positiveText = context.getString(R.string.account_sdk_confirm);
    final boolean isEmail;
    // A name containing "@" is treated as an email: the first hint and the captcha field are
    // hidden and the confirm label changes; any other name is shown as a phone number.
    if (userName.contains("@")) {
      isEmail = true;
      tv_account_verify_hint.setVisibility(View.GONE);
      tv_verify_confirm_hint.setText(context.getString(R.string.account_sdk_email_show, userName));
      edit_captcha.setVisibility(View.GONE);
      positiveText = context.getString(R.string.account_sdk_verify_complete);
    } else {
      isEmail = false;
      tv_verify_confirm_hint.setText(context.getString(R.string.account_sdk_tel_show, userName));
    }
    LinearLayout btn_area = (LinearLayout) view.findViewById(R.id.account_verify_button_area);
    btn_area.setVisibility(View.VISIBLE);
    final Button negativeButton = (Button) view.findViewById(R.id.account_verify_cancel);
    final Button positiveButton = (Button) view.findViewById(R.id.account_verify_confirm);
    final Button repeatedButton = (Button) view.findViewById(R.id.account_verify_repeated);
    positiveButton.setText(positiveText);
    negativeButton.setOnClickListener(negativeListener);
    positiveButton.setOnClickListener(positiveListener);
    // A resend click restarts the countdown on the UI thread and then runs AccountCore.active on a
    // new thread, so the click handler returns at once.
    repeatedButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        setRepeatedButton(context, isEmail, repeatedButton);
        Thread thread = new Thread() {

          @Override
          public void run() {
            //resend active
            AccountCore ac = new AccountCore();
            ac.active(type, userName, null);
          };
        };
        thread.start();
      }
    });

    builder.setView(view);
    builder.setCancelable(false);
    if (TextUtils.isEmpty(title)) {
      builder.setTitle(R.string.account_sdk_active_title);
    } else {
      builder.setTitle(title);
    }
    // Starts the countdown as the dialog is built, so resend stays disabled for the first
    // DEFAULT_TIME seconds.
    setRepeatedButton(context, isEmail, repeatedButton);
    repeatedButton.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

      @Override
      public void onViewAttachedToWindow(View v) {
        // If a detach cleared the timer while the button was still disabled, the full countdown
        // restarts; otherwise the button would stay disabled for good.
        if (countDownTimer == null && !repeatedButton.isEnabled()) {
          setRepeatedButton(context, isEmail, repeatedButton);
        }
      }

      @Override
      public void onViewDetachedFromWindow(View v) {
        // Cancels only when the shared timer belongs to this button, so a newer dialog's countdown
        // keeps running.
        if (countDownTimer != null && countDownButton == repeatedButton) {
          countDownTimer.cancel();
          countDownTimer = null;
          countDownButton = null;
        }
      }
    });
    return builder.create();

  }

  /**
   * Cancels the shared timer even when the button is null, then disables the button, shows the
   * full seconds and counts down until onFinish re-enables it.
   */
  private static void setRepeatedButton(final Context context, final boolean isEmail, final Button button) {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    if (button == null) {
      return;
    }
    if (isEmail) {
      button.setText(context.getString(R.string.account_sdk_verify_email_again, DEFAULT_TIME));
    } else {
      button.setText(context.getString(R.string.account_sdk_verify_captcha_again, DEFAULT_TIME));
    }
    button.setEnabled(false);
    countDownTimer = new CountDownTimer(DEFAULT_TIME * 1000, DEFAULT_INTERVAL) {

      @Override
      public void onTick(long millisUntilFinished) {
        if (isEmail) {
          // Integer division truncates, so a tick at 29400 ms left shows 29.
          button.setText(context.getString(R.string.account_sdk_verify_email_again, millisUntilFinished / 1000));
        } else {
          button.setText(context.getString(R.string.account_sdk_verify_captcha_again, millisUntilFinished / 1000));
        }
      }

      @Override
      public void onFinish() {
        if (isEmail) {
          button.setText(context.getString(R.string.account_sdk_verify_emial_complete));
        } else {
          button.setText(context.getString(R.string.account_sdk_verify_captcha_complete));
        }
        button.setEnabled(true);
      }
    };
    // Recorded before start so that detach listeners can tell which dialog owns the timer.
    countDownButton = button;
    countDownTimer.start();
  }

  /**
   * The image is fetched once when the dialog is built, and tapping it starts a new fetch; the
   * caller's listeners handle the builder's standard buttons.
   */
  public static AccountBaseAlertDialog createCaptchaDialog(final Context context,
      DialogInterface.OnClickListener positiveListener,
      DialogInterface.OnClickListener negativeListener) {
    AccountBaseAlertDialog.Builder builder = new AccountBaseAlertDialog.Builder(context);
    View view = LayoutInflater.from(context).inflate(R.layout.account_sdk_captcha_dialog, null);
    final ImageView captchaImageView = (ImageView) view.findViewById(R.id.account_captcha);
    new FetchVCodePicTask(captchaImageView).execute();
    builder.setView(view);
    captchaImageView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        new FetchVCodePicTask(captchaImageView).execute();
      }
    });
    builder.setPositiveButton(R.string.account_sdk_confirm, positiveListener);
    builder.setNegativeButton(R.string.account_sdk_cancel, negativeListener);
    builder.setTitle(R.string.account_sdk_captcha_title);
    return builder.create();
  }
}
