/*
 * Lists parking cards for purchase, with pull-to-refresh, load-more and a keyword search.
 * obtainPresenter creates the adapter before initData installs it and triggers the first load.
 * Refresh, load-more and a returned search keyword each call ClubPresenter.requestCardList with
 * isRefreshing, the keyword and two paging strings. Replies come to handleMessage: what 0 replaces
 * the adapter's data, what 1 appends to it, and what 100 shows the empty state on refresh or steps
 * pageOffset back on load-more.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.ByCardAdapter;
import com.welrania.qt.mvp.model.entity.CardDto;
import com.welrania.qt.mvp.presenter.ClubPresenter;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * 购买停车卡列表
 */
public class BuyCardActivity extends BaseActivity<ClubPresenter> implements IView, CommonTitleBar.OnTitleBarListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.llyTop)
    LinearLayout llyTop;

    /**
     * Offset of the last page requested, in steps of 10.
     */
    private int pageOffset = 0;
    private boolean isRefreshing = true;
    /**
     * Empty until a search returns a keyword; every later refresh and load-more sends the last
     * keyword, so results stay filtered.
     */
    private String searchKeyword = "";

    private ByCardAdapter adapter;

    /**
     * Must be non-null before the first case-0 response, which calls clear() on it. It is assigned
     * in initData(Bundle).
     */
    private List<CardDto> cardList;
    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(this);
    }

    /**
     * Only action 2 is handled; it closes the screen.
     */
    @Override
    public void onClicked(View v, int action, String extra) {
        switch (action) {
            case 2:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the search screen with request code 100, which onActivityResult checks for on return.
     */
    @OnClick(2131231133)
    public void onViewClicked() {
        startActivityForResult(new Intent(this, BuyCardSearchActivity.class), 100);
    }

    @Override // 返回搜索关键词自动搜索
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Needs request code 100, result code 100 and a non-null intent; the "item" extra becomes
        // the keyword and the list reloads from offset 0.
        if(requestCode == 100 && resultCode == 100 && data != null) {
            searchKeyword = data.getStringExtra("item");
            isRefreshing = true;
            pageOffset = 0;
            mPresenter.requestCardList(Message.obtain(this), isRefreshing, searchKeyword, "0", "10");
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_buy_card;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        cardList = new ArrayList<>();
        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        // adapter is created in obtainPresenter(), so this call and the listener call below rely on
        // obtainPresenter() having run first.
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        tvSearch.setText("请输入停车场的名字");
        onRefresh(refreshLayout);
    }

    @Override
    public ClubPresenter obtainPresenter() {
        // Created here rather than in initData(Bundle), which already uses it.
        adapter = new ByCardAdapter(this);
        return new ClubPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefreshing = false;
        pageOffset = pageOffset + 10;
        // Sends the new offset and the offset plus 10 as strings: the first load-more sends "10"
        // and "20", while a refresh sends "0" and "10".
        mPresenter.requestCardList(Message.obtain(this), isRefreshing, searchKeyword, pageOffset + "", (pageOffset + 10) + "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefreshing = true;
        pageOffset = 0;
        mPresenter.requestCardList(Message.obtain(this), isRefreshing, searchKeyword, "0", "10");
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(11);
                // Empties the previous list before the reply's list replaces it and is passed to
                // setData.
                cardList.clear();
                cardList =  (List<CardDto>) message.obj;
                adapter.setData(cardList);
                break;
            case 1:
                refreshLayout.finishLoadMore(); //结束加载
                // cardList now refers to this page only; addData appends it to what the adapter
                // already shows.
                cardList = (List<CardDto>) message.obj;
                adapter.addData(cardList);
                break;
            case 100:
                if (isRefreshing) {
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(12);
                    loadDataLayout.setEmptyImage(R.drawable.me_card_empty, me.jessyan.art.utils.ArtUtils.dip2px(this, 80));
                    loadDataLayout.setEmptyText("暂无数据");
                } else {
                    refreshLayout.finishLoadMore(); //结束加载
                    // Undoes the step from onLoadMore, so the next load-more requests the same
                    // offset again.
                    pageOffset -= 10;
                }
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {

    }
}
