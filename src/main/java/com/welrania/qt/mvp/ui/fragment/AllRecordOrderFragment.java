package com.welrania.qt.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.a.h_2;
import com.scwang.smartrefresh.layout.d.a_2;
import com.scwang.smartrefresh.layout.d.c_2;
import com.welrania.fuyang.R;
import com.welrania.qt.adapter.UnpaidOrderAdapter;
import com.welrania.qt.mvp.model.entity.OrderInfoDto;
import com.welrania.qt.mvp.presenter.ParkRecordPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.WrapContentLinearLayoutManager;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.b_2;
import me.jessyan.art.c.e_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * Paged order list for fromPage 1 or 2. It supports refresh, load-more, cancel and delete, and
 * updates single rows instead of reloading.
 */
public class AllRecordOrderFragment extends b_2<ParkRecordPresenter> implements d_2,
        c_2, a_2, BaseRecyclerAdapter.OnItemClickListener, UnpaidOrderAdapter.OrderActionListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    h_2 refreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    /**
     * Read from arguments. Only 1 and 2 send a load request. Any other value, including the
     * default 0, leaves the list unloaded.
     */
    private int fromPage;
    private List<OrderInfoDto> orders;
    private UnpaidOrderAdapter adapter;
    /**
     * Offset of the last requested page. Pages are always 10 items.
     */
    private int pageStart = 0;
    /**
     * Lets case 100 tell an empty refresh from an empty load-more.
     */
    private boolean refreshMode = true;
    /**
     * Holds the position from onDelete until code 101 arrives. A second delete before that reply
     * overwrites it.
     */
    private int deletePosition; //删除时只局部刷新列表

    private OrderInfoDto orderInfo;
    private int adapterPosition; //取消业务时只局部刷新列表

    public static AllRecordOrderFragment newInstance(int fromPage) {
        AllRecordOrderFragment fragment = new AllRecordOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fromPage", fromPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected boolean viewCreated = false;

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        viewCreated = true;
        return layoutInflater.inflate(R.layout.fragment_all_record_order_layout, viewGroup, false);
    }

    @Override
    public void e() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void f() {
        ResponseDialog.showLoading(d);
    }

    @Override
    public void onResume() {
        super.onResume();
        a(refreshLayout);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!viewCreated) {
            return;
        }
        if (isVisibleToUser) {
            e_2.a("\u663e\u793a\u4e862");
            a(refreshLayout);
        }
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // With no arguments, fromPage stays 0 and neither loader runs.
        if (getArguments() != null) {
            fromPage = getArguments().getInt("fromPage");
        }

        orders = new ArrayList<>();
        me.jessyan.art.c.a_2.b(recyclerView, new WrapContentLinearLayoutManager(d, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The casts pick which listener overload is registered: refresh first, then load-more.
        refreshLayout.a((c_2) this);
        refreshLayout.a((a_2) this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public ParkRecordPresenter b() {
        // The action listener routes row cancel and delete actions to onCancel and onDelete.
        adapter = new UnpaidOrderAdapter(d, false);
        adapter.setActionListener(this);
        return new ParkRecordPresenter(me.jessyan.art.c.a_2.a(d));
    }

    @Override
    public void onCancel(OrderInfoDto orderInfo, int adapterPosition) {
        this.adapterPosition = adapterPosition;
        this.orderInfo = orderInfo;
        b.cancelOrder(Message.a(this), orderInfo);
    }

    @Override
    public void b(h_2 refreshLayout) {
        // Load-more advances the offset before requesting. The first load-more after a refresh
        // sends "10" and "20", the next sends "20" and "30".
        refreshMode = false;
        pageStart += 10;
        if (fromPage == 1) {
            b.loadAllRoadRecords(Message.a(this), refreshMode, "" + pageStart, "" + (pageStart + 10));
        } else if (fromPage == 2) {
            b.loadAllLotRecords(Message.a(this), refreshMode, "" + pageStart, "" + (pageStart + 10));
        }
    }

    @Override
    public void a(h_2 refreshLayout) {
        // Refresh always restarts from offset 0 and requests "0" to "10".
        refreshMode = true;
        pageStart = 0;
        if (fromPage == 1) {
            b.loadAllRoadRecords(Message.a(this), refreshMode, "0", "10");
        } else if (fromPage == 2) {
            b.loadAllLotRecords(Message.a(this), refreshMode, "0", "10");
        }
    }

    @Override
    public void a(Message message) {
        switch (message.a) {
            case 0:
                refreshLayout.j();
                loadDataLayout.setStatus(11);
                if (CheckUtils.isNotEmpty(orders)) {
                    orders.clear();
                }
                this.orders = (List<OrderInfoDto>) message.f;
                adapter.setData(orders);
                break;
            case 1:
                // Code 1 appends a page. orders then refers only to that new page, not the whole
                // list.
                refreshLayout.c();
                this.orders = (List<OrderInfoDto>) message.f;
                adapter.addData(orders);
                break;
            case 100:
                // An empty result on refresh shows the empty state. On load-more it only ends
                // loading and keeps the rows already shown.
                if (refreshMode) {
                    refreshLayout.j();
                    loadDataLayout.setStatus(12);
                    loadDataLayout.setEmptyImage(R.drawable.app_order_empty, me.jessyan.art.c.a_2.a(d, 180));
                    loadDataLayout.setEmptyText("\u6682\u65e0\u6570\u636e");
                } else {
                    refreshLayout.c();
                }
                break;
            case 102:
                a("\u53d6\u6d88\u4e1a\u52a1\u8ba2\u5355\u6210\u529f");
                // Uses the order and position saved by the latest onCancel, marks the order status
                // "11" and redraws just that row.
                orderInfo.setOrderStatus("11");
                adapter.updateItem(adapterPosition, orderInfo);
                break;
            case 101:
                a("\u5220\u9664\u6210\u529f");
                // If the last row is removed, the empty state is shown without a reload.
                adapter.removeItem(deletePosition);
                if (adapter.getItemCount() == 0) {
                    loadDataLayout.setStatus(12);
                    loadDataLayout.setEmptyImage(R.drawable.app_order_empty, me.jessyan.art.c.a_2.a(d, 180));
                    loadDataLayout.setEmptyText("\u6682\u65e0\u6570\u636e");
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, Object item, int position) {

    }

    @Override
    public void onDelete(OrderInfoDto orderInfo, int i) {
        deletePosition = i;
        b.deleteOrder(Message.a(this), orderInfo);
    }

    @Override
    public void a(String message) {
        ToastUtils.show(message);
    }
}
