/*
 * Lists the ParkingRecordCacheDto items the caller passed under "dataList" and returns the tapped
 * row's index. With no list or an empty one, only the empty layout is shown. A tap finishes with
 * result code 100 and the index in "clickPostion". obtainPresenter() returns null, so no presenter
 * is created.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.SelectCarAdapter;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.IPresenter;

/**
 * 选择车辆
 */
public class SelectCarActivity extends BaseActivity implements CommonTitleBar.OnTitleBarListener, BaseRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    /**
     * Stays null when the intent has no "dataList" extra. The extra must be a Serializable List or
     * the cast fails.
     */
    private List<ParkingRecordCacheDto> dataList;
    //适配器
    private SelectCarAdapter adapter;
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_select_car;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent()!=null){
            dataList = (List<ParkingRecordCacheDto>) getIntent().getSerializableExtra("dataList");
        }
        ArtUtils.configRecyclerView(recyclerView,new LinearLayoutManager(this));
        adapter = new SelectCarAdapter(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // The adapter gets data only when the list is not empty; otherwise it stays empty behind
        // state 12.
        if (CheckUtils.isNotEmpty(dataList)){
            // show the list
            loadDataLayout.setStatus(11);
            adapter.setData(dataList);
        }else{
            // show the empty layout
            loadDataLayout.setStatus(12);
        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        switch (action) {
            // title bar back action
            case 2:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        ParkingRecordCacheDto dto = (ParkingRecordCacheDto) data;
        Intent intent = new Intent(SelectCarActivity.this,MainActivity.class);
        intent.putExtra("clickPostion", position);
        setResult(100, intent);
        finish();
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }
}
