/*
 * Sends game scores to the server and keeps failed ones in encrypted local storage so a later call
 * can resend them. A lazily created singleton owns one EncryptionStorage. Each submit takes and
 * clears everything stored, sends it with the new score in one request, and on failure writes back
 * what should be kept. Both submit methods block on the network and must run off the main thread,
 * and listener results go through Utils.post.
 */
package com.brarofen.mariosdk.plugin.apk.manager;

import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.plugin.api.model.callback.OnScoreSubmittedListener;
import com.brarofen.mariosdk.plugin.api.model.model.result.WandouGamesError;
import com.brarofen.mariosdk.plugin.apk.api.WandouGamesPlugin;
import com.brarofen.mariosdk.plugin.apk.encryption.EncryptionStorage;
import com.brarofen.mariosdk.plugin.apk.encryption.storagestub.SubmitScoreStub;
import com.brarofen.mariosdk.plugin.apk.model.BaseErrorModel;
import com.brarofen.mariosdk.plugin.apk.model.ScoreModel;
import com.brarofen.mariosdk.plugin.apk.net.SDKServerHelper;
import com.brarofen.mariosdk.plugin.apk.utils.ApiUtils;
import com.brarofen.mariosdk.plugin.apk.utils.Utils;
import com.brarofen.udid.UDIDUtil;

import java.util.ArrayList;
import java.util.List;

public class ScoreManager {

  private static ScoreManager instance;

  private EncryptionStorage<ScoreModel> storage;

  /** The ranking list of the game's last score; the leaderboard page shows it. */
  private static volatile long lastRankingListId;

  /**
   * Storage is bound to this device's UDID and uses a Gson TypeToken so stored data reads back as
   * a List of ScoreModel.
   */
  private ScoreManager() {
    String udid = UDIDUtil.getUDID(WandouGamesPlugin.getAppContext());
    storage = new EncryptionStorage<ScoreModel>(udid, new SubmitScoreStub(),
        new TypeToken<List<ScoreModel>>() {});
  }

  public static long getLastRankingListId() {
    return lastRankingListId;
  }

  /**
   * Synchronized so that concurrent first calls create only one instance and one storage.
   */
  public static synchronized ScoreManager getInstance() {
    if (instance == null) {
      instance = new ScoreManager();
    }
    return instance;
  }

  /**
   * Example: with two stored scores the request carries three, and on success nothing is written
   * back while the listener hears only about the new score. On failure with needSaveScore false,
   * the new score is dropped and the two older ones are saved again. An error code of 0 means
   * success, and a null result is reported as a network error.
   */
  public void submitScore(final ScoreModel score, boolean needSaveScore,
      final OnScoreSubmittedListener listener) {
    lastRankingListId = score.getRankingListId();
    // Only the main thread is rejected, so any other thread may call, with or without a Looper.
    if (Looper.getMainLooper() == Looper.myLooper()) {
      throw new IllegalStateException("Cannot call in UI thread.");
    }

    // Taking and clearing in one step means every path below that does not return must call
    // saveData, or the stored scores are lost.
    List<ScoreModel> scoreList = storage.getAndClearData();
    BaseErrorModel ret = null;
    if (scoreList != null && scoreList.size() > 0) {
      scoreList.add(score);
      ret = SDKServerHelper.submitScoreList(scoreList);
      if (ret != null && ret.getError() == 0l) {
        if (listener != null) {
          Utils.post(new Runnable() {
            @Override
            public void run() {
              listener.onScoreSubmittedSuccess(score.getRankingListId(), score.getScore());
            }
          });
        }
        return;
      }
      if (!needSaveScore) {
        scoreList.remove(score);
      }
    } else {
      scoreList = new ArrayList<ScoreModel>();
      scoreList.add(score);
      ret = SDKServerHelper.submitScoreList(scoreList);
      if (ret != null && ret.getError() == 0l) {
        if (listener != null) {
          Utils.post(new Runnable() {
            @Override
            public void run() {
              listener.onScoreSubmittedSuccess(score.getRankingListId(), score.getScore());
            }
          });
        }
        return;
      }
      if (needSaveScore) {
        scoreList = new ArrayList<ScoreModel>();
        scoreList.add(score);
      } else {
        // Nothing was stored before and the new score is not to be kept, so null is passed to
        // saveData.
        scoreList = null;
      }
    }
    storage.saveData(scoreList);
    if (listener != null) {
      final BaseErrorModel model = ret;
      Utils.post(new Runnable() {
        public void run() {
          if (model == null) {
            listener.onScoreSubmittedFailed(ApiUtils.genWandouGamesError(WandouGamesError.ErrorType.NETWORK_ERROR, "net work unavailable"), score.getRankingListId(), score.getScore());
          } else {
            listener.onScoreSubmittedFailed(ApiUtils.genWandouGamesError(WandouGamesError.ErrorType.SDK_ERROR, model.getMsg()), score.getRankingListId(), score.getScore());
          }
        }
      });
    }
  }

  public void submitForgottenScore() {
    if (Looper.getMainLooper() == Looper.myLooper()) {
      throw new IllegalStateException("Cannot call in UI thread.");
    }

    // Retries the stored backlog on its own. On failure the same list is written back, and on
    // success it stays cleared.
    List<ScoreModel> scoreList = storage.getAndClearData();
    if (scoreList != null && scoreList.size() > 0) {
      BaseErrorModel ret = SDKServerHelper.submitScoreList(scoreList);
      if (ret == null || ret.getError() != 0l) {
        storage.saveData(scoreList);
      }
    }
  }
}
