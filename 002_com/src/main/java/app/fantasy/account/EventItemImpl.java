/*
 * Holds one event model and returns it unchanged from getModel.
 */
package app.fantasy.account;

import com.brarofen.mariosdk.plugin.apk.model.EventModel;

public class EventItemImpl implements EventItem {
  private EventModel model;

  public EventItemImpl(EventModel model) {
    this.model = model;
  }

  @Override
  public EventModel getModel() {
    return this.model;
  }
}
