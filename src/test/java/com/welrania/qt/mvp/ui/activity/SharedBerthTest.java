/*
 * Drives the shared-berth screens under Robolectric, one flow per test. Each test launches a
 * screen, reads the intent it started with started, and launches the next screen from that intent,
 * so a single test walks from a list through detail to the last step. The owner flow goes from the
 * berth list to the detail and the income report. The renter flow goes from the car-park list
 * through detail and the rental form to payment. The offer flow walks every validation toast of
 * the two-step add form, and the record flow opens one rental's detail.
 */
package com.welrania.qt.mvp.ui.activity;

import static com.welrania.qt.TestApp.launch;
import static com.welrania.qt.TestApp.started;
import static com.welrania.qt.mvp.ui.activity.LocalScreens.center;
import static com.welrania.qt.mvp.ui.activity.LocalScreens.click;
import static com.welrania.qt.mvp.ui.activity.LocalScreens.grantCamera;
import static com.welrania.qt.mvp.ui.activity.LocalScreens.pickDateTime;
import static com.welrania.qt.mvp.ui.activity.LocalScreens.refresh;
import static com.welrania.qt.mvp.ui.activity.LocalScreens.row;
import static com.welrania.qt.mvp.ui.activity.LocalScreens.text;
import static com.welrania.qt.mvp.ui.activity.LocalScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.SearchEditText;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;

/** My shared berths, renting a shared berth, offering a berth, rental records. */
@RunWith(RobolectricTestRunner.class)
public class SharedBerthTest {

