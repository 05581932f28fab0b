/*
 * Carries a parking record number and a user id, both set through setters.
 */
package com.welrania.qt.mvp.model.entity.req;

public class BoPkinPreReq {
    /**
     * recordCode : 停车记录编号
     */

    private String recordCode;
    private String userId;

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
