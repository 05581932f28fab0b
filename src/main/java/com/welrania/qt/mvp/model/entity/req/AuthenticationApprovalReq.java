/*
 * Carries a real-name submission: name, ID number, sex, phone, user id and the file names of the
 * two ID-card photos. Each field is set through its own setter, and there are no getters.
 */
package com.welrania.qt.mvp.model.entity.req;

public class AuthenticationApprovalReq {
    /**
     * frontPic : 身份证正面照片文件名
     * sidePic : 身份证反面照片文件名
     * sex : 1男 2女
     */

    private String frontPic;
    private String idNum;
    private String realName;
    private String sex;
    private String sidePic;
    private String tel;
    private String userId;

    public void setFrontPic(String frontPic) {
        this.frontPic = frontPic;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Takes sex as text, so a numeric 1 or 2 must be turned into a string first; no value is
     * checked here.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSidePic(String sidePic) {
        this.sidePic = sidePic;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
