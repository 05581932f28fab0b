/*
 * Runs phone login with an SMS code. The phone number arrives as a fragment argument, and the code
 * button asks the presenter for permissions; the reply sends the code, and once the captcha row is
 * visible the typed picture captcha goes with it. The presenter reports back by calling
 * handleMessage with a numeric code, which drives the toasts, the countdown button and the captcha
 * image. After a successful login the road dictionary and then the member dictionary are fetched
 * and stored before MainActivity opens. obtainPresenter must run before any click, because it
 * creates the RxPermissions that both the click handler and handleMessage pass on.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.fuyang.R;
import com.welrania.qt.app.utils.RxLifecycleUtils;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.DictionaryDto;
import com.welrania.qt.mvp.presenter.CommonPresenter;
import com.welrania.qt.mvp.ui.activity.ForgetPwdActivity;
import com.welrania.qt.mvp.ui.activity.MainActivity;
import com.welrania.qt.mvp.ui.utils.DictionaryUtils;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.widget.CountdownView;
import com.welrania.qt.mvp.ui.widget.PasswordInput;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * 验证码登录
 */

public class LoginYzmFragment extends BaseFragment<CommonPresenter> implements IView {


    @BindView(R.id.putImgYzm)
    EditText putImgYzm;
    @BindView(R.id.verifyCode)
    ImageView verifyCode;
    @BindView(R.id.imgLine)
    View imgLine;
    @BindView(R.id.constraintLayout2)
    ConstraintLayout constraintLayout2;
    @BindView(R.id.getYzm)
    CountdownView getYzm;
    @BindView(R.id.passwordInput)
    PasswordInput passwordInput;
    @BindView(R.id.login)
    SuperButton login;
    @BindView(R.id.forgetPwd)
    TextView forgetPwd;
    /**
     * Created in obtainPresenter and shared by the code-request click and the permission-retry
     * branch of handleMessage.
     */
    private RxPermissions rxPermissions;
    /**
     * Read from the "param1" argument in initData and left null when there are no arguments. It is
     * the number used for the code request, for login and for the forgotten-password screen.
     */
    private String phone;


