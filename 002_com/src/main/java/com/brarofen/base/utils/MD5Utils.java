package com.brarofen.base.utils;

import java.io.IOException;

public class MD5Utils {

  private MD5Utils() {
  }

  /**
   * The MD5 of the text, in lower-case hex; its caller handles a failed digest as an IOException.
   */
  public static String md5Digest(String text) throws IOException {
    return DigestUtils.getStringMD5(text);
  }
}
