/*
 * Gson deserializer that turns a response envelope with "error", "msg" and "content" fields into
 * an OpContentResult. Each absent string field becomes an empty string. The content element is
 * converted into the model type given at construction by a pluggable Converter, which falls back
 * to a plain Gson conversion. FantasyRequest registers it for OpContentResult.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.lang.reflect.Type;

public class FantasyDeserializer<T extends Serializable> implements JsonDeserializer<OpContentResult> {

  /**
   * A separate Gson with no adapters registered, so converting the content never routes back into
   * this deserializer.
   */
  private static final Gson GSON = new GsonBuilder().serializeNulls().create();

  private final Type deserializerType;

  private Converter<T> converter;

  public FantasyDeserializer(Type type) {
    this.deserializerType = type;
  }

  public void setConverter(Converter<T> converter) {
    this.converter = converter;
  }

  private static final String ERROR_ARGUMENT = "error";
  private static final String MSG_ARGUMENT = "msg";
  private static final String CONTENT_ARGUMENT = "content";

  @Override
  public OpContentResult deserialize(JsonElement json, Type type, JsonDeserializationContext jsonDeserializationContext) {
    JsonObject dataJson = json.getAsJsonObject();

    JsonElement msgElement = dataJson.get(MSG_ARGUMENT);
    String msg = (msgElement == null) ? "" : msgElement.getAsString();

    JsonElement errorElement = dataJson.get(ERROR_ARGUMENT);
    String error = (errorElement == null) ? "" : errorElement.getAsString();

    JsonElement contentElement = dataJson.get(CONTENT_ARGUMENT);

    T model = null;

    // The default converter is installed on first use and stays in the field for later calls.
    if (converter == null) {
      converter = (Converter<T>) new DefaultConverter();
    }

    // A missing content field leaves the model null, but the result still carries error and msg.
    if (contentElement != null) {
      model = converter.convert(GSON, contentElement, deserializerType);
    }
    OpContentResult<T> result = new OpContentResult<T>(error, msg, model);
    return result;
  }

  public static interface Converter<T> {
    public T convert(Gson gson, JsonElement model, Type type);
  }

  private class DefaultConverter implements Converter<T> {
    @Override
    @SuppressWarnings("unchecked")
    public T convert(Gson gson, JsonElement model, Type type) {
      T result = null;
      if (model != null) {
        // Uses the type passed in, which is the type given to the deserializer's constructor, not
        // the envelope type.
        result = gson.fromJson(model, type);
      }
      return result;
    }

  }
}
