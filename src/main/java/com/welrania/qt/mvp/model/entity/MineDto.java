/*
 * Serializable summary of one user's account data: balance, pay password value, support phone,
 * user code, picture and verification status.
 */
package com.welrania.qt.mvp.model.entity;

import java.io.Serializable;

public class MineDto implements Serializable {
    private String overagePrice;
    private String payPwd;
    private String customerPhone;
    private String userCode;
    private String userPic;
    private String authenticationStatus;
    /**
     * Unlike the other fields, this one is public and has no getter, so callers read and write it
     * directly.
     */
    public String vehicleNum;

    public String getOveragePrice() {
        return overagePrice;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getAuthenticationStatus() {
        return authenticationStatus;
    }
}
