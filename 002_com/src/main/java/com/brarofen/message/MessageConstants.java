/*
 * Collects the constants shared by the message classes: provider URIs, intent action and extra
 * keys, status and box-type codes, and SMS or MMS column names. A class that implements the
 * interface, as MessageManager does, can use them without qualification.
 */
package com.brarofen.message;

import android.net.Uri;

public interface MessageConstants {

  /**
   * Base provider URIs. MessageUtils queries the sent subfolder through its own literal URI
   * instead of building it from these.
   */
  public static final Uri URI_SMS = Uri.parse("content://sms");
  public static final Uri URI_MMS = Uri.parse("content://mms");

  public static final String ACTION_SMS_ONCHANGE = "phoenix.intent.action.SMS_ONCHANGE";
  public static final String ACTION_SMS_SENT = "phoenix.intent.action.SMS_SENT";
  public static final String ACTION_SMS_STATUS_RECEIVED = "phoenix.intent.action.SMS_STATUS_RECEIVED";
  public static final String ACTION_SERVICE_STATE = "android.intent.action.SERVICE_STATE";

  public static final String EXTRA_SMS_SENT_SEND_TYPE = "phoenix.intent.extra.SEND_TYPE";
  public static final String EXTRA_SMS_SENT_ID = "phoenix.intent.extra.ID";
  public static final String EXTRA_SMS_SENT_SEND_NEXT = "phoenix.intent.extra.SEND_NEXT";
  public static final String EXTRA_SMS_SENT_SEND_DATE = "phoenix.intent.extra.SEND_DATE";
  public static final String EXTRA_SMS_SENT_CONTENT = "phoenix.intent.extra.CONTENT";

  /**
   * Status values. MessageUtils counts a status of 0 or below (NONE -1 or COMPLETE 0) as sent, and
   * only 64 as failed.
   */
  public static final int MESSAGE_STATUS_NONE = -1;
  public static final int MESSAGE_STATUS_COMPLETE = 0;
  public static final int MESSAGE_STATUS_PENDING = 32;
  public static final int MESSAGE_STATUS_FAILED = 64;

  /**
   * Box type codes run from 1 to 6. MessageUtils matches SENT (2) and FAILED (5) against the type
   * column.
   */
  public static final int MESSAGE_TYPE_INBOX = 1;
  public static final int MESSAGE_TYPE_SENT = 2;
  public static final int MESSAGE_TYPE_DRAFT = 3;
  public static final int MESSAGE_TYPE_OUTBOX = 4;
  public static final int MESSAGE_TYPE_FAILED = 5;
  public static final int MESSAGE_TYPE_QUEUED = 6;

  /**
   * The literal column names that MessageUtils queries ("_id", "type", "status", "body") equal the
   * values here.
   */
  public static final String COLUMN_ID = "_id";
  public static final String COLUMN_THREAD_ID = "thread_id";
  public static final String COLUMN_ADDRESS = "address";
  public static final String COLUMN_PERSON = "person";
  public static final String COLUMN_DATE = "date";
  public static final String COLUMN_PROTOCOL = "protocol";
  public static final String COLUMN_READ = "read";
  public static final String COLUMN_STATUS = "status";
  public static final String COLUMN_TYPE = "type";
  public static final String COLUMN_SERVICE_CENTER = "service_center";
  public static final String COLUMN_BODY = "body";
  public static final String COLUMN_CONTACT_ID = "contact_id";
  public static final String COLUMN_MSG_BOX = "msg_box";
  public static final String COLUMN_SUB = "sub";
  public static final String COLUMN_CT = "ct";
  public static final String COLUMN_TEXT = "text";
  public static final String COLUMN_SUBJECT = "subject";
}
