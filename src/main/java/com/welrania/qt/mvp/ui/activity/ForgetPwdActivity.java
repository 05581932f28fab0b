/*
 * First step of password recovery: collects a phone number and an SMS code, optionally guarded by
 * an image captcha, then passes the phone and code to ForgetPwdTwoActivity. Tapping a code button
 * validates the phone and asks the presenter for permissions. Presenter replies arrive in
 * handleMessage, where one code triggers requestSmsCode and another reveals the captcha panel,
 * rebinds the confirm-button state and loads a captcha bitmap. The visibility of llyImgYz is the
 * shared switch that decides which presenter call sends the code, which inputs drive the confirm
 * button and which checks onClick runs. EventBus subscribers fill in an auto-read SMS code and
 * close the screen when a finish event is posted.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.model.event.SmsPushBean;
import com.welrania.qt.mvp.presenter.CommonPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.PhoneUtils;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.CountdownView;
import com.welrania.qt.mvp.ui.widget.PasswordInput;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.simple.eventbus.Subscriber;

public class ForgetPwdActivity extends BaseActivity <CommonPresenter> implements IView, View.OnClickListener, CommonTitleBar.OnTitleBarListener {

    /**
     * Passed to every mPresenter.requestPermissions call made from this screen.
     */
    private RxPermissions rxPermissions;
    /**
     * Holds the current confirm-button watcher so bindSureButtonState can dispose it before
     * subscribing a new one; without that, the old single-field watcher and the new two-field
     * watcher would both keep restyling the button.
     */
    private Disposable sureStateDisposable;
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.putPhone)
    EditText putPhone;//手机号
    @BindView(R.id.putYzm)
    PasswordInput putYzm;//验证码
    @BindView(R.id.getYzm)
    CountdownView getYzm;
    @BindView(R.id.getYzmAgain)
    TextView getYzmAgain;
    @BindView(R.id.sure)
    SuperButton sure;
    @BindView(R.id.tv_show01)
    TextView tvShow01;

    @BindView(R.id.llyImgYz)
    LinearLayout llyImgYz;//图形验证码布局
    @BindView(R.id.putImgYzm)
    EditText putImgYzm;//图形验证码
    @BindView(R.id.verifyCode)
    ImageView verifyCode;//图形验证码图片


    /**
     * 获取短信
     */
    @Subscriber(tag = "sms_push")
    private void smsPush(SmsPushBean smsPushBean) {
        // A null event is ignored; otherwise the code is written into the SMS field, which fires
        // its text watcher and so updates the confirm button as if the user had typed it.
        if (smsPushBean != null) {
            putYzm.getEditText().setText(smsPushBean.smsNum);
            showMessage("已为您自动读取验证码");
        }
    }

    /**
     * With the captcha panel hidden, the countdown starts and the code is requested with the phone
     * alone. Once the panel is shown, an empty captcha entry stops here before the countdown
     * starts; otherwise the phone and the captcha text go to verifyResetImgCode.
     */
    private void requestSmsCode() {
        //获取短信验证码
        if (llyImgYz.getVisibility() == View.GONE) {
            getYzm.run();
            mPresenter.sendResetImgCode(Message.obtain(this), putPhone.getText().toString());
        } else {
            if (StringUtils.isEmpty(putImgYzm.getText().toString())) {
                ToastUtils.show("请输入图形验证码");
                return;
            }
            getYzm.run();
            mPresenter.verifyResetImgCode(Message.obtain(this), putPhone.getText().toString(), putImgYzm.getText().toString());
        }
    }


    /**
     * 设置监听
     */
    private void bindClickListeners() {
        getYzm.setOnClickListener(this);
        sure.setOnClickListener(this);
        verifyCode.setOnClickListener(this);
        getYzmAgain.setOnClickListener(this);

        // Only the title text is set here; the title bar listener is attached in initData.
        titleBar.getCenterTextView().setText("忘记密码");
    }

    /**
     * 设置确认按钮的状态
     */
    private void bindSureButtonState() {
        if (sureStateDisposable != null) {
            sureStateDisposable.dispose();
        }
        // combineLatest emits only after both fields have changed since subscription, because
        // skip(1) drops the current value that each textChanges emits first; until then the button
        // keeps its previous style.
        if (llyImgYz.getVisibility() == View.VISIBLE) {
            addSubscribe(sureStateDisposable = Observable.combineLatest(
                    RxTextView.textChanges(putImgYzm).skip(1),//图形验证码输入框
                    RxTextView.textChanges(putYzm.getEditText()).skip(1),//验证码输入框
                    new BiFunction<CharSequence, CharSequence, Boolean>() {
                        @Override
                        public Boolean apply(CharSequence p1, CharSequence p2) throws Exception {
                            boolean isYzm1Ok;
                            boolean isYzm2Ok;
                            isYzm1Ok = CheckUtils.isValidInput(p1.toString());
                            isYzm2Ok = CheckUtils.isValidInput(p2.toString());
                            return isYzm1Ok && isYzm2Ok;
                        }
                    }
            ).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean isOk) throws Exception {
                    sure.setShapeUseSelector(isOk).setUseShape();
                }
            }));
        } else {
            // Without the captcha panel the first value is not skipped, so the button style is set
            // at once from the code text already present.
            addSubscribe(
                    sureStateDisposable = RxTextView.textChanges(putYzm.getEditText()).subscribe(putYzm -> {
                        boolean isOk = CheckUtils.isValidInput(putYzm.toString());
                        sure.setShapeUseSelector(isOk).setUseShape();
                    }));
        }
    }

    /**
     * Returns true after showing a toast when the phone is empty or fails
     * PhoneUtils.isMobileNumber, so every caller returns early on true.
     */
    private boolean validatePhone() {
        if (StringUtils.isEmpty(putPhone.getText().toString())) {
            ToastUtils.show("手机号码不能为空");
            return true;
        } else if (!PhoneUtils.isMobileNumber(putPhone.getText().toString())) {
            showMessage("输入的手机号码有误");
            return true;
        }
        return false;

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            String phone = getIntent().getStringExtra("phone");
            // Prefills the phone that the starting screen passed in the "phone" extra.
            putPhone.setText(phone);
        }
        //验证码
        putYzm.getEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        // Caps the SMS code at six characters; the transformation method shows it as plain text
        // inside the password widget.
        putYzm.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        // The captcha panel's visibility at this point comes from the layout, so this chooses the
        // matching watcher; handleMessage rebinds when the panel is shown later.
        bindSureButtonState();
        bindClickListeners();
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
    public int initView(Bundle savedInstanceState) {
        return R.layout.forgetpwdactivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getYzm:
                if (validatePhone()) {
                    return;
                }
                // No code is requested here; the presenter's reply comes back through
                // handleMessage, and the message handled as 10086 is the one that calls
                // requestSmsCode.
                mPresenter.requestPermissions(Message.obtain(ForgetPwdActivity.this), rxPermissions);
                break;
            case R.id.sure:
                if (validatePhone()) {
                    return;
                }
                String smsData = putYzm.getEditText().getText().toString();
                // The captcha entry is required only while its panel is shown. Neither code is
                // verified on this screen; both travel as the "usercode" and "msgpwd" extras to
                // the next step.
                if (llyImgYz.getVisibility() == View.VISIBLE) {
                    if (StringUtils.isEmpty(putImgYzm.getText().toString())) {
                        ToastUtils.show("请输入图形验证码");
                        return;
                    }
                }
                if (StringUtils.isEmpty(smsData)) {
                    ToastUtils.show("验证码不能为空");
                    return;
                }
                Intent intent = new Intent(ForgetPwdActivity.this, ForgetPwdTwoActivity.class);
                intent.putExtra("usercode", putPhone.getText().toString());
                intent.putExtra("msgpwd", smsData);
                intent.putExtra("postion", 0);
                startActivity(intent);
                break;
            case R.id.verifyCode:
                //获取图片验证码
                mPresenter.loadImageCaptcha(Message.obtain(ForgetPwdActivity.this), this);
                break;
            // Same path as the first code button: validate the phone, then request permissions.
            case R.id.getYzmAgain:
                if (validatePhone()) {
                    return;
                }
                mPresenter.requestPermissions(Message.obtain(ForgetPwdActivity.this), rxPermissions);
                break;
            default:
                break;
        }
    }

    @Subscriber(tag = "finish")
    private void finishAct(FinishActMsg finishActMsg) {
        if (finishActMsg != null) {
            finish();
        }
    }

    @Override
    public void onClicked(View v, int action, String tab) {
        // Title bar action 2 closes the screen; other actions are ignored.
        if (action == 2) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Created in obtainPresenter() together with the presenter and dropped here.
        rxPermissions = null;
    }

    @Override
    public CommonPresenter obtainPresenter() {
        // Created before the presenter so that it is ready for the first requestPermissions call.
        rxPermissions = new RxPermissions(this);
        return new CommonPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                ToastUtils.show("获取验证码失败，请输入图形验证码");
                // Showing the panel switches requestSmsCode, onClick and bindSureButtonState to
                // their captcha branches. The countdown is reset so the user can request again,
                // and the button watcher is rebuilt to require both inputs.
                llyImgYz.setVisibility(View.VISIBLE);
                getYzm.resetState();
                bindSureButtonState();
                //获取图片验证码
                mPresenter.loadImageCaptcha(Message.obtain(ForgetPwdActivity.this), this);
                break;
            case 10086:
                requestSmsCode();
                break;
            case 10087:
                // Asks the presenter for permissions again, which leads back into this handler.
                mPresenter.requestPermissions(Message.obtain(ForgetPwdActivity.this), rxPermissions);
                break;
            case 2:
                ToastUtils.show("获取图形验证码成功");
                // message.obj carries the captcha image for this case; a new image also resets the
                // countdown button.
                Bitmap bitmap = (Bitmap) message.obj;
                verifyCode.setImageBitmap(bitmap);
                getYzm.resetState();
                break;
            case 3:
                ToastUtils.show("获取验证码成功");
                break;
            case 10088:
                // Opens the system settings screen.
                ArtUtils.startActivity(this, new Intent(Settings.ACTION_SETTINGS));
                break;
            case 10089:
                // Only the result string "100104" acts: the user is sent to LoginActivity with the
                // phone prefilled, and this screen closes. Any other value is ignored.
                if ("100104".equals((String) message.obj)) {
                    ToastUtils.show("该手机号码已经注册,请登录！");
                    ArtUtils.startActivity(new Intent(this, LoginActivity.class).putExtra("phone", putPhone.getText().toString()));
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }


}
