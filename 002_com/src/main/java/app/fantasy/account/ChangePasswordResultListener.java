package app.fantasy.account;

import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;

class ChangePasswordResultListener implements AccountListener {
  final ChangePasswordTask task;

  ChangePasswordResultListener(ChangePasswordTask task) {
    this.task = task;
  }

  @Override
  public void onSuccess(AccountBean accountBean, String session) {
    task.success = true;
  }

  @Override
  public void onCancelled() {
    task.success = false;
  }

  @Override
  public void onFailure(WandouResponse data) {
    task.success = false;
    task.message = data.getMsg();
  }
}
