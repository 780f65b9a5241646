/*
 * Contract for URL-path handlers: match decides whether a path applies, and doAction acts on it
 * and returns a T.
 */
package com.brarofen.mariosdk.plugin.apk.net.parser.filter;

public interface BaseUrlPathFilter<T> {

  boolean match(String urlPath);

  T doAction(String urlPath);

}
