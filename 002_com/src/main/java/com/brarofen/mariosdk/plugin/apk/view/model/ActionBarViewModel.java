/*
 * Holds the settings for an action bar as public mutable fields: titles and texts, icon ids, a
 * list of menu item labels, and the listeners to call on clicks. Callers fill the fields directly,
 * and no method checks them.
 */
package com.brarofen.mariosdk.plugin.apk.view.model;

import android.view.View;

import java.util.List;

public class ActionBarViewModel {
  public String actionBarTitle;

  public int actionBarIconId = 0;

  public String actionBarLeftText;

  public String actionBarButtonText;
  
  public View.OnClickListener onActionBarBackClicked;

  public View.OnClickListener onActionBarButtonClicked;

  public List<CharSequence> menuItems;

  public OnMenuItemClicked onMenuItemClicked;

  public int menuIconId = 0;
  
  /**
   * Callback that receives the chosen menu item's position and its label value.
   */
  public static interface OnMenuItemClicked {
    void onSpinnerItemClicked(int position, CharSequence selectValue);
  }
}
