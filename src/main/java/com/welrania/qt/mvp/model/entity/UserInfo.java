/*
 * Read-only user profile: ids, names, sex, picture, pay password value and a token, all strings
 * with no setters.
 */
package com.welrania.qt.mvp.model.entity;

public class UserInfo {
    private String id;
    private String userCode;
    private String userName;
    private String nickName;
    private String sex;
    private String userPic;
    private String payPwd;
    /**
     * Held as plain text in the object; nothing in this class clears or replaces it.
     */
    private String token;

    public String getId() {
        return id;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public String getToken() {
        return token;
    }
}
