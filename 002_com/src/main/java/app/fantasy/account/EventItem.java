/*
 * List item that gives the adapter and binder access to the event model it wraps.
 */
package app.fantasy.account;

import com.brarofen.mariosdk.plugin.apk.model.EventModel;

public interface EventItem extends Identifiable {
  public EventModel getModel();
}
