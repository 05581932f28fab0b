/*
 * Shows a paged list of road-side parking records with pull-to-refresh and load-more, ten rows per
 * request. Both gestures call ParkRecordPresenter.loadSectionRecordList with a Message aimed back
 * at this fragment. handleMessage then fills or extends the adapter by the message's what code and
 * ends the matching indicator. The offset and refreshing fields carry state from each request to
 * its answer. An event-bus subscriber also forces a reload, and tapping a row opens
 * ParkRecordDetailActivity.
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
import com.welrania.qt.adapter.SectionRecordAdapter;
import com.welrania.qt.mvp.model.entity.SectionRecordHisPageDto;
import com.welrania.qt.mvp.model.event.ArrearsEventMsg;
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

import org.simple.eventbus.Subscriber;

/**
*<pre>
*     desc :路边停车记录
*</pre>
*/
public class RoadParkFragment extends BaseFragment<ParkRecordPresenter> implements IView, OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    /**
     * Bound to the view whose id is swipeRefreshLayout, although the field has another name.
     */
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout refreshLayout;
    private SectionRecordAdapter adapter;

    public static RoadParkFragment newInstance() {
        RoadParkFragment fragment = new RoadParkFragment();
        return fragment;
    }

    /**
     * Called by the event bus for events posted under tag user_arrears_success. A non-null message
     * reloads the list from the first page, and a null one is ignored.
     */
    @Subscriber(tag = "user_arrears_success")
    private void updateAct(ArrearsEventMsg msg) {
        if (msg != null) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_road_park_layout,container,false);
    }
    /**
     * Holds only the latest page, because cases 0 and 1 both point it at message.obj.
     */
    private List<SectionRecordHisPageDto> records;
    /**
     * Start index of the last range requested: 0 after a refresh, then 10, 20 and so on after each
     * load-more.
     */
    private int offset = 0;
    /**
     * True while a refresh is the latest request, false after a load-more. Case 100 reads it to
     * pick the indicator to finish and whether to roll offset back.
     */
    private boolean refreshing = true;
    @Override
    public void initData(Bundle savedInstanceState) {
        records = new ArrayList<>();
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(activity));
        // adapter is only assigned in obtainPresenter(), so obtainPresenter() must have run first.
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        // Runs the first load at once, without waiting for a pull.
        onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshing = false;
        // Moved before the call. From 0, the first load-more passes "10" and "20" and the second
        // passes "20" and "30".
        offset += 10;
        mPresenter.loadSectionRecordList(Message.obtain(this), refreshing, offset + "", (offset + 10) + "");
    }

    @Override
    public ParkRecordPresenter obtainPresenter() {
        adapter = new SectionRecordAdapter(activity);
        return new ParkRecordPresenter(ArtUtils.obtainAppComponentFromContext(activity));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshing = true;
        // Resetting here means the next load-more starts at "10" again, including after an
        // event-driven reload.
        offset = 0;
        mPresenter.loadSectionRecordList(Message.obtain(this), refreshing, "0", "10");
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void handleMessage(Message message) {
        // what 0 replaces the adapter contents, 1 appends the new rows, and 100 ends the running
        // load without new rows. Any other code is ignored.
        switch (message.what) {
            case 0:
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(11);
                records.clear();
                records = (List<SectionRecordHisPageDto>) message.obj;
                adapter.setData(records);
                break;
            case 1:
                refreshLayout.finishLoadMore();
                records = (List<SectionRecordHisPageDto>) message.obj;
                adapter.addData(records);
                break;
            case 100:
                if (refreshing){
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(12);
                    loadDataLayout.setEmptyText("暂无数据");
                } else {
                    refreshLayout.finishLoadMore();
                    // Reverses the advance made in onLoadMore, so the next load-more repeats the
                    // same range. Having asked for "20" and "30", offset drops back to 10 and the
                    // retry sends "20" and "30" again.
                    offset -= 10;
                }
                break;
        }
    }

    @Override
    public void onItemClick(View itemView, Object item, int position) {
        SectionRecordHisPageDto sectionRecordHisPageDto = (SectionRecordHisPageDto) item;
        Intent intent = new Intent(activity,ParkRecordDetailActivity.class);
        // Uses key hisPageDto with fromPage 0, while ParkLotFragment opens the same activity with
        // key parkHisPageDto and fromPage 1.
        intent.putExtra("hisPageDto",sectionRecordHisPageDto);
        intent.putExtra("fromPage",0);
        ArtUtils.startActivity(activity,intent);
    }
}
