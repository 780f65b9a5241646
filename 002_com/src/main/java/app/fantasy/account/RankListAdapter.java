/*
 * List adapter that shows PlayerModel rows as RankListItem views.
 */
package app.fantasy.account;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.mariosdk.plugin.apk.model.PlayerModel;
import com.brarofen.mariosdk.plugin.apk.view.RankListItem;

import java.util.ArrayList;
import java.util.List;

public class RankListAdapter extends ListBaseAdapter {

  private List<PlayerModel> models;

  private Context context;

  public RankListAdapter(Context context) {
    this.context = context;
    setModels(new ArrayList<PlayerModel>());
  }

  @Override
  public void setModels(List models) {
    // Keeps the caller's list itself, so later addModels calls append to that same list.
    this.models = models;
  }

  @Override
  public void addModels(List models) {
    this.models.addAll(models);
  }

  @Override
  public int getCount() {
    return models.size();
  }

  @Override
  public Object getItem(int position) {
    return models.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Positions double as ids, so an item's id changes when the list order changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Recycled views are cast straight to RankListItem, so convertView must be a view this adapter
    // created; every row is rebound to its model.
    RankListItem rankListItem;
    if (convertView != null) {
      rankListItem = (RankListItem) convertView;
    } else {
      rankListItem = RankListItem.newInstance(context);
    }
    rankListItem.bind(models.get(position));
    return rankListItem;
  }
}
