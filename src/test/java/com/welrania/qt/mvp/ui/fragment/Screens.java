package com.welrania.qt.mvp.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.welrania.qt.TestApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens opened by the home and map tests. Closing them destroys their presenters, which cancels
 * the requests still under way, so no late reply reaches a screen of the next test.
 */
final class Screens {
    private static final List<Activity> opened = new ArrayList<>();

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = TestApp.launch(type, intent);
        opened.add(activity);
        return activity;
    }

    static void closeAll() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : opened) {
            if (!activity.isDestroyed()) {
                instrumentation.callActivityOnPause(activity);
                instrumentation.callActivityOnStop(activity);
                instrumentation.callActivityOnDestroy(activity);
            }
        }
        opened.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Screens() {
    }
}
