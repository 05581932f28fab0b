/*
 * Drives the profile screens under Robolectric against the BackendServer from TestApp.backend(),
 * logged in as one fixed user code. Each test acts on UserInfoActivity or EditUserInfoActivity
 * through their views and then checks three places: the latest toast, the user record in the
 * server's state (read fresh by me()), and the values shown on screen or kept with DataHelper. The
 * nickname is saved from a second activity whose finishing marks the end of the save, so server
 * checks come only after that point.
 */
package com.welrania.qt.mvp.ui.activity;

import static com.welrania.qt.TestApp.launch;
import static com.welrania.qt.TestApp.started;
import static com.welrania.qt.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import me.jessyan.art.utils.DataHelper;
import stubs.backend.BackendServer;
import stubs.backend.State;

/** Edit my profile (nickname, sex, avatar) from UserInfoActivity. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Set anew before each test; me() reads the user record from its state, so each lookup sees
     * what the app has changed since.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        // Logging in before each test gives the screens a session for the same user code that me()
        // looks up.
        TestApp.login("13800000000", "123456");
    }

    /**
     * Looks the user up on every call instead of keeping it, so conditions passed to waitFor see
     * the latest nickName, sex and userPic.
     */
    private State.User me() {
        return server.state().userByCode("13800000000");
    }

    /** Taps the right text of the screen's title bar. */
    static void titleRight(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.titleBar)).getChildAt(2).performClick();
    }

    @Test
    public void changeTheNicknameTheSexAndTheAvatar() {
        // Camera and storage permissions are granted before the avatar step so that step does not
        // depend on a runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity info = launch(UserInfoActivity.class, null);
        info.findViewById(R.id.tvNickName).performClick();
        // Robolectric records a started activity instead of running it, so the intent is read back
        // and launched by hand, with the current name added as the "name" extra.
        Intent next = started(info);
        assertEquals(EditUserInfoActivity.class.getName(), next.getComponent().getClassName());
        EditUserInfoActivity edit = launch(EditUserInfoActivity.class, next.putExtra("name", "停车达人"));
        ((EditText) edit.findViewById(R.id.edit)).setText("富阳车主");
        titleRight(edit);
        // The edit screen finishes once the save is done, so the toast and the server value are
        // checked only after isFinishing turns true.
        waitFor(edit::isFinishing);
        assertEquals("昵称设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("富阳车主", me().nickName);
        // The info screen, still open behind the editor, must show the new name too.
        assertEquals("富阳车主", ((SuperTextView) info.findViewById(R.id.tvNickName)).getRightString());

        info.findViewById(R.id.tvSex).performClick();
        // Item index 1 of the sex chooser is stored on the server as "2" and shown as its label;
        // both are waited for, not asserted at once.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> "2".equals(me().sex));
        waitFor(() -> "女".equals(((SuperTextView) info.findViewById(R.id.tvSex)).getRightString()));

        info.findViewById(R.id.rlyHead).performClick();
        TestApp.pickPhoto(info);
        waitFor(() -> !me().userPic.isEmpty());
        waitFor(() -> "头像设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The picture path saved on the server must match the copy kept in shared preferences
        // under "userPic".
        assertEquals(me().userPic, DataHelper.getStringSF(info, "userPic"));
    }

    @Test
    public void anEmptyNicknameIsNotSentAndARefusedOneSaysSo() {
        // Launched with an empty intent, so no "name" extra fills the field and the hint is shown.
        EditUserInfoActivity edit = launch(EditUserInfoActivity.class, new Intent());
        assertEquals("请输入昵称", ((EditText) edit.findViewById(R.id.edit)).getHint().toString());
        titleRight(edit);
        // Idling the main looper runs any work the tap queued; the screen still being open shows
        // an empty nickname is not sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(edit.isFinishing());

        // An invalid stored token makes the server refuse the update; the screen still closes with
        // the failure toast and the server keeps the earlier nickname.
        DataHelper.setStringSF(edit, "token", "expired");
        ((EditText) edit.findViewById(R.id.edit)).setText("富阳车主");
        titleRight(edit);
        waitFor(edit::isFinishing);
        assertEquals("昵称设置失败", ShadowToast.getTextOfLatestToast());
        assertEquals("停车达人", me().nickName);
    }
}
