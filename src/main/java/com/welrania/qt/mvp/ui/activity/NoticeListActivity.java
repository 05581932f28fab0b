/*
 * Notice list screen that shows a list of ConsultListDto passed in the intent and opens
 * NewsDetailActivity for the tapped item. It has no presenter: createPresenter only builds the
 * adapter, initData attaches that adapter to the RecyclerView and fills it from the "list" extra,
 * and onItemClick forwards the item's code as the "code" extra.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.fuyang.R;
import com.welrania.qt.adapter.NoticeAdapter;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.ConsultListDto;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * @ Describe : 消息列表
 */
public class NoticeListActivity extends BaseActivity implements IView, CommonTitleBar.OnTitleBarListener, BaseRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Assigned only in createPresenter; initData dereferences it, so createPresenter must run
     * before initData.
     */
    private NoticeAdapter adapter;
    /**
     * Parcelable list from the intent; may be null if the extra is absent, and is handed to the
     * adapter as is.
     */
    private List<ConsultListDto> consultList;

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(this);
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArtUtils.makeText(this, message);
    }

    /**
     * No messages are handled because no presenter exists to send them.
     */
    @Override
    public void handleMessage(@NonNull Message message) {

    }

    @Override
    public void onItemClick(View view, Object o, int position) {
        ConsultListDto dto = (ConsultListDto) o;
        startActivity(new Intent(this, NewsDetailActivity.class).putExtra("code", dto.getCode()));
    }

    /**
     * Lays out the list vertically with divider lines between rows before the data is set.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        titleBar.setListener(this);
        ArtUtils.configRecycleView(recyclerView, new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        if (getIntent() != null) {
            consultList = getIntent().getParcelableArrayListExtra("list");
        }
        // Sets the load-state layout's status before the data arrives.
        loadDataLayout.setStatus(11);
        adapter.setData(consultList);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_notcie_list;
    }


    @Override
    public void onClicked(View view, int position, String tag) {
        if (position == 2) {//点击左边按钮
            finish();
        }
    }

    /**
     * Returns null, so this screen runs without a presenter; only the adapter is created here.
     */
    @Override
    public me.jessyan.art.mvp.IPresenter createPresenter() {
        adapter = new NoticeAdapter(this);
        return null;
    }

}
