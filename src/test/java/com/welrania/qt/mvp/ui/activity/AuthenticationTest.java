/*
 * Real-name authentication against a fresh local backend, with the known user logged in. The form
 * fills the phone from the backend, then needs a name, an ID number and photos of both sides. Each
 * photo is uploaded after TestApp.pickPhoto answers the picker and crop requests. A submitted form
 * shows as in review, and once the backend clock is moved on 31 s, as passed. Refusing the camera
 * permission leads to the system settings.
 */
package com.welrania.qt.mvp.ui.activity;

import static com.welrania.qt.TestApp.launch;
import static com.welrania.qt.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.fuyang.R;
import com.welrania.qt.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Real-name authentication. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        TestApp.login("13800000000", "123456");
    }

    private static String submit(AuthenticationActivity activity) {
        // Reads the toast after a plain idle, so it only sees checks the click makes without a
        // request.
        activity.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void photo(AuthenticationActivity activity, int side) {
        // Reset so the wait below is met only by this upload's toast, not by the other side's.
        ShadowToast.reset();
        activity.findViewById(side).performClick();
        TestApp.pickPhoto(activity);
        // The upload goes over the network, hence the wait for its success toast.
        waitFor(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void type(AuthenticationActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void submitTheFormThenSeeItInReviewAndPassed() {
        // Camera and storage are granted, so tapping a photo goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AuthenticationActivity form = launch(AuthenticationActivity.class, null);
        // The phone field is filled from data loaded after launch; waiting for it marks the screen
        // as loaded.
        waitFor(() -> "13800000000".equals(((EditText) form.findViewById(R.id.etTel)).getText().toString()));
        // A user who has not submitted sees no status label.
        assertEquals(View.GONE, form.findViewById(R.id.tvStatus).getVisibility());
        type(form, R.id.etRealName, "张伟");
        type(form, R.id.etIdNum, "11010519491231002X");
        photo(form, R.id.imgFront);
        photo(form, R.id.imgSide);
        form.findViewById(R.id.btnSubmit).performClick();
        waitFor(form::isFinishing);
        assertEquals("提交成功,请等待审核", ShadowToast.getTextOfLatestToast());

        AuthenticationActivity review = launch(AuthenticationActivity.class, null);
        waitFor(() -> "审核中".equals(((TextView) review.findViewById(R.id.tvStatus)).getText().toString()));
        // While the form is in review, the submit button is hidden.
        assertEquals(View.GONE, review.findViewById(R.id.btnSubmit).getVisibility());

        // Moves the backend clock on by 31 000 ms, after which the next load reports the review as
        // passed.
        server.state().clockOffset += 31_000;
        AuthenticationActivity passed = launch(AuthenticationActivity.class, null);
        waitFor(() -> "审核通过".equals(((TextView) passed.findViewById(R.id.tvStatus)).getText().toString()));
        assertEquals("张伟", ((EditText) passed.findViewById(R.id.etRealName)).getText().toString());
    }

    @Test
    public void theFormNeedsNameIdAndBothPhotosAndARefusedCameraOpensTheSettings() {
        AuthenticationActivity form = launch(AuthenticationActivity.class, null);
        waitFor(() -> ((EditText) form.findViewById(R.id.etTel)).getText().length() > 0);
        assertEquals("请输入真实姓名", submit(form));
        type(form, R.id.etRealName, "张伟");
        assertEquals("请输入身份证号码", submit(form));
        type(form, R.id.etIdNum, "11010519491231002X");
        assertEquals("请上传身份证正面照片", submit(form));

        form.findViewById(R.id.imgFront).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // RxPermissions asks through a fragment under this tag. The test answers its request
        // directly, with both permissions denied.
        RxPermissions.PermissionsFragment asker = (RxPermissions.PermissionsFragment)
                form.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        asker.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // Denial makes the screen start the system settings rather than the picker.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(form).getNextStartedActivity().getAction());
    }
}
