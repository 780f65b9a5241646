package com.brarofen.account.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** The account module's alert dialog: a title, a message or a view, and up to two buttons. */
public class AccountBaseAlertDialog extends AlertDialog {

  protected AccountBaseAlertDialog(Context context) {
    super(context);
  }

  public static class Builder {
    private final Context context;
    private CharSequence title;
    private CharSequence message;
    private View view;
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;
    private boolean cancelable = true;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setTitle(int titleId) {
      return setTitle(context.getString(titleId));
    }

    public Builder setMessage(String message) {
      this.message = message;
      return this;
    }

    public Builder setView(View view) {
      this.view = view;
      return this;
    }

    public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
      positiveText = text;
      positiveListener = listener;
      return this;
    }

    public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
      return setPositiveButton(context.getString(textId), listener);
    }

    public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
      negativeText = text;
      negativeListener = listener;
      return this;
    }

    public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
      return setNegativeButton(context.getString(textId), listener);
    }

    public Builder setCancelable(boolean cancelable) {
      this.cancelable = cancelable;
      return this;
    }

    public AccountBaseAlertDialog create() {
      AccountBaseAlertDialog dialog = new AccountBaseAlertDialog(context);
      dialog.setTitle(title);
      if (message != null) {
        dialog.setMessage(message);
      }
      if (view != null) {
        dialog.setView(view);
      }
      if (positiveText != null) {
        dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
      }
      if (negativeText != null) {
        dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
      }
      dialog.setCancelable(cancelable);
      return dialog;
    }

    public AccountBaseAlertDialog show() {
      AccountBaseAlertDialog dialog = create();
      dialog.show();
      return dialog;
    }
  }
}
