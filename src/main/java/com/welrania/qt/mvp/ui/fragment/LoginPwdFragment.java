/*
 * Lets the user enter a password for a phone number passed in through the arguments, then asks
 * CommonPresenter to log in. The login button is restyled while the password field is empty or
 * not. Clicks on it are throttled and ignored while the field is empty. A code 0 reply from the
 * presenter starts two dictionary downloads and binds the push alias. The member dictionary
 * response then clears the tracked activities and opens MainActivity, and a code 7 reply shows its
 * message text.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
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
import com.welrania.qt.mvp.ui.widget.PasswordInput;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;

public class LoginPwdFragment extends BaseFragment<CommonPresenter> implements IView {

    /*****变量******/
    private String phone;

    /*****控件******/
    @BindView(R.id.passwordInput)
    PasswordInput passwordInput;
    @BindView(R.id.login)
    SuperButton login;
    @BindView(R.id.forgetPwd)
    TextView forgetPwd;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment LoginPwdFragment.
     */
    public static LoginPwdFragment newInstance(String param1) {
        // param1 holds the phone number, which initData reads back under the same key.
        LoginPwdFragment fragment = new LoginPwdFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /*****控件事件******/
    @Override
    public void hideLoading() {
        // Closes the shared loading dialog, which the dictionary loaders also open and close.
        ResponseDialog.closeLoading();
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(activity, "登录中...");
    }

    @OnClick(R.id.forgetPwd)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forgetPwd:
                //忘记密码
                Intent intent = new Intent(activity, ForgetPwdActivity.class);
                // Passes the phone number on; it is null if the fragment was created without
                // arguments.
                intent.putExtra("phone",phone);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_pwd, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            phone = getArguments().getString("param1");
        }
        // Restyles the button on every text change, including the first emission RxBinding makes
        // on subscribe, so the style matches the field from the start.
        addDisposable(RxTextView.textChanges(passwordInput.getEditText()).subscribe(charSequence -> {
            boolean resultPwd =  CheckUtils.isNotEmpty(charSequence.toString());
            login.setShapeUseSelector(resultPwd).setUseShape();
        }));
        // throttleFirst lets one click through and drops the rest for 2 seconds: taps at 0s, 1s
        // and 2.5s send logins at 0s and 2.5s. The throttle comes before the filter, so a click
        // with an empty password still opens a 2-second window.
        addDisposable(RxView.clicks(login)
                .throttleFirst(2L, TimeUnit.SECONDS)//防重复点击，设置2秒点击间隔
                .filter(o ->
                    CheckUtils.isNotEmpty(passwordInput.getEditText().getText().toString())
                ).subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit o) throws Exception {
                        // Passes the literal "1", the phone from the arguments, the password as
                        // typed at click time, and null to login2 unchanged.
                        CommonPresenter commonPresenter = mPresenter;
                        commonPresenter.login2(Message.obtain(LoginPwdFragment.this),
                                "1",
                                phone,
                                passwordInput.getEditText().getText().toString(),
                                null);

                    }
                })
        );
    }


    /*****以下是方法的实现******/

    @Override
    public CommonPresenter obtainPresenter() {
        return new CommonPresenter(ArtUtils.obtainAppComponentFromContext(activity));
    }


    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Code 0 starts both dictionary loads and the alias binding. Navigation waits for the
            // member dictionary reply.
            case 0:
                //登录成功，设置别名
                showMessage("登录成功");
                loadRoadDictionaries();
                bindPushAlias();
                break;
            case 7:
                // Code 7 carries the text to show in obj.
                String msgStr = (String) msg.obj;
                showMessage(msgStr);
                break;
        }
    }

    /**
     * 加载会员数据字典
     */
    private void loadDictionaries() {
        ResponseDialog.showLoading(activity, "数据初试化中");
        AppComponent appComponent = ArtUtils.obtainAppComponentFromContext(activity);
        UserService userService = appComponent.repositoryManager().createRetrofitService(UserService.class);
        userService
                .getDictionaryMemberApi(RequestUtils.buildRequestParams(appComponent.application()))
                .compose(RxLifecycleUtils.bindToLifecycle((BasePresenter)mPresenter,Message.obtain(LoginPwdFragment.this)))
                .subscribe(new RxSubscriber<BaseJson<List<DictionaryDto>>>(appComponent.rxErrorHandler()) {
                    @Override
                    public void onResponse(@NonNull BaseJson<List<DictionaryDto>> resultJson) {
                        ResponseDialog.closeLoading();
                        if (CheckUtils.isNotNull(resultJson)) {
                            if (resultJson.isSuccess()) {
                                List<DictionaryDto> dictionaryDms = resultJson.getData();
                                if (CheckUtils.isListNotEmpty(dictionaryDms)) {
                                    LogUtils.debugLongInfo("**", dictionaryDms.size() + "<-----------存");
                                    //sp数据字典数据，会员
                                    DictionaryUtils.saveDictionaries("dm", resultJson.getData());
                                }
                                // An empty list still navigates, and the entry saved earlier under
                                // dm is kept.
                                navigateToMain();
                            } else {
                                LoginPwdFragment.this.showMessage("数据初始化失败");
                                navigateToMain();
                            }

                        }
                    }
                });
    }

    /**
     * 加载路段数据字典
     */
    private void loadRoadDictionaries() {
        ResponseDialog.showLoading(activity, "数据初试化中");
        AppComponent appComponent = ArtUtils.obtainAppComponentFromContext(activity);
        UserService userService = appComponent.repositoryManager().createRetrofitService(UserService.class);
        userService
                .getDictionaryRoadApi(RequestUtils.buildRequestParams(appComponent.application()))
                .compose(RxLifecycleUtils.bindToLifecycle((BasePresenter)mPresenter,Message.obtain(LoginPwdFragment.this)))
                .subscribe(new RxSubscriber<BaseJson<List<DictionaryDto>>>(appComponent.rxErrorHandler()) {
                    @Override
                    public void onResponse(@NonNull BaseJson<List<DictionaryDto>> resultJson) {
                        ResponseDialog.closeLoading();
                        if (CheckUtils.isNotNull(resultJson)) {
                            if (resultJson.isSuccess()) {
                                List<DictionaryDto> dictionaryDrs = resultJson.getData();
                                if (CheckUtils.isListNotEmpty(dictionaryDrs)) {
                                    LogUtils.debugLongInfo("**", dictionaryDrs.size() + "<-----------存");
                                    //sp数据字典数据，路段停车
                                    DictionaryUtils.saveDictionaries("dr", resultJson.getData());
                                }
                            } else {
                                LoginPwdFragment.this.showMessage("数据初始化失败");
                            }
                        }
                    }
                });
        //继续加载会员数据字典
        loadDictionaries();
    }

    /**
     * 跳转至主界面
     */
    private void navigateToMain() {
        // The host activity is finished explicitly once MainActivity has been started.
        ArtUtils.killAll();
        Intent intent = new Intent(activity, MainActivity.class);
        ArtUtils.startActivity(activity,intent);
        activity.finish();
    }

    /**
     * 添加别名
     */
    private void bindPushAlias(){
        // Uses the value saved in shared preferences under key id as the alias, with alias type
        // WELRANIA. The callback only logs the result, so a failed bind is not retried.
        String mIds = DataHelper.getStringSF(activity.getApplicationContext(),"id");
        PushAgent mPushAgent = PushAgent.getInstance(activity.getApplicationContext());
        if(mPushAgent != null){
            mPushAgent.addAlias(mIds, "WELRANIA", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean success, String message) {
                    LogUtils.debugInfo("message--------->" + message);
                }
            });
        }
    }
}
