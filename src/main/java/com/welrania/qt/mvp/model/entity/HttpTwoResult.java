/*
 * Generic wrapper exposing one payload of type T, read-only through getData.
 */
package com.welrania.qt.mvp.model.entity;

public class HttpTwoResult<T> {
    private T data;

    public T getData() {
        return data;
    }
}
