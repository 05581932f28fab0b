/*
 * Mutable, serializable holder for one identity-verification record: two ID photo addresses, sex,
 * ID number, real name, phone and review status, each a plain String with a getter and setter and
 * no checks.
 */
package com.welrania.qt.mvp.model.entity;

import java.io.Serializable;

public class AuthenticationDto implements Serializable {
    
    private String frontPic;// 身份证照片(正面)地址
    private String sidePic;// 身份证照片(反)地址
    private String sex; // user 性别  1为男 2为女
    private String idNum; // user 证件号码
    private String realName; // user 真实姓名
    private String tel; // user 手机号码
    /**
     * Status is text, so compare with string equality, e.g. "1".equals(getAuthenticationStatus());
     * a status never set reads as null.
     */
    private String authenticationStatus;// 0审核中 1成功 2 失败

    /**
     * Leaves every field null until the setters fill it.
     */
    public AuthenticationDto() {
    }

    public String getAuthenticationStatus() {
        return authenticationStatus;
    }

    public void setAuthenticationStatus(String authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    public String getFrontPic() {
        return frontPic;
    }

    public void setFrontPic(String frontPic) {
        this.frontPic = frontPic;
    }

    public String getSidePic() {
        return sidePic;
    }

    public void setSidePic(String sidePic) {
        this.sidePic = sidePic;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
