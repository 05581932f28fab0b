/*
 * Shows the about screen: the app version, a service agreement link and a customer service phone
 * number that can be dialed. On start it asks the presenter for the phone number, and the reply
 * comes back through handleMessage, which stores it in servicePhone and renders it. A tap on the
 * number goes through a phone permission request before the dialer opens, and that path reads the
 * same servicePhone value. The RxPermissions instance made in createPresenter is shared by the tap
 * path and by the presenter's permission request, and onDestroy drops it.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.IntroduceOurPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import java.util.List;

import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * 关于我们
 */

public class IntroduceOurActivity extends BaseActivity<IntroduceOurPresenter> implements IView, CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.llyTop)
    LinearLayout llyTop;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    //客服电话--服务
    private String servicePhone;
    private RxPermissions rxPermissions;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_introduce_our;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        // Adds a prefix to the version name, so a version name of 1.2.0 shows as Android-1.2.0.
        tvVersion.setText("Android-" + me.jessyan.art.utils.DeviceUtils.getVersionName(this));
        //获取客服电话
        mPresenter.getServiceTelephone2(Message.obtain(this));
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only action code 2 is handled, and it closes the screen; any other title bar action is
        // ignored.
        switch (action) {
            case 2:
                finish();
                break;
        }
    }

    @Override
    public IntroduceOurPresenter createPresenter() {
        // Created next to the presenter so it exists for callServicePhone and for the code 8
        // request; onDestroy clears it.
        rxPermissions = new RxPermissions(this);
        return new IntroduceOurPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message message) {
        // Reacts to result codes sent back to this view: 0 delivers the phone number, 7 dials and
        // then also runs 8, 8 requests permissions and 9 opens system settings. Any other code is
        // ignored.
        switch (message.what) {
            case 0:
                //客服电话
                servicePhone = (String) message.obj;
                // Builds the label as a fixed prefix followed by the number, sets the chocolate
                // colour, then puts the result on tvPhone.
                SpanUtils spanUtils = new SpanUtils();
                spanUtils.append("客服热线:");
                spanUtils.append(servicePhone);
                spanUtils.setForegroundColor(ContextCompat.getColor(this, R.color.chocolate));
                tvPhone.setText(spanUtils.build());
                break;
            case 7:
                //拨打电话,之后继续执行 case 8
                if (CheckUtils.isNotEmpty(servicePhone)) {
                    me.jessyan.art.utils.DeviceUtils.openDial(this, servicePhone);
                } else {
                    ToastUtils.show("试图拨打电话失败");
                }
            case 8:
                //请求权限
                mPresenter.requestPermissions(Message.obtain(this), rxPermissions);
                break;
            case 9:
                //打开系统设置
                me.jessyan.art.utils.ArtUtils.startActivity(this, new Intent(Settings.ACTION_SETTINGS));
                break;
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.tvAgreement, R.id.tvPhone})
    public void onViewClicked(View view) {
        // Dispatches on the view id; the binding class attaches this method to the agreement and
        // phone views only.
        switch (view.getId()) {
            case R.id.tvAgreement:
                // Opens the web page screen, passing the agreement title and a url extra.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "富阳停车服务协议");
                intent.putExtra("url", "");
                me.jessyan.art.utils.ArtUtils.startActivity(this, intent);
                break;
            case R.id.tvPhone:
                callServicePhone();
                break;
        }
    }

    /**
     * 打电话
     */
    private void callServicePhone() {
        // PermissionUtil requests the call permission through the shared rxPermissions and reports
        // one of the three outcomes below. On success, servicePhone is checked again because the
        // number may not have arrived yet.
        PermissionUtil.callPhone(new PermissionUtil.RequestPermission() {
            //已授权
            @Override
            public void onRequestPermissionSuccess() {
                if (CheckUtils.isNotEmpty(servicePhone)) {
                    me.jessyan.art.utils.DeviceUtils.openDial(IntroduceOurActivity.this, servicePhone);
                } else {
                    ToastUtils.show("试图拨打电话失败");
                }
            }

            //被拒绝后重新请求
            @Override
            public void onRequestPermissionFailure(List<String> deniedPermission) {
                // Asks again by calling this method, so the prompt keeps coming back until the
                // user grants it or chooses never ask again.
                callServicePhone();
            }

            //打开系统设置
            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> perm) {
                me.jessyan.art.utils.ArtUtils.startActivity(IntroduceOurActivity.this, new Intent(Settings.ACTION_SETTINGS));
            }
        }, rxPermissions, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released after the base teardown so the instance is not held past the activity's end.
        if (rxPermissions != null) {
            this.rxPermissions = null;
        }
    }
}
