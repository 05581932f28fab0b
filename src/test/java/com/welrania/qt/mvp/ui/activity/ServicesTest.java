/*
 * Opens the value-added services web page and screens that show data held in the app, with no
 * backend or login set up. The web page test passes title and url extras to WebViewActivity and
 * checks the title bar and the URL the WebView last loaded. The other test refreshes the service
 * points list and the parking reservation records, opens a record's detail through the started
 * intent, and checks that SubscribeActivity shows an AlertDialogCustom on launch and
 * CarBerthDetilActivity shows its bottom bar.
 */
package com.welrania.qt.mvp.ui.activity;

import static com.welrania.qt.TestApp.launch;
import static com.welrania.qt.TestApp.started;
import static com.welrania.qt.mvp.ui.activity.LocalScreens.click;
import static com.welrania.qt.mvp.ui.activity.LocalScreens.refresh;
import static com.welrania.qt.mvp.ui.activity.LocalScreens.row;
import static com.welrania.qt.mvp.ui.activity.LocalScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The value-added services page, and the local-data screens that nothing starts yet. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Test
    public void theValueAddedServicesPageOpensWithItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("title", "增值服务");
        intent.putExtra("url", "http://sv.parking.example/h5/app/views/service/addBusiness.html?userid=1000000000000000001&usercode=10000000001");
        WebViewActivity page = launch(WebViewActivity.class, intent);
        assertEquals("增值服务", ((CommonTitleBar) page.findViewById(R.id.titleBar)).getCenterTextView().getText().toString());
        // Only the page name is checked, so the query values in the url can change without
        // breaking this test.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl().contains("addBusiness.html"));
    }

    @Test
    public void theScreensNothingStartsYetShowTheirLocalData() {
        RecyclerView points = refresh(launch(WebsiteServiceActivity.class, null), 1500);
        assertEquals(3, points.getAdapter().getItemCount());
        assertEquals("富阳停车服务中心", text(row(points, 0), R.id.car_name));

        SubscribeParkCarRecordActivity records = launch(SubscribeParkCarRecordActivity.class, null);
        RecyclerView list = refresh(records, 1500);
        // Row 1 is a cancelled reservation; opening it shows the reason for cancelling on the
        // detail screen.
        assertEquals("已取消", text(row(list, 1), R.id.tv_status));
        assertEquals("预约时间:2024-06-02 18:30", text(row(list, 1), R.id.tv_time));
        click(row(list, 1));
        SubscribeParkCarDetailActivity detail = launch(SubscribeParkCarDetailActivity.class, started(records));
        assertEquals("原因:行程有变", text(detail, R.id.tv_reason));

        launch(SubscribeActivity.class, null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialogCustom);
        assertEquals(View.VISIBLE, launch(CarBerthDetilActivity.class, null).findViewById(R.id.lly_bottom).getVisibility());
    }
}
