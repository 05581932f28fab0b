/*
 * Builds three fixed membership cards in memory; nothing is fetched or stored.
 */
package com.welrania.qt.common.app.data;

import com.welrania.qt.mvp.temp.ClubCardBean;

import java.util.ArrayList;
import java.util.List;

/** The membership cards shown on the club card screens (local sample data, no backend). */
public class DataProvider {

    public static List<ClubCardBean> getClubCards() {
        // A new list is made on each call, so a caller that changes it leaves later calls
        // unaffected.
        List<ClubCardBean> cards = new ArrayList<>();
        cards.add(new ClubCardBean("富阳银泰停车场", "0", "浙A12345", "2019-01-01", "2019-12-31", null, "富阳银泰停车场全天", "1200", true, false));
        cards.add(new ClubCardBean("富春街道路边停车", "1", "浙A12345", "2019-03-01", "2019-05-31", "2019-04-10", "富春街道路边停车位", "360", true, true));
        cards.add(new ClubCardBean("东吴公园停车场", "2", "浙A67890", "2019-04-01", "2019-04-30", null, "东吴公园停车场白天", "150", false, false));
        return cards;
    }
}
