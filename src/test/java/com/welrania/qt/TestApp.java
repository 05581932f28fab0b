package com.welrania.qt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/** Test helpers: the backend stand-in on a free loopback port, and waiting for its replies. */
public final class TestApp {
    private static BackendServer server;

    /** Starts the backend stand-in (fresh state each call) and points the app at it. */
    public static BackendServer backend() {
        if (server != null) {
            server.stop();
        }
        server = BackendServer.start(0);
        System.setProperty("parking.backend", server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds, while replies arrive from other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity that the given one started last, or null. */
    public static Intent started(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private TestApp() {
    }
}
