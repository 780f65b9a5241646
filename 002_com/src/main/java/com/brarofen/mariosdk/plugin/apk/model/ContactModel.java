/*
 * Holds one contact's name, phone numbers and email addresses and turns them into a JSON object
 * keyed by the PARAM_ constants.
 */
package com.brarofen.mariosdk.plugin.apk.model;

import java.io.Serializable;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactModel implements Serializable {

  public static final String PARAM_NAME = "name";
  public static final String PARAM_MOBILES = "mobiles";
  public static final String PARAM_EMAILS = "emails";
  private String name;
  private Set<String> mobiles;
  private Set<String> emails;

  public ContactModel(String name, Set<String> mobiles, Set<String> emails) {
    this.name = name;
    this.mobiles = mobiles;
    this.emails = emails;
  }

  /**
   * The name is always put. Mobiles and emails appear as JSON arrays only when their set is
   * non-null and non-empty, so an empty set yields no key rather than an empty array.
   */
  public JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    json.put(PARAM_NAME, name);
    if (mobiles != null && !mobiles.isEmpty()) {
      JSONArray mobilesJson = new JSONArray(mobiles);
      json.put(PARAM_MOBILES, mobilesJson);
    }

    if (emails != null && !emails.isEmpty()) {
      JSONArray emailsJson = new JSONArray(emails);
      json.put(PARAM_EMAILS, emailsJson);
    }
    return json;
  }
}
