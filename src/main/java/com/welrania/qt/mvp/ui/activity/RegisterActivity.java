/*
 * Runs the registration screen for a phone number passed in the launching Intent. It collects two
 * password fields and, once the SMS request falls back to one, an image captcha, then asks
 * CommonPresenter to send codes and register the user. The presenter answers through handleMessage
 * codes, which drive the captcha fallback, the permission prompts and the success path. On success
 * the screen starts two dictionary requests one after the other, stores them under "dr" and "dm",
 * registers a push alias and opens MainActivity. The login button's look is kept up to date by an
 * Rx stream that updateLoginEnabled rebuilds.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.gyf.barlibrary.BarHide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.app.utils.RxLifecycleUtils;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.DictionaryDto;
import com.welrania.qt.mvp.presenter.CommonPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ClickThrottle;
import com.welrania.qt.mvp.ui.utils.DictionaryUtils;
import com.welrania.qt.mvp.ui.utils.PhoneUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CountdownView;
import com.welrania.qt.mvp.ui.widget.PasswordInput;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity<CommonPresenter> implements IView, View.OnClickListener {
    @BindView(R.id.imgCodeLayout)
    ConstraintLayout imgCodeLayout;
    @BindView(R.id.putImgYzm)
    EditText putImgYzm;
    @BindView(R.id.verifyCode)
    ImageView verifyCode;
    @BindView(R.id.passwordInput)
    PasswordInput passwordInput;
    @BindView(R.id.getYzm)
    CountdownView getYzm;
    @BindView(R.id.etPwd)
    PasswordInput etPwd;
    @BindView(R.id.login)
    SuperButton login;

    private RxPermissions rxPermissions;
    /**
     * Read once in initData from the "phone" extra and used unchanged for code requests and
     * registration; this screen has no field for editing it.
     */
    private String phone;
    private AppComponent appComponent;
    /**
     * Holds the current button-state stream so updateLoginEnabled can dispose it before building a
     * new one. Without that, the old two-field stream and the new three-field stream would both
     * keep setting the button.
     */
    private Disposable loginCheckDisposable;

    /**
     * Chooses which texts must all be non-empty for the login button's shape to turn active. When
     * imgCodeLayout is visible these are the captcha, passwordInput and etPwd; otherwise only
     * passwordInput and etPwd count.
     */
    private void updateLoginEnabled() {
        if (loginCheckDisposable != null) {
            loginCheckDisposable.dispose();
        }
        if (imgCodeLayout.getVisibility() == View.VISIBLE) {
            // skip(1) drops the value textChanges emits on subscription, and combineLatest emits
            // only after every source has emitted. For example, after the captcha fallback with
            // both passwords already typed, the button is not re-evaluated until the captcha and
            // both passwords have each changed again.
            addDisposable(loginCheckDisposable = Observable.combineLatest(
                    RxTextView.textChanges(putImgYzm).skip(1),
                    RxTextView.textChanges(passwordInput.getEditText()).skip(1),
                    RxTextView.textChanges(etPwd.getEditText()).skip(1),
                    new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {
                        @Override
                        public Boolean apply(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3) throws Exception {
                            boolean isImgCode = CheckUtils.isNotEmpty(charSequence.toString());
                            boolean isPoneNum = CheckUtils.isNotEmpty(charSequence2.toString());
                            boolean isRight = CheckUtils.isNotEmpty(charSequence3.toString());
                            return isImgCode && isPoneNum && isRight;
                        }
                    })
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@NonNull Boolean aBoolean) throws Exception {
                            // The result changes only the button's shape selector; the click
                            // listener on login stays set either way.
                            login.setShapeUseSelector(aBoolean.booleanValue()).setUseShape();
                        }
                    }));
        } else {
            //监听多个输入框，判断是否可以提交
            addDisposable(loginCheckDisposable = Observable.combineLatest(
                    RxTextView.textChanges(passwordInput.getEditText()).skip(1),
                    RxTextView.textChanges(etPwd.getEditText()).skip(1),
                    new BiFunction<CharSequence, CharSequence, Boolean>() {
                        @Override
                        public Boolean apply(CharSequence charSequence, CharSequence charSequence2) throws Exception {
                            boolean isPoneNum = CheckUtils.isNotEmpty(charSequence.toString());
                            boolean isRight = CheckUtils.isNotEmpty(charSequence2.toString());
                            return isPoneNum && isRight;
                        }
                    })
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@NonNull Boolean aBoolean) throws Exception {
                            login.setShapeUseSelector(aBoolean.booleanValue()).setUseShape();
                        }
                    }));
        }
    }

    /**
     * finish() removes the registration screen, so going back from MainActivity does not return
     * here.
     */
    private void gotoMainActivity() {
        ArtUtils.startActivity(this, new Intent(this, MainActivity.class));
        finish();
    }

    private void registerPushAlias() {
        // The push alias is the stored user "id" under alias type "WELRANIA"; the callback result
        // is only logged.
        String id = DataHelper.getStringSF(getApplicationContext(), "id");
        PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
        if (null != mPushAgent) {
            mPushAgent.addAlias(id, "WELRANIA", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {
                    LogUtils.debugInfo("message--------->" + s);
                }
            });
        }
    }

    /**
     * 获取验证码
     */
    private void requestVerifyCode() {
        // While imgCodeLayout is GONE the SMS code is requested directly. Once handleMessage code
        // 1 has made it visible, the typed captcha must go with the request and is checked by
        // verifyRegisterCode.
        if (imgCodeLayout.getVisibility() == View.GONE) {
            //显示倒计时
            getYzm.run();
            //获取手机验证码
            mPresenter.sendRegisterCode(Message.obtain(this), phone);
        } else {
            //验证并发送验证码
            if (StringUtils.isEmpty(this.putImgYzm.getText().toString())) {
                // Returning before getYzm.run() means no countdown starts, so the button can be
                // pressed again as soon as a captcha is typed.
                ToastUtils.show("请输入图形验证码");
                return;
            }
            getYzm.run();
            //验证并获取验证码
            mPresenter.verifyRegisterCode(Message.obtain(this), phone, putImgYzm.getText().toString());
        }
    }

    /**
     * Called from initData after the views are bound. The button stream starts in its two-field or
     * three-field form depending on imgCodeLayout's visibility at that moment.
     */
    private void initListeners() {
        getYzm.setOnClickListener(this);
        verifyCode.setOnClickListener(this);
        login.setOnClickListener(this);
        updateLoginEnabled();
    }

    /**
     * Fetches the member dictionary and stores it under "dm". MainActivity is opened from
     * onResponse after both a success and a non-success result, but not when the response is null.
     */
    private void loadDictionaryMember() {
        ResponseDialog.showLoading(this, "数据初试化中");
        AppComponent appComponent = ArtUtils.obtainAppComponentFromContext(this);
        appComponent.repositoryManager().createRetrofitService(UserService.class)
                .getDictionaryMemberApi(RequestUtils.buildParams(appComponent.application()))
                .compose(RxLifecycleUtils.applySchedulers((BasePresenter) mPresenter, Message.obtain(this)))
                .subscribe(new RxSubscriber<BaseJson<List<DictionaryDto>>>(appComponent.rxErrorHandler()) {

                    @Override
                    public void onResponse(@NonNull BaseJson<List<DictionaryDto>> response) {
                        ResponseDialog.closeLoading();
                        if (CheckUtils.isNotNull(response)) {
                            if (response.isSuccess()) {
                                List<DictionaryDto> list = response.getData();
                                // When hasItems is false nothing is saved, yet the success branch
                                // still opens MainActivity.
                                if (CheckUtils.hasItems(list)) {
                                    LogUtils.debugLongInfo("**", list.size() + "<-----------存");
                                    DictionaryUtils.saveDictionaries("dm", response.getData());
                                }
                                gotoMainActivity();
                            } else {
                                RegisterActivity.this.showMessage("数据初始化失败");
                                gotoMainActivity();
                            }
                        }
                    }
                });
    }

    /**
     * Subscribes to the road dictionary request and then calls loadDictionaryMember without
     * waiting for it, so both requests are in flight together. Because only the member response
     * opens MainActivity, that can happen before the road dictionary has been saved.
     */
    private void loadDictionaryRoad() {
        ResponseDialog.showLoading(this, "数据初试化中");
        AppComponent appComponent = ArtUtils.obtainAppComponentFromContext(this);
        appComponent.repositoryManager().createRetrofitService(UserService.class)
                .getDictionaryRoadApi(RequestUtils.buildParams(appComponent.application()))
                .compose(RxLifecycleUtils.applySchedulers((BasePresenter) mPresenter, Message.obtain(this)))
                .subscribe(new RxSubscriber<BaseJson<List<DictionaryDto>>>(appComponent.rxErrorHandler()) {

                    @Override
                    public void onResponse(@NonNull BaseJson<List<DictionaryDto>> response) {
                        ResponseDialog.closeLoading();
                        if (CheckUtils.isNotNull(response)) {
                            if (response.isSuccess()) {
                                List<DictionaryDto> list = response.getData();
                                if (CheckUtils.hasItems(list)) {
                                    LogUtils.debugLongInfo("**", list.size() + "<-----------存");
                                    // "dr" holds the road dictionary, kept apart from the member
                                    // dictionary's "dm".
                                    DictionaryUtils.saveDictionaries("dr", response.getData());
                                }

                            } else {
                                RegisterActivity.this.showMessage("数据初始化失败");
                            }
                        }
                    }
                });
        loadDictionaryMember();
    }


    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //获取注册验证码
            case R.id.getYzm:
                // Only the getYzm button checks the phone number; the getYzmAgain case goes
                // straight to the permission request.
                if (!PhoneUtils.isMobile(phone)) {
                    showMessage("输入的手机号码有误");
                    return;
                }
                // The presenter's answer comes back through handleMessage, where code 10086 leads
                // on to requestVerifyCode.
                mPresenter.requestPermissions(Message.obtain(this), rxPermissions);
                break;
            case R.id.getYzmAgain:
                mPresenter.requestPermissions(Message.obtain(this), rxPermissions);
                break;
            case R.id.verifyCode:
                //获取图形验证码
                mPresenter.loadImageCaptcha(Message.obtain(this), this);
                break;
            case R.id.login:
                //防止重复点击
                if (!ClickThrottle.isFastClick()) {
                    //用户注册
                    mPresenter.registerUser(Message.obtain(this), phone, passwordInput.getEditText().getText().toString(),
                            etPwd.getEditText().getText().toString());
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the references set in obtainPresenter() so the destroyed activity does not keep them.
        this.rxPermissions = null;
        if (appComponent != null) {
            appComponent = null;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_login_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Sets full-screen mode with dark status-bar text and a hidden navigation bar before the
        // fields are set up.
        mImmersionBar.reset()
                .fullScreen(true)
                .statusBarDarkFont(true).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
        // HideReturnsTransformationMethod shows the passwordInput text as plain characters instead
        // of masking it.
        passwordInput.getEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        //手机号码拿进来
        if (getIntent() != null) {
            this.phone = getIntent().getStringExtra("phone");
        }
        // Runs last, because initListeners reads imgCodeLayout's visibility and attaches the click
        // listeners that use phone.
        initListeners();
    }

    @Override
    public CommonPresenter obtainPresenter() {
        // rxPermissions is created together with the presenter; permission requests in onClick and
        // handleMessage(Message) pass it, so it must be set before any click.
        rxPermissions = new RxPermissions(this);
        appComponent = ArtUtils.obtainAppComponentFromContext(RegisterActivity.this);
        return new CommonPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    public void handleMessage(@NonNull Message msg) {
        // msg.what selects the event; msg.obj carries its payload where one is used.
        switch (msg.what) {
            // Code 1 switches to the captcha path. The row is made visible before
            // updateLoginEnabled, because that method picks the three-field stream from the
            // visibility. The countdown is then reset so a new code can be asked for, and a
            // captcha image is fetched right away.
            case 1:
                ToastUtils.show("获取验证码失败，请输入图形验证码");
                imgCodeLayout.setVisibility(View.VISIBLE);
                putImgYzm.setFocusable(true);
                updateLoginEnabled();
                getYzm.resetState();
                //获取图形验证码
                mPresenter.loadImageCaptcha(Message.obtain(this), this);
                break;
            case 2://获取图形验证码成功
                ToastUtils.show("获取图形验证码成功");
                // For code 2, msg.obj must hold a Bitmap; any other type makes this cast throw.
                Bitmap bitmap = (Bitmap) msg.obj;
                verifyCode.setImageBitmap(bitmap);
                // Resetting the countdown once the captcha image arrives lets the user ask for a
                // code again straight away.
                getYzm.resetState();
                break;
            case 3://获取验证码成功
                ToastUtils.show("获取验证码成功");
                break;
            //----------------权限----------------------
            //获取验证码需要的权限
            case 10087:
                // Code 10087 repeats the permission request with the same RxPermissions instance.
                mPresenter.requestPermissions(Message.obtain(this),
                        rxPermissions);
                break;
            //权限已获取，请求验证码
            case 10086:
                requestVerifyCode();
                break;
            //跳转系统设置
            case 10088:
                ArtUtils.startActivity(this, new Intent(Settings.ACTION_SETTINGS));
                break;
            // Code 10 is the success path. loadDictionaryRoad leads through loadDictionaryMember
            // to MainActivity, and registerPushAlias starts right after without waiting for either
            // request.
            case 10 :
                showMessage("登录成功");
                loadDictionaryRoad();//获取数据字典
                registerPushAlias();//主要用于友盟消息推送
                break;
            case 100:
                // For code 100, msg.obj must be a String message.
                showMessage((String) msg.obj);
                break;
            case 10089://该手机号码已经注册
                // Only the payload "100104" shows the notice and closes the screen; any other
                // payload for 10089 is ignored.
                if ("100104".equals(msg.obj)) {
                    ToastUtils.show("该手机号码已经注册,请登录！");
                    finish();
                }
                
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.show(message);
    }
}
