/*
 * Processor declared from string to string with IllegalResourceException as its error type;
 * process returns null for every input.
 */
package com.brarofen.mariosdk.plugin.apk.net.base.processor;

import com.brarofen.mariosdk.plugin.apk.net.base.exception.IllegalResourceException;
import com.brarofen.rpc.http.processor.Processor;

public class MarioDecryptHttpResponseProcessor implements Processor<String, String, IllegalResourceException> {

  @Override
  public String process(String input) {
    return null;    
  }
}
