/*
 * Background job for one save. It validates the input, merges it with the slot's stored data,
 * uploads the result, then records the outcome and tells the listener. Every outcome posts one
 * notifier Runnable through MainThreadPoster, but only when a listener exists; this is why the
 * notifiers call task.listener without a null check. The notifiers read slotId, data and listener
 * back from this task.
 */
package app.fantasy.account;

import com.brarofen.mariosdk.plugin.api.model.callback.OnCloudDataSavedListener;
import com.brarofen.mariosdk.plugin.apk.api.WandouGamesPlugin;
import com.brarofen.mariosdk.plugin.apk.model.ConflictModel;
import com.brarofen.mariosdk.plugin.apk.net.SDKServerHelper;

class CloudSaveTask implements Runnable {

  final CloudSaveManager manager;
  final byte[] data;
  final OnCloudDataSavedListener listener;
  final String slotId;

  CloudSaveTask(CloudSaveManager manager, byte[] data, OnCloudDataSavedListener listener,
      String slotId) {
    this.manager = manager;
    this.data = data;
    this.listener = listener;
    this.slotId = slotId;
  }

  @Override
  public void run() {
    if (data == null) {
      if (listener != null) {
        MainThreadPoster.post(new NullDataNotifier(this));
      }
      return;
    }
    if (!manager.isValidSlot(slotId)) {
      if (listener != null) {
        MainThreadPoster.post(new InvalidSlotNotifier(this));
      }
      return;
    }
    String localVersion;
    byte[] merged;
    // Reading the version and the stored bytes under the manager's lock keeps a concurrent save or
    // applyConflict from changing one between the two reads.
    synchronized (manager.lock) {
      localVersion = SaveVersionStore.getLocalVersion(slotId);
      merged = manager.mergeWithSaved(slotId, data);
    }
    // UPLOAD MERGED TO SERVER
    ConflictModel sdkRet = SDKServerHelper.uploadGameData(slotId,
        Base64Util.encode(merged), localVersion);
    // Outcomes are tested in this order. No response is a network error, and a nonzero error code
    // is an SDK error. A conflict whose server data fails signature verification against the
    // embedded key is a signature error, and a verified conflict is parked. Anything else counts
    // as success.
    if (sdkRet == null) {
      // networkOutReach
      if (listener != null) {
        MainThreadPoster.post(new NetworkErrorNotifier(this));
      }
    } else if (sdkRet.getError() != 0) {
      if (listener != null) {
        MainThreadPoster.post(new SdkErrorNotifier(this, sdkRet));
      }
    } else if (sdkRet.isConflict() && !RsaSignatureVerifier
        .verify(sdkRet.getNewGameData(), sdkRet.getNewGameDataSign(),
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCBiyFmdSQZYMfEjaUiDKehKKqmLdfG7REM1Z/mq6jpW1LbpjB+PZ097M4cjed6AdebdrF8GfuvdAeiM+MobWwtLJ+sk4n7tyDmOTnZ8E4jQ3x0Jiec2LyBgeDmbFu182QxZVG8MSBT601v7UUQMSlaVP4i0diPQv9MvncoDsj9kwIDAQAB")) {
      if (listener != null) {
        MainThreadPoster.post(new SignatureErrorNotifier(this));
      }
    } else if (sdkRet.isConflict()) {
      // The verified server copy goes under the conflict key and its version into
      // SaveVersionStore, so applyConflict can adopt it later; the slot's own stored data stays
      // untouched.
      GamePrefs.put(WandouGamesPlugin.getAppContext(),
          "wandougames_cloud_save_conflict_" + slotId, sdkRet.getNewGameData());
      SaveVersionStore.setConflictVersion(slotId, sdkRet.getNewGameDataVersion());
      if (listener != null) {
        MainThreadPoster.post(new ConflictNotifier(this, sdkRet));
      }
    } else {
      // On success the caller's unmerged data is stored Base64-encoded, together with the server's
      // new version, under the same lock that mergeWithSaved reads through.
      synchronized (manager.lock) {
        GamePrefs.put(WandouGamesPlugin.getAppContext(),
            "wandougames_cloud_save_" + slotId,
            Base64Util.encode(data));
        SaveVersionStore.setVersion(slotId, sdkRet.getNewGameDataVersion());
      }
      if (listener != null) {
        MainThreadPoster.post(new SaveSuccessNotifier(this));
      }
    }
  }
}
