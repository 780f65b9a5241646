package com.brarofen.oakenshield.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * A confirm dialog (title, message, confirm and cancel). The callback decides whether the dialog
 * closes: it closes when the callback returns true.
 */
public class QuitDialogFragment extends DialogFragment {

  public interface OnQuitCallback {
    boolean onConfirmed();

    boolean onCancelled();
  }

  private static final String TITLE = "title";
  private static final String MESSAGE = "message";

  private OnQuitCallback callback;

  public static void showQuitDialog(FragmentActivity activity, String title, String message,
      OnQuitCallback callback) {
    QuitDialogFragment fragment = new QuitDialogFragment();
    Bundle args = new Bundle();
    args.putString(TITLE, title);
    args.putString(MESSAGE, message);
    fragment.setArguments(args);
    fragment.callback = callback;
    fragment.show(activity.getSupportFragmentManager(), "quit_dialog");
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final AlertDialog dialog = new AlertDialog.Builder(getActivity())
        .setTitle(getArguments().getString(TITLE))
        .setMessage(getArguments().getString(MESSAGE))
        .setPositiveButton(android.R.string.ok, null)
        .setNegativeButton(android.R.string.cancel, null)
        .create();
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface d) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
            new android.view.View.OnClickListener() {
              @Override
              public void onClick(android.view.View v) {
                if (callback == null || callback.onConfirmed()) {
                  dismiss();
                }
              }
            });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(
            new android.view.View.OnClickListener() {
              @Override
              public void onClick(android.view.View v) {
                if (callback == null || !callback.onCancelled()) {
                  dismiss();
                }
              }
            });
      }
    });
    return dialog;
  }
}
