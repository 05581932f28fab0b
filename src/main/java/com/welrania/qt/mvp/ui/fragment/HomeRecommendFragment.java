/*
 * Shows one nearby parking spot recommendation and opens an external map app to guide the user to
 * it. initData sets up a single-shot, battery-saving AMap location client and asks MapPresenter to
 * request permissions. The presenter answers through handleMessage: code 4 starts locating, code 5
 * asks again and code 6 sends the user to system settings. onLocationChanged passes either the fix
 * or a fixed fallback point to getRecommendDot. The reply (code 7 with a result, or codes 8 and 9
 * for none) fills or empties the card and stores the destination that a tap on the card navigates
 * to.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.model.entity.ParkLotDto;
import com.welrania.qt.mvp.presenter.MapPresenter;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.map.NavigationUtil;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * Description:<附近停车点推荐>
 */
public class HomeRecommendFragment extends BaseFragment<MapPresenter> implements IView, AMapLocationListener {


    @BindView(R.id.img_car)
    ImageView imgCar;
    @BindView(R.id.textView14)
    TextView textView14;
    @BindView(R.id.textView15)
    TextView textView15;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.rlyItem)
    RelativeLayout rlyItem;
    @BindView(R.id.tvRecommend)
    TextView tvRecommend;
    @BindView(R.id.llyImg)
    LinearLayout llyImg;

    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption locationOption = null;
    /*
     * 目的地经纬度
     * */
    private LatLonPoint destination;
    /*****位置相关******/
    private double fallbackLng = 118.275162;
    /**
     * The two fallback coordinates are always used as a pair, wherever no usable fix exists: after
     * a failed fix, after a null callback argument, or on a tap before any recommendation arrived.
     * LatLonPoint takes latitude first.
     */
    private double fallbackLat = 33.963008;
    /**
     * 运行时权限申请
     */
    private RxPermissions rxPermissions;
    /**
     * Attaches an empty arguments Bundle; this fragment never reads any arguments.
     */
    public static HomeRecommendFragment newInstance() {
        Bundle args = new Bundle();
        HomeRecommendFragment fragment = new HomeRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_recommend, container, false);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with obtainPresenter, which built this RxPermissions against the activity now
        // being detached.
        rxPermissions = null;
    }

    @Override
    public void onDestroy() {
        // The client is null until initData runs. Stopping before onDestroy ends any pending
        // single-shot request before the client is released.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 means success. Any other code is logged and a request still goes out
            // with the fallback point, so every callback ends in a recommendation request.
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                double latitude = aMapLocation.getLatitude();//获取纬度
                double longitude = aMapLocation.getLongitude();//获取经度
                LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                // Message.obtain(this) makes this fragment the target of the presenter's reply,
                // which arrives in handleMessage.
                mPresenter.getRecommendDot(Message.obtain(this), latLonPoint);
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                LatLonPoint latLonPoint = new LatLonPoint(fallbackLat, fallbackLng);
                mPresenter.getRecommendDot(Message.obtain(this), latLonPoint);
            }
        } else {
            // A null location is handled the same way as a failed one.
            LatLonPoint latLonPoint = new LatLonPoint(fallbackLat, fallbackLng);
            mPresenter.getRecommendDot(Message.obtain(this), latLonPoint);

        }
    }

    /**
     * Only configures the client; locating starts later, when the presenter replies with code 4.
     * Because once-location is on, each startLocation produces a single onLocationChanged
     * callback.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //初始化定位
        locationClient = new AMapLocationClient(activity);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位监听
        locationClient.setLocationListener(this);
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving低功耗模式，Device_Sensors仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置是否单次定位
        locationOption.setOnceLocation(true);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // rxPermissions must already exist at this point. It is created in obtainPresenter() and
        // cleared again in onDetach.
        mPresenter.requestPermissions(Message.obtain(this), rxPermissions);
    }

    @OnClick(R.id.rlyItem)
    public void onViewClicked() {
        if (destination == null) {
            destination = new LatLonPoint(fallbackLat, fallbackLng);
        }
        NavigationUtil.startOtherMap(activity, destination);
    }
    /*****方法实现******/
    @Override
    public MapPresenter obtainPresenter() {
        // initData hands this instance to requestPermissions, and code 5 in handleMessage reuses
        // it for a repeat request.
        rxPermissions = new RxPermissions(activity);
        return new MapPresenter(ArtUtils.obtainAppComponentFromContext(activity));
    }

    @Override
    public void showMessage(String message) {
        ArtUtils.makeText(activity, message);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                // Code 4 starts the single fix that leads to onLocationChanged and then the
                // recommendation request.
                locationClient.startLocation();
                break;
            case 5:
                // Code 5 repeats the permission request with the same RxPermissions.
                mPresenter.requestPermissions(Message.obtain(this), rxPermissions);
                break;
            case 6:
                //提示授权并跳转至系统设置
                ToastUtils.show("请在设置中授与该应用相关操作权限");
                // Code 6 opens the general system settings screen, not this app's details page.
                ArtUtils.startActivity(activity, new Intent("android.settings.SETTINGS"));
                break;
            case 7:
                // Code 7 carries a ParkLotDto in obj; a null one shows the same empty state as
                // codes 8 and 9.
                ParkLotDto recommendDto = (ParkLotDto) msg.obj;
                if (CheckUtils.isNotNull(recommendDto)) {
                    llyImg.setVisibility(View.VISIBLE);
                    // An empty name or address leaves the previous text in place instead of
                    // clearing it.
                    if (CheckUtils.isNotEmpty(recommendDto.getName())) {
                        textView14.setText(recommendDto.getName());
                    }
                    if (CheckUtils.isNotEmpty(recommendDto.getAddress())) {
                        textView15.setText(recommendDto.getAddress());
                    }
                    // The distance string is shown as given, in the same blue used for the 0km
                    // default that appears when no distance is present.
                    if (CheckUtils.isNotEmpty(recommendDto.getDistance())) {
                        SpanUtils spanUtils = new SpanUtils();
                        spanUtils.append(recommendDto.getDistance());
                        spanUtils.setForegroundColor(Color.parseColor("#469FD8"));
                        tvDistance.setText(spanUtils.create());
                    } else {
                        SpanUtils spanUtils = new SpanUtils();
                        spanUtils.append("0km");
                        spanUtils.setForegroundColor(Color.parseColor("#469FD8"));
                        tvDistance.setText(spanUtils.create());
                    }
                    //目的地经纬度
                    destination = new LatLonPoint(Double.valueOf(recommendDto.getLat()),
                            Double.valueOf(recommendDto.getLng()));
                    // Re-enabled here because an earlier empty reply may have disabled the card.
                    rlyItem.setEnabled(true);
                } else {
                    textView15.setText("喔哦，附近暂无智慧停车点");
                    llyImg.setVisibility(View.GONE);
                    rlyItem.setEnabled(false);
                }
                break;
            case 8:
            // Codes 8 and 9 hide the image row and disable the card, so onViewClicked cannot fire
            // until a later code 7 result re-enables it.
            case 9:
                //附近无停车点信息
                textView15.setText("喔哦，附近暂无智慧停车点");
                llyImg.setVisibility(View.GONE);
                rlyItem.setEnabled(false);
                break;
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
