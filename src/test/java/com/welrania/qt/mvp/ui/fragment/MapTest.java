/*
 * Robolectric tests of the Map tab and the screens it leads to: berth markers and the berth card,
 * the btn01 and btn02 marker sets, place search, route drawing, the berth detail page, and the
 * recommend and plate list screens. Each test logs in against the test backend in setUp and opens
 * screens through Screens.open, so that tearDown can destroy them. The position comes from the
 * stubbed AMapLocationClient, which reads the system property amap.location, so a test that sets
 * it relies on tearDown to clear it. Map state is read from the AMap marker list and camera:
 * markers carrying a BerthDto count as berths, and a marker titled 终点 shows that a route is drawn.
 */
package com.welrania.qt.mvp.ui.fragment;

import static com.welrania.qt.mvp.ui.fragment.Screens.open;
import static com.welrania.qt.TestApp.started;
import static com.welrania.qt.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.welrania.fuyang.R;
import com.welrania.qt.TestApp;
import com.welrania.qt.mvp.model.entity.BerthDto;
import com.welrania.qt.mvp.ui.activity.BerthDetailActivity;
import com.welrania.qt.mvp.ui.activity.LookRangeActivity;
import com.welrania.qt.mvp.ui.activity.MainActivity;
import com.welrania.qt.mvp.ui.activity.RecommendActivity;
import com.welrania.qt.mvp.ui.activity.SearchActivity;
import com.welrania.qt.mvp.ui.widget.SearchEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Map tab: parking around the user, searching a place, route and navigation. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    /**
     * Each test starts logged in against the test backend, with storage and location permissions
     * granted; recommendAndLookRangeScreensOpen withdraws the location grants again for its own
     * case.
     */
    @Before
    public void setUp() {
        TestApp.backend();
        TestApp.login("13800000000", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Destroying every screen opened through Screens.open, and clearing amap.location, keeps one
     * test's screens and position from reaching the next; without the property, the location
     * client reports its default point again.
     */
    @After
    public void tearDown() {
        Screens.closeAll();
        System.clearProperty("amap.location");
    }

    /** Opens the Map tab and waits for the markers of the 8 seeded places. */
    private static MapFragment mapTab(MainActivity main) {
        main.findViewById(R.id.tabMap).performClick();
        // Idling the main looper runs the work posted by the click, such as the location fix,
        // which the stubbed client delivers by posting to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        MapFragment map = HomeTest.find(main, MapFragment.class);
        // Eight is the number of seeded places found around the default position; tests that move
        // the position cannot use this helper.
        waitFor(() -> berths(map) == 8);
        return map;
    }

    private static AMap aMap(MapFragment map) {
        return ((MapView) map.getView().findViewById(R.id.map)).getMap();
    }

    /**
     * Counts only markers whose attached object is a BerthDto, so the route's end marker and any
     * other markers are left out.
     */
    private static int berths(MapFragment map) {
        int count = 0;
        for (Marker marker : aMap(map).getMapScreenMarkers()) {
            if (marker.getObject() instanceof BerthDto) count++;
        }
        return count;
    }

    /**
     * Returns the first berth marker with exactly this name, or null when none is on the map.
     */
    private static Marker berth(MapFragment map, String name) {
        for (Marker marker : aMap(map).getMapScreenMarkers()) {
            if (marker.getObject() instanceof BerthDto && name.equals(((BerthDto) marker.getObject()).getName())) {
                return marker;
            }
        }
        return null;
    }

    private static boolean shows(MapFragment map, String name) {
        return berth(map, name) != null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean routeDrawn(MapFragment map) {
        for (Marker marker : aMap(map).getMapScreenMarkers()) {
            if ("终点".equals(marker.getTitle())) return true;
        }
        return false;
    }

    @Test
    public void mapShowsParkingAroundTheUserWithACardPerBerth() {
        MainActivity main = open(MainActivity.class, new Intent());
        MapFragment map = mapTab(main);
        View view = map.getView();
        // After the marker click, the card shows this berth's name, a digit count of free berths,
        // and 300 in total in the tvDistance field.
        map.onMarkerClick(berth(map, "富春广场停车场"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.cardView).getVisibility());
        assertEquals("富春广场停车场", text(view, R.id.tvName));
        assertTrue(text(view, R.id.tvEmptyNum).matches("空泊位: \\d+"));
        assertEquals("总泊位: 300", text(view, R.id.tvDistance));
        assertFalse(text(view, R.id.tvRule).isEmpty());

        // btn02 leaves four of the eight berths, including the underground car park; btn01 then
        // gives four again, this time with the road section, so a button replaces the shown set
        // rather than adding to it.
        view.findViewById(R.id.btn02).performClick();
        waitFor(() -> berths(map) == 4);
        assertTrue(shows(map, "银泰城地下停车场"));
        view.findViewById(R.id.btn01).performClick();
        waitFor(() -> berths(map) == 4 && shows(map, "金桥北路路段"));
    }

    @Test
    public void farFromAnyCarParkTheMapSaysSo() {
        // A position far from every seeded place, set before the screen opens so that the first
        // fix already uses it.
        System.setProperty("amap.location", "39.9087,116.3975");
        MainActivity main = open(MainActivity.class, new Intent());
        // mapTab is not used here, since it waits for eight berth markers that never appear at
        // this position.
        main.findViewById(R.id.tabMap).performClick();
        waitFor(() -> "附近暂无停车点".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void searchingAPlaceMovesTheMapThere() {
        MainActivity main = open(MainActivity.class, new Intent());
        MapFragment map = mapTab(main);
        map.getView().findViewById(R.id.llySearch).performClick();
        // The test starts SearchActivity itself from the intent the map asked for, and that intent
        // must carry a mLatLonPoint extra.
        waitFor(() -> started(main) != null);
        Intent request = started(main);
        assertEquals(SearchActivity.class.getName(), request.getComponent().getClassName());
        assertNotNull(request.getParcelableExtra("mLatLonPoint"));

        SearchActivity search = open(SearchActivity.class, request);
        SearchEditText box = search.findViewById(R.id.searchEditText);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // An empty search lists nothing, an unknown place hides the list, and 万达 yields two
        // results.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        box.setText("火星基地");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.findViewById(R.id.recyclerView).getVisibility() != View.VISIBLE);
        box.setText("万达");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying out the list makes it bind view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("富阳万达广场", text(row, R.id.address));
        // The distance is shown in kilometres with a decimal point, for example 1.2km.
        assertTrue(text(row, R.id.tvDistance).matches("\\d+\\.\\d+km"));
        row.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        // Keeping the first old marker lets the wait below tell that the markers were rebuilt
        // after the result, and were not just left in place.
        Marker before = aMap(map).getMapScreenMarkers().get(0);
        // The search screen's result is handed back to the main screen by hand, because the test
        // launched the search screen itself.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        waitFor(() -> !aMap(map).getMapScreenMarkers().contains(before) && berths(map) == 8);
        // The camera must end on the chosen result, 30.0441, 119.9447, within 1e-6 degrees.
        assertEquals(30.0441, aMap(map).getCameraPosition().target.latitude, 1e-6);
        assertEquals(119.9447, aMap(map).getCameraPosition().target.longitude, 1e-6);
    }

    @Test
    public void routeToABerthFromTheCardAndFromItsDetailPage() {
        MainActivity main = open(MainActivity.class, new Intent());
        MapFragment map = mapTab(main);
        // Before any berth is chosen, the route search reports that the end point is not set.
        map.searchRoute(2, 0);
        assertEquals("终点未设置", ShadowToast.getTextOfLatestToast());

        map.onMarkerClick(berth(map, "银泰城地下停车场"));
        map.getView().findViewById(R.id.routePlan).performClick();
        waitFor(() -> routeDrawn(map));

        // Clicking the card opens the detail page with the BerthDto in the berthDto extra; the
        // page shows the free count followed by a slash, 500 in total, the address, and a line
        // starting with the mileage label.
        map.getView().findViewById(R.id.cardView).performClick();
        waitFor(() -> started(main) != null);
        Intent detail = started(main);
        assertEquals(BerthDetailActivity.class.getName(), detail.getComponent().getClassName());
        BerthDetailActivity berth = open(BerthDetailActivity.class, detail);
        BerthDto dto = (BerthDto) detail.getSerializableExtra("berthDto");
        assertEquals(dto.getBerthEmptyNum() + "/", text(berth.getWindow().getDecorView(), R.id.tvEmptyNum));
        assertEquals("500", text(berth.getWindow().getDecorView(), R.id.tvTotal));
        assertEquals("富阳区金桥北路银泰城B1-B2", text(berth.getWindow().getDecorView(), R.id.tv_adress));
        assertTrue(text(berth.getWindow().getDecorView(), R.id.tvDistance).startsWith("里程: "));
        // The Robolectric device has none of the three map apps installed, so navigation only
        // shows a toast asking for one.
        berth.findViewById(R.id.btnNavigation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先安装高德、百度或腾讯地图", ShadowToast.getTextOfLatestToast());

        // Pressing back on the map's root view shows the press-again toast and also removes the
        // drawn route, bringing all eight berths back.
        map.getView().findViewById(R.id.rootView).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回桌面", ShadowToast.getTextOfLatestToast());
        waitFor(() -> !routeDrawn(map) && berths(map) == 8);
        // btnRoad closes the detail page and draws the route to this berth again on the map, which
        // is still open.
        berth.findViewById(R.id.btnRoad).performClick();
        assertTrue(berth.isFinishing());
        waitFor(() -> routeDrawn(map));
    }

    @Test
    public void recommendAndLookRangeScreensOpen() {
        // With location denied, the recommend screen's MapFragment has no start point, so a route
        // search reports that instead.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        RecommendActivity recommend = open(RecommendActivity.class, new Intent());
        ((MapFragment) recommend.getSupportFragmentManager().findFragmentById(R.id.rootView)).searchRoute(2, 0);
        assertEquals("起点未设置", ShadowToast.getTextOfLatestToast());

        // The plates arrive as one string joined by a slash, which gives two rows here; without
        // the data extra, the list is hidden.
        LookRangeActivity plates = open(LookRangeActivity.class, new Intent().putExtra("data", "浙A12345/浙B66666"));
        assertEquals(2, ((RecyclerView) plates.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        LookRangeActivity none = open(LookRangeActivity.class, new Intent());
        assertEquals(View.GONE, none.findViewById(R.id.recyclerView).getVisibility());
    }
}
