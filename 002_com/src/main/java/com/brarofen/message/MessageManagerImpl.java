/*
 * Reads, pages, exports, inserts, updates and deletes SMS and MMS records through the Android
 * content resolver, and turns cursor rows into SMS and MMS model objects. Three cursor fields hold
 * state across calls. A prepare method (prepareQuerySMS, prepareQueryMMS, prepareExportSMS) opens
 * one, a list-next or export-next method walks it in slices, and the matching end method closes
 * it. Each parser looks up column indices once per cursor, then reads only the columns that exist
 * and are non-null, so models carry just the fields the provider returns. A column-name map built
 * at construction limits which fields are written on insert and update, and a sliding-window
 * counter limits how many SMS may be sent per hour.
 */
package com.brarofen.message;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.android.internal.telephony.IPhoneSubInfo;
import com.android.internal.telephony.ISms;
import com.android.internal.telephony.ITelephony;
import com.squareup.wire.Wire;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.base.utils.ThreadUtil;
import com.brarofen.message.models.MMS;
import com.brarofen.message.models.MMSAddr;
import com.brarofen.message.models.MMSPart;
import com.brarofen.message.models.MMSs;
import com.brarofen.message.models.SMS;
import com.brarofen.message.models.SMSs;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class MessageManagerImpl implements IMessageManagerImpl, MessageConstants {

    protected Context ctx;

    /**
     * Placeholder address values that can appear in MMS address rows; parseMMS drops any row whose
     * address equals either one.
     */
    private final String FROM_ADDRESS_PRESENT_TOKEN_STR = "address-present-token";
    private final String FROM_INSERT_ADDRESS_TOKEN_STR = "insert-address-token";
    private final String addrUri = "content://mms/%d/addr";
    private final String partUri = "content://mms/part";

    /**
     * Maps each column name to its position in a full SMS query. initColumnMap fills it and
     * initSMSCursor refreshes it. getContentValues and updateSMSRead only write columns found
     * here, so an empty map means no fields are written.
     */
    private HashMap<String, Integer> smsColumnMap = new HashMap<String, Integer>();

    /**
     * Paging cursor opened by prepareQuerySMS and walked by listNextSMSs; initSMSCursor and
     * getTableColumns also reuse and close it.
     */
    private Cursor smsCursor;
    private SMSColumnIndex smsIndex;

    /**
     * Cursor walked by exportNextSMS and skipExportSMS; both prepare methods open it ordered by
     * date ascending.
     */
    private Cursor exportSmsCursor;
    private SMSColumnIndex exportSmsIndex;

    /**
     * MMS paging cursor opened by prepareQueryMMS and walked by listNextMMSs, with mmsIndex built
     * from the same cursor.
     */
    private Cursor mmsCursor;
    private MMSColumnIndex mmsIndex;

    private static final Uri URI_PENDING = Uri.parse("content://mms-sms/pending");

    /**
     * Values of the MMS msg_box column; parseMMS rewrites the pending value to the sent value.
     */
    private static final int MSG_BOX_PENDING = 4;

    private static final int MSG_BOX_SENT = 2;

    private static final int MSG_BOX_FAILED = 5;

    /**
     * Send-counter limits: at most 90 messages within any window of 3,600,000 ms.
     */
    private static final int DEFAULT_SMS_MAX_COUNT = 90;
    private static final int DEFAULT_SMS_CHECK_PERIOD = 60 * 60 * 1000; // 1 hour
    private static final int BATCH_DELETE_SIZE = 100;

    /**
     * Builds the column map first, so getContentValues can filter fields from the very first
     * insert.
     */
    public MessageManagerImpl(Context context) {
        this.ctx = context;
        initColumnMap();
        mCounter = new SmsCounter(DEFAULT_SMS_MAX_COUNT, DEFAULT_SMS_CHECK_PERIOD);
    }

    /**
     * Deletes all ids in one statement and returns those that are now gone; ids still found
     * afterwards are added to failedIds when it is non-null. If the delete count reaches the list
     * size, the input list itself is returned without a check query. Example: for ids 5, 6, 7 the
     * delete reports 2 and the check finds 6, so failedIds gets 6 and the result holds 5 and 7 in
     * HashSet order.
     */
    @Override
    public List<Long> batchDeleteMMS(List<Long> ids, List<Long> failedIds) {
        String strIds = TextUtils.join(",", ids);

        int deleted = 0;
        try {
            deleted = ctx.getContentResolver().delete(URI_MMS, "_id in (" + strIds + ")", null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<Long>();
        }

        if (deleted >= ids.size()) {
            return ids;
        }

        Cursor cursor = null;
        try {
            cursor =
                    ctx.getContentResolver().query(URI_MMS, new String[] {"_id"},
                            "_id in (" + strIds + ")", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<Long> success = new ArrayList<Long>();
        // Starts from every requested id and strikes out each one the provider still returns;
        // whatever remains was deleted.
        HashSet<Long> cIds = new HashSet<Long>();
        for (Long id : ids) {
            cIds.add(id);
        }

        if (cursor != null) {
            try {
                int id_index = cursor.getColumnIndex("_id");
                while (cursor.moveToNext()) {
                    Long id = cursor.getLong(id_index);
                    cIds.remove(id);
                    if (failedIds != null) {
                        failedIds.add(id);
                    }
                }
            } finally {
                cursor.close();
            }
        }

        for (Long id : cIds) {
            success.add(id);
        }

        return success;
    }

    /**
     * Same contract as batchDeleteMMS, except that the check query sits inside the try, so a
     * failing check returns an empty list rather than every id.
     */
    @Override
    public List<Long> batchDeleteSMS(List<Long> ids, List<Long> failedIds) {

        String strIds = TextUtils.join(",", ids);

        int deleted = 0;
        try {
            deleted = ctx.getContentResolver().delete(URI_SMS, "_id in (" + strIds + ")", null);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<Long>();
        }

        if (deleted >= ids.size()) {
            return ids;
        }

        Cursor cursor = null;
        List<Long> success = new ArrayList<Long>();

        try {

            cursor =
                    ctx.getContentResolver().query(URI_SMS, new String[] {"_id"},
                            "_id in (" + strIds + ")", null, null);
            HashSet<Long> cIds = new HashSet<Long>();
            for (Long id : ids) {
                cIds.add(id);
            }

            if (cursor != null) {
                int id_index = cursor.getColumnIndex("_id");
                while (cursor.moveToNext()) {
                    Long id = cursor.getLong(id_index);
                    cIds.remove(id);
                    if (failedIds != null) {
                        failedIds.add(id);
                    }
                }
            }
            for (Long id : cIds) {
                success.add(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return success;
    }

    /**
     * A null selection removes every row under URI_SMS; errors are only printed.
     */
    @Override
    public void clearSMSs() {
        try {
            ctx.getContentResolver().delete(URI_SMS, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isBefore includes startId itself: with startId 100, true deletes ids up to and including
     * 100, and false deletes ids from 101 upward.
     */
    @Override
    public void clearSMSs(long startId, boolean isBefore) {
        String id_str = "";
        if (isBefore) {
            id_str = "_id<=" + startId;
        } else {
            id_str = "_id>" + startId;
        }

        try {
            ctx.getContentResolver().delete(URI_SMS, id_str, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike deleteSMS, provider exceptions are not caught here and reach the caller; true means
     * at least one row was removed.
     */
    @Override
    public boolean deleteMMS(long id) {
        int result =
                ctx.getContentResolver().delete(URI_MMS, "_id=?", new String[] {id + ""});
        return (result > 0);
    }

    @Override
    public boolean deleteSMS(long id) {
        try {
            int result =
                    ctx.getContentResolver().delete(URI_SMS, "_id=?", new String[] {id + ""});
            return (result > 0);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Closing leaves the field holding a closed cursor, which exportNextSMS and getExportSMSCount
     * detect through isClosed.
     */
    @Override
    public void endExportSMS() {
        if (exportSmsCursor != null && !exportSmsCursor.isClosed()) {
            exportSmsCursor.close();
        }
    }

    @Override
    public void endQueryMMS() {
        if (mmsCursor != null && !mmsCursor.isClosed()) {
            mmsCursor.close();
        }
    }

    @Override
    public void endQuerySMS() {
        if (smsCursor != null && !smsCursor.isClosed()) {
            smsCursor.close();
        }
    }

    @Override
    public boolean existSMS(long id) {
        boolean result = false;
        Uri uri = ContentUris.withAppendedId(Uri.parse("content://sms"), id);
        Cursor cursor = null;
        try {
            cursor = ctx.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    result = true;
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Opens the full date-ordered export lazily when nothing is open, then returns one message per
     * call and null once rows run out. The exhausted cursor stays open, so later calls keep
     * returning null until endExportSMS runs; after that, the next call starts again from the
     * oldest message.
     */
    @Override
    public SMS exportNextSMS() {
        if (exportSmsCursor == null || exportSmsCursor.isClosed() || exportSmsIndex == null) {
            prepareExportSMS();
        }
        if ((exportSmsCursor != null) && exportSmsCursor.moveToNext() && exportSmsIndex != null) {
            return parseSMS(exportSmsCursor, exportSmsIndex);
        }
        return null;
    }

    /**
     * Calls Telephony.Threads.getOrCreateThreadId(Context, Set) by reflection with the numbers as
     * a set, so a repeated number counts once. The method is static, so the receiver passed to
     * invoke is ignored. Any failure, including a missing class or method, is swallowed and gives
     * -1.
     */
    @Override
    public long generateNewThreadId(String[] smsNums) {

        long resultId = -1;
        try {
            HashSet<String> recipients = new HashSet<String>();

            for (int i = 0; i < smsNums.length; i++) {
                recipients.add(smsNums[i]);
            }

            Class<?> cls = Class.forName("android.provider.Telephony$Threads");
            Method method = cls.getMethod("getOrCreateThreadId", Context.class, Set.class);
            if (method != null) {
                Object obj = method.invoke(cls, ctx, recipients);
                resultId = (Long) obj;
            }
        } catch (Exception e) {
        }
        return resultId;
    }

    /**
     * Copies only the non-null model fields whose column exists in smsColumnMap; a field the
     * provider lacks is simply dropped from the values.
     */
    private ContentValues getContentValues(SMS sms) {
        ContentValues values = new ContentValues();
        if (sms.address != null && smsColumnMap.containsKey("address")) {
            // Slashes are removed from the address, so "12/34" is stored as "1234".
            values.put("address", sms.address.replace("/", ""));
        }

        if (sms.date != null && smsColumnMap.containsKey("date")) {
            values.put("date", sms.date);
        }

        if (sms.protocol != null && smsColumnMap.containsKey("protocol")) {
            values.put("protocol", sms.protocol);
        }

        if (sms.read != null && smsColumnMap.containsKey("read")) {
            values.put("read", sms.read);
        }

        if (sms.status != null && smsColumnMap.containsKey("status")) {
            values.put("status", sms.status);
        }

        if (sms.type != null && smsColumnMap.containsKey("type")) {
            values.put("type", sms.type);
        }

        if (sms.subject != null && smsColumnMap.containsKey("subject")) {
            values.put("subject", sms.subject);
        }

        if (sms.body != null && smsColumnMap.containsKey("body")) {
            values.put("body", sms.body);
        }

        // A thread id of -1 is treated like a missing one and left out of the values.
        if (sms.thread_id != null && sms.thread_id != -1 && smsColumnMap.containsKey("thread_id")) {
            values.put("thread_id", sms.thread_id);
        }

        if (sms.service_center != null && smsColumnMap.containsKey("service_center")) {
            values.put("service_center", sms.service_center);
        }
        return values;
    }

    /**
     * Counts every row of the open export cursor, however far it has been read; returns 0 when no
     * export is open.
     */
    @Override
    public int getExportSMSCount() {
        if (exportSmsCursor == null || exportSmsCursor.isClosed()) {
            return 0;
        }
        return exportSmsCursor.getCount();
    }

    /**
     * Returns the first unread row whose address and body both match exactly. No sort order is
     * given, so the provider decides which match comes first. Returns null for empty arguments, no
     * match or an error.
     */
    @Override
    public SMS getLastUnreadSMS(String address, String body) {
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(body)) {
            return null;
        }
        SMS sms = null;
        Cursor cursor = null;
        try {
            cursor =
                    ctx.getContentResolver().query(URI_SMS, null,
                            "address = ? AND body = ? AND read =0 ", new String[] {address, body}, null);
            if (cursor != null && cursor.moveToNext()) {
                SMSColumnIndex columnIndex = parseColumnIndex(cursor);
                sms = parseSMS(cursor, columnIndex);
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return sms;
    }

    /**
     * Sorts by _id descending and reads only the first row. Returns 0 when the table is empty, the
     * _id column is missing or null, or the query fails.
     */
    @Override
    public long getMaxSMSId() {
        long lastId = 0;
        Cursor cursor = null;
        try {
            cursor = ctx.getContentResolver().query(URI_SMS, null, null, null, "_id DESC");
            if (cursor != null && !cursor.isClosed()) {

                if (cursor.moveToNext()) {
                    int idx = cursor.getColumnIndex("_id");
                    if (isColumnValid(cursor, idx)) {
                        lastId = cursor.getLong(idx);
                    }
                }
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lastId;
    }

    /**
     * parseMMS runs two more queries for addresses and parts that it does not guard itself; their
     * failures are caught here and give null.
     */
    @Override
    public MMS getMMS(long id) {
        MMS mms = null;
        Cursor cursor = null;
        try {
            cursor =
                    ctx.getContentResolver().query(URI_MMS, null, "_id=?",
                            new String[] {id + ""}, null);

            if (cursor != null && cursor.moveToNext()) {
                MMSColumnIndex mmsIndex = parseMMSColumnIndex(cursor);
                mms = parseMMS(cursor, mmsIndex);
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mms;
    }

    /**
     * Projects only _id and returns the row count, or 0 on a null cursor or an error.
     */
    @Override
    public int getMMSCount() {
        Cursor cursor = null;
        try {
            cursor =
                    ctx.getContentResolver()
                            .query(URI_MMS, new String[] {"_id"}, null, null, null);
            if (cursor == null) {
                return 0;
            }
            return cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Returns at most one name. Nothing is returned unless the "phone" service exists and reports
     * its radio on. When the secondary check passes, "isms2" is chosen if that service exists;
     * otherwise "isms_gsm" is chosen if "phone_gsm" has its radio on and "isms_gsm" exists. Any
     * exception leaves the list empty.
     */
    @Override
    public List<String> getServiceNames() {
        List<String> result = new ArrayList<String>();
        String serviceName = null;
        try {
            ITelephony phone2Service =
                    ITelephony.Stub.asInterface(SystemUtil.invokeGetService("phone2"));
            ITelephony phoneService =
                    ITelephony.Stub.asInterface(SystemUtil.invokeGetService("phone"));
            IPhoneSubInfo subInfoService =
                    IPhoneSubInfo.Stub.asInterface(SystemUtil.invokeGetService("iphonesubinfo2"));

            if (phoneService == null || !phoneService.isRadioOn(ctx.getPackageName())) {
                return result;
            }

            // only a second active radio or SIM leads to a secondary SMS service
            if ((phone2Service != null && phone2Service.isRadioOn(ctx.getPackageName()))
                    || (subInfoService != null && subInfoService.getSubscriberId(ctx.getPackageName()) != null)) {

                if (ISms.Stub.asInterface(SystemUtil.invokeGetService("isms2")) != null) {
                    serviceName = "isms2";
                } else {
                    ITelephony gsmService =
                            ITelephony.Stub.asInterface(SystemUtil.invokeGetService("phone_gsm"));
                    serviceName =
                            gsmService != null
                                    && gsmService.isRadioOn(ctx.getPackageName())
                                    && ISms.Stub
                                            .asInterface(SystemUtil.invokeGetService("isms_gsm")) != null ? "isms_gsm"
                                    : null;
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
            serviceName = null;
        }
        if (serviceName != null) {
            result.add(serviceName);
        }
        return result;
    }

    /**
     * Same single-row pattern as getMMS; columns are located by name on the returned cursor before
     * parsing.
     */
    @Override
    public SMS getSMS(long id) {
        SMS sms = null;
        Cursor cursor = null;
        try {
            cursor =
                    ctx.getContentResolver().query(URI_SMS, null, "_id=?",
                            new String[] {id + ""}, null);
            if (cursor != null && !cursor.isClosed()) {

                if (cursor.moveToNext()) {
                    SMSColumnIndex columnIndex = parseColumnIndex(cursor);
                    sms = parseSMS(cursor, columnIndex);
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return sms;
    }

    /**
     * Projects only _id and returns the row count, or 0 on a null cursor or an error.
     */
    @Override
    public int getSMSCount() {
        Cursor cursor = null;
        try {
            cursor =
                    ctx.getContentResolver().query(URI_SMS, new String[] {"_id"}, null, null, null);
            if (cursor == null) {
                return 0;
            }
            return cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Returns the column names, each followed by ";", for example "_id;address;body;".
     * initSMSCursor reuses smsCursor if it is open, so a call during paging reads that cursor's
     * columns and then closes it, ending the pages opened by prepareQuerySMS.
     */
    @Override
    public String getTableColumns() {
        StringBuffer result = new StringBuffer();
        initSMSCursor();
        if (smsCursor != null) {
            String[] cc = smsCursor.getColumnNames();
            for (String s : cc) {
                result.append(s).append(";");
            }
            smsCursor.close();
        }

        return result.toString();
    }

    /**
     * Returns -1 when the message is absent or the lookup fails.
     */
    @Override
    public long getThreadIdBySMSId(long id) {
        long result = -1;
        Uri uri = ContentUris.withAppendedId(Uri.parse("content://sms"), id);
        try {
            Cursor cursor =
                    ctx.getContentResolver()
                            .query(uri, new String[] {"thread_id"}, null, null, null);
            if (cursor != null && !cursor.isClosed()) {
                if (cursor.moveToFirst()) {
                    result = cursor.getLong(0);
                }
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Returns all messages of one thread in provider order; an error returns whatever was read
     * before it.
     */
    @Override
    public SMSs getThreadSMSs(long tId) {
        SMSs.Builder smssBuilder = new SMSs.Builder();
        smssBuilder.sms = new ArrayList<SMS>();
        Cursor cursor = null;
        try {
            cursor =
                    ctx.getContentResolver().query(URI_SMS, null, "thread_id=?",
                            new String[] {tId + ""}, null);
            if (cursor != null && !cursor.isClosed()) {

                SMSColumnIndex sIndex = parseColumnIndex(cursor);
                while (cursor.moveToNext()) {
                    smssBuilder.sms.add(parseSMS(cursor, sIndex));
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return smssBuilder.build();
    }

    /**
     * On a null cursor or an exception the previous map is kept. At construction that map is
     * empty, which turns off every field that getContentValues filters.
     */
    private void initColumnMap() {
        Cursor cursor = null;
        try {
            cursor = ctx.getContentResolver().query(URI_SMS, null, null, null, null);
            if (cursor != null) {
                smsColumnMap.clear();
                String[] columns = cursor.getColumnNames();
                for (int i = 0; i < columns.length; i++) {
                    smsColumnMap.put(columns[i], i);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Opens a new full query and rebuilds smsColumnMap only when no open cursor exists; an open
     * paging cursor is reused as it stands.
     */
    private void initSMSCursor() {
        // init the cursor for smss operation
        if (smsCursor == null || smsCursor.isClosed()) {
            try {
                smsCursor = ctx.getContentResolver().query(URI_SMS, null, null, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (smsCursor != null) {
                smsColumnMap.clear();
                String[] cc = smsCursor.getColumnNames();
                for (int i = 0; i < cc.length; i++) {
                    smsColumnMap.put(cc[i], i);
                }
            }
        }
    }

    /**
     * The new row id comes from the last segment of the returned URI, so a URI ending in /57 gives
     * 57. A null URI, a non-numeric segment or any insert error gives -1.
     */
    @Override
    public long insertSMS(SMS sms) {
        ContentValues cValues = getContentValues(sms);
        Uri uri;
        long sms_id = -1;
        try {
            uri = ctx.getContentResolver().insert(URI_SMS, cValues);

            try {
                sms_id = Long.valueOf(uri.getLastPathSegment());
            } catch (NumberFormatException nE) {
                nE.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sms_id;
    }

    /**
     * Returns false for a column the cursor lacks (index -1) or a null value, so parsers leave
     * that model field unset.
     */
    private boolean isColumnValid(Cursor cursor, int index) {
        if (index != -1 && !cursor.isNull(index)) {
            return true;
        }
        return false;
    }

    /**
     * Reads up to size rows from wherever the prepared cursor stands, so repeated calls walk it in
     * slices; returns an empty list when nothing is prepared. The size check follows the add, so a
     * size of 0 or less still returns one row. An interrupt throws after the cursor has moved onto
     * a row that is not returned.
     */
    @Override
    public MMSs listNextMMSs(int size) throws InterruptedException {
        MMSs.Builder mmssBuilder = new MMSs.Builder();
        mmssBuilder.mms = new LinkedList<MMS>();

        if (mmsCursor == null || mmsCursor.isClosed()) {
            return mmssBuilder.build();
        }
        int step = 0;
        while (mmsCursor.moveToNext()) {
            ThreadUtil.throwIfInterrupted();

            MMS mms = parseMMS(mmsCursor, mmsIndex);
            mmssBuilder.mms.add(mms);

            step++;
            if (step >= size) {
                break;
            }
        }

        return mmssBuilder.build();
    }

    /**
     * Same slicing as listNextMMSs over smsCursor, and it also requires smsIndex to be set.
     */
    @Override
    public SMSs listNextSMSs(int size) throws InterruptedException {
        SMSs.Builder smssBuilder = new SMSs.Builder();
        smssBuilder.sms = new ArrayList<SMS>();

        if (smsCursor == null || smsCursor.isClosed() || smsIndex == null) {
            return smssBuilder.build();
        }
        int step = 0;
        while (smsCursor.moveToNext()) {
            ThreadUtil.throwIfInterrupted();

            SMS sms = parseSMS(smsCursor, smsIndex);
            smssBuilder.sms.add(sms);

            step++;
            if (step >= size) {
                break;
            }
        }

        return smssBuilder.build();
    }

    /**
     * mType is a bit mask over SMS type values: 0x1 selects type 1, 0x2 type 2, 0x4 type 3, 0x8
     * type 4, 0x10 type 5 and 0x20 type 6. Both 0 and 63 mean no filter. For example, mType 5 sets
     * 0x1 and 0x4, giving "type in (1,3)".
     */
    @Override
    public SMSs listSMSs(int start, int number, int mType, boolean order) {

        StringBuilder whereString = null;

        if (mType != 63 && mType != 0) {
            whereString = new StringBuilder();
            List<String> selectionArgs = new ArrayList<String>();
            whereString.append("type in (");
            if ((mType & 1) != 0) {
                selectionArgs.add("1");
            }

            if ((mType & 2) != 0) {
                selectionArgs.add("2");
            }

            if ((mType & 4) != 0) {
                selectionArgs.add("3");
            }

            if ((mType & 8) != 0) {
                selectionArgs.add("4");
            }

            if ((mType & 0x10) != 0) {
                selectionArgs.add("5");
            }

            if ((mType & 0x20) != 0) {
                selectionArgs.add("6");
            }
            whereString.append(TextUtils.join(",", selectionArgs));
            whereString.append(")");
        }

        SMSs.Builder smssBuilder = new SMSs.Builder();
        smssBuilder.sms = new ArrayList<SMS>();
        Cursor cursor = null;
        try {
            // LIMIT and OFFSET travel inside the sort-order string. Order true sorts by _id
            // ascending and false descending; start 20, number 10, order false gives "_id desc
            // LIMIT 10 OFFSET 20".
            cursor =
                    ctx.getContentResolver().query(
                            URI_SMS,
                            null,
                            whereString == null ? null : whereString.toString(),
                            null,
                            "_id" + (order ? "" : " desc") + " LIMIT " + number + " OFFSET " + start);
            if (cursor != null) {
                SMSColumnIndex sIndex = parseColumnIndex(cursor);
                while (cursor.moveToNext()) {
                    // This method declares no checked exceptions, so an interrupt here is caught
                    // below and the call returns the messages read so far.
                    ThreadUtil.throwIfInterrupted();

                    SMS sms = parseSMS(cursor, sIndex);
                    smssBuilder.sms.add(sms);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (IllegalStateException ie) {
                    ie.printStackTrace();
                }
            }
        }
        return smssBuilder.build();
    }

    /**
     * Looks up each column once per cursor; an absent column stays -1, which isColumnValid
     * rejects.
     */
    private SMSColumnIndex parseColumnIndex(Cursor cursor) {
        SMSColumnIndex sIndex = new SMSColumnIndex();
        sIndex.Id = cursor.getColumnIndex("_id");
        sIndex.ThreadId = cursor.getColumnIndex("thread_id");
        sIndex.Address = cursor.getColumnIndex("address");
        sIndex.Date = cursor.getColumnIndex("date");
        sIndex.Protocol = cursor.getColumnIndex("protocol");
        sIndex.Read = cursor.getColumnIndex("read");
        sIndex.Status = cursor.getColumnIndex("status");
        sIndex.Type = cursor.getColumnIndex("type");
        sIndex.Subject = cursor.getColumnIndex("subject");
        sIndex.Body = cursor.getColumnIndex("body");
        sIndex.ServiceCenter = cursor.getColumnIndex("service_center");
        sIndex.Person = cursor.getColumnIndex("person");

        return sIndex;
    }

    /**
     * Builds one MMS from the current row, then queries its address rows and body parts by message
     * id. Those two queries have no catch of their own, so their errors reach the caller.
     */
    private MMS parseMMS(Cursor cursor, MMSColumnIndex mmsIndex) {
        int ID;
        int threadId;
        int createTime;
        int read;
        int msgBox;
        int sub;

        ID = mmsIndex.Id;
        threadId = mmsIndex.ThreadId;
        createTime = mmsIndex.Date;
        read = mmsIndex.Read;
        sub = mmsIndex.Sub;
        msgBox = mmsIndex.MsgBox;

        MMS.Builder mmsBuilder = new MMS.Builder();

        if (isColumnValid(cursor, ID)) {
            mmsBuilder.id(cursor.getLong(ID));
        }

        if (isColumnValid(cursor, threadId)) {
            mmsBuilder.thread_id(cursor.getLong(threadId));
        }

        if (isColumnValid(cursor, createTime)) {
            mmsBuilder.date(cursor.getLong(createTime));
        }

        if (isColumnValid(cursor, read)) {
            mmsBuilder.read(cursor.getInt(read));
        }

        if (isColumnValid(cursor, sub)) {
            String subject = cursor.getString(sub);
            try {
                // A subject that fits ISO-8859-1 is treated as UTF-8 bytes stored one per char and
                // is decoded again. For example, the two chars "Ã©" become "é", while plain ASCII
                // is unchanged. Other subjects, or any decoding error, keep the raw string.
                if (Charset.forName("iso8859-1").newEncoder().canEncode(subject)) {
                    mmsBuilder.sub(new String(subject.getBytes("iso8859-1"), "utf-8"));
                } else {
                    mmsBuilder.sub(subject);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mmsBuilder.sub(subject);
            }
        }

        if (isColumnValid(cursor, msgBox)) {
            mmsBuilder.msg_box(cursor.getInt(msgBox));
            // A pending message is reported as sent, but only when the row also gave an id.
            if (mmsBuilder.id != null && mmsBuilder.msg_box == MSG_BOX_PENDING) {
                mmsBuilder.msg_box(MSG_BOX_SENT);
            }
        }

        Cursor addrCursor =
                ctx.getContentResolver().query(
                        Uri.parse(String.format(addrUri, mmsBuilder.id)), null, null, null,
                        null);
        if (addrCursor != null) {
            mmsBuilder.addr = new LinkedList<MMSAddr>();

            try {
                MMSAddrColumnIndex addrIndex = parseMMSAddrColumnIndex(addrCursor);
                while (addrCursor.moveToNext()) {
                    MMSAddr addr = parseMMSAddr(addrCursor, addrIndex);

                    String address = Wire.get(addr.address, "");

                    // Rows with an empty address or either placeholder token are skipped; every
                    // other row is added to the address list.
                    if (!TextUtils.isEmpty(address)
                            && !FROM_ADDRESS_PRESENT_TOKEN_STR.equals(address)
                            && !FROM_INSERT_ADDRESS_TOKEN_STR.equals(address)) {
                        mmsBuilder.addr.add(parseMMSAddr(addrCursor, addrIndex));
                    }
                }
            } finally {
                addrCursor.close();
            }
        }

        Cursor partCursor =
                ctx.getContentResolver().query(Uri.parse(partUri), null, "mid='" + mmsBuilder.id + "'", null, null);
        if (partCursor != null) {
            try {
                MMSPartColumnIndex partIndex = parseMMSPartColumnIndex(partCursor);
                mmsBuilder.part = new LinkedList<MMSPart>();
                while (partCursor.moveToNext()) {
                    MMSPart mmsPart = parseMMSPart(partCursor, partIndex);
                    if (!(mmsPart.ct != null && mmsPart.ct.equals("application/smil"))) {
                        mmsBuilder.part.add(mmsPart);
                    }
                }
            } finally {
                partCursor.close();
            }
        }

        return mmsBuilder.build();
    }

    /**
     * Copies address, contact id and type from the current address row when those columns are
     * present and non-null.
     */
    private MMSAddr parseMMSAddr(Cursor cursor, MMSAddrColumnIndex addrIndex) {
        int Address;
        int ContactId;
        int Type;

        Address = addrIndex.Address;
        ContactId = addrIndex.ContactId;
        Type = addrIndex.Type;

        MMSAddr.Builder mmsAddrBuilder = new MMSAddr.Builder();

        if (isColumnValid(cursor, Address)) {
            mmsAddrBuilder.address(cursor.getString(Address));
        }

        if (isColumnValid(cursor, ContactId)) {
            mmsAddrBuilder.contact_id(cursor.getLong(ContactId));
        }

        if (isColumnValid(cursor, Type)) {
            mmsAddrBuilder.type(cursor.getInt(Type));
        }

        return mmsAddrBuilder.build();
    }

    private MMSAddrColumnIndex parseMMSAddrColumnIndex(Cursor cursor) {

        MMSAddrColumnIndex addrIndex = new MMSAddrColumnIndex();
        addrIndex.Address = cursor.getColumnIndex("address");
        addrIndex.Type = cursor.getColumnIndex("type");
        addrIndex.ContactId = cursor.getColumnIndex("contact_id");

        return addrIndex;
    }

    private MMSColumnIndex parseMMSColumnIndex(Cursor cursor) {
        MMSColumnIndex mmsIndex = new MMSColumnIndex();

        mmsIndex.Id = cursor.getColumnIndex("_id");
        mmsIndex.ThreadId = cursor.getColumnIndex("thread_id");
        mmsIndex.Date = cursor.getColumnIndex("date");
        mmsIndex.Read = cursor.getColumnIndex("read");
        mmsIndex.Sub = cursor.getColumnIndex("sub");
        mmsIndex.MsgBox = cursor.getColumnIndex("msg_box");

        return mmsIndex;
    }

    /**
     * Copies the part's text and content type when present; parseMMS uses the content type to
     * filter parts.
     */
    private MMSPart parseMMSPart(Cursor cursor, MMSPartColumnIndex partIndex) {
        int Text;
        int Ct;

        Text = partIndex.Text;
        Ct = partIndex.Ct;

        MMSPart.Builder mmsPartBuilder = new MMSPart.Builder();

        if (isColumnValid(cursor, Text)) {
            mmsPartBuilder.text(cursor.getString(Text));
        }

        if (isColumnValid(cursor, Ct)) {
            mmsPartBuilder.ct(cursor.getString(Ct));
        }

        return mmsPartBuilder.build();
    }

    private MMSPartColumnIndex parseMMSPartColumnIndex(Cursor cursor) {

        MMSPartColumnIndex partIndex = new MMSPartColumnIndex();
        partIndex.Text = cursor.getColumnIndex("text");
        partIndex.Ct = cursor.getColumnIndex("ct");

        return partIndex;
    }

    /**
     * Reads each present, non-null column into the builder. Fields without a column stay unset, so
     * callers must treat every SMS field as optional.
     */
    private SMS parseSMS(Cursor cursor, SMSColumnIndex sIndex) {

        int ID;
        int threadId;
        int address;
        int date;
        int protocol;
        int read;
        int status;
        int type;
        int subject;
        int body;
        int service_center;
        int person;

        ID = sIndex.Id;
        threadId = sIndex.ThreadId;
        address = sIndex.Address;
        date = sIndex.Date;
        protocol = sIndex.Protocol;
        read = sIndex.Read;
        status = sIndex.Status;
        type = sIndex.Type;
        subject = sIndex.Subject;
        body = sIndex.Body;
        service_center = sIndex.ServiceCenter;
        person = sIndex.Person;

        SMS.Builder smsBuilder = new SMS.Builder();

        if (isColumnValid(cursor, ID)) {
            smsBuilder.id(cursor.getLong(ID));
        }

        if (isColumnValid(cursor, threadId)) {
            smsBuilder.thread_id(cursor.getLong(threadId));
        }

        if (isColumnValid(cursor, address)) {
            smsBuilder.address(cursor.getString(address));
        }

        if (isColumnValid(cursor, date)) {
            smsBuilder.date(cursor.getLong(date));
        }

        if (isColumnValid(cursor, protocol)) {
            smsBuilder.protocol(cursor.getInt(protocol));
        }

        if (isColumnValid(cursor, read)) {
            smsBuilder.read(cursor.getInt(read));
        }

        if (isColumnValid(cursor, status)) {
            smsBuilder.status(cursor.getInt(status));
        }
        if (isColumnValid(cursor, type)) {
            smsBuilder.type(cursor.getInt(type));
        }

        if (isColumnValid(cursor, subject)) {
            smsBuilder.subject(cursor.getString(subject));
        }

        if (isColumnValid(cursor, body)) {
            smsBuilder.body(cursor.getString(body));
        }

        if (isColumnValid(cursor, service_center)) {
            smsBuilder.service_center(cursor.getString(service_center));
        }
        if (isColumnValid(cursor, person)) {
            smsBuilder.person(cursor.getLong(person));
        }

        return smsBuilder.build();
    }

    /**
     * Closes any earlier export first, so each call restarts from the oldest message. If the query
     * returns null, building the index throws and is caught; the cursor stays null and
     * exportNextSMS returns null.
     */
    @Override
    public void prepareExportSMS() {
        endExportSMS();
        try {
            exportSmsCursor = ctx.getContentResolver().query(URI_SMS, null, null, null, "date ASC");
            exportSmsIndex = parseColumnIndex(exportSmsCursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Limits the export to the listed ids, still ordered by date ascending, and replaces any
     * export in progress.
     */
    @Override
    public void prepareExportSMS(List<Long> ids) {

        String strIds = TextUtils.join(",", ids);
        endExportSMS();
        try {
            exportSmsCursor =
                    ctx.getContentResolver().query(URI_SMS, null, "_id in ( " + strIds + " )", null, "date ASC");
            exportSmsIndex = parseColumnIndex(exportSmsCursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages MMS rows by ascending _id, keeping only rows with a non-null ct_t, with LIMIT and
     * OFFSET in the sort string. For example, offset 40 and max 20 select the 41st to 60th such
     * rows.
     */
    @Override
    public void prepareQueryMMS(int offset, int max) {
        endQueryMMS();
        try {
            mmsCursor =
                    ctx.getContentResolver().query(URI_MMS, null, "ct_t is not null", null, "_id LIMIT " + max + " OFFSET " + offset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mmsCursor != null) {
            mmsIndex = parseMMSColumnIndex(mmsCursor);
        }
    }

    /**
     * Uses the same type bit mask as listSMSs and always sorts by ascending _id. The page is then
     * read with listNextSMSs and released with endQuerySMS.
     */
    @Override
    public void prepareQuerySMS(int offset, int max, int type) {

        endQuerySMS();
        String whereString = null;
        if (type != 63 && type != 0) {
            StringBuilder sb = new StringBuilder(100);
            List<String> selectionArgs = new ArrayList<String>();
            sb.append("type in (");
            if ((type & 1) != 0) {
                selectionArgs.add("1");
            }

            if ((type & 2) != 0) {
                selectionArgs.add("2");
            }

            if ((type & 4) != 0) {
                selectionArgs.add("3");
            }

            if ((type & 8) != 0) {
                selectionArgs.add("4");
            }

            if ((type & 0x10) != 0) {
                selectionArgs.add("5");
            }

            if ((type & 0x20) != 0) {
                selectionArgs.add("6");
            }
            sb.append(TextUtils.join(",", selectionArgs));
            sb.append(")");
            whereString = sb.toString();
        }

        try {
            smsCursor =
                    ctx.getContentResolver().query(
                            URI_SMS,
                            null,
                            whereString,
                            null,
                            "_id LIMIT " + max
                                    + " OFFSET " + offset);
            // A null cursor makes this throw; the catch leaves smsCursor null, so listNextSMSs
            // returns empty results.
            smsIndex = parseColumnIndex(smsCursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cursor.move is relative to the current position, so a negative num steps back. Moving past
     * the last row makes exportNextSMS return null.
     */
    @Override
    public void skipExportSMS(int num) {
        if (exportSmsCursor != null && !exportSmsCursor.isClosed()) {
            exportSmsCursor.move(num);
        }
    }

    /**
     * Needs the model's id and writes only the non-null fields allowed by smsColumnMap. Returns
     * false for a missing id, no matching row or an error.
     */
    @Override
    public boolean updateSMS(SMS sms) {
        if (sms.id != null) {
            ContentValues cValues = getContentValues(sms);
            try {
                int result =
                        ctx.getContentResolver().update(URI_SMS, cValues, "_id=?",
                                new String[] {sms.id + ""});
                return result > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * The read flag is put into the values only when the provider has a read column; returns true
     * when at least one row changed.
     */
    @Override
    public boolean updateSMSRead(long id, boolean read) {

        ContentValues cValues = new ContentValues();
        if (smsColumnMap.containsKey("read")) {
            cValues.put("read", read);
        }

        try {
            int result =
                    ctx.getContentResolver().update(URI_SMS, cValues, "_id=?",
                            new String[] {id + ""});
            return result > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Unlike the SMS version, this writes the read column without checking that it exists.
     */
    @Override
    public boolean updateMMSRead(long id, boolean read) {
        ContentValues cValues = new ContentValues();
        cValues.put("read", read);
        try {
            int result =
                    ctx.getContentResolver().update(URI_MMS, cValues, "_id=?",
                            new String[] {id + ""});
            return result > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Opens the system conversation screen for the thread. FLAG_ACTIVITY_NEW_TASK is required when
     * ctx is not an Activity. Returns false if starting the activity throws, for example when no
     * app handles the intent.
     */
    @Override
    public boolean viewMMS(long threadId) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setType("vnd.android-dir/mms-sms");
            intent.setData(Uri.parse("content://mms-sms/conversations/" + threadId));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true only when a row matches both the exact address and the exact date value;
     * returns false on no match or an error.
     */
    @Override
    public boolean existSMS(String address, long date) {
        boolean result = false;
        Uri uri = Uri.parse("content://sms");
        Cursor cursor = null;
        try {
            cursor =
                    ctx.getContentResolver().query(uri, new String[] {"_id"},
                            "address = ? AND date = ? ", new String[] {address, date + ""}, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    result = true;
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public int getBatchDeleteSize() {
        return BATCH_DELETE_SIZE;
    }

    /**
     * Sliding-window send limiter. mSmsStamp holds one timestamp per admitted message, oldest
     * first, because stamps are only ever appended with the current time.
     */
    private class SmsCounter {

        private ArrayList<Long> mSmsStamp;
        private int mMaxAllowed;
        private int mCheckPeriod;

        public SmsCounter(int max, int check_period) {
            super();
            mCheckPeriod = check_period;
            mMaxAllowed = max;
            mSmsStamp = new ArrayList<Long>();
        }

        /**
         * Drops expired stamps, then admits the whole batch only if it fits. With a limit of 90
         * and 85 stamps left, size 5 totals 90 and is recorded, while size 6 is refused and
         * records nothing.
         */
        boolean isUnderLimit(int size) {

            Long now = System.currentTimeMillis();

            // remove outdated
            while (mSmsStamp.size() > 0
                    && (now - mSmsStamp.get(0).longValue() > mCheckPeriod)) {
                mSmsStamp.remove(0);
            }

            if (mSmsStamp.size() + size <= mMaxAllowed) {
                for (int i = 0; i < size; i++) {
                    mSmsStamp.add(now);
                }
            } else {
                return false;
            }
            return true;
        }
    }

    private SmsCounter mCounter;

    /**
     * Asks the counter whether sent more messages fit in the current hour and, if they do, records
     * them against the limit.
     */
    @Override
    public boolean allowSendSMS(int sent) {
        if (mCounter == null) {
            return true;
        }
        return mCounter.isUnderLimit(sent);
    }

    /**
     * Sends nothing itself. It opens the messaging app with all recipients joined into one smsto
     * URI, so ["123","456"] gives "smsto:123;456", and passes the text in the sms_body extra.
     */
    @Override
    public void sendBySystem(List<String> addressList, String message) {

        StringBuilder sb = new StringBuilder("smsto:");
        int size = addressList.size();
        for (int i = 0; i < size; i++) {
            sb = sb.append(addressList.get(i));

            // The separator goes only between numbers, never after the last one.
            if (i != size - 1) {
                sb = sb.append(";");
            }
        }
        Uri smstoUri = Uri.parse(sb.toString());
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smstoUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("sms_body", message);
        ctx.startActivity(intent);

    }

    /**
     * Column positions for one SMS cursor; -1 marks a column the cursor lacks, and parseSMS skips
     * it.
     */
    private class SMSColumnIndex {
        public int Id = -1;
        public int ThreadId = -1;
        public int Address = -1;
        public int Date = -1;
        public int Protocol = -1;
        public int Read = -1;
        public int Status = -1;
        public int Type = -1;
        public int Subject = -1;
        public int Body = -1;
        public int ServiceCenter = -1;
        public int Person = -1;
    }

    /**
     * Column positions for one MMS cursor, built by parseMMSColumnIndex; -1 means the column is
     * absent.
     */
    private class MMSColumnIndex {
        public int Id = -1;
        public int ThreadId = -1;
        public int Date = -1;
        public int Read = -1;
        public int Sub = -1;
        public int MsgBox = -1;
    }

    /**
     * Column positions in an MMS address cursor; -1 means the column is absent.
     */
    private class MMSAddrColumnIndex {
        public int Address = -1;
        public int ContactId = -1;
        public int Type = -1;
    }

    /**
     * Column positions in an MMS part cursor; -1 means the column is absent.
     */
    private class MMSPartColumnIndex {
        public int Text = -1;
        public int Ct = -1;
    }
}
