/*
 * Shows a paged list of parking-lot records with pull-to-refresh and load-more, ten rows per
 * request. Both gestures call ParkRecordPresenter.loadParkLotList with a Message aimed back at
 * this fragment. handleMessage then acts on the message's what code: it fills or extends the
 * adapter and ends the matching indicator. The offset and refreshing fields carry state from each
 * request to the message that answers it. Tapping a row opens ParkRecordDetailActivity for that
 * record.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.fuyang.R;
import com.welrania.qt.adapter.ParkingRecordAdapter;
import com.welrania.qt.mvp.model.entity.ParklotRecordHisPageDto;
import com.welrania.qt.mvp.presenter.ParkRecordPresenter;
import com.welrania.qt.mvp.ui.activity.ParkRecordDetailActivity;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class ParkLotFragment extends BaseFragment<ParkRecordPresenter> implements IView, OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    /**
     * Bound to the view whose id is swipeRefreshLayout, so the field name and the id differ.
     */
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout refreshLayout;
    private ParkingRecordAdapter adapter;

    public static ParkLotFragment newInstance() {
        ParkLotFragment fragment = new ParkLotFragment();
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_road_park_layout,container,false);
    }
    /**
     * Holds only the latest page received, because cases 0 and 1 both point it at message.obj.
     */
    private List<ParklotRecordHisPageDto> records;
    /**
     * Start index of the last range requested: 0 after a refresh, then 10, 20 and so on after each
     * load-more.
     */
    private int offset = 0;
    /**
     * True while a refresh is the latest request and false after a load-more. handleMessage reads
     * it in case 100 to choose which indicator to finish and whether to roll offset back.
     */
    private boolean refreshing = true;
    @Override
    public void initData(Bundle savedInstanceState) {
        records = new ArrayList<>();
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(activity));
        // adapter is only assigned in obtainPresenter(), so obtainPresenter() must have run before
        // this point.
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        // Runs the first load straight away, so the list fills without a pull gesture.
        onRefresh(refreshLayout);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshing = false;
        // Advances before the call. From offset 0, the first load-more passes "10" and "20" and
        // the next passes "20" and "30".
        offset += 10;
        mPresenter.loadParkLotList(Message.obtain(this), refreshing, offset + "", (offset + 10) + "");
    }

    @Override
    public ParkRecordPresenter obtainPresenter() {
        adapter = new ParkingRecordAdapter(activity);
        return new ParkRecordPresenter(ArtUtils.obtainAppComponentFromContext(activity));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshing = true;
        offset = 0;
        // Resetting here makes the next load-more start again at "10".
        mPresenter.loadParkLotList(Message.obtain(this), refreshing, "0", "10");
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void handleMessage(Message message) {
        // what 0 replaces the adapter contents with message.obj, 1 appends message.obj, and 100
        // ends the running load without new rows. Other codes are ignored.
        switch (message.what) {
            case 0:
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(11);
                records.clear();
                records = (List<ParklotRecordHisPageDto>) message.obj;
                adapter.setData(records);
                break;
            case 1:
                refreshLayout.finishLoadMore();
                records = (List<ParklotRecordHisPageDto>) message.obj;
                adapter.addData(records);
                break;
            case 100:
                if (refreshing){
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(12);
                    loadDataLayout.setEmptyText("暂无数据");
                } else {
                    refreshLayout.finishLoadMore();
                    // Undoes the step taken in onLoadMore, so the next load-more asks for the same
                    // range. After asking for "20" and "30", offset returns to 10, and the retry
                    // sends "20" and "30" again.
                    offset -= 10;
                }
                break;
        }
    }

    @Override
    public void onItemClick(View itemView, Object item, int position) {
        ParklotRecordHisPageDto parklotRecordHisPageDto = (ParklotRecordHisPageDto) item;
        Intent intent = new Intent(activity, ParkRecordDetailActivity.class);
        // Sends the record under key parkHisPageDto with fromPage 1, while RoadParkFragment opens
        // the same activity with key hisPageDto and fromPage 0.
        intent.putExtra("parkHisPageDto",parklotRecordHisPageDto);
        intent.putExtra("fromPage",1);
        ArtUtils.startActivity(activity,intent);
    }
}
