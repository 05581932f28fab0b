/*
 * Lists invoice application records for the invoiceId and invoiceStatus passed in the Intent, ten
 * at a time. onRefresh(RefreshLayout) starts over at offset 0 and onLoadMore(RefreshLayout)
 * requests the next ten. Both set isRefresh
 * before asking the presenter. handleMessage reads that flag when results arrive to decide whether
 * to replace or append the adapter's data. Because the flag and offset are shared, only one
 * request should be in flight at a time.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.BillApplyPresenter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.adapter.InvoiceAppliedAdapter;

import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class BillAlreadyApplyActivity extends BaseActivity<BillApplyPresenter> implements IView, CommonTitleBar.OnTitleBarListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private InvoiceAppliedAdapter adapter;
    private String invoiceId;
    private String invoiceStatus;
    /**
     * Offset of the last requested page. onRefresh(RefreshLayout) resets it to 0 and
     * onLoadMore(RefreshLayout) adds 10, so after two onLoadMore
     * calls the request goes out with offset 20.
     */
    private int pageOffset = 0;
    /**
     * Set by whichever request was issued last, and read in handleMessage to choose between
     * replacing and appending.
     */
    private boolean isRefresh = true;

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            invoiceId = getIntent().getStringExtra("invoiceId");
            invoiceStatus = getIntent().getStringExtra("invoiceStatus");
        }

        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        adapter = new InvoiceAppliedAdapter(this);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
        onRefresh(refreshLayout);
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // title bar action 2 closes the page
        if (action == 2) {
            finish();
        }
    }

    // loads the next page of 10 records
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        // The offset is advanced before the request, and the page size "10" must stay equal to
        // this step, or records are skipped or repeated.
        pageOffset += 10;
        mPresenter.loadApplyList(Message.obtain(this), invoiceId, invoiceStatus, String.valueOf(pageOffset), "10");
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bill_already_apply;
    }

    @Override
    public BillApplyPresenter obtainPresenter() {
        return new BillApplyPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    // reloads the list from the first record
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        pageOffset = 0;
        // Same call as paging but with the offset fixed at "0", matching the reset of pageOffset.
        mPresenter.loadApplyList(Message.obtain(this), invoiceId, invoiceStatus, "0", "10");
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // Raw List cast of the payload. setNewData replaces the rows shown, while addData
                // appends after the current ones.
                List items = (List) message.obj;
                if (isRefresh) {
                    this.refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(11);
                    adapter.setNewData(items);
                } else {
                    this.refreshLayout.finishLoadMore();
                    adapter.addData(items);
                }
                break;
            // Code 100 shows the empty text only when starting over; when paging, the list already
            // shown is kept and only the refresh layout is called.
            case 100:
                if (isRefresh) {
                    this.refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(12);
                    loadDataLayout.setEmptyText("暂无记录");
                } else {
                    this.refreshLayout.finishLoadMore();
                    pageOffset -= 10;
                }
                break;
        }
    }

}
