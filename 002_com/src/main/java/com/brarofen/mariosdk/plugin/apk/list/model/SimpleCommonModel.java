package com.brarofen.mariosdk.plugin.apk.list.model;

import com.brarofen.mariosdk.plugin.apk.action.Action;

/**
 * A CommonModel whose slots are all empty; subclasses fill the ones they show.
 */
public abstract class SimpleCommonModel implements CommonModel {
  @Override
  public String getIcon() {
    return null;
  }

  @Override
  public CharSequence getTitle() {
    return null;
  }

  @Override
  public String getButtonText() {
    return null;
  }

  @Override
  public CharSequence getSubTitle() {
    return null;
  }

  @Override
  public Action getCardAction() {
    return null;
  }

  @Override
  public Action getButtonAction() {
    return null;
  }
}
