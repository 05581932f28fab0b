/*
 * Exercises the wallet screens against the test backend as a logged-in user. It covers the wallet
 * page and its links, recharge validation and both payment channels, the month-grouped transaction
 * list, the pay-password reset through an SMS code, and the coupon lists. mine fetches the me-page
 * data the way the app does, so tests can hand it to screens and compare balances before and
 * after. The click helper idles the main looper, so work a click posts has run before the next
 * check. The static helpers have package access.
 */
package com.welrania.qt.mvp.ui.activity;

import static com.welrania.qt.TestApp.launch;
import static com.welrania.qt.TestApp.started;
import static com.welrania.qt.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.utils.NumberFormats;
import com.welrania.qt.TestApp;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.MineDto;
import com.welrania.qt.mvp.model.event.MoneyEventMsg;
import com.welrania.qt.mvp.ui.utils.RequestUtils;
import com.welrania.qt.mvp.ui.widget.SetPwdDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import stubs.backend.BackendServer;

/** The wallet, recharge, transactions, the pay password and coupons. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private static final String PHONE = "13800000000";

    @Before
    public void setUp() {
        TestApp.backend();
        // Every test runs as this user, which is why the reset screen is expected to show this
        // phone.
        TestApp.login(PHONE, "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** The me page data the Me tab hands to the wallet, as the app loads it. */
    static MineDto mine() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Builds the user service from the app's Retrofit repository and calls the me-info
        // endpoint with the stored token and id. It blocks for the first emission, so each call is
        // a fresh fetch that can be compared with an earlier one.
        return ArtUtils.obtainAppComponentFromContext(app).repositoryManager().createRetrofitService(UserService.class)
                .getMeUserInfoApi(RequestUtils.getToken(app), DataHelper.getStringSF(app, "id")).blockingFirst().getData();
    }

    static String toast() {
        // Idles first so a toast posted by the last action is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void assertOpens(Activity activity, Class<?> screen) {
        // Waits until the activity has started another screen, then checks that screen's class.
        waitFor(() -> started(activity) != null);
        assertEquals(screen.getName(), started(activity).getComponent().getClassName());
    }

    /** Lets ClickThrottle (500 ms between pay clicks) pass the next click. */
    static void pause() {
        try {
            // 600 ms is just over the 500 ms throttle window, so the next pay click is not
            // dropped.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static int rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A list with no adapter yet counts as empty, so waitFor can poll it before the first page
        // arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static Dialog setPwdDialog() {
        // Scans every dialog shown so far rather than only the latest, so a dialog shown after it
        // does not hide it. Returns null when none was shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof SetPwdDialog) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void theWalletShowsTheBalanceTheCouponRowAndOpensItsScreens() {
        String balance = mine().getOveragePrice();
        MyWallerActivity wallet = launch(MyWallerActivity.class, new Intent().putExtra("mineDto", mine()));
        assertEquals(balance, text(wallet, R.id.tv_price));
        // The coupon row turns visible asynchronously, so the test waits for it.
        waitFor(() -> wallet.findViewById(R.id.tv_card).getVisibility() == View.VISIBLE);
        assertNull(setPwdDialog());

        // A money event on the user_money tag adds its amount to the shown balance. For 20.00 the
        // label becomes 120.00, because BigDecimal.add keeps the larger scale of two decimals.
        EventBus.getDefault().post(new MoneyEventMsg("100"), "user_money");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new java.math.BigDecimal(balance).add(java.math.BigDecimal.valueOf(100)).toString(), text(wallet, R.id.tv_price));

        click(wallet, R.id.tv_recharge);
        assertOpens(wallet, RechargePayActivity.class);
        // The recharge screen gets the wallet's mine data with the original balance, not the one
        // raised by the event.
        assertEquals(balance, ((MineDto) started(wallet).getSerializableExtra("mineDto")).getOveragePrice());
        click(wallet, R.id.tvDetail);
        assertOpens(wallet, WallerDetailActivity.class);
        click(wallet, R.id.tv_card);
        assertOpens(wallet, TicketListActivity.class);
        click(wallet, R.id.tv_mouth_ka);
        assertOpens(wallet, BillApplyActivity.class);
        click(wallet, R.id.tv_pwd);
        assertOpens(wallet, ResetPayPwdActivity.class);
    }

    @Test
    public void withoutAPayPasswordTheWalletAsksToSetOne() {
        // Only two fields are set; an empty payPwd is what this test expects to bring up the
        // set-password dialog.
        MineDto noPwd = new Gson().fromJson("{\"overagePrice\":\"20.00\",\"payPwd\":\"\"}", MineDto.class);
        MyWallerActivity wallet = launch(MyWallerActivity.class, new Intent().putExtra("mineDto", noPwd));
        Dialog dialog = setPwdDialog();
        assertTrue(dialog.isShowing());
        // Confirming must both open the reset screen and dismiss the dialog.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertOpens(wallet, ResetPayPwdActivity.class);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rechargeChecksTheAmountAndEndsUnpaidWithAlipayAndWeChat() {
        String balance = mine().getOveragePrice();
        RechargePayActivity recharge = launch(RechargePayActivity.class, new Intent().putExtra("mineDto", mine()));
        // Waits until the selected-amount label shows the current balance.
        waitFor(() -> balance.equals(text(recharge, R.id.tvSelect)));

        click(recharge, R.id.bt_play);
        assertEquals("充值金额不能为空", toast());
        type(recharge, R.id.putRechargeNo, "0.5");
        click(recharge, R.id.bt_play);
        assertEquals("充值金额应大于1元", toast());
        // Input with two dots is expected to leave the field empty.
        type(recharge, R.id.putRechargeNo, "1.2.3");
        assertEquals("", text(recharge, R.id.putRechargeNo));

        ((RadioButton) recharge.findViewById(R.id.checkOneHundred)).setChecked(true);
        assertEquals("100", text(recharge, R.id.putRechargeNo));
        // The earlier clicks on the pay button fall within the throttle window, so the test pauses
        // before this one.
        pause();
        click(recharge, R.id.bt_play);
        // Each payment attempt ends with an empty toast, and the screen must stay open.
        waitFor(() -> "".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(recharge.isFinishing());

        recharge.findViewById(R.id.tv_wechat).performClick();
        // Clearing toasts makes the wait below see only the second channel's toast.
        ShadowToast.reset();
        pause();
        click(recharge, R.id.bt_play);
        waitFor(() -> "".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(recharge.isFinishing());
        // A fresh fetch shows the balance unchanged after both attempts.
        assertEquals(balance, mine().getOveragePrice());
    }

    @Test
    public void transactionsAreGroupedByMonth() {
        WallerDetailActivity detail = launch(WallerDetailActivity.class, null);
        waitFor(() -> rows(detail) > 0);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // The list is measured and laid out by hand so its children exist. At 1920 px tall the
        // first child must carry a month header.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView header = list.getChildAt(0).findViewById(R.id.tv_header);
        assertTrue(header.getText().toString().endsWith("月账单"));
        // Relaying it out 10000 px tall brings in many more rows as children for the loop below.
        list.layout(0, 0, 1080, 10000);
        double[] sums = new double[2];   // each month's header totals its rows: "-" is spending, "+" (top-up, gift) is credit
        // Walks bottom-up, so a month's rows are summed before its header is reached. The header's
        // totals line is then checked and the sums restart for the month above. For example, rows
        // -5.00 and +20.00 under one header give 5.0 spent and 20.0 credited.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            TextView totals = list.getChildAt(i).findViewById(R.id.tv_child);
            if (totals == null) {
                String price = ((TextView) list.getChildAt(i).findViewById(R.id.tv_price)).getText().toString();
                // The sign picks the bucket and is then dropped before parsing, so both sums stay
                // positive.
                sums[price.startsWith("-") ? 0 : 1] += Double.parseDouble(price.substring(1));
                continue;
            }
            assertEquals("本月消费总金额:¥" + NumberFormats.formatAmount(String.valueOf(sums[0])) + "充值总金额:￥"
                    + NumberFormats.formatAmount(String.valueOf(sums[1])), totals.getText().toString());
            sums = new double[2];
        }
    }

    @Test
    public void aPageLoadedAfterAFailedRefreshIsShown() {
        // An expired token makes the first load fail, which is expected to hide the list.
        DataHelper.setStringSF(RuntimeEnvironment.getApplication(), "token", "expired");
        WallerDetailActivity detail = launch(WallerDetailActivity.class, null);
        waitFor(() -> detail.findViewById(R.id.recyclerView).getVisibility() == View.GONE);
        me.jessyan.art.mvp.Message page = me.jessyan.art.mvp.Message.obtain(detail);
        // A page with one record is handed to the screen directly as message what 1, and the list
        // must then show it.
        page.what = 1;
        page.obj = new Gson().fromJson("[{\"orderType\":\"0\",\"opTime\":\"1700000000000\",\"changeMoney\":\"20.00\"}]",
                new com.google.gson.reflect.TypeToken<java.util.List<com.welrania.qt.mvp.model.entity.UserRecordPageDto>>() {}.getType());
        detail.handleMessage(page);
        assertTrue(rows(detail) > 0);
    }

    @Test
    public void resetThePayPasswordWithTheSmsCode() {
        ResetPayPwdActivity reset = launch(ResetPayPwdActivity.class, null);
        assertEquals(PHONE, text(reset, R.id.phone));
        click(reset, R.id.getYzm);
        waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));

        click(reset, R.id.sure);
        assertEquals("请输入验证码", toast());
        // Reads back the code the backend sent to this phone.
        String code = BackendServer.lastSmsCode(PHONE);
        // Picks whichever of 000000 and 111111 differs from the real code, so the wrong code can
        // never match by chance.
        type(reset, R.id.putYzm, code.equals("000000") ? "111111" : "000000");
        click(reset, R.id.sure);
        // Once a code is present, the checks run in order: pay password, confirmation, then
        // whether the two match.
        assertEquals("请输入支付密码", toast());
        type(reset, R.id.putPayPwdOne, "654321");
        click(reset, R.id.sure);
        assertEquals("请输入确认支付密码", toast());
        type(reset, R.id.putPayPwdTwo, "654320");
        click(reset, R.id.sure);
        assertEquals("两次密码不一致", toast());

        type(reset, R.id.putPayPwdTwo, "654321");
        click(reset, R.id.sure);
        // With every local check passing, the wrong code's rejection arrives asynchronously, so
        // the test waits for it.
        waitFor(() -> "短信验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        type(reset, R.id.putYzm, code);
        click(reset, R.id.sure);
        // The real code finishes the screen with the success toast.
        waitFor(reset::isFinishing);
        assertEquals("支付密码设置成功", toast());
        // The new password is then tried on a card payment, with the third argument false for the
        // wrong password and true for the new one.
        CardTest.payACardByWallet("浙A12345", "112233", false);
        CardTest.payACardByWallet("浙A12345", "654321", true);
    }

    @Test
    public void validCouponsListAndTheUsedOnesOpenFromTheLink() {
        TicketListActivity coupons = launch(TicketListActivity.class, null);
        // The bottom link and the list appear separately, so each is waited for.
        waitFor(() -> coupons.findViewById(R.id.rlyBottom).getVisibility() == View.VISIBLE);
        waitFor(() -> rows(coupons) > 0);
        click(coupons, R.id.tv_coupon);
        assertEquals("该功能暂未开放", toast());

        click(coupons, R.id.rlyBottom);
        assertOpens(coupons, TicketOverdueListActivity.class);
        // The used-coupons screen is launched from the intent the link started, and must load rows
        // of its own.
        TicketOverdueListActivity used = launch(TicketOverdueListActivity.class, started(coupons));
        waitFor(() -> rows(used) > 0);
    }
}
