package com.brarofen.mariosdk.plugin.apk.utils;

import java.nio.ByteBuffer;

/**
 * The patch that turns old data into new data, for uploading only what changed. Layout: the length
 * of the part both share at the start (4 bytes, big-endian), the length of the part both share at
 * the end (4 bytes), then the new bytes between them. Applying it: old[0, start) + middle +
 * old[old.length - end, old.length).
 */
public class BinaryPatchUtil {

    private BinaryPatchUtil() {
    }

    public static byte[] getDiffByte(byte[] oldData, byte[] newData) {
        int max = Math.min(oldData.length, newData.length);
        int start = 0;
        while (start < max && oldData[start] == newData[start]) {
            start++;
        }
        int end = 0;
        while (end < max - start
                && oldData[oldData.length - 1 - end] == newData[newData.length - 1 - end]) {
            end++;
        }
        int middle = newData.length - start - end;
        return ByteBuffer.allocate(8 + middle).putInt(start).putInt(end)
                .put(newData, start, middle).array();
    }
}
