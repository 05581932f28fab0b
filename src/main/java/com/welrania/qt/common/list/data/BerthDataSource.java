package com.welrania.qt.common.list.data;

import com.welrania.qt.common.app.data.DataProvider;
import com.welrania.qt.mvp.temp.ClubCardBean;

import java.util.List;

/** The membership cards on sale: the same sample cards as DataProvider. */
public class BerthDataSource {

    public static List<ClubCardBean> getBerthList() {
        return DataProvider.getClubCards();
    }
}
