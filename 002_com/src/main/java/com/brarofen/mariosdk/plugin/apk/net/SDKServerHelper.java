package com.brarofen.mariosdk.plugin.apk.net;

import com.brarofen.mariosdk.plugin.api.model.model.AchievementStatus;
import com.brarofen.mariosdk.plugin.api.model.model.MessageStatusModel;
import com.brarofen.mariosdk.plugin.apk.MarioAppsPreferences;
import com.brarofen.mariosdk.plugin.apk.model.AchievementListModel;
import com.brarofen.mariosdk.plugin.apk.model.AppDownloadModel;
import com.brarofen.mariosdk.plugin.apk.model.BaseErrorModel;
import com.brarofen.mariosdk.plugin.apk.model.CloudData;
import com.brarofen.mariosdk.plugin.apk.model.ConflictModel;
import com.brarofen.mariosdk.plugin.apk.model.FriendModel;
import com.brarofen.mariosdk.plugin.apk.model.GameProfileRequestModel;
import com.brarofen.mariosdk.plugin.apk.model.InvitationsModel;
import com.brarofen.mariosdk.plugin.apk.model.InviteInfoModel;
import com.brarofen.mariosdk.plugin.apk.model.MyRankingsModel;
import com.brarofen.mariosdk.plugin.apk.model.PushMessageModel;
import com.brarofen.mariosdk.plugin.apk.model.RankingListModel;
import com.brarofen.mariosdk.plugin.apk.model.RequestInvitationModel;
import com.brarofen.mariosdk.plugin.apk.model.ScoreModel;
import com.brarofen.mariosdk.plugin.apk.model.SendMsgReturnModel;
import com.brarofen.mariosdk.plugin.apk.model.SetAchievementResult;
import com.brarofen.mariosdk.plugin.apk.model.UpgradeModel;
import com.brarofen.mariosdk.plugin.apk.net.base.processor.MarioGsonFactory;
import com.brarofen.mariosdk.plugin.apk.net.base.processor.MarioJsonProcessor;
import com.brarofen.mariosdk.plugin.apk.net.delegate.SetAchievementIncreaseDelegate;
import com.brarofen.mariosdk.plugin.apk.net.delegate.SetAchievementRevealDelegate;
import com.brarofen.mariosdk.plugin.apk.net.delegate.SetAchievementUnlockDelegate;
import com.brarofen.mariosdk.plugin.apk.net.delegate.SetMsgStatusDelegate;
import com.brarofen.mariosdk.plugin.apk.net.delegate.SubmitScoreListDelegate;
import com.brarofen.mariosdk.plugin.apk.net.request.DistributionRequestBuilder;
import com.brarofen.mariosdk.plugin.apk.net.request.GetAchievementRequestBuilder;
import com.brarofen.mariosdk.plugin.apk.net.request.GetAppInfoRequestBuilder;
import com.brarofen.mariosdk.plugin.apk.net.request.GetConfigKeyBuilder;
import com.brarofen.mariosdk.plugin.apk.net.request.GetGameProfileRequestBuilder;
import com.brarofen.mariosdk.plugin.apk.net.request.GetInvitationInfoBuilder;
import com.brarofen.mariosdk.plugin.apk.net.request.GetInvitationsRequestBuilder;
import com.brarofen.mariosdk.plugin.apk.net.request.SendPushMsgBuilder;
import com.brarofen.mariosdk.plugin.apk.net.request.SignedContentRequestBuilder;
import com.brarofen.mariosdk.plugin.apk.net.request.UpgradeRequestBuilder;
import com.brarofen.rpc.http.client.DataApi;
import com.brarofen.rpc.http.client.DefaultDataApi;
import com.brarofen.rpc.http.delegate.ApiDelegate;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.RawProcessor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder.Method;
import com.brarofen.rpc.http.request.HttpRequestBuilder;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The SDK's server calls. Each runs its request on the calling thread and returns the parsed
 * reply, or null when it could not be had (no network, HTTP error, unreadable reply).
 */
public class SDKServerHelper {

