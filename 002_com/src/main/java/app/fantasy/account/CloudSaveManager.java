/*
 * Process-wide entry point for cloud saves: save and load queue a CloudSaveTask or CloudLoadTask
 * on a five-thread pool and return at once, and results reach the listener later. A slot's local
 * data lives in GamePrefs as a Base64 string under a per-slot save key, and a server copy is
 * parked under a separate conflict key when an upload conflicts. The lock field is shared with
 * CloudSaveTask so that reading or writing a slot's stored data together with its version in
 * SaveVersionStore happens as one step.
 */
package app.fantasy.account;

import android.text.TextUtils;

import com.brarofen.mariosdk.plugin.api.model.callback.OnCloudDataLoadedListener;
import com.brarofen.mariosdk.plugin.api.model.callback.OnCloudDataSavedListener;
import com.brarofen.mariosdk.plugin.apk.api.WandouGamesPlugin;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CloudSaveManager {

  private static CloudSaveManager instance;
  /**
   * Zero-length array used only as a monitor; package-visible because CloudSaveTask synchronizes
   * on it too.
   */
  byte[] lock = new byte[0];
  private ExecutorService executor = Executors.newFixedThreadPool(5);

  private CloudSaveManager() {
  }

  public static synchronized CloudSaveManager getInstance() {
    if (instance == null) {
      instance = new CloudSaveManager();
    }
    return instance;
  }

  public void save(final String slotId, final byte[] src, final OnCloudDataSavedListener listener) {
    executor.execute(new CloudSaveTask(this, src, listener, slotId));
  }

  /**
   * Promotes the server copy kept under the conflict key to be the slot's saved data. Returns
   * silently when the slot id is invalid or when the conflict entry is missing, empty or not a
   * String.
   */
  public void applyConflict(final String slotId) {
    if (!isValidSlot(slotId)) {
      return;
    }
    String saved = null;
    // 存在冲突时尝试着读取之前冲突时保存的数据
    if (GamePrefs.contains(WandouGamesPlugin.getAppContext(), "wandougames_cloud_save_conflict_" + slotId)) {
      try {
        saved = (String) GamePrefs
            .get(WandouGamesPlugin.getAppContext(), "wandougames_cloud_save_conflict_" + slotId);
      } catch (ClassCastException ex) {
      }
    }
    if (TextUtils.isEmpty(saved)) {
      return;
    }
    synchronized (lock) {
      // 更换当前的SharedPreferences
      GamePrefs.put(WandouGamesPlugin.getAppContext(), "wandougames_cloud_save_" + slotId, saved);
      // Blanking the conflict key makes a second call find empty data and return early.
      GamePrefs.put(WandouGamesPlugin.getAppContext(), "wandougames_cloud_save_conflict_" + slotId, "");
      // 更换当前的版本
      SaveVersionStore.setVersion(slotId, SaveVersionStore.getVersion(slotId));
    }
  }

  public void load(final String slotId, final OnCloudDataLoadedListener listener) {
    executor.execute(new CloudLoadTask(this, slotId, listener));
  }

  /**
   * Called by CloudSaveTask while it holds lock. Returns null for null src or an invalid slot.
   * Otherwise it merges the Base64-decoded stored data with src through CryptoUtil, using an empty
   * array when nothing usable is stored.
   */
  byte[] mergeWithSaved(final String slotId, final byte[] src) {
    if ((src == null) || !isValidSlot(slotId)) {
      return null;
    }
    String saved = null;
    if (GamePrefs.contains(WandouGamesPlugin.getAppContext(), "wandougames_cloud_save_" + slotId)) {
      try {
        saved = (String) GamePrefs
            .get(WandouGamesPlugin.getAppContext(), "wandougames_cloud_save_" + slotId);
      } catch (ClassCastException ex) {
        // Is not a string.
      }
    }
    if (TextUtils.isEmpty(saved)) {
      return CryptoUtil.merge(new byte[0], src);
    }
    return CryptoUtil.merge(Base64Util.decode(saved), src);
  }

  private boolean isDigits(String str) {
    int i = str.length();
    while (--i >= 0) {
      if (!Character.isDigit(str.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  /**
   * Accepts only non-empty strings in which every character passes Character.isDigit: "12" passes,
   * while "1a" and "-1" fail, and null or empty ids fail before isDigits runs.
   */
  final boolean isValidSlot(final String slotId) {
    if (TextUtils.isEmpty(slotId)) {
      // params error
      return false;
    }
    if (isDigits(slotId)) {
      return true;
    } else {
      return false;
    }
  }
}
