/*
 * Covers monthly cards and club cards against a fresh local backend per test, reusing WalletTest's
 * helpers for clicks, typing, rows, toasts and screen checks. The monthly-card flow goes through
 * the list, search, selection of owner, car and start date, order and payment. Each screen is
 * launched with the intent the previous one started. Picker results are fed in by hand in the form
 * the car list and the date fragment deliver them. payACardByWallet binds a plate through the API,
 * orders a card and pays it with a given pay password. The club-card tests run without a log-in
 * and advance the looper 1.6 s for their lists.
 */
package com.welrania.qt.mvp.ui.activity;

import static com.welrania.qt.TestApp.launch;
import static com.welrania.qt.TestApp.started;
import static com.welrania.qt.TestApp.waitFor;
import static com.welrania.qt.mvp.ui.activity.WalletTest.assertOpens;
import static com.welrania.qt.mvp.ui.activity.WalletTest.click;
import static com.welrania.qt.mvp.ui.activity.WalletTest.pause;
import static com.welrania.qt.mvp.ui.activity.WalletTest.rows;
import static com.welrania.qt.mvp.ui.activity.WalletTest.text;
import static com.welrania.qt.mvp.ui.activity.WalletTest.toast;
import static com.welrania.qt.mvp.ui.activity.WalletTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welrania.fuyang.R;
import com.welrania.qt.TestApp;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.BoCardDto;
import com.welrania.qt.mvp.model.entity.CardDto;
import com.welrania.qt.mvp.ui.fragment.ClubCardListFragment;
import com.welrania.qt.mvp.ui.fragment.DatePickerFragment;
import com.welrania.qt.mvp.ui.fragment.PointTicketFragment;
import com.welrania.qt.mvp.ui.utils.RequestUtils;
import com.welrania.qt.mvp.ui.widget.SearchEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import me.jessyan.art.utils.ArtUtils;

/** Buy a monthly card, my monthly cards, club cards. */
@RunWith(RobolectricTestRunner.class)
public class CardTest {

    @Before
    public void setUp() {
        TestApp.backend();
    }

    /** Clicks the first list row, or its view with the given id. */
    static void clickInRow(Activity activity, int id) {
        // measure(0, 0) passes UNSPECIFIED specs, and the layout at 1080 by 1920 makes sure the
        // first row exists as a child before it is clicked.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        (id == 0 ? row : row.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void refresh(com.scwang.smartrefresh.layout.listener.OnRefreshListener screen, Activity activity) {
        // Calls the screen's refresh listener directly with its refresh layout instead of a pull
        // gesture.
        screen.onRefresh(activity.findViewById(R.id.swipeRefreshLayout));
    }

    /** Picks the car as CarManagerActivity's picker answers. */
    static void pickCar(BuyCardSelectActivity select, String plate, String color) {
        click(select, R.id.sexLayout);
        Intent picker = started(select);
        assertEquals(CarManagerActivity.class.getName(), picker.getComponent().getClassName());
        // The selection screen opens the car list in pick mode, marked by buyCardFlag 1.
        assertEquals(1, picker.getIntExtra("buyCardFlag", 0));
        // Returns result code 100 with the plate and plateColor extras, the form in which the
        // selection screen reads the picked car back.
        shadowOf(select).receiveResult(picker, 100, new Intent().putExtra("plate", plate).putExtra("plateColor", color));
    }

