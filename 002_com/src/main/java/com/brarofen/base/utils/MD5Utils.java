package com.brarofen.base.utils;

public class MD5Utils {

  private MD5Utils() {
  }

  /**
   * The MD5 of the text, in lower-case hex.
   */
  public static String md5Digest(String text) {
    return DigestUtils.getStringMD5(text);
  }
}
