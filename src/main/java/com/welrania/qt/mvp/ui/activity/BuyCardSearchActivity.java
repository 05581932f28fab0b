/*
 * Lets the user search parking card ranges by keyword and returns the chosen result to the
 * activity that started this one. A search request goes through ClubPresenter.loadCardSearchRange,
 * and the reply comes back in handleMessage(Message). There, a list of strings fills the adapter,
 * or the empty view is shown. Tapping an item finishes the screen with result code 100 and the
 * item's string.
 * The adapter is created in createPresenter and only used afterwards, in initData.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.ClubPresenter;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.SearchEditText;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.qt.adapter.BuyCardSearchAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * 购卡搜索
 */
public class BuyCardSearchActivity extends BaseActivity<ClubPresenter> implements IView, CommonTitleBar.OnTitleBarListener, SearchEditText.OnSearchClickListener, BaseRecyclerAdapter.OnItemClickListener {


  @BindView(R.id.searchEditText)
  SearchEditText searchEditText;
  @BindView(R.id.titleBar)
  CommonTitleBar titleBar;
  @BindView(R.id.llyTop)
  LinearLayout llyTop;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.loadDataLayout)
  LoadDataLayout loadDataLayout;
  /**
   * Created in createPresenter, not in initData, even though initData dereferences it, so initData
   * depends on createPresenter having run first.
   */
  private BuyCardSearchAdapter resultAdapter;
  private List<String> results;


  @Override
  public int getLayoutId(Bundle savedInstanceState) {
    return R.layout.activity_buy_card_search;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    titleBar.setListener(this);
    searchEditText.setOnSearchClickListener(this);

    results = new ArrayList<>();
    ArtUtils.configRecycleView(recyclerView, new LinearLayoutManager(this));
    recyclerView.setAdapter(resultAdapter);
    resultAdapter.setOnItemClickListener(this);


    // Starts with the same status, image and text that a reply with msg.what equal to 100 later
    // restores.
    loadDataLayout.setStatus(12);
    loadDataLayout.setEmptyImage(R.drawable.me_card_empty, ArtUtils.dip2px(this, 80));
    loadDataLayout.setEmptyText("暂无数据");
  }

  @Override
  public void hideLoading() {
    ResponseDialog.closeLoading();
  }

  @Override
  public void showMessage(String message) {
    ToastUtils.show(message);
  }

  @Override
  public void showLoading() {
    ResponseDialog.showLoading(this);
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

  @Override
  public void onSearchClick(View view, String keyword) {
    // The keyword argument is not used; the text is read from the field itself, and an empty field
    // sends no request.
    String word = searchEditText.getText().toString();
    if (TextUtils.isEmpty(word)) {
      return;
    }

    mPresenter.loadCardSearchRange(Message.obtain(this), word);
  }

  @Override
  public ClubPresenter createPresenter() {
    resultAdapter = new BuyCardSearchAdapter(this);
    return new ClubPresenter(ArtUtils.obtainAppComponentFromContext(this));
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        loadDataLayout.setStatus(11);
        // Empties the previous list before the reference is replaced. msg.obj is cast unchecked: a
        // value that is not a List fails at the cast, but wrong element types fail only when the
        // items are read as String.
        results.clear();
        results = (List<String>) msg.obj;
        resultAdapter.setData(results);
        break;
      case 100:
        loadDataLayout.setStatus(12);
        loadDataLayout.setEmptyImage(R.drawable.me_card_empty, ArtUtils.dip2px(this, 80));
        loadDataLayout.setEmptyText("暂无数据");
        break;
      default:
    }
  }

  @Override
  public void onItemClick(View view, Object entity, int position) {
    String item = (String) entity;
    Intent intent = new Intent();
    intent.putExtra("item", item);
    // The chosen string goes back under "item" with result code 100, not the standard RESULT_OK.
    setResult(100, intent);
    finish();
  }
}
