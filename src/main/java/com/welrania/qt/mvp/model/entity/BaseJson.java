/*
 * Generic reply wrapper: a status code, a message and a payload of type T read from the data key,
 * with success meaning code equals "000000".
 */
package com.welrania.qt.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Base Class
 */
public class BaseJson<T> implements Serializable {


    private String code; // 状态码
    private String msg; // 错误信息

    @SerializedName("data")
    private T data;


    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public boolean isSuccess() {
        // equals is called on code, so a reply with no code throws NullPointerException here;
        // isUpFileSuccess applies the same test.
        if(code.equals("000000")){
            return true;
        }
        return false;
    }

    public boolean isUpFileSuccess() {
        if(code.equals("000000")){
            return true;
        }
        return false;
    }
}
