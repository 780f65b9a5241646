/*
 * Persistent Cache like PrefCache but namespaced by tag: keys become MARIO_TAG_<tag>_<key>, so
 * clear removes only this tag's prefix.
 */
package app.fantasy.account;

import com.brarofen.mariosdk.plugin.apk.api.WandouGamesPlugin;

public class TaggedPrefCache implements Cache {

  private byte[] lock = new byte[0];
  private String tag;

  public TaggedPrefCache(String tag) {
    this.tag = tag;
  }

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
    // Null values are skipped, so a null from get means the key is absent.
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
      PrefsStore.removeByPrefix(WandouGamesPlugin.getAppContext(), "MARIO_TAG_" + tag + "_");
    }
  }

  /**
   * For example, tag "rank" with key "top" gives MARIO_TAG_rank_top.
   */
  private String key(String key) {
    return "MARIO_TAG_" + tag + "_" + key;
  }
}
