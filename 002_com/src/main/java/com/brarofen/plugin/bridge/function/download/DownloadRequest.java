/*
 * Lists two verify types for a download and keeps a class-name tag.
 */
package com.brarofen.plugin.bridge.function.download;

public class DownloadRequest {

  public enum VerifyType {
    MD5,
    PF5,
    ;
  }

  private static final String TAG = DownloadRequest.class.getSimpleName();

}
