package com.brarofen.contacts.utils;

/**
 * The private-file helpers; the same as the SDK's own FileUtils.
 */
public class FileUtils extends com.brarofen.mariosdk.plugin.apk.utils.FileUtils {

  private FileUtils() {
  }
}
