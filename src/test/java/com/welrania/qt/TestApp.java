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

    /** Logs the seeded user in through the backend stand-in and stores id and token as the app does. */
    public static void login(String phone, String pwd) {
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("userCode", phone);
        body.addProperty("pwd", pwd);
        body.addProperty("type", "1");
        try {
            okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                    .url(server.baseUrl() + "app-inf/member/login")
                    .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), body.toString()))
                    .build()).execute();
            com.google.gson.JsonObject user = com.google.gson.JsonParser.parseString(response.body().string())
                    .getAsJsonObject().getAsJsonObject("data");
            android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
            for (String key : new String[]{"id", "token", "userCode"}) {
                me.jessyan.art.utils.DataHelper.setStringSF(context, key, user.get(key).getAsString());
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent lastStarted;

    /** The activity started last since the latest launch(), or null. */
    public static Intent started(Activity activity) {
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            lastStarted = next;
        }
        return lastStarted;
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            lastStarted = null;
        }
        lastStarted = null;
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private TestApp() {
    }
}
