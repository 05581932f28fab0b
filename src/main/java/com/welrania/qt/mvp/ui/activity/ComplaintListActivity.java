/*
 * Lists the user's complaints in a pull-to-refresh RecyclerView and pages through them with
 * BillHistoryPresenter.loadComplaints, using requested ranges that advance by ten. Refresh,
 * load-more and returning to the screen each set isRefresh and pageOffset before asking the
 * presenter. The presenter answers through handleMessage: code 0 replaces the list, 1 appends a
 * page, and 100 stops whichever indicator isRefresh says is running. The title bar's back action
 * closes the screen, and action 3 opens ComplainActivity.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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
import me.jessyan.art.mvp.IView;

public class ComplaintListActivity extends BaseActivity<BillHistoryPresenter> implements IView, CommonTitleBar.OnTitleBarListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {


    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    /**
     * Start of the current page: reset to 0 on refresh and advanced by 10 on each load-more.
     */
    private int pageOffset = 0;
    private List<ComplainDto> complains;
    private ComplaintAdapter adapter;
    /**
     * Records which kind of request is in flight, so that handleMessage code 100 stops the right
     * indicator.
     */
    private boolean isRefresh = true;


    @Override
    public void initData(Bundle bundle) {
        titleBar.setListener(this);
        complains = new ArrayList<>();
        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView,new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Triggers the first page load directly, without the pull gesture.
        onRefresh(refreshLayout);
    }

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_complaint_list;
    }

    @Override
    public void showMessage(String message) {
        me.jessyan.art.utils.ArtUtils.snackbarText(message);
    }

    @Override
    public BillHistoryPresenter obtainPresenter() {
        // The adapter is built here because initData hands it to the RecyclerView and needs it to
        // exist by then.
        adapter = new ComplaintAdapter(this);
        return new BillHistoryPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(11);
                // The old list is cleared and replaced by the page in msg.obj, which the adapter
                // then shows in full.
                complains.clear();
                complains = (List<ComplainDto>) msg.obj;
                adapter.setItems(complains);
                break;
            case 1:
                refreshLayout.finishLoadMore();
                // Load-more results are appended with addData rather than replacing the items
                // already shown.
                complains = (List<ComplainDto>) msg.obj;
                adapter.addData(complains);
                break;
            case 100:
                // On code 100, a refresh also switches LoadDataLayout to status 12 with its empty
                // text; for a load-more only the footer indicator stops.
                if (isRefresh){
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(12);
                    loadDataLayout.setEmptyText("");
                }else {
                    refreshLayout.finishLoadMore();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2) {
            finish();
        } else if (action == 3) {
            Intent intent = new Intent(this,ComplainActivity.class);
            me.jessyan.art.utils.ArtUtils.startActivity(this,intent);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isRefresh = true;
        pageOffset = 0;
        // Coming back to the screen, for example after submitting from ComplainActivity, reloads
        // the first page so the list stays current.
        mPresenter.loadComplaints(Message.obtain(this), isRefresh, "0", "10");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        pageOffset+=10;
        // Sends the new offset and the offset plus 10 as strings. The first load-more asks for
        // "10" and "20", the next for "20" and "30".
        mPresenter.loadComplaints(Message.obtain(this), isRefresh,"" + pageOffset, "" + (pageOffset + 10));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        pageOffset = 0;
        mPresenter.loadComplaints(Message.obtain(this), isRefresh, "0", "10");
    }
}
