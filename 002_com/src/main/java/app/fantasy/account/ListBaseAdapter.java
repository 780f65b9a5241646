package app.fantasy.account;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter whose rows are set as a whole or added page by page.
 */
public abstract class ListBaseAdapter extends BaseAdapter {

  public abstract void setModels(List models);

  public abstract void addModels(List models);
}
