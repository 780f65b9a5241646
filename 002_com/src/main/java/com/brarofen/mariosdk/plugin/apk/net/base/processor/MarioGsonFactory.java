/*
 * Holds one shared Gson instance, built once when the class loads. Its adapter writes AccountType
 * values as their toString text and reads such text back into the matching constant. The JSON
 * processors obtain it through getGson.
 */
package com.brarofen.mariosdk.plugin.apk.net.base.processor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.brarofen.mariosdk.plugin.api.model.model.AccountType;

import java.lang.reflect.Type;

public class MarioGsonFactory {
  private static Gson gson;

  static {
    GsonBuilder gsonBuilder = new GsonBuilder();
    gsonBuilder.registerTypeAdapter(AccountType.class, new AccountTypeSerializer());
    
    gson = gsonBuilder.create();
  }

  private MarioGsonFactory() {
  }

  public static Gson getGson() {
    return gson;
  }

  private static final class AccountTypeSerializer implements JsonSerializer<AccountType>, JsonDeserializer<AccountType> {

    public AccountTypeSerializer() {
    }

    @Override
    public JsonElement serialize(AccountType state, Type typeOfSrc, JsonSerializationContext context) {
      return new JsonPrimitive(state.toString());
    }

    @Override
    public AccountType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      // Linear scan over all constants: a JSON string equal to a constant's toString yields that
      // constant, and the first such match wins.
      for (AccountType state : AccountType.values()) {
        if (state.toString().equals(json.getAsString())) {
          return state;
        }
      }
      //  找不到匹配的类型就返回 null
      return null;
    }
  }
}
