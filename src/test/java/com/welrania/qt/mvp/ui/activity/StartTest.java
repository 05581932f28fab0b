/*
 * Covers the app's start. The splash screen hands off to the guide once its delay has passed, and
 * the guide's last page opens the phone-entry screen. The phone-entry screen sends a known number
 * to login, with the number passed along, and an unknown one to registration. A malformed number
 * or unchecked terms stops it with a toast and no screen started. Every test first sets up the
 * test backend in setUp.
 */
package com.welrania.qt.mvp.ui.activity;

import static com.welrania.qt.TestApp.launch;
import static com.welrania.qt.TestApp.started;
import static com.welrania.qt.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.welrania.fuyang.R;
import com.welrania.qt.TestApp;
import com.welrania.qt.mvp.ui.widget.ClearEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** First-run guide and phone and terms, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestApp.backend();
    }

    @Test
    public void firstRunShowsTheGuideAndItsLastPageOpensThePhoneScreen() {
        SplashActivity splash = launch(SplashActivity.class, null);
        // Advancing the main looper by 600 ms lets the splash delay run out so it starts its next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = started(splash);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = launch(GuideActivity.class, next);
        ViewPager pager = guide.findViewById(R.id.vp_start_welcome);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps to the last of the three pages without smooth scrolling, then idles so the page is
        // laid out.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager also keeps neighbouring pages as children, so only the button that is visible
        // gets clicked; on the last page that is the one that moves on.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.tvBtn);
            if (button.getVisibility() == View.VISIBLE) {
                button.performClick();
            }
        }
        assertEquals(LoginPreActivity.class.getName(), started(guide).getComponent().getClassName());
    }

    /**
     * Fills the phone field and the terms box on a fresh phone screen and taps login. The caller
     * checks what follows.
     */
    private LoginPreActivity typePhone(String phone, boolean agree) {
        LoginPreActivity activity = launch(LoginPreActivity.class, null);
        ((ClearEditText) activity.findViewById(R.id.loginPhone)).setText(phone);
        ((CheckBox) activity.findViewById(R.id.ckProtocol)).setChecked(agree);
        activity.findViewById(R.id.login).performClick();
        return activity;
    }

    @Test
    public void aRegisteredPhoneGoesToLoginAndANewOneToRegister() {
        LoginPreActivity registered = typePhone("13800000000", true);
        // The registered check answers asynchronously, so the test waits for a started screen
        // before reading it.
        waitFor(() -> started(registered) != null);
        Intent login = started(registered);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13800000000", login.getStringExtra("phone"));
        launch(LoginActivity.class, login);

        LoginPreActivity unknown = typePhone("13900000001", true);
        waitFor(() -> started(unknown) != null);
        Intent register = started(unknown);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        // An unknown number still opens registration, with the not-registered toast shown.
        assertEquals("该手机号码未注册", ShadowToast.getTextOfLatestToast());
        launch(RegisterActivity.class, register);
    }

    @Test
    public void theChecksStopAWrongPhoneAndUnagreedTerms() {
        LoginPreActivity wrong = typePhone("12345678901", true);
        // These two cases need only an idle, with no wait, and each must leave no screen started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("输入的手机号码有误", ShadowToast.getTextOfLatestToast());
        assertNull(started(wrong));

        LoginPreActivity unagreed = typePhone("13800000000", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您还未同意用户协议", ShadowToast.getTextOfLatestToast());
        assertNull(started(unagreed));
        assertNotNull(unagreed.findViewById(R.id.tvInfo));
    }
}
