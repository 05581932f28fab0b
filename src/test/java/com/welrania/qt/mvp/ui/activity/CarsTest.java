/*
 * Drives the car screens end to end under Robolectric against the stub backend. It covers binding
 * a plate with the plate keyboard, the ownership appeal, verification with photos and the resubmit
 * after a rejection, the form checks, the car list's picker and unbind modes, another plate's
 * records, and violations. Static helpers find and click views by their text, type plates key by
 * key, and lay lists out so that their rows exist as child views. bindCar goes straight through
 * BindCarPresenter, so a test can own a car without walking the bind screens. Each test logs in
 * first; the second login is expected to already own 浙B66666.
 */
package com.welrania.qt.mvp.ui.activity;

import static com.welrania.qt.TestApp.launch;
import static com.welrania.qt.TestApp.started;
import static com.welrania.qt.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.google.gson.Gson;
import com.parkingwang.keyboard.view.InputView;
import com.welrania.fuyang.R;
import com.welrania.qt.TestApp;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.presenter.BindCarPresenter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import stubs.backend.BackendServer;

/** Bind a car, verify or appeal, manage cars, another plate's records, violations. */
@RunWith(RobolectricTestRunner.class)
public class CarsTest {
    /**
     * Kept so the verification test can move the backend's clock through state().clockOffset.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // Fetched before every test so tests can reach the backend's state.
        server = TestApp.backend();
    }

    static String toast() {
        // Toasts shown from posted callbacks only exist once the main looper has run, so it is
        // idled before reading.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks a view of the screen; ButterKnife drops a second click until the main looper has run. */
    static void click(Activity activity, int id) {
        // Idling first runs whatever an earlier click posted, so this click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        // Idling afterwards runs the handlers this click posted before the caller asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the last visible text view showing exactly this text (the plate keyboard comes after the layout). */
    static void tap(View root, String text) {
        // A missing label fails with the text in the message instead of a NullPointerException
        // from the click.
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no view showing " + text);
        }
        found.performClick();
    }

