/*
 * Stores pushed messages per uid in one SQLite table and hands them back one at a time in display
 * order. save writes a row keyed by uid and msgId. getMsgCount and getMaxMsgId give the bounds a
 * caller can page through, and getMsg picks the row at a given offset. Each query answers 0 or
 * null for an empty or null uid, and each cursor is closed in a finally block.
 */
package com.brarofen.mariosdk.plugin.apk.message_push;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

public class MessageDb extends SQLiteOpenHelper {

  private static final String DB_NAME = "wdj_push_message";

  private static final int DB_VERSION = 1;

  /**
   * The composite key lets different uids hold the same msgId, and it makes save's replace
   * overwrite a message rather than duplicate it.
   */
  private static final String SQL_CREATE_TABLE_MSG =
      "CREATE TABLE msg(" +
          "uid TEXT," +
          "msgId INTEGER," +
          "title TEXT," +
          "content TEXT," +
          "startDate INTEGER," +
          "endDate INTEGER," +
          "ifRankTop BOOL," +
          "rankTopStartDate INTEGER," +
          "rankTopEndDate INTEGER," +
          "imprStatUrl TEXT," +
          "clickStatUrl TEXT," +
          "owner TEXT," +
          "ownerIcon TEXT," +
          "redirectUrl TEXT," +
          "PRIMARY KEY (uid, msgId));";

  public MessageDb(Context ctx) {
    super(ctx, DB_NAME, null, DB_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL(SQL_CREATE_TABLE_MSG);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

  }

  private static void close(Cursor cursor) {
    if (cursor != null) {
      cursor.close();
    }
  }

  public int getMsgCount(String uid) {
    if (TextUtils.isEmpty(uid)) {
      return 0;
    }
    // COUNT(*) always yields exactly one row, so a uid with no messages gives 0.
    Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM msg WHERE uid = ?",
        new String[]{uid});
    if (cursor != null) {
      try {
        if (cursor.moveToNext()) {
          return cursor.getInt(0);
        }
      } finally {
        close(cursor);
      }
    }
    return 0;
  }

  public long getMaxMsgId(String uid) {
    if (TextUtils.isEmpty(uid)) {
      return 0l;
    }
    // MAX over no matching rows still yields one row holding NULL, so moveToFirst succeeds even
    // for an unknown uid.
    Cursor cursor = getReadableDatabase().rawQuery("SELECT MAX(msgId) FROM msg WHERE uid = ?",
        new String[]{uid});
    if (cursor != null) {
      try {
        if (cursor.moveToFirst()) {
          return cursor.getLong(0);
        }
      } finally {
        close(cursor);
      }
    }
    return 0;
  }

  @TargetApi(8)
  public void save(String uid, PushMessage msg) {
    if (TextUtils.isEmpty(uid)) {
      return;
    }
    ContentValues values = new ContentValues();
    values.put("uid", uid);
    values.put("msgId", msg.msgId);
    values.put("title", msg.title);
    values.put("content", msg.content);
    // A date getter may throw on a malformed date string. The failure is logged with the raw
    // string and the column is left out, so the row stores NULL there while the other fields are
    // still saved.
    try {
      values.put("startDate", msg.getStartTime());
    } catch (Throwable e) {
      MessagePushService.error(e, "startDate [" + msg.startDateStr + ']');
    }
    try {
      values.put("endDate", msg.getEndTime());
    } catch (Throwable e) {
      MessagePushService.error(e, "endDate [" + msg.endDateStr + ']');
    }
    values.put("ifRankTop", msg.ifRankTop);
    try {
      values.put("rankTopStartDate", msg.getRankTopStartTime());
    } catch (Throwable e) {
      MessagePushService.error(e, "rankTopStartDate [" + msg.rankTopStartDateStr + ']');
    }
    try {
      values.put("rankTopEndDate", msg.getRankTopEndTime());
    } catch (Throwable e) {
      MessagePushService.error(e, "rankTopEndDate [" + msg.rankTopEndDateStr + ']');
    }
    values.put("imprStatUrl", msg.imprStatUrl);
    values.put("clickStatUrl", msg.clickStatUrl);
    values.put("owner", msg.owner);
    values.put("ownerIcon", msg.ownerIcon);
    values.put("redirectUrl", msg.redirectUrl);
    // replace deletes any row with the same uid and msgId before inserting, so saving a message
    // again updates it.
    getWritableDatabase().replace("msg", null, values);
  }

  /**
   * Returns the row at 0-based position offset among this uid's messages with msgId at most
   * maxMsgId, or null past the end. Rows with ifRankTop set whose rank-top window contains now
   * sort first, then later startDate, then smaller msgId. With offset 2 the third such row comes
   * back. A NULL rank-top date makes its comparison fail, so that row is not ranked on top, and a
   * NULL startDate sorts after any date. Only seven columns are read back, and the dates are not
   * filled in.
   */
  public PushMessage getMsg(String uid, int offset, long maxMsgId) {
    if (TextUtils.isEmpty(uid)) {
      return null;
    }
    // uid is bound as a query argument; the numeric values are formatted in.
    String sql = String.format(
        "SELECT msgId, title, content, ownerIcon, imprStatUrl, clickStatUrl, redirectUrl FROM msg " +
            "WHERE uid = ? " +
            "AND msgId <= %3$d " +
            "ORDER BY " +
            " (CASE WHEN ifRankTop != 0 AND rankTopStartDate < %1$d AND rankTopEndDate > %1$d " +
            "THEN 1 ELSE 0 END) DESC, " +
            " startDate DESC, " +
            " msgId ASC " +
            "LIMIT %2$d, 1",
        System.currentTimeMillis(),
        offset,
        maxMsgId);
    // %1$d is the current time in milliseconds, %2$d is offset and %3$d is maxMsgId. LIMIT offset,
    // 1 skips offset rows and keeps one.
    Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{uid});
    if (cursor != null) {
      try {
        if (cursor.moveToFirst()) {
          PushMessage msg = new PushMessage();
          msg.msgId = cursor.getLong(0);
          msg.title = cursor.getString(1);
          msg.content = cursor.getString(2);
          msg.ownerIcon = cursor.getString(3);
          msg.imprStatUrl = cursor.getString(4);
          msg.clickStatUrl = cursor.getString(5);
          msg.redirectUrl = cursor.getString(6);
          return msg;
        }
      } finally {
        close(cursor);
      }
    }
    return null;
  }
}
