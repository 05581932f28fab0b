package com.welrania.qt.mvp.ui.utils;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /**
     * Masks the middle of a phone number for display, e.g. 13800000000 becomes 138****0000.
     * Shorter text is returned as it is.
     */
    public static String format(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
