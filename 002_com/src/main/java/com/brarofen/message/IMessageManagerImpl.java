/*
 * Declares the full set of SMS and MMS storage operations: counting, paged listing, export,
 * lookup, insert, update, read flags, deletion, thread ids and sending. The prepare methods return
 * nothing while the next and end methods that pair with them by name take no query arguments, so
 * any paging or export position must live inside the implementation. MessageManager implements
 * this interface by forwarding to a chosen implementation.
 */
package com.brarofen.message;

import com.brarofen.message.models.MMS;
import com.brarofen.message.models.MMSs;
import com.brarofen.message.models.SMS;
import com.brarofen.message.models.SMSs;

import java.util.List;

public interface IMessageManagerImpl {
  
  /**
   * These are bit flags, one bit per message box, so callers can OR them together. Each equals 1
   * shifted left by the matching MESSAGE_TYPE value minus one, so inbox 1 gives 0x01 and queued 6
   * gives 0x20.
   */
  public static final int FLAG_MESSAGE_TYPE_INBOX = 0x01;
  public static final int FLAG_MESSAGE_TYPE_SENT = 0x02;
  public static final int FLAG_MESSAGE_TYPE_DRAFT = 0x04;
  public static final int FLAG_MESSAGE_TYPE_OUTBOX = 0x08;
  public static final int FLAG_MESSAGE_TYPE_FAILED = 0x10;
  public static final int FLAG_MESSAGE_TYPE_QUEUED = 0x20;
  /**
   * Sets all six bits, 0x3F, which is 63.
   */
  public static final int FLAG_MESSAGE_TYPE_ALL =
      FLAG_MESSAGE_TYPE_INBOX | FLAG_MESSAGE_TYPE_SENT | FLAG_MESSAGE_TYPE_DRAFT
          | FLAG_MESSAGE_TYPE_OUTBOX | FLAG_MESSAGE_TYPE_FAILED | FLAG_MESSAGE_TYPE_QUEUED;

  public abstract String getTableColumns();
  
  public int getBatchDeleteSize();

  public abstract List<Long> batchDeleteMMS(List<Long> idList, List<Long> threadIds);

  public abstract List<Long> batchDeleteSMS(List<Long> idList, List<Long> threadIds);

  public abstract void clearSMSs();

  public abstract void clearSMSs(long id, boolean forward);

  public abstract boolean deleteMMS(long id);

  public abstract boolean deleteSMS(long id);

  public abstract void endExportSMS();

  public abstract void endQueryMMS();

  public abstract void endQuerySMS();

  public abstract boolean existSMS(long id);

  public abstract SMS exportNextSMS();

  public abstract long generateNewThreadId(String[] addresses);

  public abstract int getExportSMSCount();

  public abstract SMS getLastUnreadSMS(String address, String body);

  public abstract long getMaxSMSId();

  public abstract MMS getMMS(long id);

  public abstract int getMMSCount();

  /**
   * MessageManager reads a null or empty result as meaning no service names are reported.
   */
  public abstract List<String> getServiceNames();

  public abstract SMS getSMS(long id);

  public abstract int getSMSCount();

  public abstract long getThreadIdBySMSId(long id);

  public abstract SMSs getThreadSMSs(long id);

  public abstract long insertSMS(SMS sms);

  /**
   * Declared to throw InterruptedException, so callers must handle interruption while fetching a
   * page.
   */
  public abstract MMSs listNextMMSs(int pageSize) throws InterruptedException;

  public abstract SMSs listNextSMSs(int pageSize) throws InterruptedException;

  public abstract SMSs listSMSs(int pageIndex, int pageSize, int type, boolean threadStop);

  public abstract void prepareExportSMS();

  public abstract void prepareExportSMS(List<Long> idList);

  public abstract void prepareQueryMMS(int pageIndex, int pageSize);

  public abstract void prepareQuerySMS(int pageIndex, int pageSize, int type);

  public abstract void skipExportSMS(int count);

  public abstract boolean updateSMS(SMS sms);

  public abstract boolean updateSMSRead(long id, boolean isRead);

  public abstract boolean updateMMSRead(long id, boolean isRead);

  public abstract boolean viewMMS(long id);
  
  public abstract boolean existSMS(String address, long date);
  
  public abstract boolean allowSendSMS(int time);

  public abstract void sendBySystem(List<String> addresses, String body);
  
}
