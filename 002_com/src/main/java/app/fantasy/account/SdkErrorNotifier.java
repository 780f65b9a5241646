/*
 * Main-thread callback for a save the server rejected with a nonzero error code; it passes the
 * server's message on as an SDK error.
 */
package app.fantasy.account;

import com.brarofen.mariosdk.plugin.api.model.model.result.WandouGamesError;
import com.brarofen.mariosdk.plugin.apk.model.ConflictModel;

class SdkErrorNotifier implements Runnable {
  final CloudSaveTask task;
  final ConflictModel model;

  SdkErrorNotifier(CloudSaveTask task, ConflictModel model) {
    this.task = task;
    this.model = model;
  }

  @Override
  public void run() {
    task.listener
        .onSavedFailed(task.slotId,
            ErrorFactory.create(WandouGamesError.ErrorType.SDK_ERROR, model.getMsg()),
            null);
  }
}
