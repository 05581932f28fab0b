/*
 * Builds three fixed rental records in memory, one each of monthly, weekly and daily rent, with
 * lengths of 30, 7 and 1 days.
 */
package com.welrania.qt.common.ui.data;

import com.welrania.qt.mvp.temp.HireRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Berth rental records as local sample rows (HireRecordActivity).
 */
public class SampleData {

    public static List<HireRecordBean> getHireRecords() {
        // A new list is made on each call, so callers may change it freely.
        List<HireRecordBean> list = new ArrayList<>();
        list.add(new HireRecordBean("富阳银泰百货地下停车场", "B1-036", "600", "2024-06-01", "2024-06-30", "30天",
                "13800000000", "月租", "0"));
        list.add(new HireRecordBean("恩波广场地下停车场", "A-112", "160", "2024-07-01", "2024-07-07", "7天",
                "13800000000", "周租", "1"));
        list.add(new HireRecordBean("富阳万达广场停车场", "A-101", "25", "2024-05-18", "2024-05-18", "1天",
                "13800000000", "日租", "2"));
        return list;
    }
}
