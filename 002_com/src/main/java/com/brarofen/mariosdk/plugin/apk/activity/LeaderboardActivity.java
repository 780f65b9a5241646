package com.brarofen.mariosdk.plugin.apk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.manager.CacheManager;
import com.brarofen.mariosdk.plugin.apk.manager.ScoreManager;
import com.brarofen.mariosdk.plugin.apk.model.RankingListModel;
import com.brarofen.mariosdk.plugin.apk.model.config.RankingListConfig;
import com.brarofen.mariosdk.plugin.apk.storage.MarioStorage;
import com.brarofen.mariosdk.plugin.apk.storage.networkstub.RankListNetworkStub;
import com.brarofen.mariosdk.plugin.apk.storage.timestub.RankListTimeStub;
import com.brarofen.mariosdk.plugin.apk.utils.ThreadPool;
import com.brarofen.mariosdk.plugin.apk.utils.Utils;

import app.fantasy.account.RankListAdapter;

/**
 * The leaderboard page: the top players of a ranking list (the one given as an extra, else the
 * list of the game's last score), cached for a minute.
 */
public class LeaderboardActivity extends Activity {

  public static final String EXTRA_RANKING_LIST_ID = "rankingListId";
  private static final int PAGE_SIZE = 50;

  private RankListAdapter adapter;
  private TextView hint;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mario_sdk_leaderboard_activity);
    adapter = new RankListAdapter(this);
    ((ListView) findViewById(R.id.mario_sdk_list)).setAdapter(adapter);
    hint = (TextView) findViewById(R.id.mario_sdk_empty_hint);
    final long listId = getIntent().getLongExtra(EXTRA_RANKING_LIST_ID,
        ScoreManager.getLastRankingListId());
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        MarioStorage<RankingListModel, RankingListConfig> storage =
            new MarioStorage<RankingListModel, RankingListConfig>(
                CacheManager.getInstance().getMarioFileCache(), new RankListNetworkStub(),
                new RankListTimeStub(), new TypeToken<RankingListModel>() {},
                new TypeToken<RankingListConfig>() {}, true);
        final RankingListModel model =
            storage.getData(new RankingListConfig(listId, 0, PAGE_SIZE, null, null, null));
        Utils.post(new Runnable() {
          @Override
          public void run() {
            show(model);
          }
        });
      }
    });
  }

  private void show(RankingListModel model) {
    if (model == null || model.getError() != 0 || model.getPlayers() == null) {
      hint.setText(R.string.mario_sdk_leaderboard_load_error_toast);
      return;
    }
    hint.setText(model.getPlayers().isEmpty() ? getString(R.string.mario_sdk_info_no_score) : "");
    adapter.setModels(model.getPlayers());
    adapter.notifyDataSetChanged();
  }
}
