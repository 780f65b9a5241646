package com.brarofen.rpc.http.processor;

import com.brarofen.rpc.http.exception.ContentParseException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Parses a JSON array body into a list of T.
 */
public class JsonListProcessor<T> implements Processor<String, List<T>, ContentParseException> {

  private final Gson gson;
  private final TypeToken<List<T>> typeToken;

  public JsonListProcessor(Gson gson, TypeToken<List<T>> typeToken) {
    this.gson = gson;
    this.typeToken = typeToken;
  }

  @Override
  public List<T> process(String input) throws ContentParseException {
    try {
      return gson.fromJson(input, typeToken.getType());
    } catch (JsonParseException e) {
      throw new ContentParseException(input, e);
    }
  }
}
