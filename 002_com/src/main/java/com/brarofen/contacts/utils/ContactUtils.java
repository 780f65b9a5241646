package com.brarofen.contacts.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.brarofen.base.utils.DigestUtils;
import com.brarofen.contacts.model.ContactPair;

import java.util.HashMap;
import java.util.Map;

/**
 * The phone's contacts keyed by the MD5 of their number (digits only, without a leading +86), the
 * form the servers use for mobile friends.
 */
public class ContactUtils {

  private ContactUtils() {
  }

  public static Map<String, ContactPair> getAllMd5ContactsMap(ContentResolver resolver) {
    Map<String, ContactPair> map = new HashMap<String, ContactPair>();
    Cursor cursor = null;
    try {
      cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
          new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER,
              ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME}, null, null, null);
      while (cursor != null && cursor.moveToNext()) {
        String number = normalize(cursor.getString(0));
        if (number.length() > 0) {
          map.put(DigestUtils.getStringMD5(number), new ContactPair(number, cursor.getString(1)));
        }
      }
    } catch (SecurityException e) {
      // no permission to read contacts: no map entries
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return map;
  }

  private static String normalize(String number) {
    if (number == null) {
      return "";
    }
    String digits = number.replaceAll("[^0-9]", "");
    if (number.trim().startsWith("+86") && digits.startsWith("86")) {
      digits = digits.substring(2);
    }
    return digits;
  }
}
