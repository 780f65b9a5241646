/*
 * Filters push entities by message type and drops repeated messages. onReceiveEntity accepts only
 * the types given to the constructor. isDuplicated hashes an entity's callback and checks it
 * against a comma-separated list of recent hashes kept in private SharedPreferences, appending new
 * hashes and trimming the list to its newest part.
 */
package com.brarofen.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.base.utils.DigestUtils;
import com.google.gson.Gson;
import com.brarofen.push.protocol.StandardPushEntity;

import java.util.Arrays;
import java.util.List;

public class DefaultPushEntityProcessor implements PushEntityProcessor {

  private static final String TAG = "PushEntityProcessor";

  private static final String SHARE_PREFERENCE_NAME = "com.brarofen.push.config";
  /**
   * Character cap on the stored list; if digests are 32 characters, each entry takes 33 and
   * exactly ten fit.
   */
  private static final int MAX_MESSAGES_LENGTH = 330;
  private static final String MESSAGE_DELIMITER = ",";
  private static final String PUSH_RECENT_MESSAGES = "push_recent_messages";

  private final Context context;
  private List<Integer> msgTypeList;

  @Override
  public boolean onReceiveEntity(Context context, StandardPushEntity pushEntity) {
    if (msgTypeList != null && msgTypeList.contains(pushEntity.getMsgType())) {
      return true;
    }
    return false;
  }
  /**
   * 默认处理器，主要用来处理推送相关的默认设置。
   * @param context 上下文
   * @param msgType 处理的消息类型
   */
  public DefaultPushEntityProcessor(Context context, Integer...msgType) {
    this.context = context;
    // A null varargs array leaves the list null, so onReceiveEntity then returns false for every
    // entity.
    if (msgType != null) {
      msgTypeList = Arrays.asList(msgType);
    }
  }

  public boolean isDuplicated(StandardPushEntity pushEntity) {
    // Debug builds never treat a message as duplicated and record nothing.
    if (GlobalConfig.isDebug()) {
      return false;
    }

    StandardPushEntity.Callback callback = pushEntity.getCallback();
    if (callback == null) {
      return false;
    }

    String hash = digestMessage(callback);
    String allMessages = loadRecentMessages();

    if (allMessages.contains(hash)) {
      return true;
    }
    // A hash is appended only when it is new, so a repeat is neither recorded again nor moved to
    // the end.
    String newMessages = allMessages + hash + MESSAGE_DELIMITER;
    saveRecentMessages(newMessages);
    return false;
  }

  private String digestMessage(StandardPushEntity.Callback callback) {
    Gson gson = new Gson();
    String json = gson.toJson(callback);
    String md5 = DigestUtils.getStringMD5(json);
    return md5;
  }

  private String loadRecentMessages() {
    return getGenericSharedPrefs().getString(PUSH_RECENT_MESSAGES, "");
  }

  private SharedPreferences getGenericSharedPrefs() {
    return context.getSharedPreferences(SHARE_PREFERENCE_NAME,
        Context.MODE_PRIVATE);
  }

  private void saveRecentMessages(String allMessage) {
    String abbreviateMessages = allMessage;
    // Cutting from the front keeps the newest characters; a 340-character list keeps characters 10
    // to 339.
    if (abbreviateMessages.length() > MAX_MESSAGES_LENGTH) {
      // use the recent messages
      abbreviateMessages = allMessage.substring(allMessage.length()
          - MAX_MESSAGES_LENGTH, allMessage.length());
    }
    SharedPreferences.Editor editor = getGenericSharedPrefs().edit();
    editor.putString(PUSH_RECENT_MESSAGES, abbreviateMessages);
    editor.commit();
  }

}
