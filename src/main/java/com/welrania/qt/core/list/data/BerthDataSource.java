/*
 * Returns fixed sample rows built anew on each call; neither method reads any state or backend.
 */
package com.welrania.qt.core.list.data;

import com.welrania.qt.mvp.temp.FormsBean;
import com.welrania.qt.mvp.temp.SubscribeBerthBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bookable berths (SubscribeListActivity) and the rental report of a shared berth
 * (ReportFormsActivity), as local sample rows.
 */
public class BerthDataSource {

    public static List<SubscribeBerthBean> getBerthList() {
        List<SubscribeBerthBean> list = new ArrayList<>();
        // Prices are text rules, not numbers, so nothing here computes a fee.
        list.add(new SubscribeBerthBean("富阳万达广场停车场", "杭州市富阳区富春街道金桥北路1号", "1.2km", "40", "12",
                "5", "3", "首小时3元,之后每小时2元", "08:00", "22:00", "0571-63310001"));
        list.add(new SubscribeBerthBean("秦望广场公共停车场", "杭州市富阳区富春街道秦望广场", "2.5km", "60", "25",
                "3", "2", "每小时2元,全天封顶20元", "00:00", "24:00", "0571-63310002"));
        return list;
    }

    public static List<FormsBean> getData() {
        List<FormsBean> list = new ArrayList<>();
        // Each report row pairs a date range held as one string with its income as text, such as
        // 600元.
        list.add(new FormsBean("2024-06-01 至 2024-06-30", "600元", "0"));
        list.add(new FormsBean("2024-05-06 至 2024-05-12", "160元", "1"));
        list.add(new FormsBean("2024-04-20 至 2024-04-20", "30元", "2"));
        return list;
    }
}
