package com.brarofen.rpc.http.processor;

import com.brarofen.rpc.http.exception.ContentParseException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Parses a JSON body into T, the type the concrete subclass fixes (e.g.
 * {@code class P extends MarioJsonProcessor<Model>}).
 */
public class JsonProcessor<T> implements Processor<String, T, ContentParseException> {

  private final Gson gson;
  private final Type type;

  public JsonProcessor(Gson gson) {
    this.gson = gson;
    this.type = resolveType(getClass());
  }

  private static Type resolveType(Class<?> clazz) {
    for (Class<?> c = clazz; c != null && c != JsonProcessor.class; c = c.getSuperclass()) {
      Type superType = c.getGenericSuperclass();
      if (superType instanceof ParameterizedType) {
        Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
        if (!(arg instanceof TypeVariable)) {
          return arg;
        }
      }
    }
    throw new IllegalStateException(clazz + " must fix the parsed type");
  }

  @Override
  public T process(String input) throws ContentParseException {
    try {
      return gson.fromJson(input, type);
    } catch (JsonParseException e) {
      throw new ContentParseException(input, e);
    }
  }
}
