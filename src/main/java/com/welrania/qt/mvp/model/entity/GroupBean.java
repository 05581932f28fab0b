/*
 * Groups ChildBean rows under one month label; the constructor keeps the given list itself, so
 * later changes to that list show through getChildren.
 */
package com.welrania.qt.mvp.model.entity;

import java.util.ArrayList;

public class GroupBean {
    private String team; // 月份
    private ArrayList<ChildBean> children;

    public GroupBean(String team, ArrayList<ChildBean> children) {
        this.team = team;
        this.children = children;
    }

    public String getTeam() {
        return team;
    }

    public ArrayList<ChildBean> getChildren() {
        return children;
    }
}
