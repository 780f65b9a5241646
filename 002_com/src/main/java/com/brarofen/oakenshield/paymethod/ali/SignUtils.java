package com.brarofen.oakenshield.paymethod.ali;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Alipay order signing: RSA with SHA-1 over the order string, with a Base64 PKCS#8 private key;
 * the Base64 signature, or null when the key can't be used.
 */
public class SignUtils {

  public static String sign(String content, String rsaPrivateKey) {
    try {
      PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
          new PKCS8EncodedKeySpec(Base64.decode(rsaPrivateKey, Base64.DEFAULT)));
      Signature signature = Signature.getInstance("SHA1WithRSA");
      signature.initSign(key);
      signature.update(content.getBytes("UTF-8"));
      return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    } catch (Exception e) {
      return null;
    }
  }
}
