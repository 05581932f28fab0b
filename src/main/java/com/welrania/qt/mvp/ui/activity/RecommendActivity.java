/*
 * Shows a map screen by putting a MapFragment into the layout's rootView container. initData reads
 * the launching Intent's extras before it calls initMapFragment, so the fragment is created with
 * the coordinate it was given. obtainPresenter returns null, so no presenter is used here.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.ParkLotDto;
import com.welrania.qt.mvp.ui.fragment.MapFragment;

import me.jessyan.art.utils.LogUtils;

/**
 * 承载 MapFragment 的 Activity
 */
public class RecommendActivity extends BaseActivity {

    private ParkLotDto parkLotDto;
    private LatLonPoint latLonPoint;
    Fragment mapFragment;

    @BindView(R.id.rootView)
    ConstraintLayout rootView;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_recommend;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            parkLotDto = (ParkLotDto) getIntent().getSerializableExtra("parklotDto");
            // latLonPoint stays null if the Intent is missing or has no "mLatLonPoint" extra, and
            // MapFragment.newInstanceAt then receives that null.
            latLonPoint = getIntent().getParcelableExtra("mLatLonPoint");
        }
        initMapFragment(parkLotDto);
    }

    private void initMapFragment(ParkLotDto parkLotDto) {
        //创建其子Fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the FragmentManager restores fragments it added
        // earlier. Looking up the container first keeps a second MapFragment from being added on
        // top of the restored one.
        mapFragment = fragmentManager.findFragmentById(R.id.rootView);
        if (mapFragment == null) {
            LogUtils.debugInfo("add new mapFragment");
            mapFragment = MapFragment.newInstanceAt(latLonPoint);
            fragmentManager.beginTransaction().add(R.id.rootView, mapFragment).commit();
        } else {
            // The restored fragment is shown again rather than replaced, so it keeps its existing
            // state.
            fragmentManager.beginTransaction().show(mapFragment).commit();
            LogUtils.debugInfo("found existing FragmentA, no need to add it again !!");
        }
    }

    @Override
    public me.jessyan.art.mvp.IPresenter obtainPresenter() {
        return null;
    }

}
