package com.welrania.qt.mvp.ui.utils;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Makes the random value and the session id that a captcha image request carries; the server
 * keeps the captcha it draws under that session id.
 */
public class SessionIds {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static String createRandom() {
        return String.valueOf(Math.abs(RANDOM.nextLong()));
    }

    public static String createSessionId(String random) {
        return UUID.nameUUIDFromBytes((random + System.currentTimeMillis()).getBytes()).toString().replace("-", "");
    }
}
