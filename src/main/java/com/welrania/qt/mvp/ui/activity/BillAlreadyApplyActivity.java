/*
 * Lists invoice application records for the invoiceId and invoiceStatus passed in the Intent, ten
 * at a time. a(h_2) starts over at offset 0 and b(h_2) requests the next ten. Both set isRefresh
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

import com.scwang.smartrefresh.layout.a.h_2;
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
        com.scwang.smartrefresh.layout.d.c_2, com.scwang.smartrefresh.layout.d.a_2 {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.refreshLayout)
    h_2 refreshLayout;
    private InvoiceAppliedAdapter adapter;
    private String invoiceId;
    private String invoiceStatus;
    /**
     * Offset of the last requested page. a(h_2) resets it to 0 and b(h_2) adds 10, so after two b
     * calls the request goes out with offset 20.
     */
    private int pageOffset = 0;
    /**
     * Set by whichever request was issued last, and read in handleMessage to choose between
     * replacing and appending.
     */
    private boolean isRefresh = true;

    @Override
    public void a(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            invoiceId = getIntent().getStringExtra("invoiceId");
            invoiceStatus = getIntent().getStringExtra("invoiceStatus");
        }

        me.jessyan.art.c.a_2.b(recyclerView, new LinearLayoutManager(this));
        adapter = new InvoiceAppliedAdapter(this);
        recyclerView.setAdapter(adapter);

        // The casts pick the a overload for each listener interface, since this activity
        // implements both and a bare this would be ambiguous.
        refreshLayout.a((com.scwang.smartrefresh.layout.d.c_2) this);
        refreshLayout.a(true);
        refreshLayout.a((com.scwang.smartrefresh.layout.d.a_2) this);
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
    public void b(h_2 refreshLayout) {
        isRefresh = false;
        // The offset is advanced before the request, and the page size "10" must stay equal to
        // this step, or records are skipped or repeated.
        pageOffset += 10;
        c.loadApplyList(Message.a(this), invoiceId, invoiceStatus, String.valueOf(pageOffset), "10");
    }

    @Override
    public int b(Bundle savedInstanceState) {
        return R.layout.activity_bill_already_apply;
    }

    @Override
    public BillApplyPresenter b() {
        return new BillApplyPresenter(me.jessyan.art.c.a_2.a(this));
    }

    @Override
    public void e() {

    }

    @Override
    public void f() {

    }

    @Override
    public void showMessage(String message) {

    }

    // reloads the list from the first record
    @Override
    public void a(h_2 refreshLayout) {
        isRefresh = true;
        pageOffset = 0;
        // Same call as paging but with the offset fixed at "0", matching the reset of pageOffset.
        c.loadApplyList(Message.a(this), invoiceId, invoiceStatus, "0", "10");
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.a) {
            case 1:
                // Raw List cast of the payload. setNewData replaces the rows shown, while addData
                // appends after the current ones.
                List items = (List) message.f;
                if (isRefresh) {
                    this.refreshLayout.j();
                    loadDataLayout.setStatus(11);
                    adapter.setNewData(items);
                } else {
                    this.refreshLayout.c();
                    adapter.addData(items);
                }
                break;
            // Code 100 shows the empty text only when starting over; when paging, the list already
            // shown is kept and only the refresh layout is called.
            case 100:
                if (isRefresh) {
                    this.refreshLayout.j();
                    loadDataLayout.setStatus(12);
                    loadDataLayout.setEmptyText("暂无记录");
                } else {
                    this.refreshLayout.c();
                }
                break;
        }
    }

}
