/*
 * Read-only holder of an int id; when unset it reads as 0.
 */
package com.welrania.qt.mvp.model.entity;

public class User {
    private int id;

    public int getId() {
        return id;
    }
}