    /**
     * Depth-first search that scans children from last to first, so the last match in layout order
     * wins. For example, a key "A" on the keyboard is found before an earlier label with the same
     * text. Any view that is not VISIBLE hides its whole subtree. A group is only tested itself
     * when none of its children matched.
     */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // contentEquals compares the characters of any CharSequence, so styled text still matches
        // exactly.
        return v instanceof TextView && text.contentEquals(((TextView) v).getText()) ? v : null;
    }

    /** Types the keys on the plate keyboard shown in the activity. */
    static void typePlate(Activity activity, String keys) {
        // Every character must be the label of one key; "浙A1234" also taps the province key.
        for (char c : keys.toCharArray()) {
            tap(activity.getWindow().getDecorView(), String.valueOf(c));
        }
    }

    /** Pulls the list down and lets go, as a user refreshes it. */
    static void pull(View refreshLayout) {
        // All four events share the down time t and step forward by 10 ms, so the view reads them
        // as one gesture. The short first move gets past the touch slop before the long drag to y
        // 500.
        long t = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 40, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 500, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 500, 0));
    }

    /** The screen's list, laid out so that its rows exist. */
    static RecyclerView list(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Passing 0 for both specs means UNSPECIFIED.
        list.measure(0, 0);
        // A 480 by 4000 frame gives room for every row the tests expect, so getChildAt can reach
        // them.
        list.layout(0, 0, 480, 4000);
        return list;
    }

    static RecyclerView list(Activity activity) {
        return list(activity.getWindow().getDecorView());
    }

    static int rows(Activity activity) {
        // Counts adapter items, which can be more than the rows laid out as children.
        return list(activity).getAdapter().getItemCount();
    }

    static String rowText(RecyclerView list, int row, int id) {
        // row is a child index, which matches the adapter position only because the list is never
        // scrolled.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Binds a plate of the logged-in user through the app's presenter. */
    static void bindCar(String plate, String color) {
        // A one-element array lets the anonymous view set the flag from inside its callback.
        boolean[] done = {false};
        IView view = new IView() {
            @Override
            public void showMessage(String message) {
            }

            @Override
            public void handleMessage(Message message) {
                // Any reply ends the wait, whether the bind succeeded or failed; later assertions
                // catch a failure.
                done[0] = true;
            }
        };
        // The presenter is built from the app component, as the screens build theirs, so the
        // request reaches the same backend.
        new BindCarPresenter(ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()))
                .bindCar(Message.obtain(view), plate, color);
        waitFor(() -> done[0]);
    }

    /** My cars, loaded by pulling the list; count 0 waits for the empty view. */
    private static CarManagerActivity myCars(Intent intent, int count) {
        CarManagerActivity cars = launch(CarManagerActivity.class, intent);
        View refresh = cars.findViewById(R.id.swipeRefreshLayout);
        // With count 0 the test waits for the refresh layout to be GONE, which is how the empty
        // list shows. Otherwise it waits for exactly count rows.
        waitFor(() -> count == 0 ? refresh.getVisibility() == View.GONE : rows(cars) == count);
        return cars;
    }

    private static BindCarActivity openBindScreen() {
        CarManagerActivity cars = launch(CarManagerActivity.class, null);
        click(cars, R.id.lly_bottom_btn);
        // The bottom button must start BindCarActivity; the test then launches that intent itself.
        Intent bind = started(cars);
        assertEquals(BindCarActivity.class.getName(), bind.getComponent().getClassName());
        BindCarActivity activity = launch(BindCarActivity.class, bind);
        InputView input = activity.findViewById(R.id.input_view);
        // The keyboard pre-fills the province 浙, so typing "A12345" yields 浙A12345.
        waitFor(() -> "浙".equals(input.getNumber()));
        return activity;
    }

    /** Picks a photo for a slot: permission, picker, crop, compression and upload. */
    static void pickPhoto(Activity activity, int slot) throws IOException {
        // Granting the permissions up front means the photo flow never stops at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers an activity for ACTION_IMAGE_CAPTURE so the app finds a camera to offer.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "Camera";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // One real 40 by 30 JPEG per slot, named by the slot id, so two slots never share a file.
        File photo = new File(activity.getCacheDir(), "photo" + slot + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Clearing the toasts makes sure the wait below can only be satisfied by this upload's
        // toast.
        ShadowToast.reset();
        click(activity, slot);
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker answers with the file's Uri.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The crop step is answered by echoing its own intent back as the result.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, crop);
        waitFor(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static MebVehicleDto car(String json) {
        // Gson's fromJson reads the relaxed single-quoted JSON the tests pass.
        return new Gson().fromJson(json, MebVehicleDto.class);
    }

    @Test
    public void bindACarAndSeeItInMyCars() {
        TestApp.login("13800000000", "123456");
        BindCarActivity bind = openBindScreen();
        typePlate(bind, "A12345");
        click(bind, R.id.superButton);
        // The toast is read only after the screen finishes, because the success reply both toasts
        // and closes it.
        waitFor(bind::isFinishing);
        assertEquals("绑定成功!", toast());

        // The list has to hold exactly the one new car.
        CarManagerActivity cars = myCars(null, 1);
        assertEquals("浙A12345", rowText(list(cars), 0, R.id.tv_car_plate));
    }

    @Test
    public void aPlateBoundBySomeoneElseOpensTheOwnershipAppeal() {
        TestApp.login("13800000000", "123456");
        BindCarActivity bind = openBindScreen();
        click(bind, R.id.rly_select_type);
        // Picks the first plate type; the appeal screen later shows the colour it maps to.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        typePlate(bind, "B66666");
        click(bind, R.id.superButton);
        // This plate belongs to the second login, so the bind is refused and a dialog appears; its
        // confirm button starts the appeal.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Intent appeal = started(bind);
        assertEquals(CarAuthenticationActivity.class.getName(), appeal.getComponent().getClassName());

        CarAuthenticationActivity screen = launch(CarAuthenticationActivity.class, appeal);
        assertEquals("车辆申诉", ((CommonTitleBar) screen.findViewById(R.id.titlebar)).getCenterTextView().getText().toString());
        assertEquals("浙B66666", ((SuperTextView) screen.findViewById(R.id.tv_car_num)).getCenterString().toString());
        assertEquals("蓝色", ((SuperTextView) screen.findViewById(R.id.tv_car_type)).getCenterString().toString());
    }

    @Test
    public void verifyACarWithItsPapersAndResubmitItWhenRejected() throws IOException {
        TestApp.login("13800000000", "123456");
        // Binds with colour "0" directly, so the car starts out unverified.
        bindCar("浙A12345", "0");
        CarManagerActivity cars = myCars(null, 1);
        // An unverified row shows its verify marker, and tapping the row opens verification.
        assertEquals(View.VISIBLE, list(cars).getChildAt(0).findViewById(R.id.toAuthentication).getVisibility());
        list(cars).getChildAt(0).performClick();
        CarAuthenticationActivity verify = launch(CarAuthenticationActivity.class, started(cars));
        assertEquals("浙A12345", ((SuperTextView) verify.findViewById(R.id.tv_car_num)).getCenterString().toString());
        ((EditText) verify.findViewById(R.id.et_name)).setText("张伟");
        ((EditText) verify.findViewById(R.id.et_car_number)).setText("LSV12345");
        // Both photo slots are filled, since the form check further down refuses a missing photo.
        pickPhoto(verify, R.id.img_photo01);
        pickPhoto(verify, R.id.img_photo02);
        click(verify, R.id.tv_sure);
        waitFor(verify::isFinishing);

        // Each 31 000 step moves the backend past a review. The first review refuses the submitted
        // frame number, and the second accepts the resubmitted one.
        server.state().clockOffset += 31_000;      // the operator's review: the frame number is refused
        CarManagerActivity rejected = myCars(null, 1);
        list(rejected).getChildAt(0).performClick();
        Intent detail = started(rejected);
        assertEquals(CarBindDetailActivity.class.getName(), detail.getComponent().getClassName());
        CarBindDetailActivity resubmit = launch(CarBindDetailActivity.class, detail);
        // Only the start of the rejection reason is compared, because the rest depends on the
        // expected frame number.
        assertTrue(text(resubmit, R.id.resultCheck).startsWith("未通过原因: 车架号应为"));
        assertEquals("张伟", text(resubmit, R.id.carOwner));
        ((EditText) resubmit.findViewById(R.id.frameNumber)).setText("C21848");
        click(resubmit, R.id.btSure);
        waitFor(resubmit::isFinishing);

        server.state().clockOffset += 31_000;
        CarManagerActivity passed = myCars(null, 1);
        list(passed).getChildAt(0).performClick();
        CarBindDetailActivity done = launch(CarBindDetailActivity.class, started(passed));
        // Once the car has passed, the resubmit bar is hidden.
        assertEquals(View.GONE, done.findViewById(R.id.lly_bottom).getVisibility());
        assertEquals("C21848", text(done, R.id.frameNumber));
    }

    @Test
    public void theBindAndVerifyFormsCheckTheirInput() {
        TestApp.login("13800000000", "123456");
        BindCarActivity bind = openBindScreen();
        // A province and five characters is one short, so the plate is refused.
        typePlate(bind, "A1234");
        click(bind, R.id.superButton);
        assertEquals("请输入正确的车牌号!", toast());
        // Six deletes remove the five typed keys and the province, leaving the plate empty.
        for (int i = 0; i < 6; i++) {
            tap(bind.getWindow().getDecorView(), "删除");
        }
        click(bind, R.id.superButton);
        assertEquals("请选择绑定车牌号!", toast());

        // Launched with no intent, the form reports the first missing field on each click: name,
        // then frame number, then photo.
        CarAuthenticationActivity verify = launch(CarAuthenticationActivity.class, null);
        click(verify, R.id.tv_sure);
        assertEquals("请输入车主姓名", toast());
        ((EditText) verify.findViewById(R.id.et_name)).setText("张伟");
        click(verify, R.id.tv_sure);
        assertEquals("请输入车架号", toast());
        ((EditText) verify.findViewById(R.id.et_car_number)).setText("C21848");
        click(verify, R.id.tv_sure);
        assertEquals("请选择行驶证照片", toast());

        // A car with an empty plate and approvalStatus '3' opens the editable detail form.
        Intent intent = new Intent().putExtra("MebVehicleDto", car("{plate:'',plateColor:'0',approvalStatus:'3'}"));
        CarBindDetailActivity detail = launch(CarBindDetailActivity.class, intent);
        click(detail, R.id.btSure);
        assertEquals("车牌号不能为空", toast());
        // The plate dialog copies its text into the plate field on confirm, so 浙A1234 shows before
        // the length check refuses it.
        click(detail, R.id.plateLayout);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_plate)).setText("浙A1234");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("浙A1234", text(detail, R.id.plate));
        click(detail, R.id.btSure);
        assertEquals("请填写正确的车牌号", toast());
        ((TextView) detail.findViewById(R.id.plate)).setText("浙A12345");
        click(detail, R.id.btSure);
        assertEquals("请填写车主姓名", toast());
        ((EditText) detail.findViewById(R.id.carOwner)).setText("张伟");
        click(detail, R.id.btSure);
        assertEquals("请填写车架号", toast());
        ((EditText) detail.findViewById(R.id.frameNumber)).setText("C2184");
        click(detail, R.id.btSure);
        assertEquals("请填写正确的车架号", toast());
        ((EditText) detail.findViewById(R.id.frameNumber)).setText("C21848");
        click(detail, R.id.btSure);
        assertEquals("请选择行驶证照片", toast());
    }

    @Test
    public void myCarsOpenTheirDetailsPickACarAndUnbindIt() {
        // This login starts with 浙B66666 already bound.
        TestApp.login("13900000000", "123456");
        CarManagerActivity cars = myCars(null, 1);
        assertEquals("浙B66666", rowText(list(cars), 0, R.id.tv_car_plate));
        list(cars).getChildAt(0).performClick();
        CarBindDetailActivity detail = launch(CarBindDetailActivity.class, started(cars));
        assertEquals("浙B66666", text(detail, R.id.plate));
        // A verified car's detail screen has no bottom bar.
        assertEquals(View.GONE, detail.findViewById(R.id.lly_bottom).getVisibility());

        // With buyCardFlag 1 the list becomes a picker: a tap sets result 100 with the plate and
        // colour instead of opening details.
        CarManagerActivity picker = myCars(new Intent().putExtra("buyCardFlag", 1), 1);
        list(picker).getChildAt(0).performClick();
        assertEquals(100, shadowOf(picker).getResultCode());
        assertEquals("浙B66666", shadowOf(picker).getResultIntent().getStringExtra("plate"));
        assertEquals("0", shadowOf(picker).getResultIntent().getStringExtra("plateColor"));

        ArrayList<ParkingRecordCacheDto> sessions = new ArrayList<>();
        for (String plate : new String[]{"浙B66666", "浙A88888"}) {
            ParkingRecordCacheDto dto = new ParkingRecordCacheDto();
            dto.setPlate(plate);
            dto.setPlateColor("0");
            sessions.add(dto);
        }
        // The sessions are handed over as a Serializable list under "dataList".
        SelectCarActivity select = launch(SelectCarActivity.class, new Intent().putExtra("dataList", sessions));
        assertEquals("浙A88888", rowText(list(select), 1, R.id.plate));
        list(select).getChildAt(1).performClick();
        assertEquals(100, shadowOf(select).getResultCode());
        // The result carries the tapped index under the extra key "clickPostion", spelled as the
        // app reads it.
        assertEquals(1, shadowOf(select).getResultIntent().getIntExtra("clickPostion", -1));

        // A long press on a row of the first list screen opens the unbind dialog; confirming it
        // finishes that screen.
        list(cars).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(cars::isFinishing);
        assertEquals("车辆解绑成功", toast());
        // A count of 0 waits for the empty state, whose message is then looked up by text.
        CarManagerActivity none = myCars(null, 0);
        assertNotNull(find(none.findViewById(R.id.loadDataLayout), "您还未添加常用车辆,请添加车辆"));
    }

    @Test
    public void anotherPlatesRecordsAndThePlateWhenItHasNone() {
        TestApp.login("13800000000", "123456");
        // fromPage 0 leads to the records screen; fromPage 1 further down leads to
        // ArrearsPayActivity.
        PaymentOthersActivity others = launch(PaymentOthersActivity.class, new Intent().putExtra("fromPage", 0));
        click(others, R.id.tv_name);
        // This types the province key and five more characters, which is refused; adding "5"
        // completes 浙A12345.
        typePlate(others, "浙A1234");
        click(others, R.id.superButton);
        assertEquals("请输入正确的车牌号!", toast());
        typePlate(others, "5");
        click(others, R.id.superButton);
        Intent records = started(others);
        assertEquals(PaymentOthers1Activity.class.getName(), records.getComponent().getClassName());
        assertEquals("浙A12345", records.getStringExtra("plate"));
        assertEquals("0", records.getStringExtra("plateColor"));

        PaymentOthers1Activity list = launch(PaymentOthers1Activity.class, records);
        // The backend holds four records for this plate.
        waitFor(() -> rows(list) == 4);
        assertEquals("浙A12345", rowText(list(list), 0, R.id.tvPlate));

        // A plate with no records still shows its number above the empty view.
        PaymentOthers1Activity empty = launch(PaymentOthers1Activity.class,
                new Intent().putExtra("plate", "浙C12345").putExtra("plateColor", "1"));
        waitFor(() -> empty.findViewById(R.id.llyEmpty).getVisibility() == View.VISIBLE);
        assertEquals("浙C12345", text(empty, R.id.tvPlate));

        PaymentOthersActivity arrears = launch(PaymentOthersActivity.class, new Intent().putExtra("fromPage", 1));
        click(arrears, R.id.tv_name);
        typePlate(arrears, "浙A12345");
        click(arrears, R.id.superButton);
        assertEquals(ArrearsPayActivity.class.getName(), started(arrears).getComponent().getClassName());
    }

    @Test
    public void violationsListMyPlatesAndShowNoRecords() {
        TestApp.login("13800000000", "123456");
        // At this point the first login owns no car, so tapping the plate bar only toasts.
        QueryViolationsActivity nothing = launch(QueryViolationsActivity.class, null);
        click(nothing, R.id.rly_top);
        assertEquals("您还没有绑定车辆", toast());

        // Logging in again switches user within the same test.
        TestApp.login("13900000000", "123456");
        QueryViolationsActivity query = launch(QueryViolationsActivity.class, null);
        waitFor(() -> "浙B66666".equals(text(query, R.id.tv_plate)));
        assertEquals(View.VISIBLE, query.findViewById(R.id.loadDataLayout).getVisibility());
        assertNotNull(find(query.findViewById(R.id.loadDataLayout), "暂无违章记录"));
        click(query, R.id.rly_top);
        shadowOf(Looper.getMainLooper()).idle();
        // Picking the only plate keeps it shown, and no screen is started.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("浙B66666", text(query, R.id.tv_plate));
        assertNull(started(query));
    }
}
