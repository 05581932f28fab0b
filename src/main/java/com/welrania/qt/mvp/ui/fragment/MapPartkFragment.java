/*
 * Hosts an AMap TextureMapView in a fragment. It shows the device location and draws parking-spot
 * markers whose icons depend on free-berth counts, and it shows a recommended lot's name and
 * distance. initData hands the permission request to MapPresenter, and results arrive in
 * handleMessage. Its cases turn on location tracking, retry or open settings, replace the spot
 * list and redraw markers, or fill the recommendation views. The location case skips a null map,
 * and map is only set in onActivityCreated, so location tracking needs that call to have run
 * first. parkList, markerList and marker are shared state that the redraw case resets together.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.model.entity.ParkDto;
import com.welrania.qt.mvp.model.entity.ParkLotDto;
import com.welrania.qt.mvp.presenter.MapPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * @desc 地图子页
 */
public class MapPartkFragment extends BaseFragment<MapPresenter>
        implements IView,
        AMap.OnMyLocationChangeListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, AMap.OnCameraChangeListener, AMap.OnMapLoadedListener {

    /**
     * Receives the recommended lot's name, or a fallback text when the name is blank.
     */
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.mapLayout)
    LinearLayout mapLayout;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    /**
     * Looked up by hand in onActivityCreated, not bound. The fragment forwards onCreate, onResume,
     * onPause, onSaveInstanceState and onDestroy to it.
     */
    private TextureMapView mapView;
    private AMap map;
    private UiSettings uiSettings;
    private RxPermissions permissions;
    /**
     * The newest marker added by addMarker. The redraw in handleMessage only clears the map when
     * this is non-null, that is, after at least one marker has been drawn.
     */
    private Marker marker;
    /**
     * Current parking spots, replaced as a whole by the list carried in a presenter message.
     */
    List<ParkDto> parkList = new ArrayList<>();
    private List<Marker> markerList = new ArrayList<Marker>();
    /**
     * The latest recommendation received, kept after its fields are shown.
     */
    private ParkLotDto parkLot;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_map_partk, container, false);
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If the fragment has no view yet, mapView stays null and the map is never set up.
        if (getView() != null) {
            mapView = getView().findViewById(R.id.textureMapView);
        }

        if (mapView != null) {
            // Passing the saved state lets the map view restore itself. getMap and setupMap only
            // run after this call.
            mapView.onCreate(savedInstanceState);
            map = mapView.getMap();
            setupMap();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        permissions = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 通过反射清空子 FragmentManager 引用
        try {
            // Nulls the framework's private child FragmentManager field after detach. A missing
            // field or denied access is rethrown unchecked and ends the app.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 定位回调
     *
     * @param location
     */
    @Override
    public void onMyLocationChange(Location location) {
        if (location != null) {
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                // The error code, error text and location type are read from the extras only to be
                // logged.
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                // 定位类型
                int locationType = bundle.getInt("locationType");

                Log.e("amap", "定位信息，" + " code: " + errorCode + " errorInfo: " + errorInfo + " locationType: " + locationType);
                // The camera only moves when both coordinates are above zero, so a fix at 0,0 or
                // in the southern or western hemisphere is ignored. For example, lat 30.5 and lon
                // 114.3 centres the map there at zoom 14.
                if (location.getLatitude() > 0 && location.getLongitude() > 0) {
                    LogUtils.debugInfo("onMyLocationChange 定位成功，" + " lat: " + location.getLatitude() + " lon: " + location.getLongitude());
                    double lat = location.getLatitude();
                    double lon = location.getLongitude();
                    LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                            new LatLng(lat, lon), 14);// 设置缩放等级
                    map.moveCamera(cameraUpdate);

                }
            } else {
                Log.e("amap", "定位信息， bundle is null ");

            }
        } else {
            LogUtils.debugInfo("定位失败");

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarding pause and resume keeps the map view's rendering in step with the fragment.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Passes the RxPermissions instance made in obtainPresenter, along with a message
        // addressed back to this fragment.
        mPresenter.requestPermissions(Message.obtain(this), permissions);
    }

    @Override
    public MapPresenter obtainPresenter() {
        // Created alongside the presenter so that initData and the retry case can pass it on.
        permissions = new RxPermissions(activity);
        return new MapPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void handleMessage(Message message) {
        // Dispatches presenter results by message.what. Codes not listed fall through and do
        // nothing.
        switch (message.what) {
            case 4:
                //开启定位
                if (map != null) {
                    // The listener is set before location is enabled so that the first fix reaches
                    // onMyLocationChange.
                    map.setOnMyLocationChangeListener(this);
                    map.setMyLocationEnabled(true);
                }
                break;
            case 5:
                // Asks for permissions again with a fresh message.
                mPresenter.requestPermissions(Message.obtain(this), permissions);
                break;
            case 6:
                ToastUtils.show("请在设置中授与该应用相关操作权限");
                // Opens the system settings screen through the platform action string so the user
                // can grant permissions by hand.
                ArtUtils.startActivity(activity, new Intent("android.settings.SETTINGS"));
                break;
            case 0:
                if (CheckUtils.isNotEmpty(parkList)) {
                    parkList.clear();
                }
                // Unchecked cast: the message object must be a List of ParkDto, or reading its
                // elements later throws ClassCastException.
                parkList = (List<ParkDto>) message.obj;
                // On the first load no marker exists and nothing is removed. map.clear removes
                // every overlay, so markerList is emptied with it to keep the two in step.
                if (null != map && null != marker) {
                    marker.destroy();
                    markerList.clear();
                    map.clear();
                }
                //添加停车点数据
                addParkMarkers();
                break;

            case 7:
                //获取周边最优推荐
                parkLot = (ParkLotDto) message.obj;
                if (CheckUtils.hasText(parkLot.getName())) {
                    tvRecommend.setText(parkLot.getName());
                } else {
                    tvRecommend.setText("暂无推荐");
                }
                // When there is no distance text, 0km is shown in the same colour a real distance
                // would use.
                if (CheckUtils.hasText(parkLot.getDistance())) {
                    SpanUtils spanUtils = new SpanUtils();
                    spanUtils.append(parkLot.getDistance());
                    spanUtils.setForegroundColor(Color.parseColor("#469FD8"));
                    tvDistance.setText(spanUtils.create());
                } else {
                    SpanUtils spanUtils = new SpanUtils();
                    spanUtils.append("0km");
                    spanUtils.setForegroundColor(Color.parseColor("#469FD8"));
                    tvDistance.setText(spanUtils.create());
                }

                break;
        }
    }

    /**
     * 添加停车点标记
     */
    private void addParkMarkers() {
        // An empty list draws nothing and leaves any existing markers in place.
        if (CheckUtils.isNotEmpty(parkList)) {
            for (int i = 0; i < parkList.size(); i++) {
                ParkDto parkDto = parkList.get(i);
                // Coordinates are parsed from strings. A null or non-numeric lat or lng throws and
                // stops the loop, so later spots get no marker.
                LatLng latLng = new LatLng(Double.parseDouble(parkDto.getLat()), Double.parseDouble(parkDto.getLng()));
                //0路边1路外 停车点类型
                if (CheckUtils.hasText(parkDto.getType())) {
                    if ("0".equals(parkDto.getType())) {
                        if (CheckUtils.hasText(parkDto.getBerthEmptyNum())) {
                            // Icon tier by free berths: over 20 uses the _green drawable, 6 to 20
                            // the _red one, and 5 or fewer (negatives included) the _yellow one.
                            // For example, 12 gives map_road_red. A non-integer count throws
                            // NumberFormatException.
                            if (Integer.parseInt(parkDto.getBerthEmptyNum()) > 20) {
                                //绿色车位
                                addMarker(latLng, R.drawable.map_road_green);
                            } else if (Integer.parseInt(parkDto.getBerthEmptyNum()) > 5 &&
                                    Integer.parseInt(parkDto.getBerthEmptyNum()) <= 20) {
                                addMarker(latLng, R.drawable.map_road_red);
                            } else {
                                addMarker(latLng, R.drawable.map_road_yellow);
                            }

                        } else {
                            // A blank count falls back to the lowest-tier icon.
                            addMarker(latLng, R.drawable.map_road_yellow);
                        }

                    } else if ("1".equals(parkDto.getType())) {
                        // Uses the same three tiers as roadside spots, with the map_park_ icon
                        // set.
                        if (CheckUtils.hasText(parkDto.getBerthEmptyNum())) {
                            if (Integer.parseInt(parkDto.getBerthEmptyNum()) > 20) {
                                //绿色车位
                                addMarker(latLng, R.drawable.map_park_green);
                            } else if (Integer.parseInt(parkDto.getBerthEmptyNum()) > 5 &&
                                    Integer.parseInt(parkDto.getBerthEmptyNum()) <= 20) {
                                addMarker(latLng, R.drawable.map_park_red);
                            } else {
                                addMarker(latLng, R.drawable.map_park_yellow);
                            }

                        } else {
                            addMarker(latLng, R.drawable.map_park_yellow);
                        }
                    }
                }

            }
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }


    /**
     * 停车点marker
     */
    private void addMarker(LatLng latLng, int markerId) {
        //在指定位置画一个自定义的图标
        MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(markerId))
                .position(latLng).draggable(false);
        // The 0.5, 0.5 anchor centres the icon on the point. marker keeps only the newest one,
        // while markerList collects every marker for the redraw.
        marker = map.addMarker(markerOptions);

        markerList.add(marker);
    }

    /**
     * 设置地图
     */
    private void setupMap() {
        // Styles the location dot and its accuracy circle, then registers this fragment for
        // clicks, camera moves and load events.
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
        myLocationStyle.strokeColor(Color.BLACK);
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
        map.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        map.setOnMapClickListener(this);
        map.setOnCameraChangeListener(this);// 监听地图事件回调
        map.setOnMapLoadedListener(this);// 监听，地图加载事件回调
        uiSettings = map.getUiSettings();// 实例化UiSettings类对象
        uiSettings.setZoomControlsEnabled(false);// 隐藏缩放按钮
    }


    @OnClick({R.id.mapLayout})
    public void onViewClicked() {
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
