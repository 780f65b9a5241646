/*
 * Timer job for TimedMemoryCache that removes entries idle for more than 60 seconds, iterating
 * over a snapshot so that removals do not disturb the loop.
 */
package app.fantasy.account;

import java.util.Map;
import java.util.TimerTask;

class ExpireTask extends TimerTask {

  final TimedMemoryCache owner;

  ExpireTask(TimedMemoryCache owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    Map<String, TimedMemoryCache.CacheEntry> snapshot = owner.cache.snapshot();
    long time = System.currentTimeMillis();
    for (Map.Entry<String, TimedMemoryCache.CacheEntry> entry : snapshot.entrySet()) {
      // The comparison is strictly greater, so an entry aged exactly 60000 ms survives until the
      // next run.
      if (time - entry.getValue().timestamp > 60 * 1000) {
        owner.cache.remove(entry.getKey());
      }
    }
  }
}
