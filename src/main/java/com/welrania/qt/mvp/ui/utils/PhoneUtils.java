/*
 * Each check rejects null and matches the whole string against a precompiled pattern.
 */
package com.welrania.qt.mvp.ui.utils;

import java.util.regex.Pattern;

/**
 * Format checks for what the user types: an 11-digit mainland mobile number, a landline and an
 * e-mail address.
 */
public class PhoneUtils {

    /**
     * A 1, then a digit from 3 to 9, then nine more digits: 13800000000 passes and 12800000000
     * fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * A 0 and two or three more area digits, an optional hyphen, then seven or eight digits:
     * 010-12345678 passes.
     */
    private static final Pattern PHONE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isValidPhone(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    public static boolean isMobileNumber(String number) {
        return isValidPhone(number);
    }

    public static boolean isMobile(String number) {
        return isValidPhone(number);
    }

    public static boolean isPhone(String number) {
        return number != null && PHONE.matcher(number).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
