/*
 * Provides one process-wide entry point for message storage. getInstance lazily builds a single
 * MessageManager on the application context. The constructor picks a device-specific or default
 * implementation once, and every interface method then forwards to it unchanged. getInstance also
 * records in hasMutiServices whether any service names are reported.
 */
package com.brarofen.message;

import android.content.Context;

import com.brarofen.base.utils.SystemUtil;
import com.brarofen.message.models.MMS;
import com.brarofen.message.models.MMSs;
import com.brarofen.message.models.SMS;
import com.brarofen.message.models.SMSs;

import java.util.List;

public class MessageManager implements IMessageManagerImpl, MessageConstants {

  /**
   * Created lazily under the class lock and never reset, so the application context from the first
   * call is kept for the life of the process.
   */
  private static MessageManager instance;
  /**
   * Set only in getInstance, right after construction, and true when at least one service name is
   * reported. Because the field is public, other code can change it later.
   */
  public boolean hasMutiServices;

  /**
   * synchronized stops two threads from building two instances. Later calls return the cached
   * instance and ignore the Context they pass.
   */
  public static synchronized MessageManager getInstance(Context context) {
    if (instance == null) {
      // Uses the application context so the singleton does not keep an Activity alive.
      instance = new MessageManager(context.getApplicationContext());
      // getServiceNames is called twice here. A null result and an empty list both give false,
      // while a list holding a single name already gives true.
      if (instance.getServiceNames() == null || instance.getServiceNames().size() < 1) {
        instance.hasMutiServices = false;
      } else {
        instance.hasMutiServices = true;
      }
    }
    return instance;

  }

  /**
   * Assigned once in the constructor and never replaced, so the implementation stays fixed for the
   * process.
   */
  private IMessageManagerImpl impl;

  private MessageManager(Context context) {
    // SystemUtil.isZTE chooses the backing class. The check runs only once because the constructor
    // runs once.
    if (SystemUtil.isZTE()) {
      impl = new ZTEMessageManagerImpl(context);
    } else {
      impl = new MessageManagerImpl(context);
    }
  }

  /**
   * This method and all those below pass straight through to impl, so their results, side effects
   * and exceptions all come from it.
   */
  public int getBatchDeleteSize() {
    return impl.getBatchDeleteSize();
  }

  public List<Long> batchDeleteMMS(List<Long> idList, List<Long> threadIds) {
    return impl.batchDeleteMMS(idList, threadIds);
  }

  public List<Long> batchDeleteSMS(List<Long> idList, List<Long> threadIds) {
    return impl.batchDeleteSMS(idList, threadIds);
  }

  public void clearSMSs() {
    impl.clearSMSs();
  }

  public void clearSMSs(long id, boolean forward) {
    impl.clearSMSs(id, forward);
  }

  public boolean deleteMMS(long id) {
    return impl.deleteMMS(id);
  }

  public boolean deleteSMS(long id) {
    return impl.deleteSMS(id);
  }

  public void endExportSMS() {
    impl.endExportSMS();
  }

  public void endQueryMMS() {
    impl.endQueryMMS();
  }

  public void endQuerySMS() {
    impl.endQuerySMS();
  }

  public boolean existSMS(long id) {
    return impl.existSMS(id);
  }

  public SMS exportNextSMS() {
    return impl.exportNextSMS();
  }

  public long generateNewThreadId(String[] addresses) {
    return impl.generateNewThreadId(addresses);
  }

  public int getExportSMSCount() {
    return impl.getExportSMSCount();
  }

  public SMS getLastUnreadSMS(String address, String body) {
    return impl.getLastUnreadSMS(address, body);
  }

  public long getMaxSMSId() {
    return impl.getMaxSMSId();
  }

  public MMS getMMS(long id) {
    return impl.getMMS(id);
  }

  public int getMMSCount() {
    return impl.getMMSCount();
  }

  public List<String> getServiceNames() {
    return impl.getServiceNames();
  }

  public SMS getSMS(long id) {
    return impl.getSMS(id);
  }

  public int getSMSCount() {
    return impl.getSMSCount();
  }

  @Override
  public String getTableColumns() {
    return impl.getTableColumns();
  }

  public long getThreadIdBySMSId(long id) {
    return impl.getThreadIdBySMSId(id);
  }

  public SMSs getThreadSMSs(long id) {
    return impl.getThreadSMSs(id);
  }

  public long insertSMS(SMS sms) {
    return impl.insertSMS(sms);
  }

  /**
   * An InterruptedException thrown by impl reaches the caller unchanged.
   */
  public MMSs listNextMMSs(int pageSize) throws InterruptedException {
    return impl.listNextMMSs(pageSize);
  }

  public SMSs listNextSMSs(int pageSize) throws InterruptedException {
    return impl.listNextSMSs(pageSize);
  }

  public SMSs listSMSs(int pageIndex, int pageSize, int type, boolean threadStop) {
    return impl.listSMSs(pageIndex, pageSize, type, threadStop);
  }

  public void prepareExportSMS() {
    impl.prepareExportSMS();
  }

  public void prepareExportSMS(List<Long> idList) {
    impl.prepareExportSMS(idList);
  }

  public void prepareQueryMMS(int pageIndex, int pageSize) {
    impl.prepareQueryMMS(pageIndex, pageSize);
  }

  public void prepareQuerySMS(int pageIndex, int pageSize, int type) {
    impl.prepareQuerySMS(pageIndex, pageSize, type);
  }

  public void skipExportSMS(int count) {
    impl.skipExportSMS(count);
  }

  public boolean updateSMS(SMS sms) {
    return impl.updateSMS(sms);
  }

  public boolean updateSMSRead(long id, boolean isRead) {
    return impl.updateSMSRead(id, isRead);
  }

  public boolean updateMMSRead(long id, boolean isRead) {
    return impl.updateMMSRead(id, isRead);
  }

  public boolean viewMMS(long id) {
    return impl.viewMMS(id);
  }

  public boolean existSMS(String address, long date) {
    return impl.existSMS(address, date);
  }

  @Override
  public boolean allowSendSMS(int time) {
    return impl.allowSendSMS(time);
  }

  @Override
  public void sendBySystem(List<String> addresses, String body) {
    impl.sendBySystem(addresses, body);
  }
}
