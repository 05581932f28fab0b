/*
 * Static store between screens: setPoiItems keeps a copy of the search results and
 * getSubscribePiles turns each one into a pile with fixed prices, while the reservation records
 * and service points are fixed sample rows.
 */
package com.welrania.qt.common.ui.data;

import com.amap.api.services.core.PoiItem;
import com.welrania.qt.mvp.temp.StopCarRecordBean;
import com.welrania.qt.mvp.temp.SubscribePilesBean;
import com.welrania.qt.mvp.temp.WebsiteServiceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Charging piles built from the places the POI search found (SubscribePilesActivity), and the
 * parking reservation records and service points as local sample rows.
 */
public class BerthDataSource {
    /**
     * Starts empty, so getSubscribePiles returns an empty list before setPoiItems runs.
     */
    private static List<PoiItem> poiItems = new ArrayList<>();

    public static void setPoiItems(List<PoiItem> items) {
        // Copies the list so the caller's later changes don't reach the store; a null list throws.
        poiItems = new ArrayList<>(items);
    }

    public static List<SubscribePilesBean> getSubscribePiles() {
        List<SubscribePilesBean> list = new ArrayList<>();
        for (PoiItem item : poiItems) {
            // Only title and snippet come from the place; every other field is the same for all
            // piles.
            list.add(new SubscribePilesBean(item.getTitle(), item.getSnippet(), "5元", "3", "8",
                    "08:00-22:00", "2元/小时", "1.2元/度", "0.8元/度", "富阳新能源充电站"));
        }
        return list;
    }

    public static List<StopCarRecordBean> getStopCarRecords() {
        List<StopCarRecordBean> list = new ArrayList<>();
        list.add(new StopCarRecordBean("富阳万达广场停车场", "浙A12345", "3元", "2024-06-10 09:00",
                "杭州市富阳区富春街道金桥北路1号", "", true));
        list.add(new StopCarRecordBean("秦望广场公共停车场", "浙A12345", "2元", "2024-06-02 18:30",
                "杭州市富阳区富春街道秦望广场", "行程有变", false));
        return list;
    }

    public static List<WebsiteServiceBean> getWebsiteServiceList() {
        List<WebsiteServiceBean> list = new ArrayList<>();
        // Distances are fixed text, not measured from the user's position.
        list.add(new WebsiteServiceBean("富阳停车服务中心", "杭州市富阳区富春街道桂花路52号", "0.8km"));
        list.add(new WebsiteServiceBean("银泰停车服务点", "杭州市富阳区富春街道桂花西路8号", "1.5km"));
        list.add(new WebsiteServiceBean("富阳站停车服务点", "杭州市富阳区鹿山街道站前路", "6.3km"));
        return list;
    }
}
