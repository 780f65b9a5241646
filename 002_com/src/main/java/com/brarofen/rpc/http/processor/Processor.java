/*
 * Generic single-method converter from a response of type U to a result of type V, which may throw
 * E.
 */
package com.brarofen.rpc.http.processor;

public interface Processor<U, V, E extends Exception> {
  V process(U res) throws E;
}
