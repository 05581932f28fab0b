/*
 * Searches places by keyword through the AMap PoiSearch service and returns the chosen place's
 * coordinates to the caller. A search click saves the trimmed keyword and starts an asynchronous
 * query. onPoiSearched copies each POI into an AddressDto, gives the list to the adapter, and
 * switches loadDataLayout between the list state (11) and the empty state (12). Tapping a row
 * finishes with RESULT_OK and the row's latitude and longitude.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.AddressSearchAdapter;
import com.welrania.qt.mvp.model.entity.AddressDto;
import com.welrania.qt.mvp.presenter.SubscribeListPresenter;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.SearchEditText;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 *  地址搜索
 */
public class SearchActivity extends BaseActivity<SubscribeListPresenter> implements IView, BaseRecyclerAdapter.OnItemClickListener, PoiSearch.OnPoiSearchListener, SearchEditText.OnSearchClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.searchEditText)
    SearchEditText searchEditText;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.llyTemp)
    RelativeLayout llyTemp;

    /**
     * searchPoi resets this to 0 before every query, so only the first page of results is ever
     * requested.
     */
    private int pageNum = 0;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private String keyword = "";
    private String city = "";
    /**
     * Read from the "mLatLonPoint" extra and given to the adapter; it stays null when the caller
     * sends no such extra.
     */
    private LatLonPoint latLonPoint;

    /**
     * One list is reused for every search and cleared when results arrive, so rows from an earlier
     * keyword never mix with new ones.
     */
    private List<AddressDto> addressList = new ArrayList<>();
    private AddressSearchAdapter adapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_search_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets up a vertical list with a divider between rows; the adapter is attached once and
        // only its data changes later.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        searchEditText.setOnSearchClickListener(this);
        if (getIntent() != null) {
            latLonPoint = getIntent().getParcelableExtra("mLatLonPoint");
        }
        adapter = new AddressSearchAdapter(this, latLonPoint);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        //显示空布局
        loadDataLayout.setStatus(12);
        loadDataLayout.setEmptyText("暂无数据");
    }

    @Override
    public void handleMessage(Message message) {
        int code = message.what;
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        AddressDto dto = (AddressDto) data;
        Intent intent = new Intent();
        intent.putExtra("lat", dto.getLat());
        intent.putExtra("lng", dto.getLng());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public SubscribeListPresenter obtainPresenter() {
        return new SubscribeListPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @OnClick({R.id.backImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                finish();
                break;
        }
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        //gone loading
        ResponseDialog.closeLoading();
        addressList.clear();
        if (poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
            for (int j = 0; j < poiResult.getPois().size(); j++) {
                AddressDto dto = new AddressDto();
                // Each POI's coordinates are copied into a new LatLonPoint and also stored as
                // strings on the dto. The strings are what onItemClick sends back.
                LatLonPoint tempLatLonPoint = new LatLonPoint(poiResult.getPois().get(j).getLatLonPoint().getLatitude(), poiResult.getPois().get(j).getLatLonPoint().getLongitude());
                dto.setName(poiResult.getPois().get(j).getTitle());
                dto.setAddr(poiResult.getPois().get(j).getSnippet());
                dto.setLat(poiResult.getPois().get(j).getLatLonPoint().getLatitude() + "");
                dto.setLng(poiResult.getPois().get(j).getLatLonPoint().getLongitude() + "");
                dto.setLatLonPoint(tempLatLonPoint);
                addressList.add(dto);
            }
            // The adapter gets the data before the layout switches to state 11, so the list is
            // filled when it becomes visible.
            adapter.setData(addressList);
            //显示已下载的条目
            loadDataLayout.setStatus(11);
        } else {
            loadDataLayout.setStatus(12);
            loadDataLayout.setEmptyText("暂未搜到结果");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onSearchClick(View view, String text) {
        if (!TextUtils.isEmpty(searchEditText.getText().toString())){
            //loading
            ResponseDialog.showLoading(SearchActivity.this, "正在搜索中...", false);
            keyword = searchEditText.getText().toString().trim();
            searchPoi();
        }
    }

    /**
     * 开始搜索poi
     */
    protected void searchPoi() {
        pageNum = 0;
        city = "";
        if (city != null && !"".equals(city)) {
            query = new PoiSearch.Query(keyword, "", city);
        } else {
            query = new PoiSearch.Query(keyword, "", "");  //keyWord表示搜索字符串，第二个参数表示POI搜索类型，二者选填其一，//POI搜索类型共分为以下20种：汽车服务|汽车销售|//汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|//住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|//金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施 //cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空//字符串代表全国在全国范围内进行搜索
        }
        // A single search returns at most 30 places, because page 0 is the only page fetched.
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setPageNum(pageNum);//设置查询页码, ; 设置查询第几页
        query.setCityLimit(true);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();//异步搜索
    }
}
