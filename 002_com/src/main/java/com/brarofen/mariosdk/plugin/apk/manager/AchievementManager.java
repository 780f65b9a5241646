/*
 * Reports achievement reveal, unlock and increment actions to the server on a fixed pool of five
 * worker threads. It also reads achievement lists synchronously. The fire-and-forget setters keep
 * a local queue for each action in EncryptionStorage. Each call takes and clears the queued items,
 * sends them together with the new one, and saves back whatever failed. Failed reports are
 * therefore retried on the next call or by uploadForgottenAchievements. The OneShot variants send
 * one item without touching the queues and report network failure, server error or success to a
 * listener through Utils.post. The getAchievements methods block on the network and refuse the
 * main thread.
 */
package com.brarofen.mariosdk.plugin.apk.manager;

import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.plugin.api.model.callback.OnAchievementUpdatedListener;
import com.brarofen.mariosdk.plugin.api.model.model.result.WandouGamesError;
import com.brarofen.mariosdk.plugin.apk.encryption.EncryptionStorage;
import com.brarofen.mariosdk.plugin.apk.encryption.storagestub.AchievementIncreaseStub;
import com.brarofen.mariosdk.plugin.apk.encryption.storagestub.AchievementRevealStub;
import com.brarofen.mariosdk.plugin.apk.encryption.storagestub.AchievementUnlockStub;
import com.brarofen.mariosdk.plugin.apk.model.AchievementIncreaseModel;
import com.brarofen.mariosdk.plugin.apk.model.AchievementListModel;
import com.brarofen.mariosdk.plugin.apk.model.AchievementModel;
import com.brarofen.mariosdk.plugin.apk.model.BaseErrorModel;
import com.brarofen.mariosdk.plugin.apk.model.SetAchievementResult;
import com.brarofen.mariosdk.plugin.apk.net.SDKServerHelper;
import com.brarofen.mariosdk.plugin.apk.utils.ApiUtils;
import com.brarofen.mariosdk.plugin.apk.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AchievementManager {

  // --- for storage
  private static final String KEY_UNLOCK = "achievement_unlock";
  private static final String KEY_REVEAL = "achievement_reveal";
  private static final String KEY_INCREASE = "achievement_increase";

  /**
   * Created lazily on a worker thread the first time a task needs them; each holds the items still
   * waiting to be sent.
   */
  private EncryptionStorage<String> unlockStorage;
  private EncryptionStorage<String> revealStorage;
  private EncryptionStorage<AchievementIncreaseModel> increaseStorage;

  /**
   * Size of the fixed pool, so up to five reports can be in flight at once.
   */
  private static final int MAX_THREAD_NUM = 5;

  private static AchievementManager instance;

  private ExecutorService executorService;

  private AchievementManager() {
    this.executorService = Executors.newFixedThreadPool(MAX_THREAD_NUM);
  }

  public static synchronized AchievementManager getInstance() {
    if (instance == null) {
      instance = new AchievementManager();
    }
    return instance;
  }

  /**
   * Guards the blocking getters, which make network calls and throw IllegalStateException if
   * called on the main looper.
   */
  private void checkThread() {
    if (Looper.getMainLooper() == Looper.myLooper()) {
      throw new IllegalStateException("Cannot call in UI thread.");
    }
  }

  /**
   * Example: with ["a","b"] queued, a call with "c" sends ["a","b","c"] in one request and saves
   * all three if it fails. With nothing queued it sends "c" alone and queues ["c"] only on
   * failure.
   */
  public void setAchievementReveal(final String id) {
    executorService.execute(new Runnable() {

      @Override
      public void run() {
        if (revealStorage == null) {
          revealStorage =
              new EncryptionStorage<String>(KEY_REVEAL, new AchievementRevealStub(),
                  new TypeToken<List<String>>() {});
        }
        // Queued ids are read and cleared before the request, so every failure path below must
        // save the combined list back.
        List<String> idList = revealStorage.getAndClearData();
        if (idList != null && idList.size() > 0) {
          idList.add(id);
          BaseErrorModel returnData = SDKServerHelper.setAchievementReveal(idList);
          // Success needs a non-null response with error 0; a null response is treated like a
          // server error and falls through to saving.
          if (null != returnData && returnData.getError() == 0) {
            return;
          }
        } else {
          BaseErrorModel returnData = SDKServerHelper.setAchievementReveal(id);
          if (null != returnData && returnData.getError() == 0) {
            return;
          }
          idList = new ArrayList<String>();
          idList.add(id);
        }
        revealStorage.saveData(idList);
      }
    });
  }

  /**
   * Uses no storage, so nothing is retried. A null response gives NETWORK_ERROR, a non-zero error
   * gives SDK_ERROR with the server message, and otherwise success is reported with false, since
   * this response type carries no unlock triggers.
   */
  public void setAchievementRevealOneShot(final String id,
      final OnAchievementUpdatedListener listener) {
    executorService.execute(new Runnable() {

      @Override
      public void run() {
        final BaseErrorModel returnData = SDKServerHelper.setAchievementReveal(id);
        if (null == returnData) {
          if (listener != null) {
            Utils.post(new Runnable() {

              @Override
              public void run() {
                listener.onUpdatedFailed(
                    id,
                    ApiUtils.genWandouGamesError(WandouGamesError.ErrorType.NETWORK_ERROR,
                        "net work unavailable"));
              }
            });
          }
        } else if (returnData.getError() != 0) {
          if (listener != null) {
            Utils.post(new Runnable() {

              @Override
              public void run() {
                listener.onUpdatedFailed(
                    id,
                    ApiUtils.genWandouGamesError(WandouGamesError.ErrorType.SDK_ERROR, returnData.getMsg()));
              }
            });
          }
        } else {
          if (listener != null) {
            Utils.post(new Runnable() {

              @Override
              public void run() {
                listener.onUpdatedSuccess(id, false);
              }
            });
          }
        }
      }
    });
  }

  /**
   * Same queue-and-batch flow as setAchievementReveal, using the unlock storage and server call.
   */
  public void setAchievementUnLock(final String id) {
    executorService.execute(new Runnable() {

      @Override
      public void run() {
        if (unlockStorage == null) {
          unlockStorage =
              new EncryptionStorage<String>(KEY_UNLOCK, new AchievementUnlockStub(),
                  new TypeToken<List<String>>() {});
        }
        List<String> idList = unlockStorage.getAndClearData();
        if (idList != null && idList.size() > 0) {
          idList.add(id);
          BaseErrorModel returnData = SDKServerHelper.setAchievementUnlock(idList);
          if (null != returnData && returnData.getError() == 0) {
            return;
          }
        } else {
          BaseErrorModel returnData = SDKServerHelper.setAchievementUnlock(id);
          if (null != returnData && returnData.getError() == 0) {
            return;
          }
          idList = new ArrayList<String>();
          idList.add(id);
        }
        unlockStorage.saveData(idList);
      }
    });
  }

  public void setAchievementUnLockOneShot(final String id,
      final OnAchievementUpdatedListener listener) {
    executorService.execute(new Runnable() {

      @Override
      public void run() {
        // The single-id unlock call returns SetAchievementResult, which adds the unlock triggers
        // read below.
        final SetAchievementResult returnData = SDKServerHelper.setAchievementUnlock(id);
        if (null == returnData) {
          if (listener != null) {
            Utils.post(new Runnable() {

              @Override
              public void run() {
                listener.onUpdatedFailed(
                    id,
                    ApiUtils.genWandouGamesError(WandouGamesError.ErrorType.NETWORK_ERROR,
                        "net work unavailable"));
              }
            });
          }
        } else if (returnData.getError() != 0) {
          if (listener != null) {
            Utils.post(new Runnable() {

              @Override
              public void run() {
                listener.onUpdatedFailed(
                    id,
                    ApiUtils.genWandouGamesError(WandouGamesError.ErrorType.SDK_ERROR, returnData.getMsg()));
              }
            });
          }
        } else {
          if (listener != null) {
            Utils.post(new Runnable() {

              @Override
              public void run() {
                // Reports true only when the server returned at least one unlock trigger; a null
                // or empty list gives false.
                if (returnData.getUnlockTriggers() != null
                    && returnData.getUnlockTriggers().size() > 0) {
                  listener.onUpdatedSuccess(id, true);
                } else {
                  listener.onUpdatedSuccess(id, false);
                }
              }
            });
          }
        }
      }
    });
  }

  /**
   * Unlike reveal and unlock, each queued increment is sent in its own request and only the
   * failures are kept. Example: queue [(a,1),(b,2)] plus new (a,3) makes three requests; if only
   * (b,2) fails the queue becomes [(b,2)]. Entries with the same id are not merged.
   */
  public void setAchievementIncrease(final String id, final long value) {
    executorService.execute(new Runnable() {

      @Override
      public void run() {
        if (increaseStorage == null) {
          increaseStorage =
              new EncryptionStorage<AchievementIncreaseModel>(KEY_INCREASE,
                  new AchievementIncreaseStub(), new TypeToken<List<AchievementIncreaseModel>>() {});
        }
        List<AchievementIncreaseModel> increaseList = increaseStorage.getAndClearData();
        List<AchievementIncreaseModel> storageList = new ArrayList<AchievementIncreaseModel>();
        if (increaseList != null && increaseList.size() > 0) {
          increaseList.add(new AchievementIncreaseModel(id, value));
          for (AchievementIncreaseModel increaseModel : increaseList) {
            BaseErrorModel returnData =
                SDKServerHelper.setAchievementIncrease(increaseModel.getId(),
                    increaseModel.getValue());
            if (null == returnData || returnData.getError() != 0) {
              storageList.add(increaseModel);
            }
          }
        } else {
          BaseErrorModel returnData = SDKServerHelper.setAchievementIncrease(id, value);
          if (null != returnData && returnData.getError() == 0) {
            return;
          }
          storageList.add(new AchievementIncreaseModel(id, value));
        }
        // Replaces the stored queue; when every request succeeded this saves an empty list.
        increaseStorage.saveData(storageList);
      }
    });
  }

  /**
   * Same three-way outcome as setAchievementUnLockOneShot, with the value sent as given and
   * nothing queued on failure.
   */
  public void setAchievementIncreaseOneShot(final String id, final long value,
      final OnAchievementUpdatedListener listener) {
    executorService.execute(new Runnable() {

      @Override
      public void run() {
        final SetAchievementResult returnData = SDKServerHelper.setAchievementIncrease(id, value);
        if (null == returnData) {
          if (listener != null) {
            Utils.post(new Runnable() {

              @Override
              public void run() {
                listener.onUpdatedFailed(
                    id,
                    ApiUtils.genWandouGamesError(WandouGamesError.ErrorType.NETWORK_ERROR,
                        "net work unavailable"));
              }
            });
          }
        } else if (returnData.getError() != 0) {
          if (listener != null) {
            Utils.post(new Runnable() {

              @Override
              public void run() {
                listener.onUpdatedFailed(
                    id,
                    ApiUtils.genWandouGamesError(WandouGamesError.ErrorType.SDK_ERROR, returnData.getMsg()));
              }
            });
          }
        } else {
          if (listener != null) {
            Utils.post(new Runnable() {

              @Override
              public void run() {
                if (returnData.getUnlockTriggers() != null
                    && returnData.getUnlockTriggers().size() > 0) {
                  listener.onUpdatedSuccess(id, true);
                } else {
                  listener.onUpdatedSuccess(id, false);
                }
              }
            });
          }
        }
      }
    });
  }

  /**
   * Drains all three queues without adding anything new: increments first, one request each, then
   * unlocks and reveals as one batch each. Failed items are saved back, and a null or empty queue
   * skips both the request and the save.
   */
  public void uploadForgottenAchievements() {
    executorService.execute(new Runnable() {

      @Override
      public void run() {
        if (increaseStorage == null) {
          increaseStorage =
              new EncryptionStorage<AchievementIncreaseModel>(KEY_INCREASE,
                  new AchievementIncreaseStub(), new TypeToken<List<AchievementIncreaseModel>>() {});
        }
        List<AchievementIncreaseModel> increaseList = increaseStorage.getAndClearData();
        List<AchievementIncreaseModel> storageList = new ArrayList<AchievementIncreaseModel>();
        if (increaseList != null && increaseList.size() > 0) {
          for (AchievementIncreaseModel increaseModel : increaseList) {
            BaseErrorModel returnData =
                SDKServerHelper.setAchievementIncrease(increaseModel.getId(),
                    increaseModel.getValue());
            if (null == returnData || returnData.getError() != 0) {
              storageList.add(increaseModel);
            }
          }
          // Saved only inside this branch, so an empty queue is not rewritten.
          increaseStorage.saveData(storageList);
        }
        if (unlockStorage == null) {
          unlockStorage =
              new EncryptionStorage<String>(KEY_UNLOCK, new AchievementUnlockStub(),
                  new TypeToken<List<String>>() {});
        }
        List<String> unlockList = unlockStorage.getAndClearData();
        if (unlockList != null && unlockList.size() > 0) {
          // One failed batch response puts the whole list back, including ids the server may have
          // accepted.
          BaseErrorModel returnData = SDKServerHelper.setAchievementUnlock(unlockList);
          if (null == returnData || returnData.getError() != 0) {
            unlockStorage.saveData(unlockList);
          }
        }

        if (revealStorage == null) {
          revealStorage =
              new EncryptionStorage<String>(KEY_REVEAL, new AchievementRevealStub(),
                  new TypeToken<List<String>>() {});
        }
        List<String> revealList = revealStorage.getAndClearData();
        if (revealList != null && revealList.size() > 0) {
          BaseErrorModel returnData = SDKServerHelper.setAchievementReveal(revealList);
          if (null == returnData || returnData.getError() != 0) {
            revealStorage.saveData(revealList);
          }
        }
      }
    });
  }

  /**
   * Blocking call; returns null when the server helper returns null, otherwise the response's
   * achievement list as given.
   */
  public List<AchievementModel> getAchievements() {
    checkThread();
    AchievementListModel returnData = SDKServerHelper.getAchievements(null, null);
    if (null == returnData) {
      return null;
    } else {
      return returnData.getAchievements();
    }
  }

  /**
   * Paging overload that passes start and length through unchanged.
   */
  public List<AchievementModel> getAchievements(long start, long length) {
    checkThread();
    AchievementListModel returnData = SDKServerHelper.getAchievements(null, null, start, length);
    if (null == returnData) {
      return null;
    } else {
      return returnData.getAchievements();
    }
  }
}
