/*
 * Shows a read-only list built from a single intent string: the data extra is split on slashes,
 * and each piece becomes one row of LookRangePlateAdapter. A LoadDataLayout switches between its
 * list state and its empty state depending on whether any pieces were found. No presenter is used,
 * and row taps do nothing.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.LookRangePlateAdapter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 可见范围
 */
public class LookRangeActivity extends BaseActivity implements CommonTitleBar.OnTitleBarListener, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    private LookRangePlateAdapter adapter;
    private List<String> items;
    /**
     * The data extra as received, with entries separated by '/'; null when the extra is absent.
     */
    private String rawData;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_look_range;
    }

    @Override
    public me.jessyan.art.mvp.IPresenter createPresenter() {
        // Returns null, so there is no presenter; nothing in this screen calls one.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) rawData = getIntent().getStringExtra("data");
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Rows appear in the same order as the pieces of the split string.
        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        adapter = new LookRangePlateAdapter(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        items = new ArrayList<>();
        // split drops trailing empty pieces, so A/B/ gives [A, B], but /A gives an empty string
        // followed by A. Arrays.asList returns a fixed-size list backed by that array.
        if (CheckUtils.isNotEmpty(rawData)) items = Arrays.asList(rawData.split("/"));
        // An absent or empty extra leaves the empty list created above, so the empty status is
        // shown.
        if (CheckUtils.isNotEmpty(items)){
            //有数据
            loadDataLayout.setStatus(11);
            adapter.setData(items);
        }else {
            //无数据
            loadDataLayout.setStatus(12);
        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only action code 2 is handled, and it closes the screen.
        switch (action) {
            case 2:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(View view, Object o, int position) {

    }
}
