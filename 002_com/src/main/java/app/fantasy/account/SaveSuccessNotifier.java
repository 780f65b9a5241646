/*
 * Main-thread callback reporting a successful save for the task's slot.
 */
package app.fantasy.account;

class SaveSuccessNotifier implements Runnable {
  final CloudSaveTask task;

  SaveSuccessNotifier(CloudSaveTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.listener.onSavedSuccess(task.slotId);
  }
}
