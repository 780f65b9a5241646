package com.brarofen.mariosdk.plugin.apk.utils;

import com.brarofen.base.utils.DigestUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 in lower-case hex: the signature of a request's content, and a file's digest.
 */
public class MD5Utils {

    private MD5Utils() {
    }

    /**
     * The request signature: MD5 of the content followed by the security key.
     */
    public static String sign(String content, String key) {
        return DigestUtils.getStringMD5(content + key);
    }

    public static String getFileMD5(File file) throws IOException {
        MessageDigest digest = newDigest();
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        return DigestUtils.toHex(digest.digest());
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
