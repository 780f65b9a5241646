/*
 * Main-thread callback telling the save listener that its slot id failed validation, as a
 * parameter error with no conflict result.
 */
package app.fantasy.account;

import com.brarofen.mariosdk.plugin.api.model.model.result.WandouGamesError;

class InvalidSlotNotifier implements Runnable {
  final CloudSaveTask task;

  InvalidSlotNotifier(CloudSaveTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.listener.onSavedFailed(task.slotId,
        ErrorFactory
            .create(WandouGamesError.ErrorType.PARAMS_ERROR, "slotId is invalid"),
        null);
  }
}
