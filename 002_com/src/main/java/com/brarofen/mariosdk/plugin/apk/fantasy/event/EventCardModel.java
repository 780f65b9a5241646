/*
 * Card model that exposes the EventModel a single event card shows.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.event;

import com.brarofen.mariosdk.plugin.apk.model.EventModel;
import com.brarofen.mariosdk.plugin.apk.view.model.BaseModel;

public interface EventCardModel extends BaseModel {

  public EventModel getEventModel();

}
