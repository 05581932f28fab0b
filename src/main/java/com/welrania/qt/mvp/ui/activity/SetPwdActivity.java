/*
 * Screen for changing the login password. The confirm button checks that all three fields are
 * filled and that the new password matches its confirmation. changePassword then posts the user
 * id, old password and new password to UserService.changeLoginPwd. A successful response shows a
 * toast and closes the screen. appComponent is set in initData(Bundle) and read by changePassword,
 * so initData(Bundle) must run before any click is served. Title-bar action 2 also closes the screen.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.req.ChangeLoginPwdReq;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class SetPwdActivity extends BaseActivity<IPresenter> implements CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.oldPwd)
    EditText oldPwd;
    @BindView(R.id.newPwd)
    EditText newPwd;
    @BindView(R.id.surePwd)
    EditText surePwd;
    @BindView(R.id.btn_sure)
    SuperButton btnSure;
    //全局Application单例
    private AppComponent appComponent;
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_setpwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        appComponent = ArtUtils.obtainAppComponentFromContext(this);
        titlebar.setListener(this);
    }

    @Override
    public IPresenter obtainPresenter() {
        // No presenter is used; the request is made directly from this activity.
        return null;
    }


    @OnClick(R.id.btn_sure)
    public void onViewClicked() {

        // Checks run in field order and stop at the first failure, so each click shows one toast
        // at most. For example, if both the old and new fields are empty, only the old-password
        // message appears.
        if (!CheckUtils.isNotEmpty(oldPwd.getText().toString())){
            ToastUtils.show("请输入原始密码");
            return;
        }
        if (!CheckUtils.isNotEmpty(newPwd.getText().toString())){
            ToastUtils.show("请输入新密码");
            return;
        }
        if (!CheckUtils.isNotEmpty(surePwd.getText().toString())){
            ToastUtils.show("请输入确认新密码");
            return;
        }
        // The comparison is exact and case-sensitive, so "abc1" and "abc1 " differ. The
        // confirmation value is only compared here and is never sent.
        if (!newPwd.getText().toString().equals(surePwd.getText().toString())){
            ToastUtils.show("两次密码不一致");
            return;
        }

        changePassword();
    }

    /**
     * 修改登录密码
     */
    private void changePassword() {
        // userId is whatever DataHelper.getStringSF returns for the key "id"; it is passed on
        // without any check.
        String userId = DataHelper.getStringSF(this, "id");

        ChangeLoginPwdReq req = new ChangeLoginPwdReq();
        req.setUserId(userId);
        req.setOldPwd(oldPwd.getText().toString());
        req.setNewPwd(newPwd.getText().toString());
        // On error, retryWhen resubscribes as RetryWithDelay(3, 2) directs before a failure
        // reaches the subscriber. The work runs on Schedulers.io() and is observed on the main
        // thread, so onResponse may show toasts and finish the activity.
        appComponent.repositoryManager().createRetrofitService(UserService.class)
                .changeLoginPwd(RequestUtils.buildAuthHeader(this), RequestUtils.createJsonBody(appComponent
                        .gson().toJson(req)))
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseJson<String>>(appComponent.rxErrorHandler()) {
                    @Override
                    public void onResponse(@NonNull BaseJson<String> stringBaseJson) {
                        // Only a successful response closes the screen; otherwise nothing happens
                        // here and the form stays open.
                        if (stringBaseJson.isSuccess()){
                            ToastUtils.show("修改密码成功");
                            SetPwdActivity.this.finish();
                        }
                    }

                });
    }


    @Override
    public void onClicked(View view, int action, String extra) {
        if (action==2){
            finish();
        }
    }
}
