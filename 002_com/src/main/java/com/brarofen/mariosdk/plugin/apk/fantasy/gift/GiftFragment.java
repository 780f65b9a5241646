package com.brarofen.mariosdk.plugin.apk.fantasy.gift;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.adapter.DataAdapter;
import com.brarofen.mariosdk.plugin.apk.card.view.ExtraDescCardView;
import com.brarofen.mariosdk.plugin.apk.card.view.model.GiftCardModel;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.controller.GiftCardViewController;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.converter.GiftModelConverter;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.card.model.GiftModel;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.fetcher.GetGameGiftFetcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's gifts as cards; each card's button picks its gift up.
 */
public class GiftFragment extends Fragment {

  private static final int PAGE_SIZE = 20;

  private final GiftModelConverter converter = new GiftModelConverter();
  private final DataAdapter<GiftCardModel> adapter = new DataAdapter<GiftCardModel>() {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ExtraDescCardView view = convertView == null
          ? ExtraDescCardView.newInstance(parent) : (ExtraDescCardView) convertView;
      // The controller is kept on its view: the gift manager holds it only weakly.
      GiftCardViewController controller = (GiftCardViewController) view.getTag();
      if (controller == null) {
        controller = new GiftCardViewController();
        view.setTag(controller);
      }
      controller.bind(view, getItem(position));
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
    new LoadTask(new GetGameGiftFetcher(inflater.getContext().getPackageName())).execute();
    return view;
  }

  private class LoadTask extends AsyncTask<Void, Void, List<GiftModel>> {
    private final GetGameGiftFetcher fetcher;

    LoadTask(GetGameGiftFetcher fetcher) {
      this.fetcher = fetcher;
    }

    @Override
    protected List<GiftModel> doInBackground(Void... params) {
      return fetcher.fetch(0, PAGE_SIZE);
    }

    @Override
    protected void onPostExecute(List<GiftModel> gifts) {
      List<GiftCardModel> cards = new ArrayList<GiftCardModel>();
      if (gifts != null) {
        for (GiftModel gift : gifts) {
          cards.add(converter.convert(gift));
        }
      }
      adapter.setData(cards);
    }
  }
}
