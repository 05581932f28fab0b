/*
 * Bottom shortcut panel of the home screen. Its view binding wires four tappable rows to
 * onViewClicked, which starts a payment, arrears, vehicle-management or recharge activity. It
 * loads no data and has no presenter.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.activity.ArrearsPayActivity;
import com.welrania.qt.mvp.ui.activity.CarManagerActivity;
import com.welrania.qt.mvp.ui.activity.PaymentOthersActivity;
import com.welrania.qt.mvp.ui.activity.RechargePayActivity;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.ArtUtils;

public class HomeBottomFragment extends BaseFragment {


    @BindView(R.id.llySurrenderPay)
    LinearLayout llySurrenderPay;
    @BindView(R.id.llyArrearsPay)
    LinearLayout llyArrearsPay;

    /**
     * Fragments need a public no-argument constructor so that the system can recreate them from
     * saved state.
     */
    public HomeBottomFragment() {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_home_bottom, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public BasePresenter obtainPresenter() {
        return null;
    }

    /**
     * One handler serves all four rows and tells them apart by the clicked view's id. Only
     * llySurrenderPay and llyArrearsPay also have fields; llyCarManage and llyRecharge are matched
     * by id alone.
     */
    @OnClick({R.id.llySurrenderPay, R.id.llyArrearsPay, R.id.llyCarManage, R.id.llyRecharge})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.llySurrenderPay:
                intent = new Intent(activity, PaymentOthersActivity.class);
                // The target activity receives fromPage = 0 as an int extra; the other three rows
                // start their activities with no extras.
                intent.putExtra("fromPage", 0);
                ArtUtils.startActivity(intent);
                break;
            case R.id.llyArrearsPay:
                intent = new Intent(activity, ArrearsPayActivity.class);
                ArtUtils.startActivity(intent);
                break;
            case R.id.llyCarManage:
                intent = new Intent(activity, CarManagerActivity.class);
                ArtUtils.startActivity(intent);
                break;
            case R.id.llyRecharge:
                intent = new Intent(activity, RechargePayActivity.class);
                ArtUtils.startActivity(intent);
                break;
            // A view id outside the four bound ones does nothing.
            default:
                break;
        }
    }
}