    /**
     * Binds this device for push under alias type "WELRANIA", using the value returned for key
     * "id". The callback only passes the message on; success is not checked, so a failed binding
     * never blocks login.
     */
    private void bindPushAlias() {
        String id = DataHelper.getStringSF(activity.getApplicationContext(), "id");
        PushAgent mPushAgent = PushAgent.getInstance(activity.getApplicationContext());
        if (mPushAgent != null) {
            mPushAgent.addAlias(id, "WELRANIA", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    me.jessyan.art.utils.LogUtils.debugInfo("message--------->" + message);
                }
            });
        }
    }

    @OnClick({R.id.forgetPwd, R.id.getYzm, R.id.verifyCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forgetPwd:
                Intent intent = new Intent(activity, ForgetPwdActivity.class);
                // The forgotten-password screen receives the same number, so the user does not
                // type it again.
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case R.id.getYzm:
                // The SMS code is not sent here; requestVerifyCode runs only when
                // handleMessage(Message) receives code 10086.
                mPresenter.requestPermissions(Message.obtain(this), rxPermissions);
                break;
            case R.id.verifyCode:
                // Asks for a fresh captcha image, which is applied when handleMessage receives
                // code 2.
                mPresenter.loadImageCaptcha(Message.obtain(this), this);
                break;
        }
    }

    /**
     * Stores the phone under "param1", the key initData(Bundle) reads it back from.
     */
    public static LoginYzmFragment newInstance(String param1) {
        LoginYzmFragment fragment = new LoginYzmFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_login_yzm, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            phone = getArguments().getString("param1");
        }
        EditText editText = passwordInput.getEditText();
        // Here the password widget holds the SMS code. HideReturnsTransformationMethod shows the
        // typed characters unmasked, and the length filter rejects input past six characters, so
        // typing 1234567 leaves 123456.
        editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        // Validation reads the captcha row's visibility only at this call, so revealing the row
        // later in handleMessage code 1 does not switch the check to two fields.
        bindInputValidation();
        bindLoginClick();
    }

    @Override
    public CommonPresenter obtainPresenter() {
        // RxPermissions is built from the host activity before the presenter is returned, so it
        // already exists when the first click reaches the presenter.
        rxPermissions = new RxPermissions(activity);
        return new CommonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(activity));
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // On a successful login the dictionary loads chain into goToMain. The push alias
                // binding runs alongside them and nothing waits for it.
                showMessage("登录成功");
                loadDictionaryRoad();
                bindPushAlias();
                break;
            case 10086:
                // 发送短信验证码
                requestVerifyCode();
                break;
            case 10087:
                // 重新申请权限
                mPresenter.requestPermissions(Message.obtain(this), rxPermissions);
                break;
            case 10088:
                // 权限被拒绝，打开系统设置
                showMessage("请在设置中开启您的权限");
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                me.jessyan.art.utils.ArtUtils.startActivity(activity, intent);
                break;
            case 1:
                // The plain SMS request failed, so the captcha row is revealed, the countdown
                // button is re-enabled and an image is fetched. The next request in
                // requestVerifyCode then goes through verifyLoginCode with the typed captcha.
                showMessage("获取验证码失败,请输入图形验证码");
                constraintLayout2.setVisibility(View.VISIBLE);
                getYzm.resetState();
                mPresenter.loadImageCaptcha(Message.obtain(this), this);
                break;
            case 3:
                showMessage("获取验证码成功");
                break;
            case 2:
                showMessage("获取图形验证码成功");
                // message.obj must be a Bitmap for code 2, or this cast throws.
                Bitmap picture = (Bitmap) message.obj;
                verifyCode.setImageBitmap(picture);
                // Resetting the countdown here lets the user ask for the code again once the
                // captcha is on screen.
                getYzm.resetState();
                break;
            case 7:
                // For code 7, message.obj carries the text to show and must be a String.
                showMessage((String) message.obj);
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(activity);
    }


    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }


    /**
     * 获取验证码
     */
    private void requestVerifyCode() {
        // The countdown starts before any check, so each early return below must call resetState
        // to re-enable the button.
        getYzm.run();
        // The captcha row's visibility selects the request. When the row is visible, the phone and
        // the typed captcha are sent; when it is hidden, only the phone is sent.
        if (constraintLayout2.getVisibility() == View.VISIBLE) {
            if (StringUtils.isEmpty(putImgYzm.getText().toString())) {
                showMessage("请输入图形验证码");
                getYzm.resetState();
                return;
            }
            mPresenter.verifyLoginCode(Message.obtain(this), phone, putImgYzm.getText().toString());

        } else {
            mPresenter.sendLoginCode(Message.obtain(this), phone);
        }
    }

    /**
     * 加载字典会员名称
     */
    private void loadDictionaryMember() {
        // A second loading dialog opens here because loadDictionaryRoad closes its own in
        // onResponse before this method runs.
        ResponseDialog.showLoading(activity, "数据初试化中");
        AppComponent appComponent = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(activity);
        appComponent.repositoryManager()
                .createRetrofitService(UserService.class)
                .getDictionaryMemberApi(RequestUtils.buildAuthHeader(appComponent.application()))
                .compose(RxLifecycleUtils.bindToLifecycle(mPresenter, Message.obtain(this)))
                .subscribe(new RxSubscriber<BaseJson<List<DictionaryDto>>>(appComponent.rxErrorHandler()) {
                    @Override
                    public void onResponse(BaseJson<List<DictionaryDto>> response) {
                        ResponseDialog.closeLoading();
                        // goToMain is called on both the success and the failure branch, so a
                        // failure reported by the server shows a toast and still continues to
                        // MainActivity.
                        if (CheckUtils.isNotNull(response)) {
                            // 会员列表
                            if (response.isSuccess()) {
                                List<DictionaryDto> data = response.getData();
                                if (CheckUtils.isNotEmpty(data)) {
                                    me.jessyan.art.utils.LogUtils.debugLongInfo("**", data.size() + "<-----------存");
                                    // Entries are stored under key "dm". A null or empty list
                                    // skips the save but still proceeds to MainActivity.
                                    DictionaryUtils.saveDictionaries("dm", response.getData());
                                }
                                goToMain();
                            } else {
                                LoginYzmFragment.this.showMessage("数据初始化失败");
                                goToMain();
                            }

                        }

                    }
                });
    }

    /**
     * 加载字典路段，随后加载会员字典
     */
    private void loadDictionaryRoad() {
        // This dialog is closed in onResponse below, and loadDictionaryMember then opens its own.
        ResponseDialog.showLoading(activity, "数据初试化中");
        AppComponent appComponent = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(activity);
        appComponent.repositoryManager()
                .createRetrofitService(UserService.class)
                .getDictionaryRoadApi(RequestUtils.buildAuthHeader(appComponent.application()))
                .compose(RxLifecycleUtils.bindToLifecycle(mPresenter, Message.obtain(this)))
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // The member request starts only after the road request has finished, so
                        // the two requests are never in flight at once.
                        loadDictionaryMember();
                    }
                })
                .subscribe(new RxSubscriber<BaseJson<List<DictionaryDto>>>(appComponent.rxErrorHandler()) {
                    @Override
                    public void onResponse(BaseJson<List<DictionaryDto>> response) {
                        ResponseDialog.closeLoading();
                        if (CheckUtils.isNotNull(response)) {
                            if (response.isSuccess()) {

                                List<DictionaryDto> data = response.getData();
                                if (CheckUtils.isNotEmpty(data)) {
                                    me.jessyan.art.utils.LogUtils.debugLongInfo("**", data.size() + "<-----------存");
                                    // Road entries go under "dr". A failure response only shows a
                                    // toast, and the member load still follows.
                                    DictionaryUtils.saveDictionaries("dr", response.getData());
                                }
                            } else {
                                LoginYzmFragment.this.showMessage("数据初始化失败");
                            }

                        }

                    }
                });
    }

    private void bindLoginClick() {
        // Clicks pass through throttleFirst, which drops taps for 2 s after an accepted one. Taps
        // at 0 s, 1 s and 2.5 s therefore start two logins, not three. The subscription is handed
        // to addDisposable.
        addDisposable(com.jakewharton.rxbinding3.view.RxView.clicks(login)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // The field is read at the moment the tap passes the throttle, so the code
                        // sent is whatever the input holds then.
                        String pwd = passwordInput.getEditText().getText().toString();
                        mPresenter.login2(Message.obtain(LoginYzmFragment.this), "0", phone, null, pwd);
                    }
                }));
    }

    private void bindInputValidation() {
        // The two-field check applies only if the captcha row is already visible when initData
        // runs.
        if (constraintLayout2.getVisibility() == View.VISIBLE) {
            addDisposable(
                    Observable.combineLatest(com.jakewharton.rxbinding3.widget.RxTextView.textChanges(putImgYzm).skip(1),
                            com.jakewharton.rxbinding3.widget.RxTextView.textChanges(passwordInput.getEditText()).skip(1),
                            new BiFunction<CharSequence, CharSequence, Boolean>() {
                                @Override
                                public Boolean apply(CharSequence s, CharSequence s2) throws Exception {
                                    boolean one = CheckUtils.isNotBlank(s.toString());
                                    boolean two = CheckUtils.isNotBlank(s2.toString());
                                    return one && two;
                                }
                            })
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean pass) throws Exception {
                                    // Shape and enabled state change together, so the button looks
                                    // disabled exactly when taps are ignored.
                                    login.setShapeUseSelector(pass).setUseShape();
                                    login.setEnabled(pass);
                                }
                            }));
        } else {
            // Without skip, the initial empty text is emitted at once, so the button is disabled
            // until the field holds non-blank text.
            addDisposable(com.jakewharton.rxbinding3.widget.RxTextView
                    .textChanges(passwordInput.getEditText())
                    .subscribe(new Consumer<CharSequence>() {
                        @Override
                        public void accept(CharSequence pwd) throws Exception {
                            boolean pass = CheckUtils.isNotBlank(pwd.toString());
                            login.setShapeUseSelector(pass).setUseShape();
                            login.setEnabled(pass);
                        }
                    }));
        }
    }

    // 进入主页并关闭当前页面
    private void goToMain() {
        // The framework's open activities are cleared and MainActivity starts. Finishing the host
        // as well means back navigation from MainActivity does not return to this screen.
        me.jessyan.art.utils.ArtUtils.killAll();
        Intent intent = new Intent(activity, MainActivity.class);
        me.jessyan.art.utils.ArtUtils.startActivity(activity, intent);
        activity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
