/*
 * Covers the account screens against a fresh local backend per test: password and SMS-code log-in,
 * registration, the two-step password reset, a password change from the settings, and log-out.
 * Each test launches a screen with TestApp.launch, types into fields by id, clicks, and then waits
 * for a toast text or for the next started activity. Backend state, such as the last SMS code sent
 * to a phone, is read from BackendServer. Tests that start on the settings screen log in first
 * through TestApp.login, so the stored token is present.
 */
package com.welrania.qt.mvp.ui.activity;

import static com.welrania.qt.TestApp.launch;
import static com.welrania.qt.TestApp.started;
import static com.welrania.qt.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welrania.fuyang.R;
import com.welrania.qt.TestApp;
import com.welrania.qt.mvp.ui.fragment.LoginYzmFragment;
import com.welrania.qt.mvp.ui.widget.PasswordInput;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import me.jessyan.art.utils.DataHelper;
import stubs.backend.BackendServer;

/** Log in by password or SMS code, register, reset and change the password, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Phone of the user the backend already knows with password 123456; every log-in here uses it
     * unless a test registers a new phone.
     */
    private static final String PHONE = "13800000000";
    private BackendServer server;

    @Before
    public void setUp() {
        // A new server per test, so codes sent and passwords changed in one test do not carry into
        // the next.
        server = TestApp.backend();
        // Granted up front so no permission prompt for phone state interrupts the screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /**
     * A PasswordInput wraps its EditText, so the text goes to getEditText(). Any other id must
     * itself be an EditText, or the cast fails.
     */
    private static void type(View root, int id, String text) {
        View view = root.findViewById(id);
        ((EditText) (view instanceof PasswordInput ? ((PasswordInput) view).getEditText() : view)).setText(text);
    }

    /**
     * Runs pending main-looper work first, so a toast posted by the last click is the latest one.
     */
    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The SMS-code page of the login screen. */
    private static View smsPage(LoginActivity login) {
        // The login screen hosts its pages as fragments. The first LoginYzmFragment found is used,
        // and its root view holds the SMS fields.
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LoginYzmFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no SMS login page");
    }

    private static String pref(String key) {
        return DataHelper.getStringSF(RuntimeEnvironment.getApplication(), key);
    }

    /**
     * Waits up to waitFor's limit for any started activity, then compares the class name of the
     * last one recorded by started.
     */
    private static void assertOpens(Activity activity, Class<?> screen) {
        waitFor(() -> started(activity) != null);
        assertEquals(screen.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void passwordLoginOpensTheMainScreenAndAWrongPasswordIsRefused() {
        // The phone arrives as an intent extra, so only the password field is typed.
        LoginActivity wrong = launch(LoginActivity.class, new Intent().putExtra("phone", PHONE));
        type(wrong, R.id.passwordInput, "654321");
        wrong.findViewById(R.id.login).performClick();
        // The refusal arrives as a toast after a network round trip, hence the wait rather than an
        // immediate read.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // launch drains the start queue first, so the earlier attempt's starts are not counted.
        LoginActivity login = launch(LoginActivity.class, new Intent().putExtra("phone", PHONE));
        type(login, R.id.passwordInput, "123456");
        login.findViewById(R.id.login).performClick();
        assertOpens(login, MainActivity.class);
        // After a successful log-in, the phone and token are stored but the password is not, and
        // the login_first flag and dm are set.
        assertEquals(PHONE, pref("userCode"));
        assertNotNull(pref("token"));
        assertNull(pref("userPwd"));
        assertTrue(DataHelper.getBooleanSF(RuntimeEnvironment.getApplication(), "login_first"));
        assertNotNull(pref("dm"));
    }

    @Test
    public void smsLoginUsesTheSentCodeAndARepeatedRequestAsksForTheCaptcha() {
        LoginActivity login = launch(LoginActivity.class, new Intent().putExtra("phone", PHONE));
        View page = smsPage(login);
        TextView getYzm = page.findViewById(R.id.getYzm);
        String first = getYzm.getText().toString();
        // The code request goes to the backend, which records the code per phone for lastSmsCode.
        getYzm.performClick();
        waitFor(() -> BackendServer.lastSmsCode(PHONE) != null);
        assertFalse(getYzm.isEnabled());
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);   // the button comes back after its 60 s
        assertTrue(getYzm.isEnabled());
        // The label must equal the one read before the click, so the countdown text is not left on
        // the re-enabled button.
        assertEquals(first, getYzm.getText().toString());
        // On the SMS page the code field carries the passwordInput id.
        type(page, R.id.passwordInput, BackendServer.lastSmsCode(PHONE));
        page.findViewById(R.id.login).performClick();
        assertOpens(login, MainActivity.class);

        // A repeated code request for the same phone must reveal constraintLayout2 and give
        // verifyCode a drawable before the wait ends.
        View again = smsPage(launch(LoginActivity.class, new Intent().putExtra("phone", PHONE)));
        again.findViewById(R.id.getYzm).performClick();
        waitFor(() -> again.findViewById(R.id.constraintLayout2).getVisibility() == View.VISIBLE
                && ((ImageView) again.findViewById(R.id.verifyCode)).getDrawable() != null);
    }

    @Test
    public void registerANewPhoneAndRefuseARegisteredOne() {
        // A phone not registered on a fresh server; the received code and the password abc123
        // complete the registration.
        String phone = "13900000002";
        RegisterActivity register = launch(RegisterActivity.class, new Intent().putExtra("phone", phone));
        register.findViewById(R.id.getYzm).performClick();
        waitFor(() -> BackendServer.lastSmsCode(phone) != null);
        type(register, R.id.passwordInput, BackendServer.lastSmsCode(phone));
        type(register, R.id.etPwd, "abc123");
        register.findViewById(R.id.login).performClick();
        assertOpens(register, MainActivity.class);

        RegisterActivity registered = launch(RegisterActivity.class, new Intent().putExtra("phone", PHONE));
        registered.findViewById(R.id.getYzm).performClick();
        // For a registered phone the screen closes itself after the code request, and the toast is
        // read once it has.
        waitFor(registered::isFinishing);
        assertEquals("该手机号码已经注册,请登录！", toast());
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithIt() {
        ForgetPwdActivity forget = launch(ForgetPwdActivity.class, new Intent().putExtra("phone", PHONE));
        type(forget, R.id.putPhone, PHONE);
        // The empty-code toast is read right after the click without waiting, so the check happens
        // before any request.
        forget.findViewById(R.id.sure).performClick();
        assertEquals("验证码不能为空", toast());
        forget.findViewById(R.id.getYzm).performClick();
        waitFor(() -> BackendServer.lastSmsCode(PHONE) != null);
        type(forget, R.id.putYzm, BackendServer.lastSmsCode(PHONE));
        forget.findViewById(R.id.sure).performClick();
        // Read without waiting: the code check and the start of the second step are expected to
        // finish within the click.
        Intent two = started(forget);
        assertEquals(ForgetPwdTwoActivity.class.getName(), two.getComponent().getClassName());

        // The second step gets the very intent from the first, with whatever extras the first step
        // put on it.
        ForgetPwdTwoActivity reset = launch(ForgetPwdTwoActivity.class, two);
        type(reset, R.id.et1, "newpass1");
        type(reset, R.id.et2, "newpass1");
        reset.findViewById(R.id.sure).performClick();
        waitFor(() -> "重置密码成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful reset also closes the first step's screen.
        assertTrue(forget.isFinishing());

        LoginActivity login = launch(LoginActivity.class, new Intent().putExtra("phone", PHONE));
        type(login, R.id.passwordInput, "newpass1");
        login.findViewById(R.id.login).performClick();
        assertOpens(login, MainActivity.class);
    }

    @Test
    public void changeThePasswordFromTheSettingsAndItsChecks() {
        // Logs in directly against the backend and stores id, token and phone, so the settings
        // screens open as a logged-in user.
        TestApp.login(PHONE, "123456");
        ConfigActivity config = launch(ConfigActivity.class, null);
        config.findViewById(R.id.tv_name).performClick();
        Intent next = started(config);
        assertEquals(SetPwdActivity.class.getName(), next.getComponent().getClassName());

        SetPwdActivity set = launch(SetPwdActivity.class, next);
        type(set, R.id.oldPwd, "123456");
        type(set, R.id.newPwd, "abcdef1");
        type(set, R.id.surePwd, "abcdef2");
        // The mismatched confirmation is refused with a toast read right after the click, before
        // any request.
        set.findViewById(R.id.btn_sure).performClick();
        assertEquals("两次密码不一致", toast());
        type(set, R.id.surePwd, "abcdef1");
        set.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logOutReturnsToTheStart() {
        TestApp.login(PHONE, "123456");
        // Set beforehand so the log-out can be seen to clear it.
        DataHelper.setBooleanSF(RuntimeEnvironment.getApplication(), "login_first", true);
        ConfigActivity config = launch(ConfigActivity.class, null);
        config.findViewById(R.id.tv_exit).performClick();
        // A plain idle is enough here: the log-out is expected to complete within pending
        // main-looper work.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DataHelper.getBooleanSF(RuntimeEnvironment.getApplication(), "login_first"));
        assertEquals(SplashActivity.class.getName(), started(config).getComponent().getClassName());
    }
}
