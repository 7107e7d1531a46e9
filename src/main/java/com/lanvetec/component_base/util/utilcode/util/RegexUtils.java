package com.lanvetec.component_base.util.utilcode.util;

import java.util.regex.Pattern;

/**
 * Pattern checks.
 */
public final class RegexUtils {

    /**
     * Mainland mobile number: 11 digits, "1", then 3-9, then 9 digits.
     */
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    private RegexUtils() {
    }

    /**
     * Whole-string match, and null gives false: "13012345678" matches, "12012345678" does not.
     */
    public static boolean isMobileExact(CharSequence input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }
}