    static void pickDate(BuyCardSelectActivity select, LocalDate date) {
        click(select, R.id.rlyTime);
        // The date fragment is found by its tag and its onDateSet is called. Months are 0-based
        // there, so a March date passes 2.
        DatePickerFragment picker = (DatePickerFragment) select.getSupportFragmentManager().findFragmentByTag("date_picker");
        picker.onDateSet((DatePicker) null, date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
    }

    static CardDto card(String code, String type, String price) {
        // Builds the card entity from JSON with code, type, price and range, so no constructor is
        // needed.
        return new Gson().fromJson("{\"code\":\"" + code + "\",\"type\":\"" + type + "\",\"price\":\"" + price + "\",\"range\":\"富阳\"}", CardDto.class);
    }

    /** Orders a card for the plate (bound first) on BuyCardOrderActivity and pays it by wallet on CardPayActivity. */
    static void payACardByWallet(String plate, String payPwd, boolean succeeds) {
        Application app = RuntimeEnvironment.getApplication();
        // Binds the plate through the Retrofit service and blocks for the reply, so the order is
        // for a bound car.
        ArtUtils.obtainAppComponentFromContext(app).repositoryManager().createRetrofitService(CommonService.class)
                .toBindCarApi(RequestUtils.buildAuthHeader(app), RequestUtils.createJsonBody("{\"plate\":\"" + plate + "\",\"plateColor\":\"0\"}"))
                .blockingFirst();
        // The order uses card K-L03-1 at 150.00, a start two days from today and plate colour 0.
        BuyCardOrderActivity order = launch(BuyCardOrderActivity.class, new Intent().putExtra("item", card("K-L03-1", "1", "150.00"))
                .putExtra("car", plate).putExtra("time", LocalDate.now().plusDays(2).toString()).putExtra("plateColor", "0")
                .putExtra("owenerName", "张伟"));
        click(order, R.id.superButton);
        assertOpens(order, CardPayActivity.class);
        CardPayActivity pay = launch(CardPayActivity.class, started(order));
        // The wallet row's text ends with ')' once the balance has loaded.
        waitFor(() -> ((com.allen.library.SuperTextView) pay.findViewById(R.id.tv_wallet)).getCenterString().endsWith(")"));
        pause();
        click(pay, R.id.bt_play);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText(payPwd);
        // lly_bottom becomes visible when the payment reply returns, success or not; the toast
        // tells which.
        waitFor(() -> pay.findViewById(R.id.lly_bottom).getVisibility() == View.VISIBLE);
        assertEquals(succeeds ? "钱包支付成功" : "支付密码错误", toast());
    }

    @Test
    public void buyAMonthlyCardFromTheCardListToTheUnpaidPayment() {
        TestApp.login("13900000000", "123456");
        MonthlyCardActivity mine = launch(MonthlyCardActivity.class, null);
        click(mine, R.id.llyTop);
        assertOpens(mine, BuyCardActivity.class);

        BuyCardActivity buy = launch(BuyCardActivity.class, started(mine));
        // Seven cards before the search; three after a search result is chosen.
        waitFor(() -> rows(buy) == 7);
        buy.findViewById(2131231133).performClick();
        Intent searchIntent = started(buy);
        assertEquals(BuyCardSearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        BuyCardSearchActivity search = launch(BuyCardSearchActivity.class, searchIntent);
        SearchEditText keyword = search.findViewById(R.id.searchEditText);
        keyword.setText("富春");
        // The search runs on the keyboard's search action, not while typing.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(search) > 0);
        clickInRow(search, 0);
        assertTrue(search.isFinishing());
        // The search screen finished with a result. It is handed back to the list by hand with
        // code 100, as the framework would on return.
        shadowOf(buy).receiveResult(searchIntent, 100, shadowOf(search).getResultIntent());
        waitFor(() -> rows(buy) == 3);

        clickInRow(buy, R.id.tvBuy);
        assertOpens(buy, BuyCardSelectActivity.class);
        BuyCardSelectActivity select = launch(BuyCardSelectActivity.class, started(buy));
        click(select, R.id.superButton);
        // Checks run in order, each with its own toast: the owner name first, then the bound car.
        assertEquals("请输入车主姓名", toast());
        type(select, R.id.et_name, "李娜");
        click(select, R.id.superButton);
        assertEquals("请先选择绑定车辆", toast());
        pickCar(select, "浙B66666", "0");
        pickDate(select, LocalDate.now().plusDays(1));
        // tv_valid shows the picked date as LocalDate.toString gives it, yyyy-MM-dd.
        assertEquals(LocalDate.now().plusDays(1).toString(), text(select, R.id.tv_valid));
        click(select, R.id.superButton);
        // A confirm dialog must be accepted before the order screen starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertOpens(select, BuyCardOrderActivity.class);

        BuyCardOrderActivity order = launch(BuyCardOrderActivity.class, started(select));
        assertEquals("浙B66666", ((com.allen.library.SuperTextView) order.findViewById(R.id.tv_car_num)).getRightString());
        click(order, R.id.superButton);
        assertOpens(order, CardPayActivity.class);
        // The payment intent carries the created order, which must already have a code from the
        // backend.
        BoCardDto boCard = (BoCardDto) started(order).getSerializableExtra("boCardDto");
        assertNotNull(boCard.getBoCardCode());

        CardPayActivity pay = launch(CardPayActivity.class, started(order));
        waitFor(() -> ((com.allen.library.SuperTextView) pay.findViewById(R.id.tv_wallet)).getCenterString().endsWith(")"));
        pause();
        click(pay, R.id.bt_play);
        // The first wallet attempt is refused with this toast. After tv_aplay is clicked, paying
        // again reaches lly_bottom.
        assertEquals("余额不足,请充值", toast());
        pay.findViewById(R.id.tv_aplay).performClick();
        pause();
        click(pay, R.id.bt_play);
        waitFor(() -> pay.findViewById(R.id.lly_bottom).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aCardOverlappingACardOfThePlateAsksAboutTheTime() {
        TestApp.login("13800000000", "123456");
        // A card starting today for a plate that already has a card must raise the start-time
        // notice after the date pick.
        BuyCardSelectActivity select = launch(BuyCardSelectActivity.class, new Intent().putExtra("item", card("K-L01-1", "1", "300.00")));
        type(select, R.id.et_name, "张伟");
        pickCar(select, "浙A88888", "1");
        pickDate(select, LocalDate.now());
        // Waits for a dialog that has a tv_title, since the overlap is checked over the network.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
        assertEquals("生效时间须知", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void myValidCardsAndTheExpiredOnes() {
        TestApp.login("13800000000", "123456");
        MonthlyCardActivity mine = launch(MonthlyCardActivity.class, null);
        // rlyBottom becomes visible once the list has loaded; a refresh then gives one valid card
        // row.
        waitFor(() -> mine.findViewById(R.id.rlyBottom).getVisibility() == View.VISIBLE);
        refresh(mine, mine);
        waitFor(() -> rows(mine) == 1);
        click(mine, R.id.rlyBottom);
        assertOpens(mine, ExpiredCardActivity.class);
        ExpiredCardActivity expired = launch(ExpiredCardActivity.class, started(mine));
        waitFor(() -> rows(expired) == 1);
    }

    @Test
    public void leavingBeforeTheClubCardsLoadDoesNotCrash() {
        org.robolectric.android.controller.ActivityController<ClubCardListActivity> club =
                org.robolectric.Robolectric.buildActivity(ClubCardListActivity.class).setup();
        ClubCardListFragment cards = (ClubCardListFragment) club.get().getSupportFragmentManager().getFragments().get(0);
        // Starts a load, then destroys the activity before 1.6 s of looper time passes. The test
        // passes if nothing throws when the delayed work runs.
        cards.onRefresh(cards.getView().findViewById(R.id.swipeRefreshLayout));
        club.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    @Test
    public void clubCardsAndCouponsFromTheirLocalData() {
        ClubCardListActivity club = launch(ClubCardListActivity.class, null);
        ClubCardListFragment cards = (ClubCardListFragment) club.getSupportFragmentManager().getFragments().get(0);
        cards.onRefresh(cards.getView().findViewById(R.id.swipeRefreshLayout));
        // The club cards appear only after 1.6 s of looper time; three are expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(3, ((RecyclerView) cards.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        cards.getView().findViewById(R.id.tv_search).performClick();
        assertOpens(club, BuyClubCardActivity.class);

        BuyClubCardActivity buy = launch(BuyClubCardActivity.class, started(club));
        refresh(buy, buy);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        clickInRow(buy, R.id.btn_pay);
        assertOpens(buy, SubscribePayActivity.class);

        // btn02 switches the pager to its second page, whose tab must read as the ticket tab
        // below.
        club.findViewById(R.id.btn02).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) club.findViewById(R.id.viewpager)).getCurrentItem());
        TabLayout tabs = club.findViewById(R.id.tabLayout);
        assertEquals("次券", tabs.getTabAt(1).getText().toString());
        // The second top-level fragment holds the ticket pages as child fragments, and each
        // PointTicketFragment's search layout is clicked.
        for (Fragment page : club.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments()) {
            if (page instanceof PointTicketFragment) {
                page.getView().findViewById(R.id.search_layout).performClick();
            }
        }
        assertOpens(club, TicketListActivity.class);
        // The ticket list is opened with flag set to true.
        assertTrue(started(club).getBooleanExtra("flag", false));
    }
}
