/*
 * Shows one berth passed in through the launching Intent: its address, free and total counts, a
 * circular gauge of the free share, the rule text and a distance line. Everything is filled once
 * in initData(Bundle) from the BerthDto extra. The two buttons then either hand the end point to
 * NavigationUtil for outside navigation, or post a route event on EventBus's "user_route" tag and
 * close the page. handleMessage takes no action.
 */
package com.welrania.qt.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.BerthDto;
import com.welrania.qt.mvp.model.event.RouteEventMsg;
import com.welrania.qt.mvp.presenter.MapPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CircleProgressView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.map.NavigationUtil;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.EventBus;

/**
 * 泊位详情
 */
public class BerthDetailActivity extends BaseActivity<MapPresenter> implements IView, CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tvEmptyNum)
    TextView tvEmptyNum;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.circle_progress_normal)
    CircleProgressView circleProgressNormal;
    @BindView(R.id.rlyCircle)
    RelativeLayout rlyCircle;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tempRly)
    RelativeLayout tempRly;
    @BindView(R.id.btnRoad)
    TextView btnRoad;
    @BindView(R.id.btnNavigation)
    TextView btnNavigation;
    @BindView(R.id.roadRule)
    TextView roadRule;

    /**
     * Read from the "berthDto" extra; stays null when the Intent lacks it, and the text fields
     * then keep whatever the layout sets.
     */
    private BerthDto berthDto;
    /**
     * End point for the navigation button, read from the "endLatLonPoint" extra; null if that
     * extra is absent.
     */
    private LatLonPoint endLatLonPoint;

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            berthDto = (BerthDto) getIntent().getSerializableExtra("berthDto");
            LatLonPoint mLatLonPoint = getIntent().getParcelableExtra("mLatLonPoint");
            endLatLonPoint = getIntent().getParcelableExtra("endLatLonPoint");
        }

        // Every display step below depends on berthDto being present. Empty values are skipped so
        // the layout text stays, except the address, which is replaced by a failure message.
        if (CheckUtils.isNotNull(berthDto)) {
            if (CheckUtils.isNotEmpty(berthDto.getAddress())) {
                tvAdress.setText(berthDto.getAddress());
            } else {
                tvAdress.setText("地址获取失败");
            }
            if (CheckUtils.isNotEmpty(berthDto.getBerthEmptyNum()))
                tvEmptyNum.setText(berthDto.getBerthEmptyNum() + "/");
            if (CheckUtils.isNotEmpty(berthDto.getBerthTotalNum()))
                tvTotal.setText(berthDto.getBerthTotalNum());


            //进度条百分比
            try {
                // Free share as a whole percentage: 3 free of 12 gives 0.25, so the gauge is set
                // to 25, and the cast truncates, so 2 of 3 gives 66. A non-numeric count throws
                // NumberFormatException and a null one is caught by the general branch; either way
                // the gauge is left unchanged.
                double ds = Double.parseDouble(berthDto.getBerthEmptyNum()) / Double.parseDouble(berthDto.getBerthTotalNum());
                circleProgressNormal.setProgress((int) (ds * 100));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (CheckUtils.isNotEmpty(berthDto.getDescription())) roadRule.setText(berthDto.getDescription());
        }

        // Runs even when berthDto is null; getDistance then throws inside the try, and the catch
        // leaves the distance line unset instead of ending the activity.
        try {
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("里程: ");
            spanUtils.append(berthDto.getDistance());
            spanUtils.setForegroundColor(Color.parseColor("#469FD8"));
            tvDistance.setText(spanUtils.create());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // title bar action 2 closes the page
        if (action == 2) {
            finish();
        }
    }

    @OnClick({R.id.btnNavigation, R.id.btnRoad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNavigation:
                //立即导航
                NavigationUtil.startOtherMap(this, endLatLonPoint);
                break;
            case R.id.btnRoad:
                //去这里
                EventBus.getDefault().post(new RouteEventMsg(""), "user_route");
                BerthDetailActivity.this.finish();
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout inflated for this page; its ids must match the ones looked up in
        // BerthDetailActivity_ViewBinding, or binding throws.
        return R.layout.activity_berth_detil;
    }

    @Override
    public MapPresenter obtainPresenter() {
        return new MapPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Presenter messages are shown as a toast.
        ToastUtils.show(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {

        }
    }
}
