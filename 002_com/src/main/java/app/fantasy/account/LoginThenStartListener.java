/*
 * One-shot account listener. On login or registration success, it puts the target item and bundle
 * into the intent as argumentType and argumentBundle, then starts the intent from the stored
 * context. Every callback, success or failure, then unregisters this listener from the account
 * manager on a separate worker thread. Logout and failure start no activity.
 */
package app.fantasy.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.listener.IAccountListener;
import com.brarofen.mariosdk.plugin.apk.fantasy.activity.FFActivity;

public final class LoginThenStartListener implements IAccountListener {
  public LoginThenStartListener(Intent intent, FFActivity.FFItem ffItem, Bundle bundle, Context context) {
    this.intent = intent;
    this.item = ffItem;
    this.bundle = bundle;
    this.context = context;
  }

  final Intent intent;
  final FFActivity.FFItem item;
  final Bundle bundle;
  final Context context;

  @Override
  public void onLoginSuccess(AccountBean accountBean, LoginType loginType) {
    intent.putExtra("argumentType", item);
    intent.putExtra("argumentBundle", bundle);
    context.startActivity(intent);
    startWorkerThread();
  }

  @Override
  public void onRegisterSuccess(AccountBean accountBean) {
    intent.putExtra("argumentType", item);
    intent.putExtra("argumentBundle", bundle);
    context.startActivity(intent);
    startWorkerThread();
  }

  @Override
  public void onLogoutSuccess(boolean b) {
    startWorkerThread();
  }

  @Override
  public void onFailure(WandouResponse wandouResponse) {
    startWorkerThread();
  }

  void startWorkerThread() {
    new LoginCallbackThread(this, this).start();
  }
}
