/*
 * Row source for a page: getView makes a row, addContent fills it per position, getDivider gives a
 * separator.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.gift.adapter;

import android.view.View;

public abstract class PageAdapter {

  public abstract View getView();

  public abstract View getDivider();

  public abstract int getCount();

  public abstract void addContent(View view, int position);

}
