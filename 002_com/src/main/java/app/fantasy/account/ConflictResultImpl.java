/*
 * Conflict view handed to the save listener. Server data is Base64-decoded anew on every call, and
 * local data is the same array the caller passed to save, not the merged bytes.
 */
package app.fantasy.account;

import com.brarofen.mariosdk.plugin.api.model.model.result.ConflictResult;

class ConflictResultImpl implements ConflictResult {
  final ConflictNotifier owner;

  ConflictResultImpl(ConflictNotifier owner) {
    this.owner = owner;
  }

  @Override
  public byte[] getServerData() {
    String newServerData = owner.model.getNewGameData();
    return Base64Util.decode(newServerData);
  }

  @Override
  public byte[] getLocalData() {
    return owner.task.data;
  }

  @Override
  public String getSlotId() {
    return owner.task.slotId;
  }
}
