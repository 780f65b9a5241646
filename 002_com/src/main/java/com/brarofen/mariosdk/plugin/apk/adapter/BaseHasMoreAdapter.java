/*
 * Base for list adapters that can replace their models or append more.
 */
package com.brarofen.mariosdk.plugin.apk.adapter;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseHasMoreAdapter extends BaseAdapter {
  abstract public void loadData(List modelList);
  abstract public void loadMoreData(List modelList);
}
