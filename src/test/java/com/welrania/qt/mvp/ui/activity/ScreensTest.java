/*
 * Launches single pages and checks each opens with its layout. PayResultActivity reads a boolean
 * "result" extra: false shows the failure text and true finishes the screen at once. The auto-pay
 * info page is reached from ConfigActivity's tv_auto_info row and needs the BackendServer;
 * BillApply2Activity and TestActivity are launched with no extras and only checked for their
 * views.
 */
package com.welrania.qt.mvp.ui.activity;

import static com.welrania.qt.TestApp.launch;
import static com.welrania.qt.TestApp.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.welrania.fuyang.R;
import com.welrania.qt.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pay result page, and the pages that only a settings row or nothing at all opens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void payResultShowsAFailureAndClosesOnSuccess() {
        PayResultActivity failed = launch(PayResultActivity.class, new Intent().putExtra("result", false));
        assertEquals("支付失败", ((TextView) failed.findViewById(R.id.tvResult)).getText().toString());
        assertTrue(launch(PayResultActivity.class, new Intent().putExtra("result", true)).isFinishing());
    }

    @Test
    public void autoPayInfoAndTheUnreachedPagesOpenWithTheirLayouts() {
        TestApp.backend();
        ConfigActivity config = launch(ConfigActivity.class, null);
        config.findViewById(R.id.tv_auto_info).performClick();
        AutoInfoActivity info = launch(AutoInfoActivity.class, started(config));
        assertNotNull(info.findViewById(R.id.tv_info6));
        assertNotNull(launch(BillApply2Activity.class, null).findViewById(R.id.lly_bill));
        assertNotNull(launch(TestActivity.class, null).getWindow().getDecorView());
    }
}
