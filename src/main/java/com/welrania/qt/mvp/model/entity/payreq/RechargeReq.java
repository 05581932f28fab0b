/*
 * Write-only top-up request holding the amount as a yuan string and a user id; for example, "50"
 * asks for 50 yuan.
 */
package com.welrania.qt.mvp.model.entity.payreq;

public class RechargeReq {
    /**
     * rechargeMoney : 充值金额(元)
     */

    private String rechargeMoney;
    private String userId;

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
