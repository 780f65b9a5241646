package com.brarofen.oakenshield.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * A confirm dialog (title, message, confirm and cancel) that tells the callback which was chosen.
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
    return new AlertDialog.Builder(getActivity())
        .setTitle(getArguments().getString(TITLE))
        .setMessage(getArguments().getString(MESSAGE))
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (callback != null) {
              callback.onConfirmed();
            }
          }
        })
        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (callback != null) {
              callback.onCancelled();
            }
          }
        })
        .create();
  }
}
