/*
 * Tests MainActivity and its Home tab against the test backend as a logged-in user. It covers the
 * dashboard's weather, notice ticker, banner, car card and menu; the ticker after notices are
 * withdrawn; the path from ticker to notice list to news page; the recommended car park near and
 * far; and tab switching. Screens.open opens each screen, and tearDown closes them all and clears
 * the location property one test sets. find looks for fragments at the top level and one level
 * into child fragment managers.
 */
package com.welrania.qt.mvp.ui.fragment;

import static com.welrania.qt.mvp.ui.fragment.Screens.open;
import static com.welrania.qt.TestApp.started;
import static com.welrania.qt.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welrania.fuyang.R;
import com.welrania.qt.TestApp;
import com.welrania.qt.mvp.model.entity.ConsultListDto;
import com.welrania.qt.mvp.model.event.TabSwitchMsg;
import com.welrania.qt.mvp.ui.activity.ArrearsPayActivity;
import com.welrania.qt.mvp.ui.activity.MainActivity;
import com.welrania.qt.mvp.ui.activity.NewsDetailActivity;
import com.welrania.qt.mvp.ui.activity.NoticeListActivity;
import com.welrania.qt.mvp.ui.activity.SubscribeListActivity;
import com.welrania.qt.mvp.ui.widget.AutoPlayViewPager;
import com.welrania.qt.mvp.ui.widget.MarqueeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.List;

import stubs.backend.BackendServer;
import stubs.backend.NewsApi;

