/*
 * Wraps each event model in an EventItemImpl. The factory's name is this class's fully qualified
 * name.
 */
package app.fantasy.account;

import com.brarofen.mariosdk.plugin.apk.model.EventModel;

public class EventItemFactory implements ItemFactory<EventModel, EventItem> {

  @Override
  public String getName() {
    return EventItemFactory.class.getName();
  }

  @Override
  public EventItem wrap(EventModel obj) {
    return new EventItemImpl(obj);
  }
}
