package com.brarofen.mariosdk.plugin.apk.fantasy.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.view.BaseView;

/**
 * An event's card: title, subtitle and the button that opens the event.
 */
public class EventCardView extends LinearLayout implements BaseView {

  public EventCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static EventCardView newInstance(ViewGroup parent) {
    return (EventCardView) LayoutInflater.from(parent.getContext())
        .inflate(R.layout.mario_sdk_event_card, parent, false);
  }

  public TextView getTitle() {
    return (TextView) findViewById(R.id.title);
  }

  public TextView getSubTitle() {
    return (TextView) findViewById(R.id.sub_title);
  }

  public View getEnterButton() {
    return findViewById(R.id.action);
  }

  @Override
  public View getView() {
    return this;
  }
}
