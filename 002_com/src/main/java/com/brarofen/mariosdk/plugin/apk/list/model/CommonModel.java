/*
 * Contract for the display data of one card: icon, title, subtitle, button text, and card and
 * button actions.
 */
package com.brarofen.mariosdk.plugin.apk.list.model;

import com.brarofen.mariosdk.plugin.apk.action.Action;

public interface CommonModel {
  String getIcon();

  CharSequence getTitle();

  String getButtonText();

  CharSequence getSubTitle();

  Action getCardAction();

  Action getButtonAction();
}
