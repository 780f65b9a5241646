/*
 * Holds the one EventModel given at construction and returns it unchanged. EventModelConverter
 * creates these.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.event;

import com.brarofen.mariosdk.plugin.apk.model.EventModel;

public class EventCardModelImpl implements EventCardModel {

  private EventModel eventModel;

  public EventCardModelImpl(EventModel eventModel) {
    this.eventModel = eventModel;
  }

  @Override
  public EventModel getEventModel() {
    return eventModel;
  }
}
