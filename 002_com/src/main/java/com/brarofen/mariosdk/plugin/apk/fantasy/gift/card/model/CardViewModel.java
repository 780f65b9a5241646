/*
 * Defines what a card view reads from its model: a title and subtitle built for a given TextView,
 * a description, the icon as a string, and an Action for a parent view.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.model;

import android.view.View;
import android.widget.TextView;

import com.brarofen.mariosdk.plugin.apk.action.Action;
import com.brarofen.mariosdk.plugin.apk.view.model.BaseModel;

public interface CardViewModel extends BaseModel {

  CharSequence getTitle(TextView v);

  CharSequence getSubTitle(TextView v);

  CharSequence getDescription();

  String getIcon();

  Action getCardAction(View parentView);

}
