package app.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.android.internal.telephony.IPhoneSubInfo;
import com.android.internal.telephony.ISms;
import com.android.internal.telephony.ITelephony;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.message.models.SMS;
import com.brarofen.message.models.SMSs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 读取手机中的短信。
 */
public class SmsReader implements SmsProvider, ContentSource {

  /**
   * Reads SMS rows through the content resolver. It also detects a second-SIM SMS service by
   * probing named system services.
   */
  private static final Uri PENDING_URI = Uri.parse("content://mms-sms/pending");

  protected Context context;
  private IdCache idCache;

  public SmsReader(Context context) {
    this.context = context;
    cacheColumnNames();
    // The IdCache is built with 90 entries and a time-to-live of 1000 * 60 * 60 = 3,600,000 ms,
    // which is one hour.
    idCache = new IdCache(90, 1000 * 60 * 60);
  }

  @Override
  public List<String> getSmsServiceNames() {
    List<String> result = new ArrayList<String>();
    String ISMS_MTK = null;
    try {
      ITelephony telephony_MTK_SIM2 = ITelephony.Stub.asInterface(SystemUtil.getService("phone2"));
      ITelephony telephony_MTK_SIM1 = ITelephony.Stub.asInterface(SystemUtil.getService("phone"));
      IPhoneSubInfo simSerialNumber_MTK =
          IPhoneSubInfo.Stub.asInterface(SystemUtil.getService("iphonesubinfo2"));
      // A second-SIM service is reported only when the first radio is on and a second SIM shows
      // up, either with its own radio on or with a subscriber ID. "isms2" is preferred, and
      // "isms_gsm" is the fallback. The result holds at most one name.
      if (telephony_MTK_SIM1 != null && telephony_MTK_SIM1.isRadioOn()) {
        if ((telephony_MTK_SIM2 != null && telephony_MTK_SIM2.isRadioOn())
            || (simSerialNumber_MTK != null && simSerialNumber_MTK.getSubscriberId() != null)) {
          ISms isms_MTK_SIM2 = ISms.Stub.asInterface(SystemUtil.getService("isms2"));
          if (isms_MTK_SIM2 != null) {
            ISMS_MTK = "isms2";
          } else {
            ITelephony telephony_gemini = ITelephony.Stub.asInterface(SystemUtil.getService("phone_gsm"));
            if (telephony_gemini != null && telephony_gemini.isRadioOn()) {
              ISms isms_gemini = ISms.Stub.asInterface(SystemUtil.getService("isms_gsm"));
              if (isms_gemini != null) {
                ISMS_MTK = "isms_gsm";
              }
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    } catch (Throwable e) {
      e.printStackTrace();
    }
    if (ISMS_MTK != null) {
      result.add(ISMS_MTK);
    }
    return result;
  }

  class IdCache {
    private ArrayList<Long> ids;
    private int ttlMillis;
    private int maxSize;

    public IdCache(int cacheSize, int ttlMillis) {
      this.ttlMillis = ttlMillis;
      this.maxSize = cacheSize;
      ids = new ArrayList<Long>();
    }
  }

  private HashMap<String, Integer> columnIndexes = new HashMap<String, Integer>();
  private final String addressPresentToken = "address-present-token";
  private final String insertAddressToken = "insert-address-token";
  private final String mmsAddrUriFormat = "content://mms/%d/addr";
  private final String partUri = "content://mms/part";

  private void cacheColumnNames() {
    Cursor c = null;
    try {
      // SMS_URI is inherited from the implemented interface
      c =
          context.getContentResolver().query(SMS_URI, null, null, null, null);
      if (c != null) {
        columnIndexes.clear();
        String[] names = c.getColumnNames();
        for (int i = 0; i < names.length; i++) {
          columnIndexes.put(names[i], i);
        }
        // The cursor is closed here and may be closed again in finally.
        c.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (c != null) {
        c.close();
      }
    }
  }

  /**
   * A column index of -1 means the provider has no such column; that case is treated like a NULL
   * value.
   */
  private boolean hasValue(Cursor c, int columnIndex) {
    return (columnIndex != -1) && !c.isNull(columnIndex);
  }

  @Override
  public SMSs querySms(int startIndex, int limit, int types, boolean forward) {
    String where = null;
    Cursor c = null;
    // types is a bitmask of six bits. 0 and 0x3f both mean no filter. Bit n maps to type value
    // n+1; for example, types=5 (bits 1 and 4) gives "type in (1,3)".
    if (types != 0x3f && types != 0) {
      StringBuilder sb = new StringBuilder();
      List<String> typeStrings = new ArrayList<String>();
      sb.append("type in (");
      if ((types & 1) != 0) {
        typeStrings.add("1");
      }
      if ((types & 2) != 0) {
        typeStrings.add("2");
      }
      if ((types & 4) != 0) {
        typeStrings.add("3");
      }
      if ((types & 8) != 0) {
        typeStrings.add("4");
      }
      if ((types & 0x10) != 0) {
        typeStrings.add("5");
      }
      if ((types & 0x20) != 0) {
        typeStrings.add("6");
      }
      sb.append(TextUtils.join(",", typeStrings));
      sb.append(")");
      where = sb.toString();
    }
    SMSs.Builder result = new SMSs.Builder();
    result.sms = new ArrayList<SMS>();
    try {
      c =
          context.getContentResolver().query(SMS_URI, null, where, null,
              "_id" + (forward ? "" : " desc") + " LIMIT " + limit + " OFFSET " + startIndex);
      if (c != null) {
        ColumnIndexes ci = readColumnIndexes(c);
        while (c.moveToNext()) {
          ProgressTicker.tick();
          result.sms.add(readSms(c, ci));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (c != null) {
        try {
          c.close();
        } catch (IllegalStateException e) {
          e.printStackTrace();
        }
      }
    }

    return result.build();
  }

  class ColumnIndexes {
    public int idIndex = -1;
    public int threadIdIndex = -1;
    public int addressIndex = -1;
    public int dateIndex = -1;
    public int protocolIndex = -1;
    public int readIndex = -1;
    public int statusIndex = -1;
    public int typeIndex = -1;
    public int subjectIndex = -1;
    public int bodyIndex = -1;
    public int serviceCenterIndex = -1;
    public int personIndex = -1;

    private ColumnIndexes() {}
  }

  private ColumnIndexes readColumnIndexes(Cursor c) {
    ColumnIndexes result = new ColumnIndexes();
    result.idIndex = c.getColumnIndex("_id");
    result.threadIdIndex = c.getColumnIndex("thread_id");
    result.addressIndex = c.getColumnIndex("address");
    result.dateIndex = c.getColumnIndex("date");
    result.protocolIndex = c.getColumnIndex("protocol");
    result.readIndex = c.getColumnIndex("read");
    result.statusIndex = c.getColumnIndex("status");
    result.typeIndex = c.getColumnIndex("type");
    result.subjectIndex = c.getColumnIndex("subject");
    result.bodyIndex = c.getColumnIndex("body");
    result.serviceCenterIndex = c.getColumnIndex("service_center");
    result.personIndex = c.getColumnIndex("person");
    return result;
  }

  /**
   * Only fields with a real, non-NULL column are set on the builder; all others keep the builder's
   * defaults.
   */
  private SMS readSms(Cursor c, ColumnIndexes ci) {
    int idIndex = ci.idIndex;
    int threadIdIndex = ci.threadIdIndex;
    int addressIndex = ci.addressIndex;
    int dateIndex = ci.dateIndex;
    int protocolIndex = ci.protocolIndex;
    int readIndex = ci.readIndex;
    int statusIndex = ci.statusIndex;
    int typeIndex = ci.typeIndex;
    int subjectIndex = ci.subjectIndex;
    int bodyIndex = ci.bodyIndex;
    int serviceCenterIndex = ci.serviceCenterIndex;
    int personIndex = ci.personIndex;

    SMS.Builder sb = new SMS.Builder();
    if (hasValue(c, idIndex)) {
      sb.id(c.getLong(idIndex));
    }
    if (hasValue(c, threadIdIndex)) {
      sb.thread_id(c.getLong(threadIdIndex));
    }
    if (hasValue(c, addressIndex)) {
      sb.address(c.getString(addressIndex));
    }
    if (hasValue(c, dateIndex)) {
      sb.date(c.getLong(dateIndex));
    }
    if (hasValue(c, protocolIndex)) {
      sb.protocol(c.getInt(protocolIndex));
    }
    if (hasValue(c, readIndex)) {
      sb.read(c.getInt(readIndex));
    }
    if (hasValue(c, statusIndex)) {
      sb.status(c.getInt(statusIndex));
    }
    if (hasValue(c, typeIndex)) {
      sb.type(c.getInt(typeIndex));
    }
    if (hasValue(c, subjectIndex)) {
      sb.subject(c.getString(subjectIndex));
    }
    if (hasValue(c, bodyIndex)) {
      sb.body(c.getString(bodyIndex));
    }
    if (hasValue(c, serviceCenterIndex)) {
      sb.service_center(c.getString(serviceCenterIndex));
    }
    if (hasValue(c, personIndex)) {
      sb.person(c.getLong(personIndex));
    }
    return sb.build();
  }
}