/** MainActivity's tabs and the Home tab: dashboard, notices and news, recommended car park. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Kept so a test can change the backend's data mid-test, as the ticker test does when it
     * withdraws notices.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.backend();
        TestApp.login("13800000000", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        // System properties are JVM-wide, so the location override must be cleared or it would
        // carry into later tests.
        System.clearProperty("amap.location");
    }

    /**
     * Checks each added fragment and then its direct children only. Deeper nesting, or a type that
     * is not added, gives null.
     */
    static <T extends Fragment> T find(MainActivity main, Class<T> type) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(tab)) return type.cast(tab);
            for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return type.cast(child);
            }
        }
        return null;
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsWeatherNoticesBannerAndNoCar() {
        MainActivity main = open(MainActivity.class, new Intent());
        HomeFragment home = find(main, HomeFragment.class);
        MarqueeView marquee = home.getView().findViewById(R.id.marqueeView);
        AutoPlayViewPager banner = home.getView().findViewById(R.id.viewpager);
        // Weather, notices and banner load separately, so the test waits for all three together.
        waitFor(() -> text(home, R.id.tvWeather).length() > 0 && marquee.getChildCount() > 0 && banner.getAdapter() != null);
        // The weather line has its label, a non-blank condition, a tab, then a whole-number
        // temperature that may be negative.
        assertTrue(text(home, R.id.tvWeather).matches("今日富阳:\\S+\t温度:-?\\d+℃"));
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.llyMarqueeView).getVisibility());
        assertEquals(4, marquee.getChildCount());
        assertEquals("关于春节期间道路泊位免费停放的通知", ((TextView) marquee.getChildAt(0)).getText().toString());
        assertEquals(3 * 200, banner.getCurrentItem());

        HomeParkCarFragment car = find(main, HomeParkCarFragment.class);
        // With no bound car, the car card shows its toast and keeps its container visible.
        waitFor(() -> "暂无绑定车辆".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, car.getView().findViewById(R.id.rly_container).getVisibility());

        RecyclerView menu = home.getView().findViewById(R.id.homeMenu);
        // The menu grid must be measured and laid out by hand before there are view holders to
        // click.
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 400);
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(SubscribeListActivity.class.getName(), started(main).getComponent().getClassName());
        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The third menu item starts a page whose url ends with the user id and phone as query
        // parameters.
        assertTrue(started(main).getStringExtra("url").endsWith("?userid=10001&usercode=13800000000"));
        home.getView().findViewById(R.id.llyArrearsPay).performClick();
        assertEquals(ArrearsPayActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void withoutNoticesTheTickerHides() {
        MainActivity main = open(MainActivity.class, new Intent());
        HomeFragment home = find(main, HomeFragment.class);
        waitFor(() -> ((MarqueeView) home.getView().findViewById(R.id.marqueeView)).getChildCount() > 0);
        // Notices are withdrawn on the server; switching away and back to Home is expected to
        // reload it and hide the ticker row.
        NewsApi.withdraw(server, "notice");
        main.findViewById(R.id.tabMap).performClick();
        main.findViewById(R.id.tabHome).performClick();
        waitFor(() -> home.getView().findViewById(R.id.llyMarqueeView).getVisibility() == View.GONE);
    }

    @Test
    public void tickerOpensTheNoticesAndANoticeOpensItsNews() {
        MainActivity main = open(MainActivity.class, new Intent());
        MarqueeView marquee = find(main, HomeFragment.class).getView().findViewById(R.id.marqueeView);
        waitFor(() -> marquee.getChildCount() > 0);
        marquee.getCurrentView().performClick();
        Intent notices = started(main);
        assertEquals(NoticeListActivity.class.getName(), notices.getComponent().getClassName());

        NoticeListActivity list = open(NoticeListActivity.class, notices);
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        assertEquals(4, recycler.getAdapter().getItemCount());
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = started(list);
        // The notice list received its notices in the list extra. The clicked detail must carry
        // the code of the second one sent.
        List<ConsultListDto> sent = notices.getParcelableArrayListExtra("list");
        assertEquals(sent.get(1).getCode(), detail.getStringExtra("code"));

        NewsDetailActivity news = open(NewsDetailActivity.class, detail);
        waitFor(() -> ((TextView) news.findViewById(R.id.tvTitle)).getText().length() > 0);
        assertEquals("金桥北路路段施工,部分泊位暂停使用", ((TextView) news.findViewById(R.id.tvTitle)).getText().toString());
        // The WebView is the first child of the container's first child. The HTML loaded into it
        // must contain the article text.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) news.findViewById(R.id.container)).getChildAt(0)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("银泰城地下停车场"));
    }

    @Test
    public void recommendedCarParkOpensNavigationAndFarAwayThereIsNone() {
        // Registers a stand-alone activity answering VIEW intents with the androidamap scheme, so
        // the recommend card's click has something to resolve to.
        ComponentName amap = new ComponentName("com.autonavi.minimap", "com.autonavi.minimap.NaviActivity");
        IntentFilter navi = new IntentFilter(Intent.ACTION_VIEW);
        navi.addCategory(Intent.CATEGORY_DEFAULT);
        navi.addDataScheme("androidamap");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(amap);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(amap, navi);

        MainActivity main = open(MainActivity.class, new Intent());
        HomeRecommendFragment recommend = find(main, HomeRecommendFragment.class);
        waitFor(() -> text(recommend, R.id.textView14).length() > 0);
        assertEquals("富春广场停车场", text(recommend, R.id.textView14));
        recommend.getView().findViewById(R.id.rlyItem).performClick();
        Intent navigation = started(main);
        assertEquals("androidamap", navigation.getData().getScheme());
        // The lat query parameter carries the recommended park's latitude.
        assertEquals("30.0502", navigation.getData().getQueryParameter("lat"));

        // This property sets the device location for the next MainActivity far from the parks;
        // tearDown clears it.
        System.setProperty("amap.location", "39.9087,116.3975");
        HomeRecommendFragment far = find(open(MainActivity.class, new Intent()), HomeRecommendFragment.class);
        // With no nearby park, the card shows the none-nearby text, is disabled and hides its
        // image.
        waitFor(() -> "喔哦，附近暂无智慧停车点".equals(text(far, R.id.textView15)));
        assertFalse(far.getView().findViewById(R.id.rlyItem).isEnabled());
        assertEquals(View.GONE, far.getView().findViewById(R.id.llyImg).getVisibility());
    }

    @Test
    public void tabsSwitchByShowAndHideAndTabSwitchReturnsHome() {
        MainActivity main = open(MainActivity.class, new Intent());
        HomeFragment home = find(main, HomeFragment.class);
        main.findViewById(R.id.tabMap).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tabs are shown and hidden rather than replaced, so the Home fragment found earlier is
        // still the one being checked.
        MapFragment map = find(main, MapFragment.class);
        assertTrue(home.isHidden());
        assertFalse(map.isHidden());

        // A TabSwitchMsg of 0 on the TAB_SWITCH tag must bring back Home, hide the map and check
        // the Home radio button.
        EventBus.getDefault().post(new TabSwitchMsg(0), "TAB_SWITCH");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isHidden());
        assertTrue(map.isHidden());
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.tabHome)).isChecked());
    }
}
