/*
 * Tests the Me tab of the main screen after logging in to the stub backend. meTab launches the
 * main screen, taps the tab and runs the main looper; NotificationTest reuses it. Events posted on
 * the default EventBus under the tags "hide" and "NAME" update the red dot and the user name while
 * the screen is open. The second test answers the call-permission request twice: first refused,
 * then granted.
 */
package com.welrania.qt.mvp.ui.activity;

import static com.welrania.qt.TestApp.launch;
import static com.welrania.qt.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.fuyang.R;
import com.welrania.qt.TestApp;
import com.welrania.qt.mvp.model.entity.EventMsg;
import com.welrania.qt.mvp.model.entity.MineDto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

/** Account overview on the Me tab, calling customer service from it. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Before
    public void setUp() {
        TestApp.backend();
        TestApp.login("13800000000", "123456");
    }

    /**
     * Package-visible so that other tests can open the Me tab the same way.
     */
    static MainActivity meTab() {
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.tabMe).performClick();
        // Runs the posted work that follows the tab click before any view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void theMeTabShowsTheAccountAndTheUnreadDot() {
        MainActivity main = meTab();
        // The balance arrives from the backend asynchronously; the test waits for the stub's
        // amount.
        waitFor(() -> "493.50元".equals(text(main, R.id.tv_money)));
        // The login phone number is shown with its middle four digits masked.
        assertEquals("138****0000", text(main, R.id.userName));
        assertEquals("0", text(main, R.id.tv_num));
        assertEquals("未认证", ((SuperTextView) main.findViewById(R.id.tv_real_name)).getRightString());

        // The tag selects the dot handler, and the message text chooses the state: "show" makes
        // the dot visible, "hide" makes it gone.
        EventBus.getDefault().post(new EventMsg("show"), "hide");
        assertEquals(View.VISIBLE, main.findViewById(R.id.imgRed).getVisibility());
        EventBus.getDefault().post(new EventMsg("hide"), "hide");
        assertEquals(View.GONE, main.findViewById(R.id.imgRed).getVisibility());
        EventBus.getDefault().post(new EventMsg("富阳车主"), "NAME");
        assertEquals("富阳车主", text(main, R.id.userName));

        main.findViewById(R.id.img_user).performClick();
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), info.getComponent().getClassName());
        // The avatar passes the loaded account, whose user code is the login phone, to the
        // user-info screen.
        assertEquals("13800000000", ((MineDto) info.getSerializableExtra("mineDto")).getUserCode());
    }

    @Test
    public void callCustomerServiceFromTheMeTabOrOpenTheSettingsWhenRefused() {
        MainActivity main = meTab();
        // Tapping before the account has loaded could act on an empty screen, so the test waits
        // until the balance is no longer "0元".
        waitFor(() -> !"0元".equals(text(main, R.id.tv_money)));
        main.findViewById(R.id.tv_service_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // RxPermissions asks through a fragment tagged "RxPermissions"; the test gives that
        // fragment the refusal directly, in place of a system dialog.
        RxPermissions.PermissionsFragment asker = (RxPermissions.PermissionsFragment)
                main.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        asker.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // A refused call permission sends the user to the system settings.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // With the permission already granted, the second confirm dials at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.findViewById(R.id.tv_service_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-63300000", dial.getDataString());
    }
}
