/*
 * Checks the settings auto-pay switch, the dial action on the about page and the credit rules
 * pages, with a fresh BackendServer and a logged-in user. Auto-pay starts on, and choosing item 0
 * in its chooser stores "0" under "isAuto" and closes the settings screen once saved. The about
 * page shows the version and a phone line loaded from the server; tapping it dials the server
 * state's customerPhone.
 */
package com.welrania.qt.mvp.ui.activity;

import static com.welrania.qt.TestApp.launch;
import static com.welrania.qt.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import me.jessyan.art.utils.DataHelper;
import stubs.backend.BackendServer;

/** Auto-pay from the settings, calling customer service from "about", the credit rules. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Kept so the dial test can compare the dialled number with the server's customerPhone.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        TestApp.login("13800000000", "123456");
    }

    @Test
    public void turnAutoPayOffInTheSettings() {
        ConfigActivity config = launch(ConfigActivity.class, null);
        assertEquals("是", ((SuperTextView) config.findViewById(R.id.tv_info)).getRightTextView().getText().toString());
        config.findViewById(R.id.tv_info).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(config::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", DataHelper.getStringSF(config, "isAuto"));
    }

    @Test
    public void callCustomerServiceFromAbout() {
        // CALL_PHONE is granted before the about page opens so the tap goes on to the dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        IntroduceOurActivity about = launch(IntroduceOurActivity.class, null);
        assertEquals("Android-1.0.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        // Waits until the phone text is longer than its label alone, meaning the number has been
        // filled in.
        waitFor(() -> ((TextView) about.findViewById(R.id.tvPhone)).getText().toString().length() > "客服热线:".length());
        about.findViewById(R.id.tvPhone).performClick();
        // Idling runs the click's queued work before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + server.state().customerPhone, dial.getDataString());
    }

    @Test
    public void readTheCreditAndPointsRules() {
        CreditListActivity credit = launch(CreditListActivity.class, null);
        assertEquals("身份证认证通过：+50分", ((TextView) credit.findViewById(R.id.tvAuth)).getText().toString());
        // btn02 moves the pager to page 1, whose register rule is read next.
        credit.findViewById(R.id.btn02).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) credit.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("用户注册：+10分", ((TextView) credit.findViewById(R.id.tvRegister)).getText().toString());
    }
}
