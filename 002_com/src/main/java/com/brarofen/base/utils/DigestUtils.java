package com.brarofen.base.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests in lower-case hex.
 */
public class DigestUtils {

  private DigestUtils() {
  }

  /**
   * The MD5 of a package's signing certificate.
   */
  public static String computeMd5forPkg(byte[] signature) {
    return md5Hex(signature);
  }

  public static String getStringMD5(String text) {
    try {
      return md5Hex(text.getBytes("UTF-8"));
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }

  static String md5Hex(byte[] data) {
    try {
      return toHex(MessageDigest.getInstance("MD5").digest(data));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The bytes in lower-case hex. */
  public static String toHex(byte[] bytes) {
    StringBuilder sb = new StringBuilder(bytes.length * 2);
    for (byte b : bytes) {
      sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
    }
    return sb.toString();
  }
}
