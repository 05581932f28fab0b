/*
 * Home screen. It builds the menu grid, adds two child fragments, then asks the presenter for
 * permissions, weather, news and the news list. Results come back as Messages, which handleMessage
 * switches on msg.what to fill the weather line, the notice marquee and the banner pages. Menu
 * taps arrive in onItemClick by position. onHiddenChanged pauses the banner and marquee while the
 * fragment is hidden; when it is shown again it restarts them, reloads the news and refreshes the
 * parking child.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.fuyang.R;
import com.welrania.qt.ui.home.adapter.BannerPagerAdapter;
import com.welrania.qt.ui.home.adapter.HomeMenuAdapter;
import com.welrania.qt.mvp.model.entity.ConsultListDto;
import com.welrania.qt.mvp.model.entity.WeatherBean;
import com.welrania.qt.mvp.presenter.HomeFragmentPresenter;
import com.welrania.qt.mvp.ui.activity.MoveCarServiceActivity;
import com.welrania.qt.mvp.ui.activity.NoticeListActivity;
import com.welrania.qt.mvp.ui.activity.ReportActivity;
import com.welrania.qt.mvp.ui.activity.ShareParkCarActivity;
import com.welrania.qt.mvp.ui.activity.SubscribeListActivity;
import com.welrania.qt.mvp.ui.activity.WebViewActivity;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.widget.AutoPlayViewPager;
import com.welrania.qt.mvp.ui.widget.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

/**
 * app首页
 */
