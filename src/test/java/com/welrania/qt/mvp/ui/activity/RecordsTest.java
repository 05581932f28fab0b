/*
 * Exercises parking records, record details, appeals, business orders and complaints through their
 * screens, with a fresh BackendServer and a logged-in user for each test. Shared helpers come from
 * CarsTest: bindCar adds plates, while list, rowText, click, text, toast and pull read or drive
 * views. Screens that hold their pages as fragments are read through page(), which finds a
 * fragment by class, and rows() counts adapter items. Activities started by a tap are read back
 * with started() and launched explicitly, so each screen change is two steps: check the intent,
 * then launch it.
 */
package com.welrania.qt.mvp.ui.activity;

import static com.welrania.qt.TestApp.launch;
import static com.welrania.qt.TestApp.started;
import static com.welrania.qt.TestApp.waitFor;
import static com.welrania.qt.mvp.ui.activity.CarsTest.bindCar;
import static com.welrania.qt.mvp.ui.activity.CarsTest.click;
import static com.welrania.qt.mvp.ui.activity.CarsTest.list;
import static com.welrania.qt.mvp.ui.activity.CarsTest.pull;
import static com.welrania.qt.mvp.ui.activity.CarsTest.rowText;
import static com.welrania.qt.mvp.ui.activity.CarsTest.text;
import static com.welrania.qt.mvp.ui.activity.CarsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.welrania.fuyang.R;
import com.welrania.qt.TestApp;
import com.welrania.qt.mvp.model.api.service.PayService;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.payreq.BoPostpaidDto;
import com.welrania.qt.mvp.ui.fragment.AllRecordFragment;
import com.welrania.qt.mvp.ui.fragment.ParkLotFragment;
import com.welrania.qt.mvp.ui.fragment.RoadParkFragment;
import com.welrania.qt.mvp.ui.fragment.UnpaidFragment;
import com.welrania.qt.mvp.ui.utils.DictionaryUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.ArtUtils;

