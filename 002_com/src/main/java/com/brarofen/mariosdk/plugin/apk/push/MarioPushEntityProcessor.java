/*
 * Handles push entities of message type 256 that arrive as MarioSdkPushEntity. Repeats of earlier
 * entities are rejected, and each new entity is passed to every registered PushMessageProcessor.
 * The list starts with the single processor that the PushManager singleton exposes. Entities of
 * any other type are not handled here and are reported as true.
 */
package com.brarofen.mariosdk.plugin.apk.push;

import android.content.Context;
import android.util.Log;

import com.brarofen.push.DefaultPushEntityProcessor;
import com.brarofen.push.PushEntityProcessor;
import com.brarofen.push.protocol.StandardPushEntity;

import java.util.LinkedList;
import java.util.List;

/**
 * 维护一份自己的 processor 列表，并把消息分发给它们处理
 */
public class MarioPushEntityProcessor implements PushEntityProcessor {

  private static final String TAG = "MarioPushEntityProcessor";

  private DefaultPushEntityProcessor defaultPushEntityProcessor;

  private List<PushMessageProcessor> pushMessageProcessorList =
      new LinkedList<PushMessageProcessor>();


  @Override
  public boolean onReceiveEntity(Context context, StandardPushEntity pushEntity) {
    if (pushEntity.getMsgType() == 256) {
      Log.d(TAG, "mario get msg");
      if (pushEntity instanceof MarioSdkPushEntity) {
        // A new DefaultPushEntityProcessor is built on each call from the given context and stored
        // in the field, then used only for the duplicate check.
        defaultPushEntityProcessor = new DefaultPushEntityProcessor(context);
        if (!defaultPushEntityProcessor.isDuplicated(pushEntity)) {
          Log.d(TAG, "mario get new msg");
          boolean isAck = false;
          // Every processor sees the message, but once one returns true, later results are
          // ignored. With an empty list the result is false.
          for (PushMessageProcessor pushMessageProcessor : pushMessageProcessorList) {
            if (!isAck) {
              isAck = pushMessageProcessor.onMessageReceived((MarioSdkPushEntity) pushEntity);
            } else {
              pushMessageProcessor.onMessageReceived((MarioSdkPushEntity) pushEntity);
            }
          }
          return isAck;
        } else {
          Log.d(TAG, "mario get duplicated msg");
          return false;
        }
      } else {
        // A type 256 entity of the wrong class is only logged and then falls through to return
        // true.
        Log.d(TAG, "mario get wrong format msg");
      }
    }
    return true;
  }

  public MarioPushEntityProcessor() {
    super();
    // The PushManager singleton is created here if it does not exist yet.
    pushMessageProcessorList.add(PushManager.getInstance().getProcessor());
  }

}
