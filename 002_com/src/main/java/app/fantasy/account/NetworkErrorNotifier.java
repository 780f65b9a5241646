/*
 * Main-thread callback for a save that got no server response, reported as a network error with no
 * conflict result.
 */
package app.fantasy.account;

import com.brarofen.mariosdk.plugin.api.model.model.result.WandouGamesError;

class NetworkErrorNotifier implements Runnable {
  final CloudSaveTask task;

  NetworkErrorNotifier(CloudSaveTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.listener.onSavedFailed(task.slotId,
        ErrorFactory
            .create(WandouGamesError.ErrorType.NETWORK_ERROR, "net work unavailable"),
        null);
  }
}
