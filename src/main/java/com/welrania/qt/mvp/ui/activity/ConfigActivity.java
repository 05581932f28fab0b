/*
 * Settings screen that shows the "isAuto" yes/no choice and lets the user change it through a
 * two-item dialog. It also opens the password, introduction, auto info and splash screens.
 * initData(Bundle) picks the initial choice from the "isAuto" key. A dialog click writes the new
 * choice into selectedIndex and autoValue, then calls submitAutoSetting(), which sends it to
 * UserService.isAuto. Only a successful reply passes autoValue back under "isAuto" and closes the
 * screen.
 */
package com.welrania.qt.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.req.OverageAutoReq;
import com.welrania.qt.mvp.ui.utils.RequestUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ConfigActivity extends BaseActivity implements CommonTitleBar.OnTitleBarListener {

    private AppComponent appComponent;

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_info)
    SuperTextView tvInfo;
    @BindView(R.id.tv_name)
    SuperTextView tvName;
    @BindView(R.id.tv_our)
    SuperTextView tvOur;
    @BindView(R.id.tv_exit)
    SuperTextView tvExit;
    @BindView(R.id.lly_car_num)
    LinearLayout llyCarNum;
    @BindView(R.id.tv_auto_info)
    SuperTextView tvAutoInfo;

    /**
     * Index of the checked dialog item: 0 for "否" and 1 for "是". It is kept in step with the label
     * so the dialog opens with the current choice checked.
     */
    private int selectedIndex;
    /**
     * Stays null until a dialog item is clicked, which is the only place submitAutoSetting() is
     * called from.
     */
    private String autoValue;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_config;
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // appComponent must be set here before any click, because submitAutoSetting() takes the
        // service, the request body and the subscriber from it.
        appComponent = ArtUtils.obtainAppComponentFromContext(this);
        titlebar.setListener(this);
        //判断是否关闭自动续费
        String isAuto = DataHelper.getStringSF(this,"isAuto");
        // Only the exact string "0" counts as off. A missing value (null) or any other string
        // falls to the else branch and shows "是" with index 1.
        if("0".equals(isAuto)){
            selectedIndex = 0;
            tvInfo.getRightTextView().setText("否");
        }else {
            selectedIndex = 1;
            tvInfo.getRightTextView().setText("是");
        }
    }


    @OnClick({R.id.tv_info, R.id.tv_name, R.id.tv_our, R.id.tv_exit, R.id.tv_auto_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_info:
                // The item order matches selectedIndex: position 0 is "否" and position 1 is "是".
                String[] items = new String[]{"否", "是"};
                showChoiceDialog(items);
                break;
            case R.id.tv_name:
                ArtUtils.startActivity(this,new Intent(this, SetPwdActivity.class));
                break;
            case R.id.tv_our:
                ArtUtils.startActivity(ConfigActivity.this, new Intent(ConfigActivity.this, IntroduceOurActivity.class));
                break;
            case R.id.tv_auto_info:
                ArtUtils.startActivity(ConfigActivity.this, new Intent(ConfigActivity.this, AutoInfoActivity.class));
                break;
            case R.id.tv_exit:
                DataHelper.setBooleanSF(getApplicationContext(), "login_first", false);
                //清除全部Activity，跳到启动页
                ArtUtils.killAll();
                ArtUtils.startActivity(ConfigActivity.this, new Intent(ConfigActivity.this, SplashActivity.class));
                break;
            default:
                break;
        }
    }

    private void showChoiceDialog(String[] items) {
        //1.创建AlertDialog.Builder对象，其中参数Context为AlertDialog运行的上下文
        AlertDialog.Builder builder = new AlertDialog.Builder(this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        //2.设置要显示的数据，采用单击响应事件
        builder.setSingleChoiceItems(items, selectedIndex, (dialogInterface, i) -> {
            //3.在单击事件中由tvInfo动态显示相应的数据值
            tvInfo.getRightTextView().setText(items[i]);
            // Example: clicking position 1 sets the label to "是", selectedIndex to 1 and autoValue
            // to "1" before the request is sent. The label therefore changes at once, even if the
            // request later fails.
            if (i == 0) {
                selectedIndex = 0;
                autoValue = "0";
            } else if (i == 1) {
                selectedIndex = 1;
                autoValue = "1";
            }
            submitAutoSetting();
            //4.关闭对话框
            dialogInterface.dismiss();
        });
        //   5.创建并显示AlertDialog对象
        builder.create().show();
    }

    //请求是否续约的接口
    public void submitAutoSetting() {
        OverageAutoReq overageAutoReq = new OverageAutoReq();
        overageAutoReq.setUserId(DataHelper.getStringSF(appComponent.application(), "id"));
        overageAutoReq.setIsAuto(autoValue);
        // Retries the call up to 3 times with a delay of 2 between tries. It runs the call on the
        // io scheduler and delivers the reply on the main thread, where the Toast and finish()
        // must run.
        appComponent.repositoryManager().createRetrofitService(UserService.class)
                .isAuto(RequestUtils.buildHeader(this), RequestUtils.buildBody(appComponent.gson().toJson(overageAutoReq)))
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseJson<String>>(appComponent.rxErrorHandler()) {
                    @Override
                    public void onResponse(@NonNull BaseJson<String> baseJson) {
                        // A reply that is not a success does nothing here. The label keeps the new
                        // choice, nothing is passed under "isAuto", and the screen stays open.
                        if (baseJson.isSuccess()) {
                            Toast.makeText(ConfigActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                            // Uses the same "isAuto" key that initData(Bundle) passes to
                            // DataHelper.getStringSF when it picks the initial choice.
                            DataHelper.setStringSF(ConfigActivity.this,"isAuto",autoValue);
                            ConfigActivity.this.finish();
                        }
                    }
                });
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only title bar action 2 is handled, and it closes the screen. Other actions are ignored.
        switch (action) {
            case 2:
                finish();
                break;
        }
    }
}
