/*
 * Drives the app's start-up end to end under Robolectric with native graphics. It starts a local
 * backend server unless the parking.backend property already names one, grants the permissions,
 * launches SplashActivity, and follows each activity a screen starts by building it from the
 * recorded intent. On the way it pages through the welcome pager, presses the visible start
 * buttons, logs in by phone and password, and clicks two tabs of the main screen. show is called
 * at every stop: it waits a second, prints the visible texts and saves a numbered PNG.
 */
package com.welrania.qt;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.activity.SplashActivity;
import com.welrania.qt.mvp.ui.widget.PasswordInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start under Robolectric (run by tools/start.sh, not by the test suite): the launcher
 * activity after the Application, then each screen it opens, through the guide and a log-in of the
 * seeded user to the main screen's tabs. Every screen's class and visible texts are printed and a
 * PNG of it is saved in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Output folder for screenshots, relative to the working directory; it is created at the start
     * of the test.
     */
    private final File screens = new File("target/screens");
    /**
     * Prefix of each screenshot name. It is incremented before use, so the first file written is
     * 01-SplashActivity.png.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // An address given from outside is kept. Only without one is a local server started, and
        // that call sets the property.
        if (System.getProperty("parking.backend") == null) {
            TestApp.backend();
        }
        System.out.println("BACKEND " + System.getProperty("parking.backend"));
        screens.mkdirs();
        // The user allows what the app asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Advances the main looper's clock by 600 ms, so work the splash posted with a delay up to
        // that long runs before its started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity = follow(activity);
        // If the followed screen has no such pager, findViewById returns null and the loop is
        // skipped. Page 0 was already captured by follow, so the loop starts at page 1.
        ViewPager pager = activity.findViewById(R.id.vp_start_welcome);
        for (int page = 1; pager != null && page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            show(activity);
        }
        // Searches the whole window tree, so the button is found on any page. Only views whose
        // isShown is true are clicked, which leaves hidden copies of the id alone.
        for (View button : views(activity.getWindow().getDecorView())) {
            if (button.getId() == R.id.tvBtn && button.isShown()) {
                button.performClick();
            }
        }
        // The seeded user types the phone, agrees to the terms and logs in with the password.
        Activity phone = follow(activity);
        ((TextView) phone.findViewById(R.id.loginPhone)).setText("13800000000");
        ((CompoundButton) phone.findViewById(R.id.ckProtocol)).setChecked(true);
        phone.findViewById(R.id.login).performClick();
        // next waits for the login reply to start an activity. follow alone would return the phone
        // screen again if nothing had been started yet.
        Activity login = next(phone);
        ((PasswordInput) login.findViewById(R.id.passwordInput)).getEditText().setText("123456");
        login.findViewById(R.id.login).performClick();
        Activity main = next(login);
        // settle here and again inside show gives each tab's requests two seconds before the
        // capture.
        for (int tab : new int[]{R.id.tabMap, R.id.tabMe}) {
            main.findViewById(tab).performClick();
            settle();
            show(main);
        }
    }

    /** Lets replies that are on their way arrive for a second. */
    private static void settle() {
        // Waits for a fixed wall-clock deadline rather than a condition, while waitFor keeps
        // idling the main looper so replies from other threads are processed.
        long end = System.currentTimeMillis() + 1000;
        TestApp.waitFor(() -> System.currentTimeMillis() > end);
    }

    private Activity next(Activity from) throws Exception {
        // Only peeks, leaving the intent queued so that follow can consume it.
        TestApp.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    private Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Nothing was started, so the current screen stays the one to work with.
        if (next == null) {
            return from;
        }
        // Builds and sets up the activity named in the intent, passing it that intent as a system
        // launch would.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return show(Robolectric.buildActivity(type, next).setup().get());
    }

    private Activity show(Activity activity) throws Exception {
        settle();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        for (View view : views(root)) {
            // Only shown, non-empty TextViews count. Line breaks become spaces, so each screen
            // prints on one line.
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString().replace('\n', ' '));
            }
        }
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        // Measures and lays out the decor view at exactly 1080 by 1920, the size of the bitmap it
        // is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(screens, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }

    /**
     * Returns the view and all its descendants in depth-first pre-order, the view itself first.
     */
    private static List<View> views(View view) {
        List<View> all = new ArrayList<>();
        all.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }
}
