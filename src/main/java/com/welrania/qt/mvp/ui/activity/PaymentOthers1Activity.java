/*
 * Reads a plate and plate color from the launching Intent, asks BindCarPresenter to load records
 * for them, and renders the presenter's replies in handleMessage. Code 0 ends any pull-to-refresh
 * and hands the list to RecordListAdapter. Code 100 hides the refresh list, shows the empty panel
 * and fills it with the plate text and a plate color image. Every load, from initData, onRestart
 * or onRefresh, sends the same plate and plateColor fields, so those fields must be filled in
 * initData before any reload.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.RecordListAdapter;
import com.welrania.qt.mvp.presenter.BindCarPresenter;
import com.welrania.qt.mvp.ui.utils.PlateColors;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * Shows records for the plate and plate color passed in by the previous screen.
 * onRefresh(RefreshLayout) runs the query again, and so does onRestart.
 */
public class PaymentOthers1Activity extends BaseActivity<BindCarPresenter> implements IView, CommonTitleBar.OnTitleBarListener, OnRefreshListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tvTemp)
    TextView tvTemp;
    @BindView(R.id.btArrearsPay)
    SuperButton btArrearsPay;
    @BindView(R.id.llySearch)
    ConstraintLayout llySearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llyEmpty)
    LinearLayout llyEmpty;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.tvPlate)
    TextView tvPlate;

    //车牌
    private String plate;
    //车牌颜色
    private String plateColor;

    /**
     * Shared by initData, which attaches it to the RecyclerView, and by handleMessage, which
     * replaces its data on code 0.
     */
    private RecordListAdapter adapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_payment_others1;
    }

    @Override
    public BindCarPresenter obtainPresenter() {
        // initData(Bundle) gives this adapter to the RecyclerView, so it has to exist before that
        // runs.
        adapter = new RecordListAdapter(this);
        return new BindCarPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setAdapter(adapter);
        // If there is no Intent or an extra is absent, plate and plateColor stay null, and the
        // load below still runs with those nulls.
        if (getIntent() != null) {
            plate = getIntent().getStringExtra("plate");
            plateColor = getIntent().getStringExtra("plateColor");
        }
        mPresenter.loadPaymentOthers(Message.obtain(this), plate,plateColor);
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only action 2 from the title bar closes the screen. Other actions do nothing.
        if (action == 2) {
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenter.loadPaymentOthers(Message.obtain(this), plate,plateColor);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Runs on every code-0 reply, including the first load from initData and the one
                // from onRestart, not only after a pull-to-refresh.
                refreshLayout.finishRefresh();
                // The cast is unchecked, so the presenter must put a List in msg.obj for code 0.
                List datas = (List) msg.obj;
                adapter.setData(datas);
                break;
            // Code 100 does not call finishRefresh. Once the refresh layout is hidden here,
            // nothing in this class makes it visible again.
            case 100:
                refreshLayout.setVisibility(View.GONE);
                llyEmpty.setVisibility(View.VISIBLE);
                tvPlate.setText(plate);
                // The image is chosen from the plateColor string exactly as it was read from the
                // Intent.
                PlateColors.setPlateImageView(plateColor,imageView4);
                break;
            default:
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick(R.id.btArrearsPay)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.loadPaymentOthers(Message.obtain(this), plate,plateColor);
    }
}
