/*
 * Main-thread callback for a save conflict: it reports failure with a null error and a
 * ConflictResultImpl that exposes both data copies.
 */
package app.fantasy.account;

import com.brarofen.mariosdk.plugin.apk.model.ConflictModel;

class ConflictNotifier implements Runnable {
  final CloudSaveTask task;
  final ConflictModel model;

  ConflictNotifier(CloudSaveTask task, ConflictModel model) {
    this.task = task;
    this.model = model;
  }

  @Override
  public void run() {
    task.listener.onSavedFailed(task.slotId, null, new ConflictResultImpl(this));
  }
}
