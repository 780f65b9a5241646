package com.brarofen.push.handler;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.brarofen.push.PushEntityProcessor;
import com.brarofen.push.protocol.StandardPushEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Turns a push entity's JSON into the entity class registered for its message type and hands it
 * to the processor.
 */
public class PushEntityHandler {

  private static final String TAG = "PushEntityHandler";

  private static final Map<Integer, Class<? extends StandardPushEntity>> ENTITIES =
      new ConcurrentHashMap<Integer, Class<? extends StandardPushEntity>>();

  private final Context context;
  private final PushEntityProcessor processor;

  public PushEntityHandler(Context context, PushEntityProcessor processor) {
    this.context = context;
    this.processor = processor;
  }

  public static void registerEntity(int msgType, Class<? extends StandardPushEntity> entityClass) {
    ENTITIES.put(msgType, entityClass);
  }

  public boolean onReceiveEntitiesJson(String json) throws JSONException {
    int msgType = new JSONObject(json).optInt("msgType");
    Class<? extends StandardPushEntity> entityClass = ENTITIES.get(msgType);
    if (entityClass == null) {
      entityClass = StandardPushEntity.class;
    }
    StandardPushEntity entity = new Gson().fromJson(json, entityClass);
    Log.d(TAG, "push entity of type " + msgType + " as " + entityClass.getSimpleName());
    return processor.onReceiveEntity(context, entity);
  }
}
