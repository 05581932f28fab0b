/*
 * Returns two fixed shared berths built anew on each call, with no state or backend behind them.
 */
package com.welrania.qt.module.berth.data;

import com.welrania.qt.mvp.temp.BerthManageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The owner's shared berths, as local sample rows (CarBerthManagerActivity).
 */
public class BerthDataSource {

    public static List<BerthManageBean> getBerthList() {
        List<BerthManageBean> list = new ArrayList<>();
        // The weekdays are one string, each day followed by a backslash.
        list.add(new BerthManageBean("富阳银泰百货地下停车场", "杭州市富阳区富春街道桂花西路8号负一层", "3", "1260",
                "B1-036", "2024-03-01", "2024-12-31", "周一\\周二\\周三\\周四\\周五\\", "600", "160", "30"));
        list.add(new BerthManageBean("恩波广场地下停车场", "杭州市富阳区富春街道恩波大道88号", "1", "300",
                "A-112", "2024-05-01", "2024-10-31", "周六\\周日\\", "500", "140", "25"));
        return list;
    }
}
