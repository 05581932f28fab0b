/*
 * Tests the invoice screens under Robolectric against the stub backend. A shared helper goes from
 * the list of paid orders to the invoice form; each test then launches the next screen itself from
 * the intent the previous one started, because launch does not follow started activities. The
 * form's submit leads to a result screen, and the history list leads to a detail screen and its
 * payment list. setUp must log in and store the member dictionaries before any screen opens. One
 * test moves the backend's clock, which is why the server is kept in a field.
 */
package com.welrania.qt.mvp.ui.activity;

import static com.welrania.qt.TestApp.launch;
import static com.welrania.qt.TestApp.started;
import static com.welrania.qt.TestApp.waitFor;
import static com.welrania.qt.mvp.ui.activity.WalletTest.assertOpens;
import static com.welrania.qt.mvp.ui.activity.WalletTest.click;
import static com.welrania.qt.mvp.ui.activity.WalletTest.rows;
import static com.welrania.qt.mvp.ui.activity.WalletTest.text;
import static com.welrania.qt.mvp.ui.activity.WalletTest.toast;
import static com.welrania.qt.mvp.ui.activity.WalletTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.welrania.fuyang.R;
import com.welrania.qt.TestApp;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.ui.utils.DictionaryUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import me.jessyan.art.utils.ArtUtils;
import stubs.backend.BackendServer;

