package com.welrania.qt.mvp.ui.widget.map;

import java.io.Serializable;

/** A place picked on the map (MapSelectPointActivity → AddBerthActivity). */
public class LocationBean implements Serializable {
    private final String title;

    public LocationBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
