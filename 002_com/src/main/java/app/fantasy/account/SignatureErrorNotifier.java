/*
 * Main-thread callback for a conflict whose server data failed signature verification, reported as
 * an SDK error.
 */
package app.fantasy.account;

import com.brarofen.mariosdk.plugin.api.model.model.result.WandouGamesError;

class SignatureErrorNotifier implements Runnable {
  final CloudSaveTask task;

  SignatureErrorNotifier(CloudSaveTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.listener.onSavedFailed(task.slotId,
        ErrorFactory.create(WandouGamesError.ErrorType.SDK_ERROR, "data sign invalid"), null);
  }
}
