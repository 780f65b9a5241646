package com.brarofen.mariosdk.plugin.apk.contacts;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;

import com.brarofen.contacts.model.ContactPair;
import com.brarofen.contacts.utils.ContactUtils;
import com.brarofen.mariosdk.plugin.apk.MarioUserPreferences;
import com.brarofen.mariosdk.plugin.apk.account.AccountStorage;
import com.brarofen.mariosdk.plugin.apk.net.SDKServerHelper;
import com.brarofen.mariosdk.plugin.apk.net.delegate.UploadContactsListDelegate;
import com.brarofen.mariosdk.plugin.apk.utils.ThreadPool;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutionException;

/**
 * When the phone reports its contacts changed, uploads them (a JSON list of name and telephone),
 * unless the user turned contacts upload off.
 */
public class ContactsChangeReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!MarioUserPreferences.getCanUploadContacts()) {
      return;
    }
    final ContentResolver resolver = context.getContentResolver();
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        try {
          JSONArray contacts = new JSONArray();
          for (ContactPair pair : ContactUtils.getAllMd5ContactsMap(resolver).values()) {
            contacts.put(new JSONObject().put("name", pair.getName())
                .put("telephone", pair.getPhoneNum()));
          }
          UploadContactsListDelegate delegate = new UploadContactsListDelegate();
          delegate.getRequestBuilder().setContactsList(contacts.toString())
              .setTelephone(AccountStorage.getWDJTelephone());
          SDKServerHelper.getDataApi().execute(delegate);
        } catch (JSONException e) {
          e.printStackTrace();
        } catch (ExecutionException e) {
          e.printStackTrace();
        }
      }
    });
  }
}
