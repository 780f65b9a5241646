/*
 * JsonProcessor preset with the shared Gson from MarioGsonFactory, which carries the AccountType
 * adapter.
 */
package com.brarofen.mariosdk.plugin.apk.net.base.processor;

import com.brarofen.rpc.http.processor.JsonProcessor;

public class MarioJsonProcessor<T> extends JsonProcessor<T> {
  public MarioJsonProcessor() {
    super(MarioGsonFactory.getGson());
  }
}
