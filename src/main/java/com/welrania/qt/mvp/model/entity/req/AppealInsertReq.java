/*
 * Collects the content and type of one appeal, the internal record code it concerns and the user
 * id. The class has setters only, so the values can be read back only by code that accesses the
 * fields directly.
 */
package com.welrania.qt.mvp.model.entity.req;

public class AppealInsertReq {

    /**
     * appealContent : 申诉
     * appealType : 类型
     * recordCode : 内部单号
     * userId : userId
     */

    private String appealContent;
    private String appealType;
    private String recordCode;
    private String userId;

    public void setAppealContent(String appealContent) {
        this.appealContent = appealContent;
    }

    public void setAppealType(String appealType) {
        this.appealType = appealType;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
