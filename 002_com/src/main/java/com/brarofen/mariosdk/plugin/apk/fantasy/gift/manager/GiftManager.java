/*
 * Keeps, for each gift id, a list of weakly held listeners and tells them when that gift's model
 * changes. Each delivery ends up on the main thread. addListener registers a listener under a lock
 * on the map and skips duplicates. giftStatusChanged looks up the list by the model's id and calls
 * each listener that has not been garbage collected. It calls directly when it is already on the
 * main looper, and otherwise posts through a main-looper handler. A null model is ignored.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.gift.manager;

import android.os.Handler;
import android.os.Looper;

import com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.model.GiftModel;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GiftManager {

  private static GiftManager instance;

  /**
   * Bound to the main looper, so posted callbacks run on the UI thread whatever thread called
   * giftStatusChanged.
   */
  private final Handler uiHandler = new Handler(Looper.getMainLooper());

  /**
   * Insertion-ordered map from gift id to its listeners, mutated only inside synchronized blocks
   * on the map itself.
   */
  private final Map<Long, List<WeakReference<GiftStatusChangeListener>>> listenersMap =
      new LinkedHashMap<Long, List<WeakReference<GiftStatusChangeListener>>>();

  private GiftManager() {}

  public static synchronized GiftManager getInstance() {
    if (instance == null) {
      instance = new GiftManager();
    }
    return instance;
  }

  /**
   * Duplicates are found with equals on referents that are still alive, so adding the same
   * listener twice for one id is a no-op.
   */
  public void addListener(long id, GiftStatusChangeListener listener) {
    synchronized (listenersMap) {
      // This fresh list is kept only when the id has no entry yet; for an existing id the put
      // below stores the same list again.
      List<WeakReference<GiftStatusChangeListener>> listeners = new LinkedList<WeakReference<GiftStatusChangeListener>>();
      if (listenersMap.containsKey(id)) {
        listeners = listenersMap.get(id);
        for (WeakReference<GiftStatusChangeListener> ref : listeners) {
          GiftStatusChangeListener registered = ref.get();
          if (registered != null && registered.equals(listener)) {
            return;
          }
        }
      }
      listeners.add(new WeakReference<GiftStatusChangeListener>(listener));
      listenersMap.put(id, listeners);
    }
  }

  public void giftStatusChanged(final GiftModel giftModel) {
    if (null == giftModel) {
      return;
    }
    if (listenersMap.get(giftModel.getId()) != null) {
      List<WeakReference<GiftStatusChangeListener>> listeners = listenersMap.get(giftModel.getId());
      for (WeakReference<GiftStatusChangeListener> ref : listeners) {
        final GiftStatusChangeListener giftStatusChangeListener = ref.get();
        if (giftStatusChangeListener != null) {
          // On the main thread the listener runs before the loop moves on; from other threads the
          // Runnable holds it strongly until the post runs.
          if (Looper.getMainLooper() == Looper.myLooper()) {
            giftStatusChangeListener.onGiftStatusChanged(giftModel);
          } else {
            uiHandler.post(new Runnable() {
              
              @Override
              public void run() {
                giftStatusChangeListener.onGiftStatusChanged(giftModel);
              }
            });
          }
        }
      }
    }
  }

  public interface GiftStatusChangeListener {
    void onGiftStatusChanged(GiftModel giftModel);
  }
}
