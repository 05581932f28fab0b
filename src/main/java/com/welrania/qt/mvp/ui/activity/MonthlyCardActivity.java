/*
 * Lists the user's monthly cards with reload and load-more, and opens the purchase and
 * expired-card screens from two tappable areas. obtainPresenter() builds the adapter and
 * presenter, and initData(Bundle) attaches them and makes the first request. The presenter
 * answers in handleMessage(Message), whose code picks between replacing rows, appending rows,
 * the empty state, and showing or hiding the bottom entry. pageOffset and refreshing are shared
 * by the paging callbacks and handleMessage(Message), so a reply is handled according to the
 * last request sent.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.MonthCardAdapter;
import com.welrania.qt.mvp.model.entity.UserCardDto;
import com.welrania.qt.mvp.presenter.ClubPresenter;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

/**
 * Description:我的月卡
 */
public class MonthlyCardActivity extends BaseActivity<ClubPresenter> implements IView, CommonTitleBar.OnTitleBarListener, OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.imgMouth)
    ImageView imgMouth;
    @BindView(R.id.tvToast)
    TextView tvToast;
    @BindView(R.id.llyTop)
    RelativeLayout llyTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loginType)
    TextView loginType;
    @BindView(R.id.rlyBottom)
    RelativeLayout rlyBottom;

    private List<UserCardDto> userCards;
    private MonthCardAdapter adapter;
    /**
     * Start index of the last page requested: 0 after a reload, then 10 more for each load-more.
     */
    private int pageOffset = 0;
    /**
     * True after a reload and false after a load-more; handleMessage(Message) reads it when a code
     * 100 reply arrives.
     */
    private boolean refreshing = true;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_monthly_card;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);

        userCards = new ArrayList<>();
        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        // adapter is created in obtainPresenter(), so obtainPresenter() must run before this
        // method; otherwise setAdapter gets null and the listener call below throws.
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        // The first load calls loadInvalidCardList, while reloads and load-more go through
        // loadValidCardPage.
        mPresenter.loadInvalidCardList(Message.obtain(this));

    }

    @Override
    public void onClicked(View v, int action, String extra) {
        switch (action) {
            case 2:
                finish();
                break;
            default:
        }
    }

    /**
     * rlyBottom is the area that handleMessage(Message) hides with code 101 and shows again with
     * code 3.
     */
    @OnClick({R.id.llyTop, R.id.rlyBottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyTop:
                me.jessyan.art.utils.ArtUtils.startActivity(this, new Intent(this, BuyCardActivity.class));
                break;
            case R.id.rlyBottom:
                me.jessyan.art.utils.ArtUtils.startActivity(this, new Intent(this, ExpiredCardActivity.class));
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
    public ClubPresenter obtainPresenter() {
        adapter = new MonthCardAdapter(this, 0);
        return new ClubPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    // load the next page
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshing = false;
        this.pageOffset += 10;
        // Both bounds are sent as strings. For example, the first load-more after a reload moves
        // pageOffset from 0 to 10 and sends "10" and "20"; the next one sends "20" and "30".
        mPresenter.loadValidCardPage(Message.obtain(this), refreshing, pageOffset + "", (pageOffset + 10) + "");
    }

    // reload from the first page
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshing = true;
        pageOffset = 0;
        mPresenter.loadValidCardPage(Message.obtain(this), refreshing, "0", "10");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example from the purchase screen, reloads the list from
        // the first page.
        onRefresh(refreshLayout);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1://月卡列表
                refreshLayout.finishLoadMore();
                userCards = (List<UserCardDto>) message.obj;

                // Code 1 adds the received items after the rows already shown; code 0 below
                // replaces them through setData.
                adapter.addData(userCards);

                break;
            case 0:
                refreshLayout.finishRefresh();
                // content
                loadDataLayout.setStatus(11);
                userCards.clear();
                userCards = (List<UserCardDto>) message.obj;
                adapter.setData(userCards);
                break;
            case 100:
                // After a reload, code 100 puts the empty image and text on the layout, with
                // ArtUtils.dip2px(this, 80) as the image's second argument. After a load-more it
                // calls finishLoadMore() and steps the offset back, and the rows already shown stay.
                if (refreshing){
                    refreshLayout.finishRefresh();
                    // empty
                    loadDataLayout.setStatus(12);
                    loadDataLayout.setEmptyImage(R.drawable.card_empty, me.jessyan.art.utils.ArtUtils.dip2px(this, 80));
                    loadDataLayout.setEmptyText("您还没有月卡,赶紧购买吧!");
                }else{
                    refreshLayout.finishLoadMore();
                    pageOffset -= 10;
                }
                break;
            case 101:// 关闭布局
                rlyBottom.setVisibility(View.GONE);
                break;
            case 3://开启布局
                rlyBottom.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }

    @Override
    public void showMessage(String text) {
        ToastUtils.show(text);
    }

    @Override
    public void onItemClick(View view, Object obj, int position) {

    }
}
