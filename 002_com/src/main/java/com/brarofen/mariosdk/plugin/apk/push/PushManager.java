/*
 * A lazily created singleton that holds at most one message listener. It exposes a
 * PushMessageProcessor that forwards each received push entity to that listener. It also sends
 * messages and message status changes to the server on a fixed pool of three threads. Each server
 * result is posted back through Utils.post to the caller's listener as either success or failure.
 */
package com.brarofen.mariosdk.plugin.apk.push;

import com.brarofen.mariosdk.plugin.api.model.callback.OnMessageSentListener;
import com.brarofen.mariosdk.plugin.api.model.callback.OnMessageStatusUpdatedListener;
import com.brarofen.mariosdk.plugin.api.model.model.MessageStatusModel;
import com.brarofen.mariosdk.plugin.api.model.model.WandouMessage;
import com.brarofen.mariosdk.plugin.api.model.model.result.WandouGamesError;
import com.brarofen.mariosdk.plugin.apk.model.BaseErrorModel;
import com.brarofen.mariosdk.plugin.apk.model.PushMessageModel;
import com.brarofen.mariosdk.plugin.apk.net.SDKServerHelper;
import com.brarofen.mariosdk.plugin.apk.utils.ApiUtils;
import com.brarofen.mariosdk.plugin.apk.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PushManager {

  private static PushManager instance;

  private PushManager() {
  }

  /**
   * Single slot: setListener replaces any earlier listener instead of adding another.
   */
  private IMessageReceiveListener callback;

  private static final int MAX_THREAD_NUM = 3;

  private PushMessageProcessor processor = new PushMessageProcessor() {

    @Override
    public boolean onMessageReceived(final MarioSdkPushEntity pushEntity) {
      if (callback != null) {
        callback.receiveMsg(pushEntity);
      }
      // Returns true even when no listener is set, so MarioPushEntityProcessor always reports the
      // message as acknowledged.
      return true;
    }
  };

  private ExecutorService executorService = Executors.newFixedThreadPool(3);

  public interface IMessageReceiveListener {
    public void receiveMsg(MarioSdkPushEntity pushEntity);
  }

  public void setListener(IMessageReceiveListener callback) {
    this.callback = callback;
  }

  /**
   * Clears the slot only if the given listener is the current one. A late removal of an old
   * listener therefore does not drop a newer one.
   */
  public void removeListener(IMessageReceiveListener callback) {
    if (this.callback == callback) {
      this.callback = null;
    }
  }

  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public synchronized static PushManager getInstance() {
    if (instance == null) {
      instance = new PushManager();
    }
    return instance;
  }

  public void sendMessage(final WandouMessage message,
      final OnMessageSentListener listener) {
    executorService.execute(new Runnable() {

      @Override
      public void run() {
        List<PushMessageModel> messages = new ArrayList<PushMessageModel>();
        // The single message is wrapped in a one-element list, because the server call takes a
        // batch.
        PushMessageModel msg = new PushMessageModel(message.getContent(), null,
            Long.valueOf(message.getDestinationId()), message.getTimeToLive());
        messages.add(msg);
        final BaseErrorModel ret = SDKServerHelper.sendMessage(messages);
        // The outcome is chosen in three ways. A result with error 0 is a success. A null result
        // is reported as a network error. Any other result is reported as an SDK error carrying
        // the server's message. A null listener skips the report in every case.
        if (ret != null && ret.getError() == 0) {
          if (listener != null) {
            Utils.post(new Runnable() {

              @Override
              public void run() {
                listener.onMessageSentSuccess(message);
              }
            });
          }
        } else if (ret == null) {
          if (listener != null) {
            Utils.post(new Runnable() {

              @Override
              public void run() {
                listener.onMessageSentFailed(message, ApiUtils.genWandouGamesError(
                    WandouGamesError.ErrorType.NETWORK_ERROR,
                    "net work unavailable"));
              }
            });

          }
        } else {
          if (listener != null) {
            Utils.post(new Runnable() {

              @Override
              public void run() {
                listener.onMessageSentFailed(message, ApiUtils.genWandouGamesError(
                    WandouGamesError.ErrorType.SDK_ERROR,
                    ret.getMsg()));
              }
            });

          }
        }
      }
    });
  }

  public void changeMessageStatus(final List<MessageStatusModel> messageStatus,
      final OnMessageStatusUpdatedListener listener) {
    executorService.execute(new Runnable() {

      @Override
      public void run() {
        // Uses the same three-way outcome as sendMessage: error 0 is success, null is a network
        // error, and anything else is an SDK error with the server message.
        final BaseErrorModel ret = SDKServerHelper.setMessageStatus(messageStatus);
        if (ret != null && ret.getError() == 0) {
          if (listener != null) {
            Utils.post(new Runnable() {

              @Override
              public void run() {
                listener.onMessageStatusUpdatedSuccess(messageStatus);
              }
            });
          }
        } else if (ret == null) {
          if (listener != null) {
            Utils.post(new Runnable() {

              @Override
              public void run() {
                listener.onMessageStatusUpdatedFailed(messageStatus, ApiUtils.genWandouGamesError(
                    WandouGamesError.ErrorType.NETWORK_ERROR,
                    "net work unavailable"));
              }
            });
          }
        } else {
          if (listener != null) {
            Utils.post(new Runnable() {

              @Override
              public void run() {
                listener.onMessageStatusUpdatedFailed(messageStatus, ApiUtils.genWandouGamesError(
                    WandouGamesError.ErrorType.SDK_ERROR,
                    ret.getMsg()));
              }
            });
          }
        }
      }
    });
  }

  /**
   * Returns the same processor object every time. It forwards to whichever listener is current
   * when a message arrives.
   */
  public PushMessageProcessor getProcessor() {
    return processor;
  }



}