    /**
     * Only the latest toast is read. A click that shows no toast leaves the previous text in
     * place, so each validation chain below expects a different message at every step, which makes
     * a missing toast show up as a mismatch.
     */
    private static void assertToast(View button, String text) {
        click(button);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOwnerOpensHisBerthAndItsIncomeReport() {
        CarBerthManagerActivity manager = launch(CarBerthManagerActivity.class, null);
        // refresh hands back the screen's list once it has loaded. The owner's own list, opened
        // with no intent, is expected to hold exactly two berths.
        RecyclerView berths = refresh(manager, 500);
        assertEquals(2, berths.getAdapter().getItemCount());
        assertEquals("富阳银泰百货地下停车场", text(row(berths, 0), R.id.tv_name));
        click(row(berths, 0));
        Intent detail = started(manager);
        // The default of true makes a missing extra fail this check, so the owner's row must send
        // flag explicitly as false.
        assertFalse(detail.getBooleanExtra("flag", true));

        ParkingDetailActivity berth = launch(ParkingDetailActivity.class, detail);
        // With flag false the detail shows the owner's view, so the bottom bar and the call icon
        // are both gone. The renter flow below sends flag true instead.
        assertEquals(View.GONE, berth.findViewById(R.id.lly_bottom).getVisibility());
        assertEquals(View.GONE, berth.findViewById(R.id.img_call).getVisibility());
        assertEquals("3人", text(berth, R.id.tvHireNum));
        assertEquals("B1-036", center(berth, R.id.tv_num));
        click(berth.findViewById(R.id.btn_report_forms));
        // The report is launched from this very intent, so it receives whatever extras the detail
        // put on it. Three rows are expected: the first pending use and the last ended.
        Intent report = started(berth);
        assertEquals(ReportFormsActivity.class.getName(), report.getComponent().getClassName());

        RecyclerView forms = refresh(launch(ReportFormsActivity.class, report), 500);
        assertEquals(3, forms.getAdapter().getItemCount());
        assertEquals("待使用", text(row(forms, 0), R.id.tv_inactive));
        assertEquals("已结束", text(row(forms, 2), R.id.tv_inactive));
    }

    @Test
    public void aFoundCarParkIsRentedForDatesAndGoesToPayment() {
        ShareParkCarActivity share = launch(ShareParkCarActivity.class, null);
        RecyclerView places = refresh(share, 800);
        assertTrue(places.getAdapter().getItemCount() > 0);
        assertTrue(text(row(places, 0), R.id.tv_name).contains("停车"));
        click(row(places, 0));
        Intent detail = started(share);
        // Here the default is false, so only an explicit true from the renter's list passes.
        assertTrue(detail.getBooleanExtra("flag", false));

        ParkingDetailActivity berth = launch(ParkingDetailActivity.class, detail);
        assertEquals(View.GONE, berth.findViewById(R.id.temp_lly).getVisibility());
        assertEquals("A-101", center(berth, R.id.tv_num));
        click(berth.findViewById(R.id.superbtn));
        // The rent button's started intent goes straight to the rental form, so the form sees the
        // berth chosen above.
        HireParkCarActivity hire = launch(HireParkCarActivity.class, started(berth));

        click(hire.findViewById(R.id.hire_way));
        // Picks item index 2 of the rental-way list, which the next check expects to read as daily
        // rent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("日租", center(hire, R.id.hire_way));
        // The pay button checks the start time first and then the end time, each with its own
        // toast.
        assertToast(hire.findViewById(R.id.bt_play), "请选择开始时间");
        pickDateTime(hire, R.id.start_time);
        // The picked time is shown as a four-digit year followed by month, day, hour and minute
        // numbers, each number followed by its unit character.
        assertTrue(center(hire, R.id.start_time).matches("\\d{4}年\\d+月\\d+日\\d+点\\d+分"));
        assertToast(hire.findViewById(R.id.bt_play), "请选择结束时间");
        pickDateTime(hire, R.id.end_time);
        click(hire.findViewById(R.id.bt_play));
        // With both times set, the same click now opens the booking payment screen.
        assertEquals(SubscribePayActivity.class.getName(), started(hire).getComponent().getClassName());
    }

    @Test
    public void aBerthIsOfferedWithAMapPointAndItsRentalTerms() throws Exception {
        AddBerthActivity add = launch(AddBerthActivity.class, null);
        // The same next button is clicked after each field is filled, so its checks fire in field
        // order: name, map point, address detail, berth number, phone, then photo.
        View next = add.findViewById(R.id.superButton);
        assertToast(next, "请填写停车场名称");
        type(add, R.id.et_location, "银泰地下停车场");
        assertToast(next, "请选择地图位置");

        click(add.findViewById(R.id.temp_names));
        // The map picker is started for a result with request code 100. Its result is later fed
        // back under this same request.
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(100, pick.requestCode);
        MapSelectPointActivity map = launch(MapSelectPointActivity.class, pick.intent);
        SearchEditText search = map.findViewById(R.id.searchEditText);
        search.setText("银泰");
        // Firing the search action and idling the main looper lets the results reach the list
        // before its first row is clicked.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        click(row(map.findViewById(R.id.recyclerView), 0));
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        // The two activities were launched separately, so the picker's result code and intent are
        // handed to the add screen by hand. Passing pick.intent matches it to request 100.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertEquals("富阳银泰百货", text(add, R.id.et_address));

        assertToast(next, "请输入详细地址");
        type(add, R.id.et_address_detail, "负一层B区");
        assertToast(next, "请输入泊位号");
        type(add, R.id.et_bearth_num, "B1-036");
        assertToast(next, "请输入联系电话");
        type(add, R.id.et_photo, "13800000000");
        assertToast(next, "请上传照片");
        // Camera permission is granted before the photo tap, so that the tap goes on to start the
        // capture activity read next.
        grantCamera();
        click(add.findViewById(R.id.img_add));
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        // The capture intent carries its output Uri in EXTRA_OUTPUT. Writing three bytes there
        // leaves a non-empty file for the screen when the capture result arrives.
        try (OutputStream out = add.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(add).getNextStartedActivityForResult().intent;
        // The crop request's own intent is returned as the result data.
        shadowOf(add).receiveResult(crop, Activity.RESULT_OK, crop);
        click(next);

        // The second step is launched from the intent the first step started.
        AddBerth2Activity terms = launch(AddBerth2Activity.class, started(add));
        View submit = terms.findViewById(R.id.bt_play);
        assertToast(submit, "请选择开始时间");
        pickDateTime(terms, R.id.start_time);
        assertToast(submit, "请选择结束时间");
        pickDateTime(terms, R.id.end_time);
        assertToast(submit, "请选择车位周期");
        click(terms.findViewById(R.id.tv_cycle));
        // The cycle picker is a DialogFragment found by its tag item. Rows 0 and 2 are toggled and
        // then confirmed.
        DialogFragment cycle = (DialogFragment) terms.getSupportFragmentManager().findFragmentByTag("item");
        RecyclerView days = cycle.getView().findViewById(R.id.recyclerView);
        click(row(days, 0));
        click(row(days, 2));
        click(cycle.getView().findViewById(R.id.btn_ensure));
        // The Java literal reads Monday and Wednesday, each followed by a single backslash.
        assertEquals("周一\\周三\\", center(terms, R.id.tv_cycle));
        // After the cycle, the prices are checked in the order monthly, weekly, then daily.
        assertToast(submit, "请选择月租金额");
        type(terms, R.id.et_mouth_price, "500");
        assertToast(submit, "请选择周租金额");
        type(terms, R.id.et_week_price, "150");
        assertToast(submit, "请选择日租");
        type(terms, R.id.et_day_price, "25");
        click(submit);
        // With every field valid, submit shows the custom alert dialog rather than a toast.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialogCustom);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRentalRecordOpensItsDetail() {
        HireRecordActivity records = launch(HireRecordActivity.class, null);
        RecyclerView list = refresh(records, 500);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("租用中", text(row(list, 0), R.id.tv_status));
        // Row 0 reads renting; row 1 opens a detail expected to show pending use, berth A-112 and
        // weekly rent.
        click(row(list, 1));

        HireDetilActivity detail = launch(HireDetilActivity.class, started(records));
        assertEquals("待使用", text(detail, R.id.tv_status));
        assertEquals("车位编号:A-112", text(detail, R.id.tv_car_num));
        assertEquals("周租", center(detail, R.id.tv_hire_type));
    }
}
