/*
 * Receives the outcome of a password change and writes it onto the owning task, whose
 * onPostExecute then reads success and message.
 */
package app.fantasy.account;

import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.listener.IAccountProcessListener;

class ChangePasswordResultListener implements IAccountProcessListener {
  final ChangePasswordTask task;

  ChangePasswordResultListener(ChangePasswordTask task) {
    this.task = task;
  }

  @Override
  public void onSuccess(AccountBean accountBean, String session) {
    task.success = true;
  }

  @Override
  public void onCancel() {
    task.success = false;
  }

  @Override
  public void onFailure(WandouResponse data) {
    // Only failure sets message; on cancel it keeps its earlier value, which is null for a new
    // task.
    task.success = false;
    task.message = data.getMsg();
  }
}
