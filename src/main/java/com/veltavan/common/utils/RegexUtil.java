package com.veltavan.common.utils;

import java.util.regex.Pattern;

/**
 * Checks for e-mail addresses, mainland mobile numbers and resident ID card numbers.
 */
public class RegexUtil {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern ID_CARD_15 = Pattern.compile("^[1-9]\\d{14}$");
    private static final Pattern ID_CARD_18 = Pattern.compile("^[1-9]\\d{16}[0-9Xx]$");

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /** 11 digits: 1, then 3-9, then nine more digits. */
    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    /** 15 digits, or 18 characters whose last one is the ISO 7064 MOD 11-2 check code. */
    public static boolean isIdCardNo(String text) {
        if (text == null) {
            return false;
        }
        if (ID_CARD_15.matcher(text).matches()) {
            return true;
        }
        if (!ID_CARD_18.matcher(text).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (text.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(text.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }
}
