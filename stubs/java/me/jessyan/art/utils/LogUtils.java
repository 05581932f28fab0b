// Stand-in for MVPArt (me.jessyan:art): the library is not served by any Maven registry here,
// so only the members the app calls are written, from those calls.
package me.jessyan.art.utils;

import android.util.Log;

/** Debug logging through android.util.Log. */
public final class LogUtils {
    private static final String DEFAULT_TAG = "MVPArt";
    /** Log drops the end of very long lines; debugLongInfo splits at this many characters. */
    private static final int CHUNK = 3000;

    private LogUtils() {
    }

    public static void debugInfo(String message) {
        debugInfo(DEFAULT_TAG, message);
    }

    public static void debugInfo(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debugLongInfo(String message) {
        debugLongInfo(DEFAULT_TAG, message);
    }

    /** Logs the message in pieces of at most CHUNK characters. */
    public static void debugLongInfo(String tag, String message) {
        String text = String.valueOf(message);
        for (int start = 0; start < text.length(); start += CHUNK) {
            Log.d(tag, text.substring(start, Math.min(text.length(), start + CHUNK)));
        }
        if (text.isEmpty()) {
            Log.d(tag, text);
        }
    }
}
