/*
 * Reads the old and new passwords from the form and starts a background change-password task with
 * them.
 */
package app.fantasy.account;

import android.view.View;
import android.widget.EditText;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.fantasy.account.fragment.ChangePasswordFragment;

public class ChangePasswordSubmitListener implements View.OnClickListener {
  final ChangePasswordFragment fragment;
  final View view;

  public ChangePasswordSubmitListener(ChangePasswordFragment fragment, View view) {
    this.fragment = fragment;
    // The form view holds the password fields; the clicked button is passed separately to onClick.
    this.view = view;
  }

  @Override
  public void onClick(final View v) {
    EditText oldPasswordView = (EditText) view.findViewById(R.id.wdj_old_password);
    EditText newPasswordView = (EditText) view.findViewById(R.id.wdj_new_password);
    String oldPassword = oldPasswordView.getText().toString();
    String newPassword = newPasswordView.getText().toString();
    // The button stays disabled until ChangePasswordTask.onPostExecute enables it again, so no
    // second request can start while one runs.
    v.setEnabled(false);
    new ChangePasswordTask(this, oldPassword, newPassword, v).execute();
  }
}
