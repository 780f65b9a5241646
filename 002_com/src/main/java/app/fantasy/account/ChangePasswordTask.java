/*
 * Runs the password change off the main thread and reports on it. doInBackground runs the change
 * synchronously with a listener that writes success and message into this task. onPostExecute then
 * re-enables the submit view and either pops the form off the back stack with a success toast or
 * shows the failure message.
 */
package app.fantasy.account;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.brarofen.account.runnable.ChangePasswordRunnable;
import com.brarofen.mariosdk.plugin.apk.manager.MarioAccountManager;

class ChangePasswordTask extends AsyncTask<Void, Void, Void> {
  ChangePasswordTask(ChangePasswordSubmitListener outer, String oldPassword, String newPassword, View view) {
    this.outer = outer;
    this.oldPassword = oldPassword;
    this.newPassword = newPassword;
    this.view = view;
  }

  final ChangePasswordSubmitListener outer;
  final String oldPassword;
  final String newPassword;
  final View view;
  String message;
  /**
   * Written by the result listener during doInBackground. Stays false if no callback sets it,
   * which shows the failure toast.
   */
  boolean success;

  @Override
  protected Void doInBackground(Void... params) {
    new ChangePasswordRunnable(oldPassword, newPassword, "change_password_tag", new ChangePasswordResultListener(this),
            MarioAccountManager.getInstance().getWdjAccountManager()).run();
    return null;
  }

  @Override
  protected void onPostExecute(Void aVoid) {
    view.setEnabled(true);
    // The fragment may have detached while the request ran. No UI is touched then.
    if (outer.fragment.getActivity() == null) {
      return;
    }
    if (success) {
      outer.fragment.getActivity().getSupportFragmentManager().popBackStack();
      Toast.makeText(outer.fragment.getActivity(), "修改成功", Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(outer.fragment.getActivity(), message, Toast.LENGTH_LONG).show();
    }
  }
}
