package com.brarofen.mariosdk.plugin.apk.manager;

import static com.brarofen.mariosdk.plugin.apk.GameServerSupport.await;
import static com.brarofen.mariosdk.plugin.apk.GameServerSupport.background;
import static com.brarofen.mariosdk.plugin.apk.GameServerSupport.queued;
import static com.brarofen.mariosdk.plugin.apk.GameServerSupport.signWithWrongKey;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.brarofen.mariosdk.plugin.api.model.callback.OnScoreSubmittedListener;
import com.brarofen.mariosdk.plugin.api.model.model.result.WandouGamesError;
import com.brarofen.mariosdk.plugin.apk.GameServerSupport;
import com.brarofen.mariosdk.plugin.apk.model.MyRankingsModel;
import com.brarofen.mariosdk.plugin.apk.model.RankingListModel;
import com.brarofen.mariosdk.plugin.apk.model.ScoreModel;
import com.brarofen.mariosdk.plugin.apk.model.config.NeighboursConfig;
import com.brarofen.mariosdk.plugin.apk.model.config.RankingListConfig;
import com.brarofen.mariosdk.plugin.apk.model.config.UserInfoConfig;
import com.brarofen.mariosdk.plugin.apk.storage.MarioStorage;
import com.brarofen.mariosdk.plugin.apk.storage.networkstub.NeighboursListNetworkStub;
import com.brarofen.mariosdk.plugin.apk.storage.networkstub.RankListNetworkStub;
import com.brarofen.mariosdk.plugin.apk.storage.networkstub.UserInfoNetworkStub;
import com.brarofen.mariosdk.plugin.apk.storage.timestub.NeighboursListTimeStub;
import com.brarofen.mariosdk.plugin.apk.storage.timestub.RankListTimeStub;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.server.StubServer;

/** Scores (queued when refused), ranking lists, neighbours, my rank (cached). */
@RunWith(RobolectricTestRunner.class)
public class ScoreJobTest {

  private final List<Object> results = new ArrayList<Object>();
  private final OnScoreSubmittedListener listener = new OnScoreSubmittedListener() {
    @Override
    public void onScoreSubmittedSuccess(long listId, double score) {
      results.add(score);
    }

    @Override
    public void onScoreSubmittedFailed(WandouGamesError error, long listId, double score) {
      results.add(error.getErrorType());
    }
  };

  @After
  public void tearDown() {
    signWithWrongKey(false);
  }

  private void submit(final long listId, final double score) throws Exception {
    background(new Callable<Void>() {
      @Override
      public Void call() {
        ScoreManager.getInstance().submitScore(new ScoreModel(listId, score), true, listener);
        return null;
      }
    });
  }

  @Test
  public void aRefusedScoreIsQueuedAndSentWithTheNext() throws Exception {
    GameServerSupport.startSdk("score-player-1");
    signWithWrongKey(true);
    submit(701, 50);
    await(() -> results.size() == 1);
    assertEquals(WandouGamesError.ErrorType.SDK_ERROR, results.get(0));
    assertNotNull(queued("score_list_"));

    signWithWrongKey(false);
    submit(702, 80);
    await(() -> results.size() == 2);
    assertEquals(80.0, results.get(1));
    assertNull(queued("score_list_"));
    // both reached the server: the queued one went with the next
    assertEquals(50.0, rankingList(701).getPlayers().get(0).getScore(), 0);
    assertEquals(80.0, rankingList(702).getPlayers().get(0).getScore(), 0);
  }

  private RankingListModel rankingList(final long listId) throws Exception {
    return background(new Callable<RankingListModel>() {
      @Override
      public RankingListModel call() {
        return new MarioStorage<RankingListModel, RankingListConfig>(
            CacheManager.getInstance().getMarioCompositeCache(), new RankListNetworkStub(),
            new RankListTimeStub(), new TypeToken<RankingListModel>() {},
            new TypeToken<RankingListConfig>() {}, true)
            .getData(new RankingListConfig(listId, 0, 10, "BEST", "ALL", "ALL_TIME"));
      }
    });
  }

  @Test
  public void rankingListsNeighboursAndMyRankWithTheSecondReadFromCache() throws Exception {
    for (int i = 1; i <= 4; i++) {
      GameServerSupport.startSdk("rank-player-" + i);
      submit(710, i * 10);
    }
    await(() -> results.size() == 4);

    RankingListModel list = rankingList(710);
    assertEquals(4, list.getTotal());
    assertEquals("rank-player-4", list.getPlayers().get(0).getUid());
    assertEquals(1, list.getPlayers().get(0).getRank());

    RankingListModel around = background(new Callable<RankingListModel>() {
      @Override
      public RankingListModel call() {
        return new MarioStorage<RankingListModel, NeighboursConfig>(
            CacheManager.getInstance().getMarioCompositeCache(), new NeighboursListNetworkStub(),
            new NeighboursListTimeStub(), new TypeToken<RankingListModel>() {},
            new TypeToken<NeighboursConfig>() {}, true)
            .getData(new NeighboursConfig(710, "BEST", "ALL", "ALL_TIME"));
      }
    });
    // the player (rank 1) and the two below
    assertEquals(3, around.getPlayers().size());

    final MarioStorage<MyRankingsModel, UserInfoConfig> myRank =
        new MarioStorage<MyRankingsModel, UserInfoConfig>(
            CacheManager.getInstance().getMarioCompositeCache(), new UserInfoNetworkStub(), null,
            new TypeToken<MyRankingsModel>() {}, new TypeToken<UserInfoConfig>() {}, true);
    final UserInfoConfig config = new UserInfoConfig(Arrays.asList(710L), "ALL_TIME", "ALL");
    Callable<MyRankingsModel> read = new Callable<MyRankingsModel>() {
      @Override
      public MyRankingsModel call() {
        return myRank.getData(config);
      }
    };
    assertEquals(1, background(read).getRankings().get(0).getRank());
    int requests = StubServer.start().received().size();
    assertEquals(1, background(read).getRankings().get(0).getRank());
    assertEquals("the second read comes from the cache", requests, StubServer.start().received().size());
  }
}
