/*
 * Pays parking arrears from the wallet against a fresh local backend. setUp logs the known user in
 * and binds a plate through BindCarPresenter, waiting for its callback. The backend then lists
 * three arrears lines for that plate, shown as one group that expands on click. The h1000dp
 * qualifier gives a tall screen, so every row of the expanded group is laid out and counted as a
 * child.
 */
package com.welrania.qt.mvp.ui.activity;

import static com.welrania.qt.TestApp.launch;
import static com.welrania.qt.TestApp.started;
import static com.welrania.qt.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.TestApp;
import com.welrania.qt.mvp.presenter.BindCarPresenter;
import com.welrania.qt.mvp.ui.widget.PayPsdInputView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/** Pay parking arrears by wallet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ArrearsPayTest {

    @Before
    public void setUp() {
        TestApp.backend();
        TestApp.login("13800000000", "123456");
        // A one-element array lets the anonymous view set the flag the lambda below reads. Any
        // message delivered to handleMessage counts as bound.
        boolean[] bound = new boolean[1];
        new BindCarPresenter(ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()))
                .bindCar(Message.obtain(new IView() {
                    @Override
                    public void showMessage(String message) {
                    }

                    @Override
                    public void handleMessage(Message message) {
                        bound[0] = true;
                    }
                }), "浙A12345", "0");
        // The plate must be bound before any test opens the arrears screen, or the list has no
        // group.
        waitFor(() -> bound[0]);
    }

    /** Opens the screen; returns it once the plate's group is shown. */
    private static ArrearsPayActivity arrears() {
        ArrearsPayActivity activity = launch(ArrearsPayActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // One child means only the group header is laid out, with its lines still collapsed.
        waitFor(() -> list.getChildCount() == 1);
        return activity;
    }

    private static String text(RecyclerView list, int row, int id) {
        // row indexes laid-out children, so it only reaches rows that are on screen.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void twoOfThreeLinesArePaidFromTheWallet() {
        ArrearsPayActivity activity = arrears();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals("浙A12345(3)条", text(list, 0, R.id.tvGroupPlate));
        // Clicking the header expands it: the header plus three lines gives four children.
        list.getChildAt(0).performClick();
        waitFor(() -> list.getChildCount() == 4);
        // Rows 1 and 2 are the first two lines; the total is updated once the looper idles after
        // each checkbox click.
        list.getChildAt(1).findViewById(R.id.checkGroupItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(2).findViewById(R.id.checkGroupItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("共2条", ((TextView) activity.findViewById(R.id.tvTotalNum)).getText().toString());
        // Two of three lines are selected, so select-all stays unchecked.
        assertFalse(((CheckBox) activity.findViewById(R.id.checkAll)).isChecked());

        activity.findViewById(R.id.llyPay).performClick();
        Intent next = started(activity);
        assertEquals(UserPayActivity.class.getName(), next.getComponent().getClassName());
        UserPayActivity pay = launch(UserPayActivity.class, next);
        waitFor(() -> !((SuperTextView) pay.findViewById(R.id.tv_wallet)).getCenterString().isEmpty());
        pay.findViewById(R.id.bt_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((PayPsdInputView) ShadowDialog.getLatestDialog().findViewById(R.id.password)).setText("112233");
        waitFor(pay::isFinishing);
        assertEquals("补缴成功", ShadowToast.getTextOfLatestToast());
        // Paying also closes the arrears screen that opened the payment.
        assertTrue(activity.isFinishing());

        RecyclerView left = arrears().findViewById(R.id.recyclerView);
        // Reopening shows one unpaid line left for the plate: 3 minus the 2 paid.
        assertEquals("浙A12345(1)条", text(left, 0, R.id.tvGroupPlate));
    }

    @Test
    public void nothingSelectedCannotBePaid() {
        ArrearsPayActivity activity = arrears();
        activity.findViewById(R.id.llyPay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("补缴金额不能为0元", ShadowToast.getTextOfLatestToast());
        // The refused payment starts no payment screen.
        assertEquals(null, started(activity));

        activity.findViewById(R.id.checkAll).performClick();
        assertEquals("共3条", ((TextView) activity.findViewById(R.id.tvTotalNum)).getText().toString());
        // Calls the refresh listener directly. After the reload the count must fall to 0, so a
        // selection does not survive a reload.
        activity.onRefresh(activity.refreshLayout);
        waitFor(() -> "共0条".equals(((TextView) activity.findViewById(R.id.tvTotalNum)).getText().toString()));
        // Cleared so the next assertion sees a new toast, not the one from the first attempt.
        ShadowToast.reset();
        activity.findViewById(R.id.llyPay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("补缴金额不能为0元", ShadowToast.getTextOfLatestToast());
        assertEquals(null, started(activity));
    }
}
