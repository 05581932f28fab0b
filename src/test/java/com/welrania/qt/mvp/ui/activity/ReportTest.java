/*
 * Walks the violation report and move-car forms under Robolectric, with no backend or login set
 * up, using LocalScreens helpers to type, click and read views. Each form is checked one field at
 * a time: a submit tap shows the toast for the first missing field, that field is filled, and the
 * next tap reaches the next message, so the order of steps follows the order the form checks.
 * Photos come from the camera or a gallery pick followed by a crop request, and the final submit
 * closes the screen.
 */
package com.welrania.qt.mvp.ui.activity;

import static com.welrania.qt.TestApp.launch;
import static com.welrania.qt.mvp.ui.activity.LocalScreens.click;
import static com.welrania.qt.mvp.ui.activity.LocalScreens.grantCamera;
import static com.welrania.qt.mvp.ui.activity.LocalScreens.pickAndCrop;
import static com.welrania.qt.mvp.ui.activity.LocalScreens.text;
import static com.welrania.qt.mvp.ui.activity.LocalScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Reporting a traffic violation, asking for a car to be moved. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * Taps button and checks the latest toast; since an earlier toast would still count as latest,
     * each expected text in a sequence differs from the one before.
     */
    private static void assertToast(View button, String text) {
        click(button);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aViolationReportNeedsEveryFieldAndTakesAPhoto() throws Exception {
        ReportActivity report = launch(ReportActivity.class, null);
        View submit = report.findViewById(R.id.bt_play);
        // Each assertToast both submits and checks, so moving a fill step ahead of its check
        // changes the message expected there.
        assertToast(submit, "请输入车牌号码");
        type(report, R.id.et_car_number, "浙A12345");
        assertToast(submit, "请选择车辆类型");
        click(report.findViewById(R.id.lly_car_type));
        // Item 3 of the car type chooser fills the type field; item 0 of the behaviour chooser
        // below does the same for behaviour.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals("SUV/MPV", text(report, R.id.et_car_type));
        assertToast(submit, "请选择违法行为");
        click(report.findViewById(R.id.lly_behavior));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("违章停车", text(report, R.id.et_behavior));
        assertToast(submit, "请输入违法地址");
        type(report, R.id.et_my_address, "桂花西路8号");
        assertToast(submit, "请输入真实姓名");
        type(report, R.id.et_my_name, "张伟");
        assertToast(submit, "请输入联系电话");
        type(report, R.id.et_phones, "13800000000");
        assertToast(submit, "请输入身份证号");
        type(report, R.id.et_card_num, "330183199001011234");
        assertToast(submit, "请输入情况说明");
        type(report, R.id.et_my_info, "占用消防通道");

        grantCamera();
        click(report.findViewById(R.id.img_add));
        // The add-photo tap starts the camera for a result; feeding RESULT_OK back with null data
        // makes the screen start a crop next, with UCrop.REQUEST_CROP as its request code.
        ShadowActivity.IntentForResult camera = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(report).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(UCrop.REQUEST_CROP, shadowOf(report).getNextStartedActivityForResult().requestCode);

        // With every field filled and the photo step done, submit succeeds and finishes the
        // screen.
        assertToast(submit, "提交成功,请等待管理员处理");
        assertTrue(report.isFinishing());
    }

    @Test
    public void aPickerOpenWhenTheScreenIsRecreatedClosesAndOpensAgain() {
        // Built with an ActivityController instead of launch so the same screen can be recreated.
        org.robolectric.android.controller.ActivityController<ReportActivity> screen =
                org.robolectric.Robolectric.buildActivity(ReportActivity.class).setup();
        click(screen.get().findViewById(R.id.lly_car_type));
        // The chooser is left open while the screen is recreated; after idling, no fragment tagged
        // "list_dialog" remains and a fresh tap opens a working chooser.
        screen.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ReportActivity report = screen.get();
        assertEquals(null, report.getSupportFragmentManager().findFragmentByTag("list_dialog"));
        click(report.findViewById(R.id.lly_car_type));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals("SUV/MPV", text(report, R.id.et_car_type));
    }

    @Test
    public void aMoveRequestNeedsPlateLocationAndReasonAndTakesGalleryPhotos() throws Exception {
        MoveCarServiceActivity move = launch(MoveCarServiceActivity.class, null);
        click(move.findViewById(R.id.car_type));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("黄色", ((SuperTextView) move.findViewById(R.id.car_type)).getCenterString());

        grantCamera();
        click(move.findViewById(R.id.img_add2));
        // The photo source is offered in an AlertDialogCustom; its tv_photo choice starts an
        // ACTION_PICK request.
        AlertDialogCustom choice = (AlertDialogCustom) ShadowDialog.getLatestDialog();
        click(choice.getView(R.id.tv_photo));
        assertEquals(Intent.ACTION_PICK, shadowOf(move).peekNextStartedActivityForResult().intent.getAction());
        // pickAndCrop returns the file the crop wrote; only its existence is checked.
        assertTrue(pickAndCrop(move, new File(move.getCacheDir(), "picked.jpg")).exists());

        View submit = move.findViewById(R.id.bt_play);
        assertToast(submit, "请输入车牌号码");
        type(move, R.id.et_plate, "浙A12345");
        assertToast(submit, "请输入车辆位置");
        type(move, R.id.et_address, "金桥北路1号");
        assertToast(submit, "请输入挪车原因");
        // Still open after the missing-reason toast; only the last submit finishes it.
        assertFalse(move.isFinishing());
        type(move, R.id.tv_reason, "堵住出口");
        assertToast(submit, "已上报管理员,系统审核通过后处理移车");
        assertTrue(move.isFinishing());
    }
}