public class HomeFragment extends BaseFragment<HomeFragmentPresenter>
        implements IView, BaseRecyclerAdapter.OnItemClickListener,
        ViewPager.OnPageChangeListener {


    public HomeFragment() {
        String[] news = new String[]{"建设“富强美高”新富阳",
                "建设城市智慧交通系统", "智慧停车,让富阳更快“静”下来",
        };
    }


    @BindView(R.id.viewpager)
    AutoPlayViewPager viewpager;
    @BindView(R.id.linears)
    LinearLayout linears;
    @BindView(R.id.rly_container)
    RelativeLayout rlyContainer;
    @BindView(R.id.car_layout)
    FrameLayout carLayout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvWeather)
    TextView tvWeather;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.llyMarqueeView)
    LinearLayout llyMarqueeView;

    /**
     * Child fragment placed in R.id.car_layout; it is kept so that onHiddenChanged can refresh it.
     */
    private HomeParkCarFragment parkCarFragment;
    /**
     * Assigned only in obtainPresenter and passed to the presenter with every permission request,
     * including the one sent for message code 5.
     */
    private RxPermissions rxPermissions;


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * getView() must already be non-null here for the menu RecyclerView lookup. The steps run in
     * this order: the permission request, then the child fragments are added, then weather, news
     * and the news list are requested, each with a fresh Message carrying this fragment.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        new ArrayList<>();
        HomeMenuAdapter menuAdapter = new HomeMenuAdapter(activity);
        menuAdapter.setOnItemClickListener(this);
        ((RecyclerView) getView().findViewById(R.id.homeMenu)).setAdapter(menuAdapter);
        mPresenter.requestPermissions(Message.obtain(this), rxPermissions);
        addParkCarFragment();
        mPresenter.getWeather(Message.obtain(this));
        mPresenter.getNews(Message.obtain(this));
        mPresenter.getNewsList(Message.obtain(this));
    }


    /**
     * Reuses a HomeParkCarFragment that is already in R.id.car_layout, for example after state
     * restoration, instead of stacking a second one. A new instance is added; an instance that is
     * already added is only shown. The add and its commit are wrapped, so a failure is printed
     * instead of ending the call.
     */
    private void addParkCarFragment() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.car_layout);
        parkCarFragment = existing instanceof HomeParkCarFragment
                ? (HomeParkCarFragment) existing : HomeParkCarFragment.newInstance();
        if (!parkCarFragment.isAdded()) {
            try {
                fragmentTransaction.add(R.id.car_layout, parkCarFragment);
                fragmentTransaction.commit();
            } catch (Exception e) {
                System.out.println("***home add fragment have exception!");
            }
        } else {
            fragmentTransaction.show(parkCarFragment).commit();
        }
        //添加推荐fragment
        addRecommendFragment();
    }

    /**
     * Finds the recommendation child by its tag, so a repeat call made after that child is
     * attached adds no second copy to R.id.homeBottom.
     */
    private void addRecommendFragment() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("MapPartkFragment");
        if (fragment == null) {
            LogUtils.debugInfo("add new MapPartkFragment");
            HomeRecommendFragment recommendFragment = HomeRecommendFragment.newInstance();
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.homeBottom, recommendFragment, "MapPartkFragment")
                    .commit();
        } else {
            LogUtils.debugInfo("found existing FragmentA, no need to add it again !!");
        }
    }


    /**
     * Also creates the RxPermissions instance from the host activity. The presenter gets its app
     * component from the same activity.
     */
    @Override
    public HomeFragmentPresenter obtainPresenter() {
        rxPermissions = new RxPermissions(activity);
        return new HomeFragmentPresenter(ArtUtils.obtainAppComponentFromContext(activity));
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    /**
     * Menu entries are chosen by index: 0 opens SubscribeListActivity, 2 a web page, 5
     * ShareParkCarActivity, 6 MoveCarServiceActivity and 7 ReportActivity; any other position does
     * nothing. Reordering the menu adapter's items changes which screen a tap opens.
     */
    @Override
    public void onItemClick(View view, Object data, int position) {
        Intent intent;
        switch (position) {
            case 7:
                ArtUtils.startActivity(activity, new Intent(activity, ReportActivity.class));
                break;
            case 0://停车预约
                ArtUtils.startActivity(activity, new Intent(activity, SubscribeListActivity.class));
                break;
            case 5://车位共享
                ArtUtils.startActivity(activity, new Intent(activity, ShareParkCarActivity.class));
                break;
            case 6://车辆挪移
                ArtUtils.startActivity(activity, new Intent(activity, MoveCarServiceActivity.class));
                break;
            case 2:
                // The URL's userid and usercode query values are read through
                // DataHelper.getStringSF with the keys "id" and "userCode".
                intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", "增值服务");
                intent.putExtra("url", "https://sv.parking.example/h5/app/views/service/addBusiness.html?userid=" + DataHelper.getStringSF(activity, "id") + "&usercode=" + DataHelper.getStringSF(activity, "userCode"));
                ArtUtils.startActivity(activity, intent);
                break;
            default:
                break;
        }
    }


    /**
     * msg.what selects the action and msg.obj carries its payload, so each cast below must match
     * what is sent with that code.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0://天气
                // Code 0: obj is a WeatherBean. The text shows the weather, then the temperature
                // followed by a degree sign.
                WeatherBean weatherBean = (WeatherBean) msg.obj;
                String weather = weatherBean.getWeather();
                String tem = weatherBean.getTemperature();
                tvWeather.setText("今日富阳:" + weather + "\t温度:" + tem + "℃");
                break;
            case 2://消息列表
                // Code 2: the marquee row is made visible and given the titles in list order.
                // Tapping any title opens NoticeListActivity with the whole list as a parcelable
                // extra.
                llyMarqueeView.setVisibility(View.VISIBLE);
                ArrayList<ConsultListDto> consults = (ArrayList<ConsultListDto>) msg.obj;
                ArrayList<String> noticeTitles = new ArrayList<>();
                for (ConsultListDto dto : consults) {
                    noticeTitles.add(dto.getTitle());
                }
                marqueeView.startWithList(noticeTitles);
                marqueeView.setOnItemClickListener((position, textView) -> {
                    Intent intent = new Intent(activity, NoticeListActivity.class);
                    intent.putParcelableArrayListExtra("list", consults);
                    startActivity(intent);
                });
                break;
            // Code 3 hides the marquee row, code 5 repeats the permission request, and code 6
            // shows a prompt and opens the system settings so the user can grant permissions
            // there.
            case 3:
                llyMarqueeView.setVisibility(View.GONE);
                break;
            case 5:
                mPresenter.requestPermissions(Message.obtain(this), rxPermissions);
                break;
            case 6:
                showMessage("请您设置中权限列表授予该应用的权限");
                ArtUtils.startActivity(activity, new Intent(Settings.ACTION_SETTINGS));
                break;
            case 7://首页轮播图
                // Code 7: obj is the banner image list. The adapter is attached before its data is
                // set. The page listener is removed and then re-added, so repeated banner messages
                // leave a single registration.
                List mImages = (List) msg.obj;
                BannerPagerAdapter viewPageAdapter = new BannerPagerAdapter(activity);
                viewpager.setAdapter(viewPageAdapter);
                viewPageAdapter.setData(mImages);
                // 设置循环播放的参数
                viewpager.setDirection(AutoPlayViewPager.Direction.LEFT);
                // The start page is size × 200, for example 600 for three images, a multiple of
                // the image count well away from position 0. An empty list gives page 0.
                viewpager.setCurrentItem(mImages.size() * 200);
                viewpager.start();
                viewpager.removeOnPageChangeListener(this);
                viewpager.addOnPageChangeListener(this);
                break;
            default:
                break;
        }
    }

    /**
     * The page callbacks are registered but take no action.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The null checks cover calls made after the bound views have been cleared. When the fragment
     * is shown again, news and the news list are requested again, and the parking child is
     * refreshed with a null argument only if it is visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            LogUtils.debugInfo("onHiddenChanged停车记录HomeFragment01---隐藏了-->" + hidden);
            if (viewpager != null)
                viewpager.stop();
            if (marqueeView != null)
                marqueeView.stopFlipping();
        } else {
            LogUtils.debugInfo("onHiddenChanged停车记录HomeFragment01---显示了-->" + hidden);
            if (viewpager != null)
                viewpager.start();
            if (marqueeView != null)
                marqueeView.startFlipping();
            mPresenter.getNews(Message.obtain(this));
            mPresenter.getNewsList(Message.obtain(this));
            if (parkCarFragment != null && parkCarFragment.isVisible()) {
                parkCarFragment.refreshView(null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debugInfo("homeFragment---->onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.debugInfo("homeFragment---->onStop");
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }


}
