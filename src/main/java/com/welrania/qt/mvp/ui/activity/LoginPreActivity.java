/*
 * First login step: the user enters a phone number and accepts the service agreement, and the
 * presenter checks whether the number is registered. In initData the screen goes full screen, then
 * initViews prefills the last stored number and builds the agreement link, then bindEvents wires
 * the reactive streams. The login button is enabled only while the text has at least 11 characters
 * and the box is ticked. A click is checked again and then sent to the presenter. The reply in
 * handleMessage opens either the login screen or the register screen with the typed number.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.gyf.barlibrary.BarHide;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.CommonPresenter;
import com.welrania.qt.mvp.ui.utils.PhoneUtils;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.ClearEditText;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

public class LoginPreActivity extends BaseActivity<CommonPresenter> implements IView {

    @BindView(R.id.loginPhone)
    ClearEditText loginPhone;
    @BindView(R.id.ckProtocol)
    CheckBox ckProtocol;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.login)
    SuperButton login;

    private void initViews() {
        // Reads the number saved under userCode in shared preferences; when one is present it is
        // filled in and the cursor is placed at the end.
        String phone = me.jessyan.art.utils.DataHelper.getStringSF(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(LoginPreActivity.this).application(), "userCode");
        if (StringUtils.isNotEmpty(phone)){
            loginPhone.setText(phone);
            loginPhone.setSelection(phone.length());
        }
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("注册即视为同意并阅读");
        spanUtils.appendLine("《富阳停车服务协议》");
        spanUtils.setForegroundColor(ContextCompat.getColor(this, R.color.chocolate));
        // Tapping the link opens the web page screen with the agreement title.
        spanUtils.setClickableSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginPreActivity.this, WebViewActivity.class);
                intent.putExtra("title", "富阳停车服务协议");
                intent.putExtra("url", "");
                me.jessyan.art.utils.ArtUtils.startActivity(LoginPreActivity.this, intent);
            }
        });
        tvInfo.setText(spanUtils.build());
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        bindEvents();
    }

    private void bindEvents() {
        //电话文本、用户协议同时控制登录的按钮点击事件
        addDisposable(Observable.combineLatest(com.jakewharton.rxbinding3.widget.RxTextView.textChanges(loginPhone), com.jakewharton.rxbinding3.widget.RxCompoundButton.checkedChanges(ckProtocol),
                new BiFunction<CharSequence, Boolean, Boolean>() {
                    // combineLatest calls this on every change to either the text or the box, once
                    // both have emitted. RxBinding emits each current value on subscribe, so the
                    // button state is set straight away.
                    @Override
                    public Boolean apply(CharSequence charSequence, Boolean aBoolean) throws Exception {
                        // Checks length only: 10 digits with the box ticked gives false, and 11
                        // digits gives true. The full number check waits until the click.
                        boolean phone11 = charSequence.toString().length() >= 11;
                        ckProtocol.setChecked(aBoolean);
                        return phone11 && aBoolean;
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // Keeps the enabled flag and the selector-based shape in step with the combined
                // result.
                login.setEnabled(aBoolean);
                login.setShapeUseSelector(aBoolean).setUseShape();
            }
        }));
        // throttleFirst lets the first click through and drops any others for two seconds. The
        // filter then repeats the checks and shows a toast for each failure.
        addDisposable(com.jakewharton.rxbinding3.view.RxView.clicks(login).throttleFirst(2, TimeUnit.SECONDS).filter(unit -> {
            // PhoneUtils applies the full format check that the 11-character gate skips.
            if (!PhoneUtils.isValidPhone(loginPhone.getText().toString())) {
                showMessage("输入的手机号码有误");
                return false;
            }
            if (!ckProtocol.isChecked()) {
                showMessage("您还未同意用户协议");
                return false;
            }
            return true;
        }).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                // Sends the typed number; the outcome arrives in handleMessage.
                mPresenter.checkUserRegistered(Message.obtain(LoginPreActivity.this), loginPhone.getText().toString());
            }
        }));
    }

    @Override
    public void hideLoading() {
       // Both loading calls go to the shared ResponseDialog helper.
       ResponseDialog.closeLoading();
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Resets the bar settings, goes full screen with dark status text and hides the navigation
        // bar before the views are set up.
        immersionBar
                .reset()
                .fullScreen(true)
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
        initViews();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login_pre;
    }

    @Override
    public CommonPresenter createPresenter() {
        return new CommonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message message) {
        // Code 0 opens LoginActivity. Any other code first toasts message.obj, then opens
        // RegisterActivity.
        if (message.what == 0) {
            // Passes the number currently in the field, not the stored one, to the next screen.
            me.jessyan.art.utils.ArtUtils.startActivity(new Intent(LoginPreActivity.this, LoginActivity.class).putExtra("phone", loginPhone.getText().toString()));
        } else {
            showMessage((String) message.obj);
            me.jessyan.art.utils.ArtUtils.startActivity(new Intent(LoginPreActivity.this, RegisterActivity.class).putExtra("phone", loginPhone.getText().toString()));
        }
    }

    @Override
    public void showMessage(String message) {
        // Shows the message as a toast, including the presenter text shown before RegisterActivity
        // opens.
        ToastUtils.show(message);
    }

}
