/*
 * Second step of password recovery: reads the phone and SMS code passed as extras, lets the user
 * type a new password twice, and sends it to the presenter's resetLoginPassword. The confirm
 * button's style follows whether both fields pass CheckUtils.isValidInput. Taps are throttled and
 * filtered, so the request goes out only when the first field is valid and both fields match;
 * otherwise the etError text is shown. Presenter results arrive in handleMessage: on a successful
 * reset a "finish" event is posted so the first step closes too, and another branch registers a
 * push alias, clears the activity stack and opens MainActivity.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.CommonPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.PasswordInput;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

import org.simple.eventbus.EventBus;

public class ForgetPwdTwoActivity extends BaseActivity<CommonPresenter> implements IView, CommonTitleBar.OnTitleBarListener {


    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.et1)
    PasswordInput et1;
    @BindView(R.id.et2)
    PasswordInput et2;
    @BindView(R.id.sure)
    SuperButton sure;
    @BindView(R.id.etError)
    TextView etError;

    /**
     * Replaced from the extras in initData; it becomes null if the starting intent lacks the
     * extra.
     */
    private String userCode = "";
    private String msgPwd = "";


    /**
     * Reads the stored "id" preference and registers it as an alias with the Umeng push agent; the
     * callback only logs the result text.
     */
    private void registerPushAlias() {
        String id = DataHelper.getStringSF(getApplicationContext(), "id");
        PushAgent instance = PushAgent.getInstance(getApplicationContext());
        if (instance != null) {
            instance.addAlias(id, "WELRANIA", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    LogUtils.debugInfo("message--------->" + message);
                }
            });
        }
    }

    private void setupFormListeners() {
        // skip(1) drops each field's first value, so the button style changes only after both
        // password fields have been edited at least once.
        addSubscribe(
                Observable.combineLatest(
                        RxTextView.textChanges(et1.getEditText()).skip(1),       //密码输入框
                        RxTextView.textChanges(et2.getEditText()).skip(1),      //确认密码输入框
                        new BiFunction<CharSequence, CharSequence, Boolean>() {
                            @Override
                            public Boolean apply(CharSequence usr, CharSequence pwd){
                                boolean isUsr = false;
                                boolean isPwd = false;
                                isUsr = CheckUtils.isValidInput(usr.toString());
                                isPwd = CheckUtils.isValidInput(pwd.toString());
                                return (isUsr && isPwd);
                            }
                        }
                ).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isValid) throws Exception {
                        sure.setShapeUseSelector(isValid).setUseShape();
                    }
                })
        );
        // throttleFirst keeps the first tap in each two-second window and drops the rest. Because
        // the throttle runs before the filter, a tap that the filter then rejects still opens the
        // window.
        addSubscribe(
                RxView.clicks(sure)
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .filter(new Predicate<Unit>() {
                            @Override
                            public boolean test(Unit unit) throws Exception {
                                // An invalid first password drops the tap without changing
                                // etError.
                                if (!CheckUtils.isValidInput(et1.getEditText().getText().toString())) {
                                    return false;
                                }
                                // Example: "abc123" and "abc124" differ, so etError becomes
                                // visible and no request is sent; once the two entries match, the
                                // error is hidden and the tap passes.
                                if (et1.getEditText().getText().toString().equals(et2.getEditText().getText().toString())){
                                    etError.setVisibility(View.GONE);
                                    return true;
                                }else{
                                    etError.setVisibility(View.VISIBLE);
                                    return false;
                                }
                            }
                        })
                        .subscribe(new Consumer<Unit>() {
                            @Override
                            public void accept(Unit unit){
                                // Sends the phone, the new password and the SMS code in that
                                // order; et2 holds the same text as et1 here because the filter
                                // has just compared them.
                                mPresenter.resetLoginPassword(Message.obtain(ForgetPwdTwoActivity.this),
                                        userCode,
                                        et2.getEditText().getText().toString(),
                                        msgPwd);

                            }
                        })
        );
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(this, "重置密码中...", false);
    }

    @Override
    public void onClicked(View v, int action, String tab) {
        if (action == 2) {
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        // The listeners are set up before userCode and msgPwd are read, which works because the
        // click handler reads those fields only when the button is tapped.
        setupFormListeners();
        if (getIntent() != null) {
            getIntent().getIntExtra("postion", 0);
            userCode = getIntent().getStringExtra("usercode");
            msgPwd = getIntent().getStringExtra("msgpwd");
        }
        titleBar.getCenterTextView().setText("设置密码");

    }



    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.forgetpwdtwoactivity;
    }


    @Override
    public CommonPresenter obtainPresenter() {
        return new CommonPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                showMessage("登录成功");
                registerPushAlias();
                // ArtUtils.killAll closes the activities tracked by the framework before
                // MainActivity is started.
                ArtUtils.killAll();
                startActivity(new Intent(ForgetPwdTwoActivity.this, MainActivity.class));
                finish();
                break;
            case 1:
                ArtUtils.makeText(this, "重置密码成功");
                // Posted with the tag "finish" so that ForgetPwdActivity's finishAct subscriber
                // closes the first step as well.
                EventBus.getDefault().post(new FinishActMsg(), "finish");
                finish();
                break;
            case 7:
                showMessage("登录失败");
                // These flags start LoginActivity in a fresh task and clear the existing one.
                startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                break;
            case 101:
                ArtUtils.makeText(this, "重置登录密码失败");
                break;
            case 100:
                ArtUtils.makeText(this, "注册失败");
                break;
            case 10:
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
