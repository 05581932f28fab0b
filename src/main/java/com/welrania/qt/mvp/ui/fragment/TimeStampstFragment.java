/*
 * Shows a coupon list under a header row relabelled as a link to TicketListActivity, opened with
 * flag false. The RecyclerView gets a CouponAdapter created in obtainPresenter, and
 * pull-to-refresh is wired with load-more disabled. The methods shown never call the
 * ClubPresenter, and handleMessage and onRefresh take no action.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.fuyang.R;
import com.welrania.qt.adapter.CouponAdapter;
import com.welrania.qt.mvp.presenter.ClubPresenter;
import com.welrania.qt.mvp.ui.activity.TicketListActivity;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class TimeStampstFragment extends BaseFragment<ClubPresenter> implements IView, OnRefreshListener {

    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    private CouponAdapter adapter;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_time_stampst_layout,container,false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Turns the layout's search bar into a button by changing its label and colour.
        tvSearch.setText("领取优惠券");
        // Taps anywhere on the row open the ticket list.
        searchLayout.setOnClickListener(view -> openTicketList());
        tvSearch.setTextColor(ContextCompat.getColor(getActivity(),R.color.chocolate));
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(getActivity()));
        swipeRefreshLayout.setOnRefreshListener(this);
        // Leaves pull-to-refresh as the only gesture, with no load-more listener set.
        swipeRefreshLayout.setEnableLoadMore(false);
        // adapter comes from obtainPresenter, so that method must already have run or a null
        // adapter is attached.
        recyclerView.setAdapter(adapter);
    }

    private void openTicketList() {
        Intent intent = new Intent(getActivity(),TicketListActivity.class);
        // PointTicketFragment opens the same activity with flag true, and this value is all that
        // tells the two tabs apart there.
        intent.putExtra("flag",false);
        ArtUtils.startActivity(getActivity(),intent);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public ClubPresenter obtainPresenter() {
        // Created before initData runs, with the child fragment manager so that fragments it shows
        // are owned by this fragment.
        adapter = new CouponAdapter(getActivity(),getChildFragmentManager(),true);
        return new ClubPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    public static TimeStampstFragment newInstance() {
        TimeStampstFragment fragment = new TimeStampstFragment();
        return fragment;
    }
}
