/*
 * Drives checkout under Robolectric against the stub backend, from the Home tab's parking card
 * through the order screen to the payment screen. It covers wallet, Alipay and WeChat payment,
 * coupons, the monthly pass and the card's session choice. Helpers call the presenters the screens
 * use to bind, unbind and fetch sessions, so setup skips the car screens. orders() and pay()
 * launch each screen from the intent the previous one started, then wait until the fee or the
 * balance is shown. main holds the MainActivity a test opened so tearDown can wind it down.
 */
package com.welrania.qt.mvp.ui.activity;

import static com.welrania.qt.TestApp.launch;
import static com.welrania.qt.TestApp.started;
import static com.welrania.qt.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.TestApp;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.model.entity.payreq.BoPostpaidDto;
import com.welrania.qt.mvp.presenter.BindCarPresenter;
import com.welrania.qt.mvp.presenter.CarManagerPresenter;
import com.welrania.qt.mvp.presenter.HomeParkCarPresenter;
import com.welrania.qt.mvp.ui.fragment.HomeParkCarFragment;
import com.welrania.qt.mvp.ui.widget.PayPsdInputView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/** From the Home tab's pay button on, checkout by wallet, Alipay and WeChat, the monthly car's pass, and their checks. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * Set by card() or by the test itself; it stays null in tests that never open Home, and
     * tearDown then does nothing.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestApp.backend();
        // Granted before any screen starts, so screens that check these permissions find them
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        if (main != null) {   // ends the Home tab's requests still under way
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            // Runs pause, stop and destroy in lifecycle order, then idles so the destroy callbacks
            // actually run.
            instrumentation.callActivityOnPause(main);
            instrumentation.callActivityOnStop(main);
            instrumentation.callActivityOnDestroy(main);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The current sessions of the user's cars, as the Home tab loads them. */
    private static List<ParkingRecordCacheDto> sessions() {
        // A one-element array lets the callback hand the list out.
        Object[] out = new Object[1];
        IView view = new IView() {
            @Override
            public void showMessage(String message) {
            }

            @Override
            public void handleMessage(Message message) {
                // what 2 carries the sessions; any other reply becomes an empty list, so the wait
                // ends either way.
                out[0] = message.what == 2 ? message.obj : Collections.emptyList();
            }
        };
        new HomeParkCarPresenter(ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()))
                .getParkingRecords(Message.obtain(view));
        waitFor(() -> out[0] != null);
        return (List<ParkingRecordCacheDto>) out[0];
    }

    /** Sends a request the way the car screens do and waits for its reply. */
    private static void answered(java.util.function.Consumer<Message> request) {
        // Any reply, success or failure, ends the wait.
        boolean[] answered = new boolean[1];
        request.accept(Message.obtain(new IView() {
            @Override
            public void showMessage(String message) {
            }

            @Override
            public void handleMessage(Message message) {
                answered[0] = true;
            }
        }));
        waitFor(() -> answered[0]);
    }

    /** Binds a plate to the logged-in user, as the car screens do. */
    private static void bind(String plate, String color) {
        answered(msg -> new BindCarPresenter(ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()))
                .bindCar(msg, plate, color));
    }

    /** What the Home tab's pay button opens for a session (fromPage 0 road, 1 lot). */
    private static ParkCarOrdersActivity orders(ParkingRecordCacheDto record, int fromPage) {
        // Builds the intent the way the pay button does: the record as a Serializable under
        // "RecordCacheDto", fromPage, and isOwn 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkCarOrdersActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("RecordCacheDto", record);
        intent.putExtras(bundle);
        intent.putExtra("fromPage", fromPage);
        intent.putExtra("isOwn", 0);
        return orders(intent);
    }

    private static ParkCarOrdersActivity orders(Intent intent) {
        ParkCarOrdersActivity activity = launch(ParkCarOrdersActivity.class, intent);
        // Waits until the fee text is filled in, so assertions read the loaded amount.
        waitFor(() -> !((SuperTextView) activity.findViewById(R.id.pay_num)).getRightString().isEmpty());
        return activity;
    }

    /** The Home tab's parking card, once it shows the given plate. */
    private View card(String plate) {
        // Also stores the activity in main so tearDown can stop it.
        main = launch(MainActivity.class, new Intent());
        View[] card = new View[1];
        // The check runs again on every wait, because the card fragment is nested in a tab's child
        // manager and can appear, or change plate, later.
        waitFor(() -> {
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                    if (child instanceof HomeParkCarFragment) card[0] = child.getView();
                }
            }
            return card[0] != null && plate.equals(((TextView) card[0].findViewById(R.id.tv_plate)).getText().toString());
        });
        return card[0];
    }

    /** Confirms the order and opens the payment screen it starts, with the balance loaded. */
    private static UserPayActivity pay(ParkCarOrdersActivity orders) {
        // Confirming must start UserPayActivity; pay() then waits for the wallet balance before
        // returning.
        orders.findViewById(R.id.sure).performClick();
        waitFor(() -> started(orders) != null);
        Intent next = started(orders);
        assertEquals(UserPayActivity.class.getName(), next.getComponent().getClassName());
        UserPayActivity pay = launch(UserPayActivity.class, next);
        waitFor(() -> !((SuperTextView) pay.findViewById(R.id.tv_wallet)).getCenterString().isEmpty());
        return pay;
    }

    /**
     * Unlike CarsTest's click, this one sleeps first so repeated taps on the pay button get
     * through.
     */
    private static void click(Activity activity, int id) {
        try {
            Thread.sleep(600);   // the pay button ignores taps closer than 500 ms
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The tests rely on setting the password text alone to submit the payment.
     */
    private static void typePayPassword(String password) {
        ((PayPsdInputView) ShadowDialog.getLatestDialog().findViewById(R.id.password)).setText(password);
    }

    private static String balance(UserPayActivity pay) {
        // The balance is read with its trailing ")", as in "20.00)".
        return ((SuperTextView) pay.findViewById(R.id.tv_wallet)).getCenterString();
    }

    @Test
    public void aRoadSessionIsPaidFromTheWallet() {
        TestApp.login("13900000000", "123456");
        View card = card("浙B66666");
        assertEquals("40分", ((TextView) card.findViewById(R.id.tv_time)).getText().toString());   // parked 40 minutes ago
        card.findViewById(R.id.llyPay).performClick();
        ParkCarOrdersActivity orders = orders(started(main));
        // The fee is 5.00 against a wallet of 20.00, so a successful payment leaves 15.00, which
        // the relaunch further down waits for.
        assertEquals("¥5.00", ((SuperTextView) orders.findViewById(R.id.pay_num)).getRightString());
        assertEquals("1张可用", ((SuperTextView) orders.findViewById(R.id.tv_coupon)).getRightString());

        UserPayActivity pay = pay(orders);
        assertEquals("5.00", ((TextView) pay.findViewById(R.id.tv_pay_price)).getText().toString());
        assertEquals("20.00)", balance(pay));
        click(pay, R.id.bt_play);
        typePayPassword("445566");
        waitFor(pay::isFinishing);
        assertEquals("钱包支付成功", ShadowToast.getTextOfLatestToast());
        // A wallet payment also finishes the order screen.
        assertTrue(orders.isFinishing());

        // Relaunching with the same intent reloads the balance.
        UserPayActivity again = launch(UserPayActivity.class, pay.getIntent());
        waitFor(() -> "15.00)".equals(balance(again)));
        assertTrue(sessions().isEmpty());

        // The order has already been settled, so the backend toasts that the record is gone, and
        // the coupon list is then empty.
        ParkCarOrdersActivity settled = launch(ParkCarOrdersActivity.class, orders.getIntent());
        waitFor(() -> "停车记录不存在或已结算".equals(ShadowToast.getTextOfLatestToast()));
        settled.findViewById(R.id.tv_coupon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂无可用优惠券", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFreeParkingCouponClosesTheOrderAtZero() {
        TestApp.login("13800000000", "123456");
        bind("浙A12345", "0");
        // After the bind, the first session is 浙A12345's, charged 8.00.
        ParkCarOrdersActivity orders = orders(sessions().get(0), 0);
        assertEquals("¥8.00", ((SuperTextView) orders.findViewById(R.id.pay_num)).getRightString());

        orders.findViewById(R.id.tv_coupon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The coupon list lives in a dialog fragment tagged "dialog"; the last row named 次券 is
        // picked.
        RecyclerView coupons = orders.getSupportFragmentManager().findFragmentByTag("dialog").getView().findViewById(R.id.recyclerView);
        View free = null;
        for (int i = 0; i < coupons.getChildCount(); i++) {
            if ("次券".equals(((TextView) coupons.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                free = coupons.getChildAt(i);
            }
        }
        free.findViewById(R.id.rootView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("¥0.0", ((SuperTextView) orders.findViewById(R.id.pay_num)).getRightString());

        // At zero, confirming settles the order at once, without UserPayActivity.
        orders.findViewById(R.id.sure).performClick();
        waitFor(orders::isFinishing);
        assertEquals("零元支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sessions().isEmpty());
    }

    @Test
    public void aLotSessionWithAnUnpaidOrderLeadsToMyOrders() {
        TestApp.login("13800000000", "123456");
        // Colour "4" with this plate gives a lot session, which is checked as type "1".
        bind("浙AD12345", "4");
        ParkingRecordCacheDto session = sessions().get(0);
        assertEquals("1", session.getType());
        UserPayActivity pay = pay(orders(session, 1));
        assertEquals("7.00", ((TextView) pay.findViewById(R.id.tv_pay_price)).getText().toString());

        // A second order for the same session finds the unpaid first one; the dialog's confirm
        // opens MyOrderActivity.
        ParkCarOrdersActivity again = orders(session, 1);
        again.findViewById(R.id.sure).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals(MyOrderActivity.class.getName(), started(again).getComponent().getClassName());
    }

    @Test
    public void aMonthlyCarShowsItsQrPass() {
        TestApp.login("13800000000", "123456");
        // Colour "1" with 浙A88888 is a monthly car: the card shows its VIP icon and hides the pay
        // area.
        bind("浙A88888", "1");
        View card = card("浙A88888");
        assertEquals(View.VISIBLE, card.findViewById(R.id.imgVipType).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.llyPayLayout).getVisibility());
        card.findViewById(R.id.imgVipType).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvInfo) != null);
        Dialog pass = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) pass.findViewById(R.id.tvInfo)).getText().toString().startsWith("停车点:"));
        // The validity line must be "有效期:" followed by two spaceless parts joined by "-".
        assertTrue(((TextView) pass.findViewById(R.id.tvInfo2)).getText().toString().matches("有效期:\\S+-\\S+"));
    }

    @Test
    public void whenThePickedSessionIsGoneTheCardShowsTheFirst() {
        TestApp.login("13800000000", "123456");
        bind("浙A12345", "0");
        bind("浙A99999", "0");
        List<ParkingRecordCacheDto> both = sessions();
        // Built with a controller instead of launch, so the test can later pause and resume Home.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        main = home.get();
        // The card is the child fragment in car_layout of the first top-level fragment.
        HomeParkCarFragment fragment = (HomeParkCarFragment) main.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentById(R.id.car_layout);
        TextView plate = fragment.getView().findViewById(R.id.tv_plate);
        waitFor(() -> both.get(0).getPlate().equals(plate.getText().toString()));
        // Delivers 100/100 with clickPostion 1, the same result SelectCarActivity sets in
        // CarsTest, so the card switches to the second session.
        fragment.onActivityResult(100, 100, new Intent().putExtra("clickPostion", 1));
        assertEquals(both.get(1).getPlate(), plate.getText().toString());

        answered(msg -> new CarManagerPresenter(ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()))
                .unbindCar(msg, both.get(1).getPlate(), both.get(1).getPlateColor()));
        // After the shown car is unbound, pause and resume make the card reload and fall back to
        // the first session.
        home.pause().resume();
        waitFor(() -> both.get(0).getPlate().equals(plate.getText().toString()));
    }

    @Test
    public void aSessionWithoutAFeeIsNotPaid() {
        TestApp.login("13800000000", "123456");
        bind("浙A99999", "0");
        // A session with no fee only toasts, and nothing is started.
        card("浙A99999").findViewById(R.id.llyPay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("还未产生费用,暂不需要支付", ShadowToast.getTextOfLatestToast());
        assertEquals(null, started(main));
    }

    @Test
    public void alipayAndWeChatEndUnpaid() {
        TestApp.login("13900000000", "123456");
        ParkingRecordCacheDto session = sessions().get(0);
        UserPayActivity pay = pay(orders(session, 0));
        // The toast count is taken first, so the wait only ends on a new toast.
        int toasts = ShadowToast.shownToastCount();
        pay.findViewById(R.id.tv_aplay).performClick();
        click(pay, R.id.bt_play);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("", ShadowToast.getTextOfLatestToast());

        int more = ShadowToast.shownToastCount();
        pay.findViewById(R.id.tv_wechat).performClick();
        click(pay, R.id.bt_play);
        waitFor(() -> ShadowToast.shownToastCount() > more);
        assertFalse(pay.isFinishing());
        // The session keeps its record code, so neither Alipay nor WeChat settled it.
        assertEquals(session.getRecordCode(), sessions().get(0).getRecordCode());
    }

    @Test
    public void theWalletRefusesALowBalanceAndAWrongPassword() {
        TestApp.login("13900000000", "123456");
        BoPostpaidDto order = new BoPostpaidDto();
        // 25.00 is above the 20.00 this login's wallet shows in the wallet test, so payment is
        // refused before the password step.
        order.setPayMoney("25.00");
        order.setType(4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPayActivity.class);
        intent.putExtra("boPostpaidDto", order);
        intent.putExtra("arrearsIds", "A0001,");
        UserPayActivity tooMuch = launch(UserPayActivity.class, intent);
        waitFor(() -> !balance(tooMuch).isEmpty());
        click(tooMuch, R.id.bt_play);
        assertEquals("余额不足,请充值", ShadowToast.getTextOfLatestToast());

        UserPayActivity pay = pay(orders(sessions().get(0), 0));
        click(pay, R.id.bt_play);
        // A wrong password leaves the payment screen open.
        typePayPassword("000000");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
    }
}
