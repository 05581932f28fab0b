/*
 * Reports whether a call comes within 500 ms of the previous one; every call resets the shared
 * timestamp, including calls that are rejected.
 */
package com.welrania.qt.mvp.ui.utils;

/**
 * 防止点击过快
 */
public class ClickThrottle {
    private static long lastClickTime;

    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean result = (time - lastClickTime) <= 500;
        lastClickTime = time;
        return result;
    }
}
