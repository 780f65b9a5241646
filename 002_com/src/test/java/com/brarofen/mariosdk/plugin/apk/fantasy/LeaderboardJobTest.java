package com.brarofen.mariosdk.plugin.apk.fantasy;

import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.await;
import static com.brarofen.mariosdk.plugin.apk.fantasy.FantasyScreens.started;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarofen.account.AccountConfig;
import com.brarofen.mariosdk.plugin.api.model.callback.OnScoreSubmittedListener;
import com.brarofen.mariosdk.plugin.api.model.model.result.WandouGamesError;
import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.activity.LeaderboardActivity;
import com.brarofen.mariosdk.plugin.apk.manager.ScoreManager;
import com.brarofen.mariosdk.plugin.apk.model.ScoreModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The leaderboard lists the players' scores, best first. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardJobTest {

  private final List<Double> submitted = new ArrayList<Double>();

  private void submit(final double score) throws Exception {
    final OnScoreSubmittedListener listener = new OnScoreSubmittedListener() {
      @Override
      public void onScoreSubmittedSuccess(long listId, double s) {
        submitted.add(s);
      }

      @Override
      public void onScoreSubmittedFailed(WandouGamesError error, long listId, double s) {
      }
    };
    Thread thread = new Thread(() ->
        ScoreManager.getInstance().submitScore(new ScoreModel(901, score), true, listener));
    thread.start();
    thread.join(15000);
  }

  private static String cell(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void theLeaderboardListsTwoPlayersScoresBestFirst() throws Exception {
    FantasyScreens sdk = new FantasyScreens();
    sdk.register("13933330001", "password-1");
    String first = AccountConfig.getWDJAuth();
    submit(120);
    sdk.register("13933330002", "password-2");
    String second = AccountConfig.getWDJAuth();
    submit(300);
    await(() -> submitted.size() == 2);

    sdk.bar("subBarView").findViewById(R.id.sub_button_leaderboard).performClick();
    LeaderboardActivity page = started(LeaderboardActivity.class);
    final ListView list = (ListView) page.findViewById(R.id.mario_sdk_list);
    await(() -> list.getAdapter().getCount() == 2);
    View top = list.getAdapter().getView(0, null, list);
    View next = list.getAdapter().getView(1, null, list);
    assertEquals("1", cell(top, R.id.mario_sdk_rank));
    assertEquals(second, cell(top, R.id.mario_sdk_nick));
    assertEquals("300", cell(top, R.id.mario_sdk_score));
    assertEquals("2", cell(next, R.id.mario_sdk_rank));
    assertEquals(first, cell(next, R.id.mario_sdk_nick));
    assertEquals("120", cell(next, R.id.mario_sdk_score));
  }
}
