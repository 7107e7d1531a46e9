package com.lanvetec.component_base.util.utilcode.util;

/**
 * String checks.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(CharSequence s) {
        // A string of spaces is not empty, because its length is above zero.
        return s == null || s.length() == 0;
    }
}
