/*
 * Fills an EventCardView from an EventCardModel: title and subtitle text, plus a click handler on
 * the enter button. A click marks the event's campaign as read, then asks the host activity to
 * switch to the Campaign screen with the event's URL and title. The activity is captured at
 * construction and used only inside the click handler.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.event;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.brarofen.mariosdk.plugin.apk.card.view.controller.BaseController;
import com.brarofen.mariosdk.plugin.apk.fantasy.activity.FFActivity;
import com.brarofen.mariosdk.plugin.apk.fantasy.fragment.OnFragmentChangeListener;
import com.brarofen.mariosdk.plugin.apk.model.EventModel;
import com.brarofen.mariosdk.plugin.apk.net.CampaignUtil;

public class EventCardViewController implements BaseController<EventCardView, EventCardModel> {

  private Activity activity;

  public EventCardViewController(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void bind(final EventCardView view, final EventCardModel model) {
    view.getTitle().setText(model.getEventModel().getTitle());
    view.getSubTitle().setText(model.getEventModel().getSubTitle());
    view.getEnterButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The click does nothing unless the host activity implements OnFragmentChangeListener.
        if (activity != null && activity instanceof OnFragmentChangeListener) {
          Bundle bundle = new Bundle();
          EventModel eventModel = model.getEventModel();
          // The URL and title go to the next screen in the bundle under the keys extra_url and
          // extra_title.
          bundle.putString("extra_url", eventModel.getUrl());
          bundle.putString("extra_title", eventModel.getTitle());
          // The campaign is marked read by its id before the screen switch is requested.
          CampaignUtil.readCampaign(eventModel.getId());
          ((OnFragmentChangeListener) activity).onFragmentChange(FFActivity.FFItem.Campaign, bundle, true);
        }
      }
    });
  }
}
