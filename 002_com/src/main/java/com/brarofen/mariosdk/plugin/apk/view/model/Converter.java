/*
 * Defines a generic one-method mapping from a source S to a target T.
 */
package com.brarofen.mariosdk.plugin.apk.view.model;

public interface Converter<S, T> {

  T convert(S source);

}
