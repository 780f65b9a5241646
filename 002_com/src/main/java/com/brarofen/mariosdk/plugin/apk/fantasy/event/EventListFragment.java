package com.brarofen.mariosdk.plugin.apk.fantasy.event;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.adapter.DataAdapter;
import com.brarofen.mariosdk.plugin.apk.model.EventModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's events as cards; a card's button opens the event's page.
 */
public class EventListFragment extends Fragment {

  private static final int PAGE_SIZE = 20;

  private final EventModelConverter converter = new EventModelConverter();
  private final DataAdapter<EventCardModel> adapter = new DataAdapter<EventCardModel>() {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      EventCardView view = convertView == null
          ? EventCardView.newInstance(parent) : (EventCardView) convertView;
      new EventCardViewController(getActivity()).bind(view, getItem(position));
      return view;
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.mario_sdk_card_list_fragment, container, false);
    ListView list = (ListView) view.findViewById(R.id.mario_sdk_list);
    list.setEmptyView(view.findViewById(R.id.mario_sdk_empty_hint));
    list.setAdapter(adapter);
    new LoadTask().execute();
    return view;
  }

  private class LoadTask extends AsyncTask<Void, Void, List<EventModel>> {
    @Override
    protected List<EventModel> doInBackground(Void... params) {
      return new GetEventListFetcher().fetch(0, PAGE_SIZE);
    }

    @Override
    protected void onPostExecute(List<EventModel> events) {
      List<EventCardModel> cards = new ArrayList<EventCardModel>();
      for (EventModel event : events) {
        cards.add(converter.convert(event));
      }
      adapter.setData(cards);
    }
  }
}
