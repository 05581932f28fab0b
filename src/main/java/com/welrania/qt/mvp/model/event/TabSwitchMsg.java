package com.welrania.qt.mvp.model.event;

/**
 * Holds a tab index set once, with no getter to read it back.
 */
public class TabSwitchMsg {
    private int position; // 主页 tab 下标

    public TabSwitchMsg(int position) {
        this.position = position;
    }
}
