/*
 * After logout finishes, closes the account fragment's activity and starts login again through the
 * plugin singleton, using that same activity.
 */
package app.fantasy.account;

import com.brarofen.mariosdk.plugin.api.model.callback.OnLogoutFinishedListener;
import com.brarofen.mariosdk.plugin.api.model.model.LogoutFinishType;
import com.brarofen.mariosdk.plugin.apk.api.WandouGamesPlugin;

class LogoutFinishedListener implements OnLogoutFinishedListener {
  LogoutFinishedListener(LogoutConfirmCallback callback) {
    parent = callback;
  }

  final LogoutConfirmCallback parent;

  @Override
  public void onLoginFinished(LogoutFinishType type) {
    // The finish type is not checked, so every kind of logout result leads to a new login.
    parent.owner.fragment.getActivity().finish();
    WandouGamesPlugin.getInstance(parent.owner.fragment.getActivity()).login();
  }
}
