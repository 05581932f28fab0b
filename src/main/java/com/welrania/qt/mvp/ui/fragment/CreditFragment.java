/*
 * Shows a fixed card of credit-score rules: once the layout is inflated, initData fills five bound
 * text views, each with a rule caption and its score change built as a span. It has no presenter
 * and fetches no data, so the text is the same every time it is shown.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.widget.shadow.ShadowRelativeLayout;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.BasePresenter;

/**
 * 信用
 */
public class CreditFragment extends BaseFragment {


    @BindView(R.id.tvAuth)
    TextView tvAuth;
    @BindView(R.id.tvCarAuth)
    TextView tvCarAuth;
    @BindView(R.id.tvCarCharge)
    TextView tvCarCharge;
    @BindView(R.id.tvArrears)
    TextView tvArrears;
    @BindView(R.id.tvRePay)
    TextView tvRePay;



    @BindView(R.id.cardView)
    ShadowRelativeLayout cardView;
    /**
     * Attaches an empty argument Bundle; the fragment never reads any argument back.
     */
    public static CreditFragment newInstance() {
        Bundle args = new Bundle();
        CreditFragment fragment = new CreditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_credit, container, false);
    }

    /**
     * Runs after the views are bound, so the five TextView fields are non-null here. Each row
     * appends the caption, then the signed score, then sets a colour from R.color.tv_gary3 before
     * create() builds the CharSequence.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        tvAuth.setText(new SpanUtils().append("身份证认证通过：").append("+50分").setForegroundColor(ContextCompat.getColor(activity,R.color.tv_gary3)).create());
        tvCarAuth.setText(new SpanUtils().append("车辆认证通过：").append("+50分").setForegroundColor(ContextCompat.getColor(activity,R.color.tv_gary3)).create());
        tvCarCharge.setText(new SpanUtils().append("停车收费完成：").append("+2分").setForegroundColor(ContextCompat.getColor(activity,R.color.tv_gary3)).create());
        tvArrears.setText(new SpanUtils().append("停车收费欠费：").append("-2分").setForegroundColor(ContextCompat.getColor(activity,R.color.tv_gary3)).create());
        tvRePay.setText(new SpanUtils().append("欠费补缴完成24h内：").append("+5分").setForegroundColor(ContextCompat.getColor(activity,R.color.tv_gary3)).create());
    }



    /**
     * Returns null because this screen has no presenter; all of its content comes from initData.
     */
    @Override
    public BasePresenter obtainPresenter() {
        return null;
    }

}
