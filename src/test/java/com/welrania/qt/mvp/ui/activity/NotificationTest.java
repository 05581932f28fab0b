/*
 * Tests that a tapped push notification is routed by its "custom" value and stored, and tests the
 * stored-message list. push builds the JSON body a push would carry and launches PushActivity with
 * it; PushActivity must finish itself and start one screen, whose intent is returned. Messages go
 * into the Room database, which setUp empties on a worker thread first, so each test starts with
 * no rows. list pulls to refresh until the expected number of rows is both in the adapter and laid
 * out.
 */
package com.welrania.qt.mvp.ui.activity;

import static com.welrania.qt.TestApp.launch;
import static com.welrania.qt.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.fuyang.R;
import com.welrania.qt.TestApp;
import com.welrania.qt.app.room.DatabaseProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A tapped push notification is routed and stored; the notification list. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Before
    public void setUp() throws InterruptedException {
        TestApp.backend();
        TestApp.login("13800000000", "123456");
        // Room refuses database work on the main thread unless configured otherwise, so the tables
        // are cleared on a worker thread and joined before the test goes on.
        Thread clear = new Thread(() -> DatabaseProvider.getInstance(RuntimeEnvironment.getApplication()).clearAllTables());
        clear.start();
        clear.join();
    }

    /** Opens a notification the way the push service does, with its JSON body. */
    private static Intent push(String custom, String title) {
        // Built by plain concatenation, so custom and title must not contain quotes or
        // backslashes. A payMoney of "600" is shown as 6.00, so the list reads the amount in
        // hundredths.
        String body = "{\"body\":{\"title\":\"" + title + "\",\"text\":\"浙A12345 停车消息\"},\"extra\":{\"custom\":\"" + custom
                + "\",\"plate\":\"浙A12345\",\"plateColor\":\"0\",\"startTime\":\"2026-12-16 08:00:00\",\"endTime\":\"2026-12-16 09:30:00\","
                + "\"payMoney\":\"600\",\"arrearMoney\":\"600\",\"time\":\"2026-12-16 08:00:00\"}}";
        PushActivity push = launch(PushActivity.class, new Intent().putExtra("body", body));
        // PushActivity finishes at once; the only result that can be observed is the screen it
        // starts.
        assertTrue(push.isFinishing());
        return shadowOf(push).getNextStartedActivity();
    }

    /** The list after a pull to refresh, once it holds the given number of rows. */
    private static RecyclerView list(NotificationMsgActivity activity, int rows) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Rows are read from the database asynchronously, so each attempt refreshes again and runs
        // the looper. The child-count check makes sure the rows are laid out before getChildAt is
        // called.
        waitFor(() -> {
            activity.onRefresh((RefreshLayout) activity.findViewById(R.id.swipeRefreshLayout));
            shadowOf(Looper.getMainLooper()).idle();
            return list.getAdapter().getItemCount() == rows && list.getChildCount() == rows;
        });
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aPushedPaymentIsListedAsStoredAndOpensTheParkingRecords() {
        MainActivity main = MeTabTest.meTab();
        Intent opened = push("2", "停车缴费成功");
        assertEquals(ParkingRecordActivity.class.getName(), opened.getComponent().getClassName());
        // A stored push turns on the Me tab's unread dot while the main screen is open.
        waitFor(() -> main.findViewById(R.id.imgRed).getVisibility() == View.VISIBLE);

        NotificationMsgActivity messages = launch(NotificationMsgActivity.class, null);
        View row = list(messages, 1).getChildAt(0);
        assertEquals("停车缴费成功", text(row, R.id.tv_title));
        assertEquals("车牌号：浙A12345", text(row, R.id.tvPlate));
        assertEquals("浙A12345 停车消息", text(row, R.id.tvContent));
        assertEquals("驶入时间：2026-12-16 08:00:00", text(row, R.id.tvCarIn));
        assertEquals("驶出时间：2026-12-16 09:30:00", text(row, R.id.tvCarOut));
        assertEquals("缴费金额：6.00元", text(row, R.id.tvPayMoney));
        // Only the prefix of the time text is checked.
        assertTrue(text(row, R.id.tv_time).startsWith("20"));
        row.performClick();
        assertEquals(ParkingRecordActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteOneThenClearAllAndNothingIsLeftToClear() {
        // Custom "0" routes to the main screen and "4" to the arrears payment screen; both pushes
        // are stored.
        assertEquals(MainActivity.class.getName(), push("0", "车辆驶入").getComponent().getClassName());
        assertEquals(ArrearsPayActivity.class.getName(), push("4", "欠费提醒").getComponent().getClassName());
        NotificationMsgActivity messages = launch(NotificationMsgActivity.class, null);
        // A long press asks to delete the row, and confirming the dialog removes only that
        // message.
        list(messages, 2).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> ((RecyclerView) messages.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);

        ProfileTest.titleRight(messages);
        waitFor(() -> "清空消息成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second clear with no messages left gives a different toast and hides the list.
        ProfileTest.titleRight(messages);
        waitFor(() -> "暂无消息可以清空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, messages.findViewById(R.id.recyclerView).getVisibility());
    }
}