/** Apply for an invoice over paid orders; the invoice history, a detail and its payments. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {
    /**
     * The stub backend for this test; kept so a test can change its state, such as the clock
     * offset.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        TestApp.login("13800000000", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // Fetched after login and with the stored token, blocking on the first response, so the
        // "dm" dictionaries are saved before any screen reads them.
        DictionaryUtils.saveDictionaries("dm", ArtUtils.obtainAppComponentFromContext(app).repositoryManager()
                .createRetrofitService(UserService.class).getDictionaryMemberApi(RequestUtils.getToken(app)).blockingFirst().getData());
    }

    /** The invoice form over all unbilled payments, from the apply list. */
    private BillApplyGoActivity applyForAll() {
        // Opens the apply list, proves that paying with nothing selected is refused, then selects
        // every row and returns the form launched with the intent the list started.
        BillApplyActivity apply = launch(BillApplyActivity.class, null);
        // The rows come from the backend asynchronously, so the first click must wait until at
        // least one row is shown.
        waitFor(() -> rows(apply) > 0);
        click(apply, R.id.bt_play);
        assertEquals("发票申领不能为0元", toast());
        click(apply, R.id.tv_all_select);
        click(apply, R.id.bt_play);
        assertOpens(apply, BillApplyGoActivity.class);
        // The form is opened only when the summed amount is positive; zero was refused with a
        // toast just above.
        assertTrue(started(apply).getDoubleExtra("totalMoney", 0) > 0);
        return launch(BillApplyGoActivity.class, started(apply));
    }

    private static void waitSeconds(double seconds) {
        // Wall-clock deadline in milliseconds; for example, 1.2 seconds gives now + 1200, and
        // waitFor keeps the looper running until that moment has passed.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void applyForACompanyInvoiceFoundInTheRegistryAndRememberIt() {
        BillApplyGoActivity form = applyForAll();
        // The checks run in order: an empty title is reported first, and the tax number only once
        // a title is typed.
        click(form, R.id.superButton);
        assertEquals("请输入发票抬头!", toast());
        type(form, R.id.etBillHeader, "富阳银泰");
        click(form, R.id.superButton);
        assertEquals("纳税人识别号不能为空！", toast());

        click(form, R.id.tvSearch);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView companies = popup.getContentView().findViewById(R.id.recyclerView);
        // The popup's list is measured and laid out at 1080x1920 so that it creates its row views;
        // without this, getChildAt(0) would return null.
        companies.measure(0, 0);
        companies.layout(0, 0, 1080, 1920);
        companies.getChildAt(0).performClick();
        // Picking the first company fills in its tax number asynchronously and replaces the typed
        // title with the company's full name.
        waitFor(() -> "91330183MA2H8TN52D".equals(text(form, R.id.etId)));
        assertEquals("富阳银泰商业管理有限公司", text(form, R.id.etBillHeader));

        // An address with nothing after the @ fails the email check, while the full address below
        // passes it.
        type(form, R.id.etBillEmil, "zhangwei@");
        click(form, R.id.superButton);
        assertEquals("请输入正确的邮箱地址", toast());
        type(form, R.id.etBillEmil, "zhangwei@example.com");
        click(form, R.id.superButton);
        assertOpens(form, BillApplyResultActivity.class);
        // The result intent is kept and reused at the end to open the result screen.
        Intent result = started(form);
        assertTrue(result.getBooleanExtra("isSuccess", false));

        // A fresh form with an empty intent; it should recall the earlier application from its
        // title alone.
        BillApplyGoActivity again = launch(BillApplyGoActivity.class, new Intent());
        waitSeconds(1.2); // the title watcher drops the first text it settles on: type after it has settled
        type(again, R.id.etBillHeader, "富阳银泰商业管理有限公司");
        // Typing the exact full title restores the email and tax number that were saved by the
        // successful submit above.
        waitFor(() -> "zhangwei@example.com".equals(text(again, R.id.etBillEmil)));
        assertEquals("91330183MA2H8TN52D", text(again, R.id.etId));

        BillApplyResultActivity done = launch(BillApplyResultActivity.class, result);
        // The success button must close the first form, the second form and the result screen.
        click(done, R.id.btSuccess);
        assertTrue(form.isFinishing() && again.isFinishing() && done.isFinishing());
    }

    @Test
    public void aPersonalInvoiceNeedsNoTaxNumber() {
        BillApplyGoActivity form = applyForAll();
        click(form, R.id.rbPersonal);
        // Choosing a personal invoice hides the tax-number row, so submitting without a tax number
        // passes validation.
        assertEquals(View.GONE, form.findViewById(R.id.RlyNumber).getVisibility());
        type(form, R.id.etBillHeader, "张伟");
        type(form, R.id.etBillEmil, "zhangwei@example.com");
        click(form, R.id.superButton);
        // The result screen starts only after the backend replies, so the test waits for it.
        waitFor(() -> started(form) != null);
        assertTrue(started(form).getBooleanExtra("isSuccess", false));
    }

    @Test
    public void theHistoryOpensADetailAndItsPayments() {
        BillHistoryActivity history = launch(BillHistoryActivity.class, null);
        // The backend starts with exactly two invoices in the history.
        waitFor(() -> rows(history) == 2);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The second row is opened; its status extra "20" goes with the detail shown as issued.
        list.getChildAt(1).performClick();
        assertOpens(history, BillDetailActivity.class);
        assertEquals("20", started(history).getStringExtra("invoiceStatus"));

        BillDetailActivity detail = launch(BillDetailActivity.class, started(history));
        // The detail text is filled from the backend asynchronously, so the assertions wait on its
        // content line.
        waitFor(() -> text(detail, R.id.tvBillInfo).equals("发票内容: 停车费"));
        assertEquals("个人", text(detail, R.id.tvType));
        assertEquals("已开票", text(detail, R.id.tvTime02));
        click(detail, R.id.rlyRecord);
        assertOpens(detail, BillAlreadyApplyActivity.class);
        BillAlreadyApplyActivity payments = launch(BillAlreadyApplyActivity.class, started(detail));
        // This invoice has one payment behind it.
        waitFor(() -> rows(payments) == 1);
    }

    @Test
    public void aFailedInvoiceDoesNotShowItsPayments() {
        BillApplyGoActivity form = applyForAll();
        type(form, R.id.etBillHeader, "某某公司");
        // The short tax number "123" still submits and opens the result screen.
        type(form, R.id.etId, "123");
        type(form, R.id.etBillEmil, "zhangwei@example.com");
        click(form, R.id.superButton);
        waitFor(() -> started(form) != null);
        // Moves the backend clock forward by 61,000 ms (61 seconds); afterwards the history shows
        // four rows, and the second row's status is "21".
        server.state().clockOffset += 61_000;

        BillHistoryActivity history = launch(BillHistoryActivity.class, null);
        waitFor(() -> rows(history) == 4);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).performClick();
        assertEquals("21", started(history).getStringExtra("invoiceStatus"));
        BillDetailActivity detail = launch(BillDetailActivity.class, started(history));
        waitFor(() -> text(detail, R.id.tvType).equals("企业"));
        click(detail, R.id.rlyRecord);
        // For this status, the payment-record row gives a toast and opens no screen.
        assertEquals("申请状态已关闭,暂不支持查看缴费记录", toast());
    }
}