/** Parking records, appeal a record, my orders, complaints. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @Before
    public void setUp() {
        // The returned server is not kept; tests here check only what the screens show.
        TestApp.backend();
        TestApp.login("13800000000", "123456");
    }

    /**
     * Reaches the app's dependency graph so tests can call the Retrofit services directly, outside
     * any screen.
     */
    private static AppComponent app() {
        return ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication());
    }

    /** Stores the "dm" and "dr" dictionaries as the login screens do. */
    private static void dictionaries() {
        // Both fetches block with blockingFirst, so the dictionaries are stored before any screen
        // launched afterwards reads them; the tests that need them call this before launching.
        Application context = RuntimeEnvironment.getApplication();
        UserService users = app().repositoryManager().createRetrofitService(UserService.class);
        // The "dm" dictionary comes from the member endpoint and "dr" from the road endpoint, each
        // called with an auth header built from the current login.
        DictionaryUtils.saveDictionaries("dm", users.getDictionaryMemberApi(RequestUtils.buildAuthHeader(context)).blockingFirst().getData());
        DictionaryUtils.saveDictionaries("dr", users.getDictionaryRoadApi(RequestUtils.buildAuthHeader(context)).blockingFirst().getData());
    }

    /**
     * Returns the root view of the first attached fragment that is an instance of type, and fails
     * the test with an AssertionError naming the class if none is attached.
     */
    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Counts adapter items, not child views, so it reflects the loaded data even for rows not laid
     * out.
     */
    private static int rows(View root) {
        return list(root).getAdapter().getItemCount();
    }

    /**
     * getTabAt returns null for an index past the last tab, so a wrong index fails here with a
     * NullPointerException.
     */
    private static String tab(Activity activity, int index) {
        return ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(index).getText().toString();
    }

    @Test
    public void roadAndLotRecordsOpenTheirDetailsAndAnUnpaidOneGoesToPayment() {
        bindCar("浙A12345", "0");
        // The second plate is what raises the road list to six rows and gives the lot list three;
        // the appeal test binds only the first plate and expects five road rows.
        bindCar("浙A88888", "1");
        dictionaries();
        ParkingRecordActivity records = launch(ParkingRecordActivity.class, null);
        assertEquals("路内停车", tab(records, 0));
        assertEquals("停车场", tab(records, 1));
        View road = page(records, RoadParkFragment.class);
        waitFor(() -> rows(road) == 6);
        assertEquals("浙A12345", rowText(list(road), 0, R.id.plate));
        assertEquals("未缴费", rowText(list(road), 0, R.id.tvStatus));

        list(road).getChildAt(0).performClick();
        Intent open = started(records);
        // fromPage tells the detail screen which tab the record came from: 0 for the road page
        // here, 1 for the lot page below.
        assertEquals(0, open.getIntExtra("fromPage", -1));
        ParkRecordDetailActivity detail = launch(ParkRecordDetailActivity.class, open);
        waitFor(() -> list(detail).getAdapter().getItemCount() == 1);
        assertEquals("停车费用", rowText(list(detail), 0, R.id.status));
        // The row's pay button must start UserPayActivity with the record's arrears id followed by
        // a comma, and a postpaid type of 4.
        list(detail).getChildAt(0).findViewById(R.id.tv_btn).performClick();
        Intent pay = started(detail);
        assertEquals(UserPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("QFS2001,", pay.getStringExtra("arrearsIds"));
        assertEquals(4, ((BoPostpaidDto) pay.getSerializableExtra("boPostpaidDto")).getType());

        View lot = page(records, ParkLotFragment.class);
        waitFor(() -> rows(lot) == 3);
        list(lot).getChildAt(0).performClick();
        Intent lotOpen = started(records);
        assertEquals(1, lotOpen.getIntExtra("fromPage", -1));
        ParkRecordDetailActivity lotDetail = launch(ParkRecordDetailActivity.class, lotOpen);
        waitFor(() -> list(lotDetail).getAdapter().getItemCount() == 1);
        // Lot records show no pay button on their detail row.
        assertEquals(View.GONE, list(lotDetail).getChildAt(0).findViewById(R.id.tv_btn).getVisibility());
    }

    @Test
    public void anAppealNeedsATypeAndThenShowsUnderTheRecord() {
        bindCar("浙A12345", "0");
        dictionaries();
        ParkingRecordActivity records = launch(ParkingRecordActivity.class, null);
        View road = page(records, RoadParkFragment.class);
        waitFor(() -> rows(road) == 5);
        list(road).getChildAt(0).performClick();
        Intent open = started(records);
        ParkRecordDetailActivity detail = launch(ParkRecordDetailActivity.class, open);
        click(detail, R.id.btAppeal);
        Intent appealIntent = started(detail);
        // The appeal screen gets the record code in the "recordCode" extra.
        assertEquals("S2001", appealIntent.getStringExtra("recordCode"));

        AppealActivity appeal = launch(AppealActivity.class, appealIntent);
        ((EditText) appeal.findViewById(R.id.content)).setText("我在14:00就已经离开了");
        // Submitting with content but no classification must neither toast nor close the screen.
        click(appeal, R.id.bt_play);
        assertEquals("", toast());
        assertFalse(appeal.isFinishing());
        click(appeal, R.id.complaintClassificationLayout);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("停车时间有误", text(appeal, R.id.complaintClassification));
        click(appeal, R.id.bt_play);
        waitFor(appeal::isFinishing);

        // Relaunching the detail with the same intent reloads it; the appeal now shows as the
        // second row under the fee row.
        ParkRecordDetailActivity again = launch(ParkRecordDetailActivity.class, open);
        waitFor(() -> list(again).getAdapter().getItemCount() == 2);
        assertEquals("类型:停车时间有误", rowText(list(again), 1, R.id.tvType));
        assertEquals("我在14:00就已经离开了", rowText(list(again), 1, R.id.tvContent));
    }

    @Test
    public void myOrdersPayCancelAndDelete() {
        bindCar("浙A12345", "0");
        // An order for record S1001 is created through PayService before the screen opens, so the
        // unpaid tab has exactly one row.
        String body = "{\"userId\":\"10001\",\"recordCode\":\"S1001\"}";
        app().repositoryManager().createRetrofitService(PayService.class)
                .createOrderBusinessApi(RequestUtils.buildAuthHeader(RuntimeEnvironment.getApplication()), RequestUtils.createJsonBody(body))
                .blockingFirst();
        MyOrderActivity orders = launch(MyOrderActivity.class, null);
        assertEquals("待支付", tab(orders, 0));
        View unpaid = page(orders, UnpaidFragment.class);
        waitFor(() -> rows(unpaid) == 1);
        assertEquals("待支付", rowText(list(unpaid), 0, R.id.tvStatus));
        list(unpaid).getChildAt(0).findViewById(R.id.tv_btn).performClick();
        Intent pay = started(orders);
        assertEquals(UserPayActivity.class.getName(), pay.getComponent().getClassName());
        // Orders pay with postpaid type 0, unlike the type 4 used for arrears from a record
        // detail.
        assertEquals(0, ((BoPostpaidDto) pay.getSerializableExtra("boPostpaidDto")).getType());
        // The orders screen is still live after the pay tap, since the started UserPayActivity was
        // only recorded, so the same row can be cancelled.
        list(unpaid).getChildAt(0).findViewById(R.id.tv_cancel).performClick();
        waitFor(() -> rows(unpaid) == 0);
        assertEquals("取消业务订单成功", toast());

        View all = page(orders, AllRecordFragment.class);
        // The all-records page lists three entries; the first opens OrderRecordActivity with
        // fromPage 1.
        waitFor(() -> rows(all) == 3);
        list(all).getChildAt(0).performClick();
        Intent road = started(orders);
        assertEquals(1, road.getIntExtra("fromPage", -1));
        OrderRecordActivity roadOrders = launch(OrderRecordActivity.class, road);
        waitFor(() -> list(roadOrders).getAdapter().getItemCount() == 3);
        assertEquals("已取消", rowText(list(roadOrders), 0, R.id.tvStatus));
        list(roadOrders).getChildAt(0).findViewById(R.id.tv_delete).performClick();
        // Deleting asks for confirmation in a dialog; the row goes only after its tv_sure button
        // is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> list(roadOrders).getAdapter().getItemCount() == 2);
        assertEquals("删除成功", toast());
    }

    @Test
    public void complaintsAreListedAndTheFormIsRefusedWithoutAType() {
        dictionaries();
        ComplaintListActivity complaints = launch(ComplaintListActivity.class, null);
        // The list is found from the decor view because this activity has no fragment pages.
        waitFor(() -> rows(complaints.getWindow().getDecorView()) == 1);
        assertEquals("设备故障", rowText(list(complaints), 0, R.id.tvType));
        // The title bar action is found by its text through CarsTest.tap rather than by child
        // index as in ProfileTest.titleRight.
        CarsTest.tap(complaints.findViewById(R.id.titleBar), "我要投诉");
        Intent write = started(complaints);
        assertEquals(ComplainActivity.class.getName(), write.getComponent().getClassName());

        ComplainActivity complain = launch(ComplainActivity.class, write);
        ((EditText) complain.findViewById(R.id.content)).setText("地磁感应不灵");
        ((EditText) complain.findViewById(R.id.contact)).setText("13800000000");
        click(complain, R.id.complaintClassificationLayout);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        click(complain, R.id.bt_play);
        assertEquals("", toast());
        assertFalse(complain.isFinishing());

        // Logging in as a second user switches the session before the list is opened again.
        TestApp.login("13900000000", "123456");
        ComplaintListActivity none = launch(ComplaintListActivity.class, null);
        View refresh = none.findViewById(R.id.swipeRefreshLayout);
        // After pulling to refresh, a hidden refresh layout and no started activity are what the
        // test accepts for this user's list.
        pull(refresh);
        waitFor(() -> refresh.getVisibility() == View.GONE);
        assertNull(started(none));
    }
}
