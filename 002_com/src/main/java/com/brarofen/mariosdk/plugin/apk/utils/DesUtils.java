package com.brarofen.mariosdk.plugin.apk.utils;

import com.brarofen.base.utils.DigestUtils;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES with a key made from the given string (its first 8 bytes, padded with zeros); strings are
 * encrypted to lower-case hex.
 */
public class DesUtils {

    private final Cipher encryptCipher;
    private final Cipher decryptCipher;

    public DesUtils(String key) {
        try {
            byte[] keyBytes = new byte[8];
            byte[] given = key.getBytes("UTF-8");
            System.arraycopy(given, 0, keyBytes, 0, Math.min(given.length, keyBytes.length));
            javax.crypto.SecretKey secret =
                    SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
            encryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            encryptCipher.init(Cipher.ENCRYPT_MODE, secret);
            decryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            decryptCipher.init(Cipher.DECRYPT_MODE, secret);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized String encryptStr(String text) {
        try {
            return DigestUtils.toHex(encryptCipher.doFinal(text.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns null when the text isn't something this key encrypted.
     */
    public synchronized String decryptStr(String hex) {
        try {
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            }
            return new String(decryptCipher.doFinal(data), "UTF-8");
        } catch (GeneralSecurityException e) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
