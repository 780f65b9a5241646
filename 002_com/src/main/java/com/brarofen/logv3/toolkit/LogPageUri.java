package com.brarofen.logv3.toolkit;

/** A page's log uri, in full and without its params. */
class LogPageUri {
  final String uri;
  final String normalizedUri;

  LogPageUri(String uri, String normalizedUri) {
    this.uri = uri;
    this.normalizedUri = normalizedUri;
  }
}
