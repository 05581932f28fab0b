/*
 * Runs a typed keyword as an asynchronous AMap POI query and lists the results for the user to
 * choose from. Text from the search box goes to search, which builds the query and fires it with
 * this activity as its listener. onPoiSearched then replaces the list contents, and a row tap
 * reaches onItemClick through the adapter's click listener, which returns the chosen place and
 * closes the screen. The adapter is the only state these callbacks share, so initData must build
 * it before any search can report back.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.SearchEditText;
import com.welrania.qt.mvp.ui.widget.map.LocationBean;

/**
 * Picks a map point for a new shared berth: the typed keyword is searched as AMap POIs in 杭州,
 * and the tapped place goes back to the caller as a LocationBean under "LocationBean".
 */
public class MapSelectPointActivity extends BaseActivity implements CommonTitleBar.OnTitleBarListener,
        PoiSearch.OnPoiSearchListener, BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Created once in initData; every search result replaces its rows rather than adding to them.
     */
    private BaseRecyclerAdapter<PoiItem> adapter;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_map_select_point;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((CommonTitleBar) findViewById(R.id.titleBar)).setListener(this);
        ((SearchEditText) findViewById(R.id.searchEditText)).setOnSearchClickListener((view, text) -> search(text));
        adapter = new BaseRecyclerAdapter<PoiItem>(this) {
            @Override
            protected void convert(UcViewHolder holder, PoiItem item, int position) {
                holder.setText(R.id.tv_name, item.getTitle());
                holder.setText(R.id.tv_adress, item.getSnippet());
            }

            @Override
            protected int getLayoutId(int viewType, PoiItem item) {
                return R.layout.item_select_point_layout;
            }
        };
        adapter.setOnItemClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void search(String keyword) {
        // Asks for the first page of at most 30 results, with no category given.
        PoiSearch.Query query = new PoiSearch.Query(keyword.trim(), "", "杭州");
        query.setPageSize(30);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // Returns at once; the results arrive later in onPoiSearched.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // Only a null result is skipped and the code is not consulted, so any non-null result
        // replaces the whole list. A null list of POIs leaves the list empty.
        if (CheckUtils.isNotNull(result)) {
            adapter.setData(result.getPois());
        }
    }

    /**
     * Single-item lookups are never started here, so there is nothing to handle.
     */
    @Override
    public void onPoiItemSearched(PoiItem item, int code) {
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        Intent intent = new Intent();
        // Only the POI title goes into the LocationBean; none of the PoiItem's other fields are
        // carried back.
        intent.putExtra("LocationBean", new LocationBean(((PoiItem) data).getTitle()));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only the raw action code 2 closes the screen; other actions are ignored.
        if (action == 2) {
            finish();
        }
    }
}
