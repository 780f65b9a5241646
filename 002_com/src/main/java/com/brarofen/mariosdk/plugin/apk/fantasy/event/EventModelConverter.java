/*
 * Adapts each EventModel into the card model by wrapping it in EventCardModelImpl.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.event;

import com.brarofen.mariosdk.plugin.apk.model.EventModel;
import com.brarofen.mariosdk.plugin.apk.view.model.FetcherModelConverter;

public class EventModelConverter implements FetcherModelConverter<EventModel, EventCardModel> {

  @Override
  public String getIdentity() {
    // The fully qualified class name serves as this converter's identity string.
    return EventModelConverter.class.getName();
  }

  @Override
  public EventCardModel convert(EventModel eventModel) {
    return new EventCardModelImpl(eventModel);
  }

}
