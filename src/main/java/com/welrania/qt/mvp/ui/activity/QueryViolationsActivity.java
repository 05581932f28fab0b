/*
 * Shows the user's bound vehicles on the violation screen. During initData it asks a separate
 * CarManagerPresenter for the car list, and handleMessage turns the reply into the top plate label
 * and the plates array. Tapping the top row opens a list dialog over that array and writes the
 * chosen plate back to the label. obtainPresenter creates the car presenter next to the screen's
 * own QueryViolationsPresenter, so it must run before initData uses carManagerPresenter. onDestroy
 * releases the car presenter because this activity owns it.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.presenter.CarManagerPresenter;
import com.welrania.qt.mvp.presenter.QueryViolationsPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.dialog.DialogFragmentHelper;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import java.util.List;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

public class QueryViolationsActivity extends BaseActivity<QueryViolationsPresenter> implements IView, CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.img_car)
    ImageView imgCar;
    @BindView(R.id.tv_plate)
    TextView tvPlate;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.temp_img)
    ImageView tempImg;
    @BindView(R.id.rly_top)
    RelativeLayout rlyTop;


    /**
     * Second presenter, which supplies the vehicle list. It is created in obtainPresenter and torn
     * down in onDestroy.
     */
    private CarManagerPresenter carManagerPresenter;
    /**
     * Null until the car list arrives. Index i matches position i of the received list, so entries
     * whose plate is empty stay null.
     */
    private String[] plates;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_query_violations;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);

        // The message names CarManagerPresenter so handleMessage can pick out its reply with
        // isFromThisPresenter.
        carManagerPresenter.loadCarList(Message.obtain(this, CarManagerPresenter.class));
        loadDataLayout.setStatus(12);
        loadDataLayout.setEmptyText("暂无违章记录");

    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Action 2 closes the screen; any other action code is ignored.
        switch (action){
            case 2:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (carManagerPresenter != null) {
            carManagerPresenter.onDestroy();
            carManagerPresenter = null;
        }
    }

    @Override
    public QueryViolationsPresenter obtainPresenter() {
        // Both presenters get the same app component, fetched from this context.
        carManagerPresenter = new CarManagerPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
        return new QueryViolationsPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Code 0 is handled only when it comes from the car presenter; its payload is cast
                // to the vehicle list.
                if(msg.isFromThisPresenter(CarManagerPresenter.class)){
                    List<MebVehicleDto> carDtoList = (List<MebVehicleDto>) msg.obj;
                    // The label keeps its layout text when the list is empty or the first plate is
                    // empty.
                    if(!carDtoList.isEmpty() && CheckUtils.isNotEmpty(carDtoList.get(0).getPlate())){
                        tvPlate.setText(carDtoList.get(0).getPlate());
                    }
                    // Rebuilt on every reply, so a later list fully replaces the earlier choices.
                    plates=new String[carDtoList.size()];
                    for (int i = 0; i < carDtoList.size(); i++) {
                        if(CheckUtils.isNotEmpty(carDtoList.get(i).getPlate())){
                            plates[i]=carDtoList.get(i).getPlate();
                        }

                    }
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.rly_top)
    public void onViewClicked() {
         // Covers both the time before the list arrives and an empty list.
         if(plates == null || plates.length==0){
            ToastUtils.show("您还没有绑定车辆");
             return;
         }
        // The callback gets the tapped index. With plates {A, B}, tapping the second row passes 1
        // and the label shows B.
        DialogFragmentHelper.showListDialog(getSupportFragmentManager(), "", plates, integer -> {
            tvPlate.setText(plates[integer]);
        },true);
    }
}
