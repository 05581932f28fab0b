/*
 * Lets the user set a new payment password after confirming an SMS-style code for the phone number
 * shown on screen. Clicks and title-bar actions call the presenter, and the presenter's answers
 * come back through handleMessage(Message), whose switch on message.what updates the page. A
 * success closes it. A failed code request reveals the image-captcha row and loads a captcha
 * picture. The visibility of llyImgYz is the shared state that decides whether a code request and a
 * submit must first have captcha text.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.CommonPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.CountdownButton;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

public class ResetPayPwdActivity extends BaseActivity<CommonPresenter> implements IView, CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.putYzm)
    EditText putYzm;
    @BindView(R.id.getYzm)
    CountdownButton getYzm;
    @BindView(R.id.putPayPwdOne)
    EditText putPayPwdOne;
    @BindView(R.id.putPayPwdTwo)
    EditText putPayPwdTwo;
    @BindView(R.id.sure)
    SuperButton sure;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.putImgYzm)
    EditText putImgYzm;
    @BindView(R.id.verifyCode)
    ImageView verifyCode;
    @BindView(R.id.llyImgYz)
    RelativeLayout llyImgYz;

    /**
     * Created in obtainPresenter() together with the presenter and set to null in onDestroy, so it
     * is only usable between those two calls; it is handed to the presenter on every permission
     * request.
     */
    private RxPermissions rxPermissions;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.resetpaypwdactivity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
        //设置手机号
        phone.setText(DataHelper.getStringSF(this, "userCode"));
    }

    @Override
    public void handleMessage(Message message) {
        int code = message.what;
        switch (code) {
            case 0:
                showMessage("支付密码设置成功");
                finish();
                break;
            case 2:
                showMessage("获取图形验证码成功");
                // message.obj is cast straight to Bitmap, so the presenter must put a Bitmap there
                // for case 2 or this line throws ClassCastException.
                Bitmap bitmap = (Bitmap) message.obj;
                verifyCode.setImageBitmap(bitmap);
                getYzm.resetButton();
                break;
            case 3:
                showMessage("获取验证码成功");
                break;
            case 1:
                showMessage("获取验证码失败，请输入图形验证码");
                // Nothing in this class hides the row again, so once a code request fails, later
                // requests go through verifyResetImgCode and a submit also demands captcha text.
                llyImgYz.setVisibility(View.VISIBLE);
                //加载图形验证码
                presenter.loadImageCaptcha(Message.obtain(this),this);
                break;
            case 10087:
                //申请权限
                presenter.requestPermissions(Message.obtain(ResetPayPwdActivity.this), rxPermissions);
                break;
            case 10088:
                // open the system settings
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                ArtUtils.startActivity(ResetPayPwdActivity.this, intent);
                break;
            case 10086:
                // request the verification code
                requestVerifyCode();
                break;
        }
    }

    /**
     * Picks the request by the captcha row's state: when hidden, only the phone number is sent.
     * When visible, the typed captcha is sent too, and an empty captcha field shows a toast and
     * sends nothing.
     */
    private void requestVerifyCode() {
        if (llyImgYz.getVisibility() == View.GONE) {
            getYzm.start();
            presenter.sendResetImgCode(Message.obtain(this),phone.getText().toString());
        }else{
            if (StringUtils.isEmpty(putImgYzm.getText().toString())){
                showMessage("请输入图形验证码");
                return;
            }
            getYzm.start();
            presenter.verifyResetImgCode(Message.obtain(this), phone.getText().toString(), putImgYzm.getText().toString());
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(this);
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        switch (action) {
            // title bar back action
            case 2:
                finish();
                break;
        }
    }

    @Override
    public CommonPresenter obtainPresenter() {
        rxPermissions = new RxPermissions(this);
        return new CommonPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.rxPermissions = null;
    }

    @OnClick({R.id.getYzm, R.id.sure,R.id.verifyCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getYzm:
                //请求权限
                presenter.requestPermissions(Message.obtain(this), rxPermissions);
                break;
            case R.id.sure:
                // The captcha check runs only while its row is visible. All checks stop at the
                // first failure with one toast.
                if (llyImgYz.getVisibility()==View.VISIBLE){
                    //验证码不能为空
                    if (StringUtils.isEmpty(putImgYzm.getText().toString())) {
                        showMessage("请输入图形验证码");
                        return;
                    }
                }
                //验证码不能为空
                if (!CheckUtils.hasText(putYzm.getText().toString())) {
                    showMessage("请输入验证码");
                    return;
                }
                //密码不能为空
                if (!CheckUtils.hasText(putPayPwdOne.getText().toString())) {
                    showMessage("请输入支付密码");
                    return;
                }
                if (!CheckUtils.hasText(putPayPwdTwo.getText().toString())) {
                    showMessage("请输入确认支付密码");
                    return;
                }
                // The comparison is exact and case-sensitive, so "123456" and "123465" give
                // "两次密码不一致". "1234 " and "1234" also differ because nothing is trimmed.
                if (!putPayPwdOne.getText().toString().equals(putPayPwdTwo.getText().toString())) {
                    showMessage("两次密码不一致");
                    return;
                }
                // Only the SMS code and the second entry are sent. The second entry equals the
                // first because of the check above. The captcha text is not part of this request.
                presenter.resetPayPassword(Message.obtain(ResetPayPwdActivity.this), putYzm.getText().toString(), putPayPwdTwo.getText().toString());
                break;
            case R.id.verifyCode:
                //加载图形验证码
                presenter.loadImageCaptcha(Message.obtain(this),this);
                break;
        }
    }
}
