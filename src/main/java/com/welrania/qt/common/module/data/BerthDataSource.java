/*
 * Static store between screens: savePoiItems keeps a copy of the search results, and each
 * getShareParkCarList call turns that copy into berths with fixed times, days and prices, while
 * the charging records are fixed sample rows.
 */
package com.welrania.qt.common.module.data;

import com.amap.api.services.core.PoiItem;
import com.welrania.qt.mvp.temp.ShareParkCarBean;
import com.welrania.qt.mvp.temp.SubscribePilesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared berths built from the places the POI search found (ShareParkCarActivity), and the
 * charging-pile reservation records as local sample rows. The pile picked for payment is kept here.
 */
public class BerthDataSource {
    /**
     * Starts empty, so getShareParkCarList returns an empty list until savePoiItems has run.
     */
    private static List<PoiItem> poiItems = new ArrayList<>();
    private static SubscribePilesBean subscribePilesBean;

    public static void savePoiItems(List<PoiItem> items) {
        // Copies the list, so later changes to the caller's list do not reach the stored items; a
        // null list throws.
        poiItems = new ArrayList<>(items);
    }

    public static List<ShareParkCarBean> getShareParkCarList() {
        List<ShareParkCarBean> list = new ArrayList<>();
        for (int i = 0; i < poiItems.size(); i++) {
            PoiItem item = poiItems.get(i);
            // Berth codes count up from A-101 by position, so the third place found becomes A-103.
            list.add(new ShareParkCarBean(item.getTitle(), item.getSnippet(), "08:00", "18:00",
                    "A-" + (101 + i), "周一\\周二\\周三\\周四\\周五\\", "500", "150", "25"));
        }
        return list;
    }

    public static List<SubscribePilesBean> getSubscribeChargeRecords() {
        List<SubscribePilesBean> list = new ArrayList<>();
        list.add(new SubscribePilesBean("富阳区体育中心停车场", "杭州市富阳区富春街道体育馆路", "5", "2", "8",
                "2024-06-12 09:30", "2元/小时", "1.2元/度", "0.8元/度", "富阳新能源充电站"));
        list.add(new SubscribePilesBean("富阳万达广场停车场", "杭州市富阳区富春街道金桥北路1号", "5", "4", "10",
                "2024-06-08 14:00", "3元/小时", "1.2元/度", "0.8元/度", "万达充电服务"));
        return list;
    }

    public static void setSubscribePilesBean(SubscribePilesBean bean) {
        // Replaces any pile kept before; the value lives as long as the process does.
        subscribePilesBean = bean;
    }
}
