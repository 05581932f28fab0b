/*
 * Shows nearby parking berths as coloured markers on an AMap map around the user's position, with
 * a bottom card for the tapped berth and driving-route planning to it. Location fixes, the back
 * key, radio buttons and returning to view each ask MapPresenter for berths around currentPoint;
 * search results ask around the returned point. The presenter answers through handleMessage, whose
 * codes 0, 1 and 3 replace berthDtos and redraw markers through refreshMarkers, addBerthMarker and
 * addMarker. A marker tap recovers its BerthDto, swaps icons through markerIconMap, fills the card
 * and sets endPoint, which searchRoute and external navigation then use as the destination. The
 * fragment forwards its lifecycle callbacks to the MapView.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.model.entity.BerthDto;
import com.welrania.qt.mvp.model.event.RouteEventMsg;
import com.welrania.qt.mvp.presenter.MapPresenter;
import com.welrania.qt.mvp.ui.activity.BerthDetailActivity;
import com.welrania.qt.mvp.ui.activity.SearchActivity;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.qt.mvp.ui.widget.map.AMapUtil;
import com.welrania.qt.mvp.ui.widget.map.DrivingRouteOverlay;
import com.welrania.qt.mvp.ui.widget.map.NavigationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

import org.simple.eventbus.Subscriber;

public class MapFragment extends BaseFragment<MapPresenter> implements IView, AMap.OnMyLocationChangeListener,
        AMap.OnMapClickListener, AMap.OnMarkerClickListener, RadioGroup.OnCheckedChangeListener,
        AMap.OnCameraChangeListener,
        AMap.OnMapLoadedListener, RouteSearch.OnRouteSearchListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Built in obtainPresenter and handed to the presenter by initMap and by message 5, so it must
     * exist before initData runs; onDetach drops it.
     */
    private RxPermissions rxPermissions;

    private AMap aMap;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.repeatLocation)
    ImageView repeatLocation;
    private UiSettings uiSettings;
    @BindView(R.id.cardView)
    FrameLayout cardView;
    @BindView(R.id.rootView)
    RelativeLayout rootView;

    /**
     * Fallback coordinates used by onMyLocationChange when the location is null or carries no
     * extras.
     */
    private double defaultLng = 118.275162;
    private double defaultLat = 33.963008;
    @BindView(R.id.trafficBox)
    CheckBox trafficBox;

    private MyLocationStyle myLocationStyle;
    /**
     * currentPoint is the search centre and route origin, set in onCreate from arguments and in
     * setCurrentLocation; endPoint is the route and navigation target, set only by updateBerthInfo
     * after a marker tap.
     */
    private LatLonPoint currentPoint, endPoint;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvEmptyNum)
    TextView tvEmptyNum;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.navigation)
    LinearLayout navigation;
    @BindView(R.id.inputEditText)
    TextView inputEditText;
    @BindView(R.id.llySearch)
    LinearLayout llySearch;
    @BindView(R.id.llyGuide)
    LinearLayout llyGuide;
    @BindView(R.id.routePlan)
    LinearLayout routePlan;
    @BindView(R.id.btn01)
    RadioButton btn01;
    @BindView(R.id.btn02)
    RadioButton btn02;
    @BindView(R.id.btn03)
    RadioButton btn03;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    /**
     * Berth of the last tapped marker; sent to BerthDetailActivity when the card is clicked.
     */
    private BerthDto selectedBerth;
    //当前点击选中的Marker
    private Marker selectedMarker;
    //当前点击选中的标签，用于切换Marker图标
    private String selectedTag;


    /**
     * Berth list from the latest presenter reply; handleMessage replaces the reference rather than
     * filling this list.
     */
    List<BerthDto> berthDtos = new ArrayList<>();

    // 所有泊位的Marker
    private List<Marker> markers = new ArrayList<>();
    /**
     * Marker对应图标资源存储，用于动态切换Marker图标
     */
    private Map<String, Integer> markerIconMap = new HashMap<>();
    /**
     * Recreated on every searchRoute call, each time registering this fragment as its listener.
     */
    private RouteSearch routeSearch;
    /**
     * Only one route overlay is kept; it is removed before a new one is drawn and when the back
     * key is intercepted.
     */
    private DrivingRouteOverlay routeOverlay;
    /**
     * Kept out of markers, so clearing berth markers leaves it in place; addStartMarker destroys
     * it before adding a new one so only one exists.
     */
    private Marker startMarker;

    /**
     * Time of the last intercepted back press; starting at 0 makes the first press always count as
     * a first press.
     */
    private long lastBackPressTime = 0;

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    /**
     * Passes a starting point that onCreate reads back under the same "mLatLonPoint" key.
     */
    public static MapFragment newInstanceAt(LatLonPoint lonPoint) {
        MapFragment fragment = new MapFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("mLatLonPoint", lonPoint);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments currentPoint stays null until the first location fix, so the radio
        // buttons and onHiddenChanged skip their requests until then.
        if (getArguments() != null) {
            currentPoint = getArguments().getParcelable("mLatLonPoint");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        immersionBar.reset().statusBarDarkFont(true).init();
        // The MapView must receive onCreate before initMap calls getMap.
        mMapView.onCreate(savedInstanceState);
        //初始化地图控制器对象
        initMap();
        trafficBox.setOnCheckedChangeListener(this);
    }

    /**
     * The aMap null check makes map setup, listener registration and the permission request run
     * once per fragment instance; only the radio listener is set on every call.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
            uiSettings = aMap.getUiSettings();
            uiSettings.setCompassEnabled(false);
            uiSettings.setZoomPosition(1);
            uiSettings.setZoomControlsEnabled(false);
            // The location layer is not switched on here but later, when the presenter replies
            // with message 4.
            mPresenter.requestPermissions(Message.obtain(MapFragment.this), rxPermissions);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
            aMap.setOnMapClickListener(this);
            aMap.setOnCameraChangeListener(this);
            aMap.setOnMapLoadedListener(this);
            aMap.setOnMarkerClickListener(this);
            //初始化定位样式
            initLocationStyle();
        }
        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * 初始化定位样式
     */
    private void initLocationStyle() {
        // Builds the location style once; it is applied to the map, but the location layer itself
        // stays off until message 4 arrives.
        if (myLocationStyle == null) {
            myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(1);
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
            myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
            myLocationStyle.strokeWidth(1.0F);// 设置圆形的边框粗细
            myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
            aMap.setMyLocationStyle(myLocationStyle);
        }
    }

    /**
     * Runs on every location callback, so each fix recentres the camera at zoom 18 and issues a
     * new park-range request.
     */
    private void setCurrentLocation(double lat, double lon) {
        currentPoint = new LatLonPoint(lat, lon);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(AMapUtil.convertToLatLng(currentPoint), 18);
        aMap.moveCamera(cameraUpdate);
        //请求接口
        mPresenter.getParkRanges(Message.obtain(MapFragment.this), currentPoint);
    }

    @Override
    public MapPresenter obtainPresenter() {
        // Created before the presenter so initMap can pass it along.
        rxPermissions = new RxPermissions(activity);
        return new MapPresenter(ArtUtils.obtainAppComponentFromContext(activity));
    }

    /**
     * An EventBus event under tag "user_route" starts a driving search with mode 0 from
     * currentPoint to the last tapped berth's endPoint; searchRoute itself stops with a message if
     * either point is missing.
     */
    @Subscriber(tag = "user_route")
    private void updateMapRouteTag(RouteEventMsg routeMsg) {
        if (routeMsg != null) {
            searchRoute(2, 0);
        }
    }


    @Override
    public void showLoading() {
        ResponseDialog.showLoading(activity);
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArtUtils.makeText(activity, message);
    }

    /**
     * Three outcomes: extras present with positive latitude and longitude recentre on the fix;
     * extras present but a zero or negative coordinate are ignored, leaving the camera where it
     * was; a null location or missing extras fall back to the default coordinates. For example a
     * fix at lat 33.96, lon 118.27 passes the check, while lon -73.9 would be dropped.
     */
    @Override
    public void onMyLocationChange(Location location) {
        // 定位回调监听
        if (null != location) {
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                // 定位类型，可能为GPS WIFI等
                int locationType = bundle.getInt("locationType");
                Log.e("amap","定位信息， code: " + errorCode + " errorInfo: " + errorInfo + " locationType: " + locationType );
                if (location.getLatitude() > 0 && location.getLongitude() > 0) {
                    LogUtils.debugInfo("onMyLocationChange 定位成功" + "， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
                    setCurrentLocation(location.getLatitude(), location.getLongitude());
                }
            } else {
                Log.e("amap", "定位信息， bundle is null ");
                setCurrentLocation(defaultLat, defaultLng);
            }
        } else {
            LogUtils.debugInfo("定位失败");
            setCurrentLocation(defaultLat, defaultLng);
        }
    }

    /**
     * Presenter replies arrive here keyed by message.what. Codes 0, 1 and 3 carry a List of
     * BerthDto in obj, destroy every existing berth marker and redraw, passing the same code to
     * refreshMarkers as the type; 4 enables the location layer and its listener; 5 repeats the
     * permission request; 6 shows a hint and opens system settings; 100 shows a no-nearby-parking
     * hint. Other codes do nothing.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            case 1:
                if (!CheckUtils.isNotEmpty(berthDtos)) {
                    berthDtos.clear();
                }
                // obj must hold a List of BerthDto; the cast is unchecked, so wrong element types
                // surface only when refreshMarkers reads them.
                berthDtos = (List<BerthDto>) message.obj;
                //地图上移除全部覆盖物
                if (aMap != null && CheckUtils.isNotEmpty(markers)) {
                    for (Marker marker : markers) {
                        marker.destroy();
                    }
                    markers.clear();
                }
                refreshMarkers(1);
                break;

            case 0:
                if (!CheckUtils.isNotEmpty(berthDtos)) {
                    berthDtos.clear();
                }
                berthDtos = (List<BerthDto>) message.obj;
                //地图上移除全部覆盖物
                if (aMap != null && CheckUtils.isNotEmpty(markers)) {
                    for (Marker marker : markers) {
                        marker.destroy();
                    }
                    markers.clear();
                }
                refreshMarkers(0);
                break;

            case 3:
                if (!CheckUtils.isNotEmpty(berthDtos)) {
                    berthDtos.clear();
                }
                berthDtos = (List<BerthDto>) message.obj;
                //地图上移除全部覆盖物
                if (aMap != null && CheckUtils.isNotEmpty(markers)) {
                    for (Marker marker : markers) {
                        marker.destroy();
                    }
                    markers.clear();
                }
                refreshMarkers(3);
                break;

            case 4:
                //添加定位监听
                if (aMap != null) {
                    aMap.setOnMyLocationChangeListener(this);
                    aMap.setMyLocationEnabled(true);
                }
                break;

            case 5:
                mPresenter.requestPermissions(Message.obtain(MapFragment.this), rxPermissions);
                break;

            case 6:
                showMessage("请在设置中授与该应用相关操作权限");
                // The "android.settings.SETTINGS" action opens the system settings screen, where
                // the user can grant the missing permissions.
                Intent mIntent = new Intent("android.settings.SETTINGS");
                ArtUtils.startActivity(activity, mIntent);
                break;

            case 100:
                showMessage("附近暂无停车点");
                break;

            default:
                break;


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view is made focusable and given focus so that its key listener below receives
        // the back key.
        mMapView.onResume();
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        // Double-press exit: the first back release, or one more than 2000 ms after the previous
        // intercepted one, is consumed and resets the map by clearing the route, hiding the card
        // and reloading ranges around currentPoint. A second release within 2000 ms returns false
        // and lets the host handle back normally. Example: releases at 10000 ms and 11500 ms give
        // gaps of 10000 and 1500, so the second falls through. Checking only ACTION_UP handles
        // each press once.
        rootView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                //当前系统时间
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    showMessage("再按一次返回桌面");
                    lastBackPressTime = System.currentTimeMillis();
                    if (routeOverlay != null) {
                        routeOverlay.removeFromMap();
                    }
                    setCardViewVisible(false, true);
                    //请求接口
                    mPresenter.getParkRanges(Message.obtain(MapFragment.this), currentPoint);
                    return true; // 拦截后退键
                }
            }
            return false; // 默认行为
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁地图
        if (mMapView != null)
            mMapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The MapView needs the pause and save-state calls to stay in step with the fragment's
        // lifecycle.
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 0 matches the SearchActivity launch in onViewClicked; the result must carry
        // "lat" and "lng" as decimal strings, or parseDouble throws.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            double lat = Double.parseDouble(data.getStringExtra("lat"));
            double lng = Double.parseDouble(data.getStringExtra("lng"));
            LogUtils.debugInfo("搜索返回-------->lat" + lat + "----lng" + lng);
            // The searched point is used only for this request and the camera; currentPoint stays
            // unchanged, so route planning and the reset button still use the previous origin.
            LatLonPoint mLocationPoint = new LatLonPoint(lat, lng);
            moveToLocation(lat, lng);
            mPresenter.getParkRanges(Message.obtain(this), mLocationPoint);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        rxPermissions = null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (CheckUtils.isNotNull(cameraPosition)) {
            //可视区中心点经纬度
            double latitude = cameraPosition.target.latitude;
            double longitude = cameraPosition.target.longitude;
        }
    }

    @Override
    public void onMapLoaded() {

    }

    /**
     * Clears every berth marker first, whatever the result, leaving the start marker and any route
     * on the map. On success the first returned path replaces any previous overlay and the camera
     * zooms to fit it; empty or missing paths and non-success codes close the loading dialog and
     * show a message, the latter showing the raw error code.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (aMap != null && CheckUtils.isNotEmpty(markers)) {
            for (Marker marker : markers) {
                marker.destroy();
            }
            markers.clear();
        }
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    ResponseDialog.closeLoading();
                    DrivePath drivePath = result.getPaths().get(0);
                    if (routeOverlay != null) {
                        routeOverlay.removeFromMap();
                    }
                    routeOverlay = new DrivingRouteOverlay(
                            activity, aMap, drivePath,
                            result.getStartPos(),
                            result.getTargetPos(), null);
                    routeOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    routeOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    routeOverlay.removeFromMap();
                    routeOverlay.addToMap();
                    routeOverlay.zoomToSpan();
                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";
                } else if (result.getPaths() == null) {
                    ResponseDialog.closeLoading();
                    showMessage("对不起，没有搜索到相关数据！");
                } else {
                    ResponseDialog.closeLoading();
                    showMessage("对不起，没有搜索到相关数据！");
                }
            } else {
                ResponseDialog.closeLoading();
                showMessage("对不起，没有搜索到相关数据！");
            }
        } else {
            ResponseDialog.closeLoading();
            showMessage("" + errorCode);
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * Coming back into view repeats the park-range request so the markers reflect current data; it
     * is skipped until a point is known.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            LogUtils.debugInfo("onHiddenChanged停车记录MapFragment02---隐藏了-->" + hidden);
        } else {
            LogUtils.debugInfo("onHiddenChanged停车记录MapFragment02---显示了-->" + hidden);
            if (currentPoint != null) {
                mPresenter.getParkRanges(Message.obtain(this), currentPoint);
            }
        }
    }

    /**
     * 地图点击事件
     *
     * @param latLng
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // The slide-out animation plays only when the card was visible; a hidden card is just kept
        // gone.
        if (cardView.getVisibility() == View.VISIBLE) {
            setCardViewVisible(false, true);
        } else {
            setCardViewVisible(false, false);
        }
    }

    /**
     * Returns false when no berth markers exist or the map is missing, and also after handling a
     * tap, so the map's own marker-click handling still runs. A marker whose bound object is null
     * changes nothing.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (!CheckUtils.isNotEmpty(markers)) {
            return false;
        }
        if (aMap == null) {
            return false;
        }
        //获得点击的Marker点
        selectedBerth = (BerthDto) marker.getObject();
        if (CheckUtils.isNotNull(selectedBerth)) {

            // 当前点击泊位标签
            String tag = selectedBerth.toString();
            // 切换到选中图标
            switchMarkerIcon(marker, tag, true);
            // 保存选中标签
            selectedTag = tag;
            // 重置上个选中Marker的图标状态
            resetSelectedMarkerIcon();
            this.selectedMarker = marker;
            updateBerthInfo(selectedBerth);
        }
        return false;
    }

    /**
     * The checked button picks the request sent for currentPoint: btn01 calls getNearByParks,
     * btn02 getNearByParkLots and btn03 getParkRanges. The setChecked calls keep exactly one
     * button checked; nothing is requested until a location is known.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.btn01:
                btn01.setChecked(true);
                btn02.setChecked(false);
                btn03.setChecked(false);
                if (currentPoint != null) {
                    mPresenter.getNearByParks(Message.obtain(MapFragment.this), currentPoint);
                }
                break;

            case R.id.btn02:
                btn02.setChecked(true);
                btn01.setChecked(false);
                btn03.setChecked(false);
                if (currentPoint != null) {
                    mPresenter.getNearByParkLots(Message.obtain(MapFragment.this), currentPoint);
                }
                break;

            case R.id.btn03:
                btn03.setChecked(true);
                btn01.setChecked(false);
                btn02.setChecked(false);
                if (
                        currentPoint != null) {
                    mPresenter.getParkRanges(Message.obtain(MapFragment.this), currentPoint);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 重置选中Marker图标状态
     */
    private void resetSelectedMarkerIcon() {
        // Any exception while reading the previous marker, such as a missing bound object or icon
        // entry, is printed and swallowed so the tap still completes.
        try {
            // 上个选中状态
            if (selectedMarker != null) {
                String tag = selectedMarker.getObject().toString();
                if (!selectedTag.equals(tag)) {
                    // 重置为未选中图标
                    switchMarkerIcon(selectedMarker, tag, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新选中泊位信息
     *
     * @param berth
     */
    private void updateBerthInfo(BerthDto berth) {
        // Fills the card from the berth; missing counts show as 0, and the total count goes into
        // tvDistance.
        if (CheckUtils.hasText(berth.getName())) {
            tvName.setText(berth.getName());
        } else {
            tvName.setText("");
        }

        if (CheckUtils.hasText(berth.getBerthEmptyNum())) {
            tvEmptyNum.setText(new SpanUtils().
                    append("空泊位: ").
                    append(berth.getBerthEmptyNum()).
                    setForegroundColor(Color.parseColor("#469FD8")).create());
        } else {
            tvEmptyNum.setText(new SpanUtils().
                    append("空泊位: ").
                    append("0").
                    setForegroundColor(Color.parseColor("#469FD8")).create());
        }
        // endPoint comes from the berth's lat and lng strings; they must parse as decimals or
        // parseDouble throws before the card is shown.
        endPoint = new LatLonPoint(Double.parseDouble(berth.getLat()), Double.parseDouble(berth.getLng()));
        if (CheckUtils.hasText(berth.getBerthTotalNum())) {
            tvDistance.setText(new SpanUtils().
                    append("总泊位: ").
                    append(berth.getBerthTotalNum()).
                    setForegroundColor(Color.parseColor("#469FD8")).
                    create());
        } else {
            tvDistance.setText(new SpanUtils().
                    append("总泊位: ").
                    append("0").
                    setForegroundColor(Color.parseColor("#469FD8")).
                    create());
        }
        // An empty description clears tvRule.
        if (CheckUtils.hasText(berth.getDescription())) {
            tvRule.setText(berth.getDescription());
            tvRule.setTextColor(ContextCompat.getColor(activity, R.color.chocolate));
        } else {
            tvRule.setText("");
        }
        // Slides the card in on every tap, even when it was already visible.
        setCardViewVisible(true, true);
    }

    /**
     * ButterKnife binds these ids to this handler; navigation and llyGuide share one action.
     */
    @OnClick({R.id.backImg, R.id.llySearch, R.id.imgClose, R.id.navigation, R.id.cardView,
            R.id.repeatLocation, R.id.routePlan, R.id.llyGuide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                activity.finish();
                break;

            case R.id.llySearch:
                Intent intent = new Intent(activity, SearchActivity.class);
                //附近地址
                intent.putExtra("mLatLonPoint", currentPoint);
                // Request code 0 is what onActivityResult checks for.
                startActivityForResult(intent, 0);
                break;

            case R.id.imgClose:
                setCardViewVisible(false, true);
                break;

            // Both hand endPoint to NavigationUtil; before any marker tap endPoint is still null.
            case R.id.navigation:
            case R.id.llyGuide:
                // 导航
                NavigationUtil.startOtherMap(activity, endPoint);
                break;

            // The detail screen always gets both points, but gets the berth only once one has been
            // tapped.
            case R.id.cardView:
                //详情页
                Intent detail = new Intent(activity, BerthDetailActivity.class);
                if (CheckUtils.isNotNull(selectedBerth)) {
                    detail.putExtra("berthDto", selectedBerth);
                }
                detail.putExtra("mLatLonPoint", currentPoint);
                detail.putExtra("endLatLonPoint", endPoint);
                ArtUtils.startActivity(activity, detail);
                break;

            //复位
            case R.id.repeatLocation:
                // Recentres on currentPoint at zoom 18 without sending a new request.
                if (aMap != null) {
                    if (currentPoint != null) {
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(AMapUtil.convertToLatLng(currentPoint), 18);
                        aMap.moveCamera(cameraUpdate);
                    }
                }
                break;

            //路线查询
            case R.id.routePlan:
                // Driving search with mode 2, while the route event uses mode 0.
                searchRoute(2, 2);
                break;

            default:
                break;

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Matches the live traffic layer to the checkbox; ignored before the map exists.
        if (isChecked) {
            //开启实时交通
            if (aMap != null)
                aMap.setTrafficEnabled(true);
        } else {
            //关闭实时交通
            if (aMap != null)
                aMap.setTrafficEnabled(false);
        }
    }

    /**
     * type picks the marker style for each berth: 0 draws all as roadside, 1 all as lots, 3 uses
     * each berth's own getType, and any other value leaves parkType 0. Example: with type 3, a
     * berth whose getType returns 1 gets a lot icon, while one returning a value other than 0 or 1
     * gets no marker from addBerthMarker. The start marker is redrawn afterwards even when the
     * list is empty.
     */
    private void refreshMarkers(int type) {
        BerthDto berthDto;
        if (CheckUtils.isNotEmpty(berthDtos)) {
            for (int i = 0, len = berthDtos.size(); i < len; i++) {
                berthDto = berthDtos.get(i);
                int parkType = 0;
                switch (type) {
                    // 路边
                    case 0:
                        parkType = 0;
                        break;
                    // 停车场
                    case 1:
                        parkType = 1;
                        break;
                    // 按泊位自身类型
                    case 3:
                        parkType = berthDto.getType();
                        break;
                    default:
                        break;
                }
                addBerthMarker(berthDto, parkType);
            }
        }
        addStartMarker();
        onDataRefreshed();
    }

    /**
     * 刷新完成
     */
    private void onDataRefreshed() {
    }


    /**
     * 添加起点
     */
    private void addStartMarker() {
        // Does nothing until currentPoint is known; the 0.5, 0.5 anchor centres the icon on the
        // point.
        if (CheckUtils.isNotNull(currentPoint)) {
            LatLng latLng = new LatLng(currentPoint.getLatitude(), currentPoint.getLongitude());
            //地图，对应标签
            MarkerOptions markerOptions = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point))
                    .position(latLng)
                    .draggable(false);
            if (startMarker != null) {
                startMarker.destroy();
            }
            startMarker = aMap.addMarker(markerOptions);
            // Not clickable, so it never reaches onMarkerClick.
            startMarker.setClickable(false);
        }
    }

    /**
     * 添加泊位
     *
     * @param md
     * @param type
     */
    private void addBerthMarker(BerthDto md, int type) {
        // Colour comes from the free count and shape from type: more than 20 free gives green, 2
        // to 20 yellow, and 0, 1 or no count text red; only types 0 and 1 draw anything. Example:
        // "15" parses to 15, fails > 20, passes > 1, so it gets a yellow icon. A non-numeric count
        // makes parseInt throw.
        int resID;
        LatLng latLng = new LatLng(Double.parseDouble(md.getLat()), Double.parseDouble(md.getLng()));
        if (CheckUtils.hasText(md.getBerthEmptyNum())) {
            int emptyNum = Integer.parseInt(md.getBerthEmptyNum());
            if (emptyNum > 20) {//绿色（空泊位大于20）
                if (type == 0) {
                    resID = R.drawable.map_road_green;
                    addMarker(latLng, resID, md);
                } else if (1 == type) {
                    resID = R.drawable.map_park_green;
                    addMarker(latLng, resID, md);
                }
            } else if (emptyNum > 1) {//橙色（空泊位大于1，小于20等于）
                if (type == 0) {
                    resID = R.drawable.map_road_yellow;
                    addMarker(latLng, resID, md);
                } else if (1 == type) {
                    resID = R.drawable.map_park_yellow;
                    addMarker(latLng, resID, md);
                }
            } else {
                if (type == 0) {//红色（空泊位0或1）
                    resID = R.drawable.map_road_red;
                    addMarker(latLng, resID, md);
                } else if (1 == type) {
                    resID = R.drawable.map_park_red;
                    addMarker(latLng, resID, md);
                }
            }
        } else {
            if (type == 0) {//红色（无空泊位数据）
                resID = R.drawable.map_road_red;
                addMarker(latLng, resID, md);
            } else if (1 == type) {
                resID = R.drawable.map_park_red;
                addMarker(latLng, resID, md);
            }
        }
    }

    /**
     * 添加泊位图标
     *
     * @param latLng
     * @param resId
     * @param md
     */
    private void addMarker(LatLng latLng, int resId, BerthDto md) {
        // Each icon is a small layout rendered to a bitmap, so switchMarkerIcon can later rebuild
        // it large or small from the same resource id.
        MarkerOptions markerOptions = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(latLng)
                .draggable(false);
        // 底部小图标
        View markerTextView = LayoutInflater.from(getActivity()).inflate(R.layout.item_marker_img_small, null);
        ImageView markerImg = (ImageView) markerTextView.findViewById(R.id.iv_marker);
        markerImg.setImageResource(resId);
        markerOptions.icon(BitmapDescriptorFactory.fromView(markerTextView));
        // The BerthDto bound below is what onMarkerClick reads back, and the icon map entry is
        // what switchMarkerIcon needs for the same berth; berths with equal toString share one
        // entry, the later icon winning.
        Marker marker = aMap.addMarker(markerOptions);
        //开启插值动画
        startMarkerAnimation(marker);
        // 绑定泊位对象
        marker.setObject(md);
        // 切换图标使用
        markerIconMap.put(md.toString(), resId);
        // 添加到列表，地图上添加覆盖物之后，需要保存，后续批量移除
        markers.add(marker);
    }

    /**
     * 插值动画设置
     *
     * @param marker
     */
    public void startMarkerAnimation(Marker marker) {
        // Scales the icon from 0 to full size over 200 ms at a constant rate; errors are printed
        // and swallowed so marker creation carries on.
        if (marker != null) {
            try {
                ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1);
                //设置动画插值模式
                scaleAnimation.setInterpolator(new LinearInterpolator());
                //设置动画时间
                scaleAnimation.setDuration(200);
                //设置动画
                marker.setAnimation(scaleAnimation);
                //开始动画
                marker.startAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 动态切换Marker图标
     *
     * @param marker
     */
    private Marker switchMarkerIcon(Marker marker, String tag, boolean isSelected) {
        // Rebuilds the icon in place: the old bitmap is recycled, then the large or small layout
        // is inflated around the resource recorded for tag. The tag must have an entry in
        // markerIconMap, since unboxing a missing value throws NullPointerException.
        MarkerOptions markerOptions = marker.getOptions();
        markerOptions.getIcon().recycle();
        int layoutId = isSelected ? R.layout.item_marker_img_large : R.layout.item_marker_img_small;
        View markerTextView = LayoutInflater.from(getActivity()).inflate(layoutId, null);
        ImageView markerImg = (ImageView) markerTextView.findViewById(R.id.iv_marker);
        markerImg.setImageResource(markerIconMap.get(tag));
        markerOptions.icon(BitmapDescriptorFactory.fromView(markerTextView));
        marker.setMarkerOptions(markerOptions);
        return marker;
    }


    /**
     * 开始搜索路径规划方案
     */
    public void searchRoute(int routeType, int mode) {
        // A missing origin or destination ends the call with a message before the loading dialog
        // appears.
        routeSearch = new RouteSearch(getActivity());
        routeSearch.setRouteSearchListener(this);
        if (currentPoint == null) {
            showMessage("起点未设置");
            return;
        }
        if (endPoint == null) {
            showMessage("终点未设置");
            return;
        }
        // The dialog opened here is closed in onDriveRouteSearched.
        ResponseDialog.showLoading(getActivity(), "搜索中...", false);
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                currentPoint, endPoint);
        // 驾车路径规划
        if (routeType == 2) {
            // Only routeType 2 sends a query; mode is passed through as the drive strategy, and
            // the two nulls and the empty string leave pass-by points, avoid areas and avoid road
            // unset.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                    fromAndTo, mode,
                    null, null, "");
            routeSearch.calculateDriveRouteAsyn(query);
        }
    }

    /**
     * 设置停车卡片显示
     */
    private void setCardViewVisible(boolean visible, boolean show) {
        // visible=true always slides the card in; when hiding, show decides whether the slide-out
        // animation plays. Example: onMapClick on a hidden card calls (false, false), so nothing
        // animates.
        if (visible) {
            cardView.setVisibility(View.VISIBLE);
            Animation animation_in = AnimationUtils.loadAnimation(activity, R.anim.anim_bottom_in);
            cardView.startAnimation(animation_in);
        } else {
            cardView.setVisibility(View.GONE);
            if (show) {
                Animation animation_out = AnimationUtils.loadAnimation(activity, R.anim.anim_bottom_out);
                cardView.startAnimation(animation_out);
            }
        }
    }

    /**
     * 移动坐标到当前位置
     *
     * @param lat
     * @param lng
     */
    private void moveToLocation(double lat, double lng) {
        // Hides the card and recentres at zoom 18; currentPoint is left untouched.
        setCardViewVisible(false, true);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 18);
        aMap.moveCamera(cameraUpdate);
    }
}
