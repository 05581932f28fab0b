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

import me.jessyan.art.c.f_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * 关于我们
 */

public class IntroduceOurActivity extends BaseActivity<IntroduceOurPresenter> implements d_2, CommonTitleBar.OnTitleBarListener {
    /**
     * The same rxPermissions object serves the presenter request in case 8 and callServicePhone.
     * It is dropped in onDestroy.
     */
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
        // The version label is always "Android-" followed by the string returned for this context.
        tvVersion.setText("Android-" + me.jessyan.art.c.d_2.a(this));
        //获取客服电话
        mPresenter.getServiceTelephone2(Message.a(this));
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        switch (action) {
            case 2:
                finish();
                break;
        }
    }

    @Override
    public IntroduceOurPresenter createPresenter() {
        // RxPermissions is built from this activity here. Every permission request on this screen
        // reuses it.
        rxPermissions = new RxPermissions(this);
        return new IntroduceOurPresenter(me.jessyan.art.c.a_2.a(this));
    }

    @Override
    public void a(Message message) {
        // Only codes 0, 7, 8 and 9 are handled. Any other code is ignored.
        switch (message.a) {
            case 0:
                //客服电话
                servicePhone = (String) message.f;
                SpanUtils spanUtils = new SpanUtils();
                spanUtils.append("客服热线:");
                spanUtils.append(servicePhone);
                spanUtils.setForegroundColor(ContextCompat.getColor(this, R.color.chocolate));
                tvPhone.setText(spanUtils.build());
                break;
            case 7:
                //拨打电话,之后继续执行 case 8
                if (CheckUtils.isNotEmpty(servicePhone)) {
                    me.jessyan.art.c.d_2.a(this, servicePhone);
                } else {
                    ToastUtils.show("试图拨打电话失败");
                }
            case 8:
                //请求权限
                mPresenter.requestPermissions(Message.a(this), rxPermissions);
                break;
            case 9:
                //打开系统设置
                me.jessyan.art.c.a_2.a(this, new Intent(Settings.ACTION_SETTINGS));
                break;
        }
    }

    @Override
    public void a(String message) {

    }

    @Override
    public void f() {

    }

    @Override
    public void e() {

    }

    /**
     * Both views share this handler, and the clicked view's id picks the branch.
     */
    @OnClick({R.id.tvAgreement, R.id.tvPhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAgreement:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "富阳停车服务协议");
                intent.putExtra("url", "");
                me.jessyan.art.c.a_2.a(this, intent);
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
        // Every tap starts a new permission request through rxPermissions. The callbacks below
        // decide between calling, asking again and opening settings.
        f_2.a(new f_2.b_2() {
            //已授权
            @Override
            public void a() {
                // This is the same empty check as case 7, so a missing number gives a toast rather
                // than a call.
                if (CheckUtils.isNotEmpty(servicePhone)) {
                    me.jessyan.art.c.d_2.a(IntroduceOurActivity.this, servicePhone);
                } else {
                    ToastUtils.show("试图拨打电话失败");
                }
            }

            //被拒绝后重新请求
            @Override
            public void b(List<String> deniedPermission) {
                callServicePhone();
            }

            //打开系统设置
            @Override
            public void a(List<String> perm) {
                me.jessyan.art.c.a_2.a(IntroduceOurActivity.this, new Intent(Settings.ACTION_SETTINGS));
            }
        }, rxPermissions, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is released after super.onDestroy so the activity no longer holds the
        // permissions helper.
        if (rxPermissions != null) {
            this.rxPermissions = null;
        }
    }
}