  private static final String RANKING_LIST_URL = "https://game-sdk.example/api/v1/game/score/rankinglist/get";
  private static final String NEIGHBOURS_URL = "https://game-sdk.example/api/v1/game/score/neighbours/get";
  private static final String MY_RANK_URL = "https://game-sdk.example/api/v1/game/score/player/get";
  private static final String CLOUD_LOAD_URL = "https://game-sdk.example/api/v1/game/cloud/get";
  private static final String CLOUD_SAVE_URL = "https://games-api.example/api/v1/game/cloud/save";
  private static final String INVITATION_SEND_URL = "https://games-api.example/api/v1/game/invitation/send";

  private static DataApi dataApi;

  private SDKServerHelper() {
  }

  public static synchronized DataApi getDataApi() {
    if (dataApi == null) {
      dataApi = new DefaultDataApi();
      dataApi.start();
    }
    return dataApi;
  }

  private static <T> T execute(ApiDelegate<T, ?> delegate) {
    try {
      return getDataApi().execute(delegate);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  private static <B extends HttpRequestBuilder, T> T execute(B builder, MarioJsonProcessor<T> processor) {
    return execute(new GZipHttpDelegate<B, T>(builder, processor));
  }

  /**
   * Signs the player in to the game server (its profile); true when the server took it.
   */
  public static boolean login() {
    BaseErrorModel ret = execute(new GetGameProfileRequestBuilder()
        .setGameProfileRequestModel(new GameProfileRequestModel()),
        new MarioJsonProcessor<BaseErrorModel>() {});
    return ret != null && ret.getError() == 0;
  }

  /**
   * Counts a use of the friend APIs (social stat of the game's channel).
   */
  public static void notifyStatPlayerFriend() {
    execute(new GZipHttpDelegate<DistributionRequestBuilder, String>(
        new DistributionRequestBuilder().setChannel(MarioAppsPreferences.getApkChannel()),
        new RawProcessor<String>()));
  }

  public static AchievementListModel getAchievements(Set<String> ids, List<AchievementStatus> status) {
    return getAchievements(ids, status, 0, 0);
  }

  public static AchievementListModel getAchievements(Set<String> ids, List<AchievementStatus> status,
      long start, long length) {
    return execute(new GetAchievementRequestBuilder().setAchievementRevealIds(ids)
        .setAchievementStatus(status).setStart(start).setLen(length),
        new MarioJsonProcessor<AchievementListModel>() {});
  }

  public static BaseErrorModel setAchievementReveal(String id) {
    SetAchievementRevealDelegate delegate = new SetAchievementRevealDelegate();
    delegate.getRequestBuilder().setAchievementRevealId(id);
    return execute(delegate);
  }

  public static BaseErrorModel setAchievementReveal(List<String> ids) {
    SetAchievementRevealDelegate delegate = new SetAchievementRevealDelegate();
    delegate.getRequestBuilder().setAchievementRevealIds(ids);
    return execute(delegate);
  }

  public static SetAchievementResult setAchievementUnlock(String id) {
    SetAchievementUnlockDelegate delegate = new SetAchievementUnlockDelegate();
    delegate.getRequestBuilder().setAchievementRevealId(id);
    return execute(delegate);
  }

  public static SetAchievementResult setAchievementUnlock(List<String> ids) {
    SetAchievementUnlockDelegate delegate = new SetAchievementUnlockDelegate();
    delegate.getRequestBuilder().setAchievementRevealIds(ids);
    return execute(delegate);
  }

  public static SetAchievementResult setAchievementIncrease(String id, long value) {
    SetAchievementIncreaseDelegate delegate = new SetAchievementIncreaseDelegate();
    delegate.getRequestBuilder().setAchievementRevealId(id).setAchievementRevealNum(value);
    return execute(delegate);
  }

  public static BaseErrorModel submitScoreList(List<ScoreModel> scores) {
    SubmitScoreListDelegate delegate = new SubmitScoreListDelegate();
    delegate.getRequestBuilder().setScoreModelList(scores);
    return execute(delegate);
  }

  /**
   * Sends P2P messages (a list of PushMessageModel) or invitations (a list of FriendModel).
   */
  public static SendMsgReturnModel sendMessage(List<?> list) {
    if (!list.isEmpty() && list.get(0) instanceof FriendModel) {
      return execute(new SignedContentRequestBuilder(INVITATION_SEND_URL, Method.POST)
          .put("friends", MarioGsonFactory.getGson().toJson(list)),
          new MarioJsonProcessor<SendMsgReturnModel>() {});
    }
    @SuppressWarnings("unchecked")
    List<PushMessageModel> messages = (List<PushMessageModel>) list;
    return execute(new SendPushMsgBuilder().setMessages(messages),
        new MarioJsonProcessor<SendMsgReturnModel>() {});
  }

  public static BaseErrorModel setMessageStatus(List<MessageStatusModel> status) {
    SetMsgStatusDelegate delegate = new SetMsgStatusDelegate();
    delegate.getRequestBuilder().setMessageStatus(status);
    return execute(delegate);
  }

  public static InviteInfoModel getInvitationInfo(RequestInvitationModel model) {
    return execute(new GetInvitationInfoBuilder().setInvitationModel(model),
        new MarioJsonProcessor<InviteInfoModel>() {});
  }

  public static InvitationsModel getInvitations(long index, long size) {
    return execute(new GetInvitationsRequestBuilder().setStart(index).setLength(size),
        new MarioJsonProcessor<InvitationsModel>() {});
  }

  /**
   * The online config values of the given keys; null when they could not be had.
   */
  public static Map<String, String> getKeys(List<String> keys) {
    ConfigKeysModel ret = execute(new GetConfigKeyBuilder().setKeys(keys),
        new MarioJsonProcessor<ConfigKeysModel>() {});
    return ret == null || ret.getError() != 0 ? null : ret.configs;
  }

  public static MyRankingsModel getMyRank(List<Long> rankingListIds, String spanType, String playerType) {
    return execute(new SignedContentRequestBuilder(MY_RANK_URL, Method.GET)
        .put("rankingListIds", rankingListIds).put("spanType", spanType).put("playerType", playerType),
        new MarioJsonProcessor<MyRankingsModel>() {});
  }

  public static RankingListModel getNeighboursList(long rankingListId, String scoreType,
      String playerType, String spanType) {
    return execute(new SignedContentRequestBuilder(NEIGHBOURS_URL, Method.GET)
        .put("rankingListId", rankingListId).put("scoreType", scoreType)
        .put("playerType", playerType).put("spanType", spanType),
        new MarioJsonProcessor<RankingListModel>() {});
  }

  public static RankingListModel getRankingList(long rankingListId, long index, long size,
      String scoreType, String playerType, String spanType) {
    return execute(new SignedContentRequestBuilder(RANKING_LIST_URL, Method.GET)
        .put("rankingListId", rankingListId).put("start", index).put("length", size)
        .put("scoreType", scoreType).put("playerType", playerType).put("spanType", spanType),
        new MarioJsonProcessor<RankingListModel>() {});
  }

  public static UpgradeModel getUpgradeModel() {
    return execute(new UpgradeRequestBuilder(), new MarioJsonProcessor<UpgradeModel>() {});
  }

  public static AppDownloadModel getAppInfo() {
    return execute(new GetAppInfoRequestBuilder(), new MarioJsonProcessor<AppDownloadModel>() {});
  }

  public static CloudData loadCloudInfo(String slotId) {
    return execute(new SignedContentRequestBuilder(CLOUD_LOAD_URL, Method.GET).put("slotId", slotId),
        new MarioJsonProcessor<CloudData>() {});
  }

  /**
   * Uploads a slot's binary diff (Base64) against the version this device holds.
   */
  public static ConflictModel saveCloudInfo(String slotId, String gameDataDiff, String version) {
    return execute(new SignedContentRequestBuilder(CLOUD_SAVE_URL, Method.POST)
        .put("slotId", slotId).put("gameData", gameDataDiff).put("gameDataVersion", version),
        new MarioJsonProcessor<ConflictModel>() {});
  }

  public static ConflictModel uploadGameData(String slotId, String gameDataDiff, String version) {
    return saveCloudInfo(slotId, gameDataDiff, version);
  }

  private static class ConfigKeysModel extends BaseErrorModel {
    private Map<String, String> configs;
  }
}
