/*
 * Looks up an enum constant by its toString text, ignoring case.
 */
package com.brarofen.mariosdk.plugin.apk.utils;

import android.text.TextUtils;

public class EnumUtils {

    private EnumUtils() {
    }

    /**
     * Returns null for null or empty input, or when nothing matches; for example, "red" returns
     * RED.
     */
    public static <T extends Enum<T>> T formatData(Class<T> enumeration,
            String originValue) {
        if (TextUtils.isEmpty(originValue)) {
            return null;
        }
        T[] enumConstants = enumeration.getEnumConstants();
        for (T i : enumConstants) {
            if (originValue.equalsIgnoreCase(i.toString())) {
                return i;
            }
        }
        return null;
    }
}
