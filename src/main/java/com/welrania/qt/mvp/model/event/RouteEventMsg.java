package com.welrania.qt.mvp.model.event;

/**
 * Holds a message string set once, with no getter to read it back.
 */
public class RouteEventMsg {
    private String message;

    public RouteEventMsg(String message) {
        this.message = message;
    }
}
