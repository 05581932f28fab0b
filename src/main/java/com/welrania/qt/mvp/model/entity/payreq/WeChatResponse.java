/*
 * Holds six string fields from a WeChat payment reply. It has getters only, and no constructor or
 * setter fills them, so each getter returns null unless the fields are written by reflection.
 */
package com.welrania.qt.mvp.model.entity.payreq;

public class WeChatResponse {
    private String timestamp;
    private String sign;
    private String prepayid;
    private String partnerid;
    private String noncestr;
    /**
     * Named packages, with the trailing s; getPackages returns it.
     */
    private String packages;

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackages() {
        return packages;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
