/*
 * Identity processor: process returns its input unchanged and never throws.
 */
package com.brarofen.rpc.http.processor;

public class RawProcessor<T> implements Processor<T, T, Exception> {
  @Override
  public T process(T res) {
    return res;
  }
}
