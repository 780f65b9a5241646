package app.fantasy.account;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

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
  boolean success;

  @Override
  protected Void doInBackground(Void... params) {
    new ChangePasswordRequest(oldPassword, newPassword, "change_password_tag", new ChangePasswordResultListener(this),
            AccountManager.getInstance().getAccountParams()).run();
    return null;
  }

  @Override
  protected void onPostExecute(Void aVoid) {
    view.setEnabled(true);
    if (success) {
      outer.fragment.getActivity().getSupportFragmentManager().popBackStack();
      Toast.makeText(outer.fragment.getActivity(), "修改成功", Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(outer.fragment.getActivity(), message, Toast.LENGTH_LONG).show();
    }
  }
}
