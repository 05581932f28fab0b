package com.welrania.qt.common.ui.data;

import com.welrania.qt.mvp.temp.SelectItemBeam;

import java.util.ArrayList;
import java.util.List;

/**
 * The weekdays offered for a shared berth's rental cycle (SelectItemDialogFragment).
 */
public class SelectItemSource {

    public List<SelectItemBeam> getItems() {
        List<SelectItemBeam> items = new ArrayList<>();
        for (String day : new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}) {
            items.add(new SelectItemBeam(day));
        }
        return items;
    }
}
