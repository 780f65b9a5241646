/*
 * Loads events by letting EventTracker fill a new list. The same full list is returned for any
 * offset and limit, and the cache key is null.
 */
package app.fantasy.account;

import com.brarofen.mariosdk.plugin.apk.model.EventModel;

import java.util.ArrayList;
import java.util.List;

public class EventListLoader extends ListLoader<EventModel> {
  public EventListLoader() {
  }

  private List<EventModel> items;

  @Override
  protected List<EventModel> loadItems(int offset, int limit) {
    items = new ArrayList<EventModel>();
    EventTracker.fillEvents(items);
    return items;
  }

  @Override
  protected String getCacheKey() {
    return null;
  }
}
