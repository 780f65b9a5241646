/*
 * Main-thread callback for a save called with null data, reported as a parameter error before any
 * merge or upload.
 */
package app.fantasy.account;

import com.brarofen.mariosdk.plugin.api.model.model.result.WandouGamesError;

class NullDataNotifier implements Runnable {
  final CloudSaveTask task;

  NullDataNotifier(CloudSaveTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.listener.onSavedFailed(task.slotId,
        ErrorFactory
            .create(WandouGamesError.ErrorType.PARAMS_ERROR, "save data src can't be null"),
        null);
  }
}
