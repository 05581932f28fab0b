/*
 * Shows the details of a parking space in one of two modes chosen by the launching Intent.
 * initData reads a flag and two serializable beans. It then fills a shared set of SuperTextView
 * rows either from a ShareParkCarBean or from a BerthManageBean, and toggles which panels are
 * visible. The title bar and three bound views route back here: the title bar can close the page,
 * and two buttons open the hire and report screens. The presenter is created but never called from
 * this class.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.ParkingDetailPresenter;
import com.welrania.qt.mvp.temp.BerthManageBean;
import com.welrania.qt.mvp.temp.ShareParkCarBean;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * 车位详情
 */
public class ParkingDetailActivity extends BaseActivity<ParkingDetailPresenter> implements IView, CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.img_call)
    ImageView imgCall;
    @BindView(R.id.tv_adress)
    SuperTextView tvAdress;
    @BindView(R.id.tv_num)
    SuperTextView tvNum;
    @BindView(R.id.tv_start_time)
    SuperTextView tvStartTime;
    @BindView(R.id.tv_end_time)
    SuperTextView tvEndTime;
    @BindView(R.id.tv_cicle)
    SuperTextView tvCicle;
    @BindView(R.id.tv_mouth)
    SuperTextView tvMouth;
    @BindView(R.id.tv_weeks)
    SuperTextView tvWeeks;
    @BindView(R.id.tv_day)
    SuperTextView tvDay;
    @BindView(R.id.superbtn)
    SuperButton superbtn;
    @BindView(R.id.temp_lly)
    LinearLayout tempLly;
    @BindView(R.id.temp_img)
    ImageView tempImg;
    @BindView(R.id.car_name)
    TextView carName;
    @BindView(R.id.btn_report_forms)
    SuperButton btnReportForms;
    @BindView(R.id.tv_adress_b)
    TextView tvAdressB;
    @BindView(R.id.rly_info)
    RelativeLayout rlyInfo;
    @BindView(R.id.lly_info2)
    LinearLayout llyInfo2;
    @BindView(R.id.lly_bottom)
    LinearLayout llyBottom;
    @BindView(R.id.tvHireNum)
    TextView tvHireNum;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    /**
     * Selects the bean that initData uses: true means shareCarBean, false means berthManageBean.
     */
    private boolean showShareDetail;
    private ShareParkCarBean shareCarBean;
    private BerthManageBean berthManageBean;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            // The flag defaults to true, so an Intent without "flag" shows the shared-car mode. If
            // getIntent() returned null, the field would keep false and both beans would stay
            // null, so nothing below would be filled.
            showShareDetail = getIntent().getBooleanExtra("flag", true);
            shareCarBean = (ShareParkCarBean) getIntent().getSerializableExtra("detail");
            berthManageBean = (BerthManageBean) getIntent().getSerializableExtra("manageBean");
        }
        if (showShareDetail) {
            // Rows are filled only when CheckUtils.isNotEmpty accepts the bean; otherwise the
            // layout keeps its inflated contents. Each value is handed to its row's setCenterString().
            if (CheckUtils.isNotEmpty(shareCarBean)) {
                tempLly.setVisibility(View.GONE);
                tvNum.setCenterString(shareCarBean.getCarNumber());
                tvStartTime.setCenterString(shareCarBean.getStartTime());
                tvEndTime.setCenterString(shareCarBean.getEndTime());
                tvCicle.setCenterString(shareCarBean.getCycle());
                tvMouth.setCenterString(shareCarBean.getMouthPrice());
                tvWeeks.setCenterString(shareCarBean.getWeekPrice());
                tvDay.setCenterString(shareCarBean.getDayPrice());
            }
        } else {
            if (CheckUtils.isNotEmpty(berthManageBean)) {
                // The berth mode shows tempLly and hides the call icon and the bottom bar. It then
                // appends units to two texts: a hire count of 3 becomes "3人" and a total of 120
                // becomes "120元".
                tempLly.setVisibility(View.VISIBLE);
                imgCall.setVisibility(View.GONE);
                llyBottom.setVisibility(View.GONE);
                carName.setText(berthManageBean.getTitle());
                tvAdressB.setText(berthManageBean.getAdress());
                tvHireNum.setText(berthManageBean.getHireNum() + "人");
                tvTotal.setText(berthManageBean.getTotlePrice() + "元");
                tvNum.setCenterString(berthManageBean.getBerthCode());
                tvStartTime.setCenterString(berthManageBean.getStartTime());
                tvEndTime.setCenterString(berthManageBean.getEndTime());
                tvCicle.setCenterString(berthManageBean.getCicle());
                tvMouth.setCenterString(berthManageBean.getMouthHire());
                tvWeeks.setCenterString(berthManageBean.getWeekHire());
                tvDay.setCenterString(berthManageBean.getDayHire());
            }
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_parking_detail;
    }

    @Override
    public ParkingDetailPresenter createPresenter() {
        // The presenter gets the app component obtained from this activity's context.
        return new ParkingDetailPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Action 2 from the title bar finishes the page; every other action is ignored.
        switch (action) {
            case 2:
                finish();
                break;
        }
    }

    @OnClick({R.id.img_call, R.id.superbtn, R.id.btn_report_forms})
    public void onViewClicked(View view) {
        // superbtn opens HireParkCarActivity and btn_report_forms opens ReportFormsActivity, both
        // with a plain Intent carrying no extras.
        switch (view.getId()) {
            case R.id.img_call:
                break;
            case R.id.superbtn:
                ArtUtils.startActivity(this, new Intent(this, HireParkCarActivity.class));
                break;
            case R.id.btn_report_forms:
                ArtUtils.startActivity(this, new Intent(this, ReportFormsActivity.class));
                break;
        }
    }
}
