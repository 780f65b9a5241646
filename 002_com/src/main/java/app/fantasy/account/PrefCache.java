/*
 * Persistent Cache backed by PrefsStore; it prefixes every key with MARIO_ and serializes access
 * on a private lock.
 */
package app.fantasy.account;

import com.brarofen.mariosdk.plugin.apk.api.WandouGamesPlugin;

public class PrefCache implements Cache {

  private byte[] lock = new byte[0];

  @Override
  public Object get(String key) {
    String prefKey = key(key);
    synchronized (lock) {
      if (!PrefsStore.contains(WandouGamesPlugin.getAppContext(), prefKey)) {
        return null;
      }
      return PrefsStore.get(WandouGamesPlugin.getAppContext(), prefKey);
    }
  }

  @Override
  public void put(String key, Object value) {
    // Null values are dropped, so a null from get means the key is absent, and CompositeCache then
    // keeps searching.
    if (value == null) {
      return;
    }
    String prefKey = key(key);
    synchronized (lock) {
      PrefsStore.put(WandouGamesPlugin.getAppContext(), prefKey, value);
    }
  }

  @Override
  public void clear() {
    synchronized (lock) {
      // This prefix also starts every TaggedPrefCache key.
      PrefsStore.removeByPrefix(WandouGamesPlugin.getAppContext(), "MARIO_");
    }
  }

  private String key(String key) {
    return "MARIO_" + key;
  }
}
