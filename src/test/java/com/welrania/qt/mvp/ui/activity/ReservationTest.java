/*
 * Covers reserving a parking spot, paying for it, and the charging-pile screens, against a fresh
 * BackendServer. Lists are loaded with LocalScreens.refresh, which is passed a number and returns
 * the screen's RecyclerView; rows are opened by clicking and launching the started intent.
 * SubscribePayActivity loads the user's cars and wallet balance after opening, so pay() and the
 * tests wait for the balance text before tapping. Login happens in each test because one test
 * switches from a user without a bound car to one with a car but too little balance.
 */
package com.welrania.qt.mvp.ui.activity;

import static com.welrania.qt.TestApp.launch;
import static com.welrania.qt.TestApp.started;
import static com.welrania.qt.TestApp.waitFor;
import static com.welrania.qt.mvp.ui.activity.LocalScreens.center;
import static com.welrania.qt.mvp.ui.activity.LocalScreens.click;
import static com.welrania.qt.mvp.ui.activity.LocalScreens.refresh;
import static com.welrania.qt.mvp.ui.activity.LocalScreens.row;
import static com.welrania.qt.mvp.ui.activity.LocalScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reserving a parking spot, charging-pile reservation records, reserving a charging pile. */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest {

    @Before
    public void setUp() {
        // No login here; each test that needs a user logs in itself.
        TestApp.backend();
    }

    /**
     * Opens the pay screen for price directly, skipping the list and detail screens, and waits
     * until the wallet row's centre text starts with the balance prefix, the sign that the balance
     * is loaded.
     */
    private static SubscribePayActivity pay(String price) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribePayActivity.class);
        intent.putExtra("price", price);
        SubscribePayActivity pay = launch(SubscribePayActivity.class, intent);
        waitFor(() -> center(pay, R.id.tv_wallet).startsWith("(余额"));
        return pay;
    }

    @Test
    public void aSpotIsReservedAndPaidFromTheWallet() {
        TestApp.login("13900000000", "123456");
        SubscribeListActivity list = launch(SubscribeListActivity.class, null);
        // Two spots are listed for this user.
        RecyclerView spots = refresh(list, 500);
        assertEquals(2, spots.getAdapter().getItemCount());
        click(row(spots, 0));
        SubscribeDetailActivity detail = launch(SubscribeDetailActivity.class, started(list));
        assertEquals("富阳万达广场停车场", text(detail, R.id.car_name));
        assertEquals("08:00-22:00", center(detail, R.id.tv_time));
        click(detail.findViewById(R.id.superButton));
        Intent next = started(detail);
        // The detail screen passes the price on as a string extra, "3" for this spot.
        assertEquals("3", next.getStringExtra("price"));

        SubscribePayActivity pay = launch(SubscribePayActivity.class, next);
        SuperTextView car = pay.findViewById(R.id.tv_select);
        // Waits for both the preselected car and the balance before ticking the wallet.
        waitFor(() -> "浙B66666".equals(car.getRightString()) && center(pay, R.id.tv_wallet).startsWith("(余额"));
        ((SuperTextView) pay.findViewById(R.id.tv_wallet)).setCbChecked(true);
        // With the wallet ticked and a price of 3, payment succeeds and closes the screen.
        click(pay.findViewById(R.id.bt_play));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payingNeedsABoundCarAndEnoughInTheWallet() {
        TestApp.login("13800000000", "123456");
        SubscribePayActivity carless = pay("3");
        // This user has no car, so tapping the car row only toasts and submitting asks for a car
        // to be chosen.
        click(carless.findViewById(R.id.tv_select));
        assertEquals("您还没有绑定车辆", ShadowToast.getTextOfLatestToast());
        click(carless.findViewById(R.id.bt_play));
        assertEquals("请选择您要预约支付的车辆", ShadowToast.getTextOfLatestToast());

        TestApp.login("13900000000", "123456");
        SubscribePayActivity poor = pay("100");
        waitFor(() -> "浙B66666".equals(((SuperTextView) poor.findViewById(R.id.tv_select)).getRightString()));
        // At price 100, tapping the wallet row, tapping tv_aplay and ticking the wallet box
        // directly all end in the insufficient-balance toast, and the screen stays open.
        click(poor.findViewById(R.id.tv_wallet));
        click(poor.findViewById(R.id.bt_play));
        assertEquals("余额不足,请充值", ShadowToast.getTextOfLatestToast());
        click(poor.findViewById(R.id.tv_aplay));
        ((SuperTextView) poor.findViewById(R.id.tv_wallet)).setCbChecked(true);
        click(poor.findViewById(R.id.bt_play));
        assertEquals("余额不足,请充值", ShadowToast.getTextOfLatestToast());
        assertFalse(poor.isFinishing());
    }

    @Test
    public void chargingReservationRecordsAreListed() {
        SubscribeChargeRecordActivity records = launch(SubscribeChargeRecordActivity.class, null);
        RecyclerView list = refresh(records, 500);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("停车费用: 5元", text(row(list, 0), R.id.tv_hire_price));
        // Launching with no extras must not throw; nothing is asserted on it.
        launch(SubscribeChargeDetailActivity.class, null);
    }

    @Test
    public void aFoundChargingPileIsReservedForFive() {
        SubscribePilesActivity piles = launch(SubscribePilesActivity.class, null);
        RecyclerView list = refresh(piles, 500);
        // Only a non-empty list is required; the first pile's detail shows its free and total
        // counts.
        assertTrue(list.getAdapter().getItemCount() > 0);
        click(row(list, 0));
        SubscribePilesDetailActivity detail = launch(SubscribePilesDetailActivity.class, started(piles));
        assertEquals("空闲3/共8", text(detail, R.id.tv_kuai_num));
        click(detail.findViewById(R.id.bt_play));
        Intent next = started(detail);
        assertEquals(SubscribePayActivity.class.getName(), next.getComponent().getClassName());
        // The from extra is 1 for a pile reservation, and the price is "5".
        assertEquals(1, next.getIntExtra("from", 0));
        assertEquals("5", next.getStringExtra("price"));
    }
}
