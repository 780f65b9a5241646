package com.brarofen.oakenshield.util;

import com.brarofen.base.utils.DigestUtils;

/**
 * Request signing: the hex MD5 of the content followed by the key.
 */
public class MD5 {

  public static String sign(String content, String key) {
    return DigestUtils.getStringMD5(content + key);
  }
}
