/*
 * Supplies the shared Gson from MarioGsonFactory, so AccountType fields in list items use its
 * string adapter; the TypeToken fixes the element type.
 */
package com.brarofen.mariosdk.plugin.apk.net.base.processor;

import com.google.gson.reflect.TypeToken;
import com.brarofen.rpc.http.processor.JsonListProcessor;

import java.util.List;

/**
 * 泛型列表Json处理器，用于把Http请求返回的数据包装成对象列表.
 */
public class MarioJsonListProcessor<T> extends JsonListProcessor<T> {
  
  public MarioJsonListProcessor(TypeToken<List<T>> typeToken) {
    super(MarioGsonFactory.getGson(), typeToken);
  }
  
}
