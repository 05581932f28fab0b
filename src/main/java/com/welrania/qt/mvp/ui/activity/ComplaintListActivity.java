package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h_2;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.ComplaintAdapter;
import com.welrania.qt.mvp.model.entity.ComplainDto;
import com.welrania.qt.mvp.presenter.BillHistoryPresenter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class ComplaintListActivity extends BaseActivity<BillHistoryPresenter> implements d_2, CommonTitleBar.OnTitleBarListener, com.scwang.smartrefresh.layout.d.c_2, com.scwang.smartrefresh.layout.d.a_2 {


    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    private int pageOffset = 0;
    private List<ComplainDto> complains;
    private ComplaintAdapter adapter;
    private boolean isRefresh = true;


    @Override
    public void a(Bundle bundle) {
        titleBar.setListener(this);
        complains = new ArrayList<>();
        me.jessyan.art.c.a_2.b(recyclerView,new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.a((com.scwang.smartrefresh.layout.d.c_2) this);
        refreshLayout.a((com.scwang.smartrefresh.layout.d.a_2) this);
    }

    @Override
    public int b(Bundle bundle) {
        return R.layout.activity_complaint_list;
    }

    @Override
    public void a(String message) {
        me.jessyan.art.c.a_2.a(message);
    }

    @Override
    public BillHistoryPresenter b() {
        adapter = new ComplaintAdapter(this);
        return new BillHistoryPresenter(me.jessyan.art.c.a_2.a(this));
    }

    @Override
    public void a(Message msg) {
        switch (msg.a) {
            case 0:
                refreshLayout.j();
                loadDataLayout.setStatus(11);
                complains.clear();
                complains = (List<ComplainDto>) msg.f;
                adapter.setItems(complains);
                break;
            case 1:
                refreshLayout.c();
                complains = (List<ComplainDto>) msg.f;
                adapter.addData(complains);
                break;
            case 100:
                if (isRefresh){
                    refreshLayout.j();
                    loadDataLayout.setStatus(12);
                    loadDataLayout.setEmptyText("");
                }else {
                    refreshLayout.c();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void e() {

    }

    @Override
    public void f() {

    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2) {
            finish();
        } else if (action == 3) {
            Intent intent = new Intent(this,ComplainActivity.class);
            me.jessyan.art.c.a_2.a(this,intent);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isRefresh = true;
        pageOffset = 0;
        mPresenter.loadComplaints(Message.a(this), isRefresh, "0", "10");
    }

    @Override
    public void b(h_2 refreshLayout) {
        isRefresh = false;
        pageOffset+=10;
        mPresenter.loadComplaints(Message.a(this), isRefresh,"" + pageOffset, "" + (pageOffset + 10));
    }

    @Override
    public void a(h_2 refreshLayout) {
        isRefresh = true;
        pageOffset = 0;
        mPresenter.loadComplaints(Message.a(this), isRefresh, "0", "10");
    }
}
