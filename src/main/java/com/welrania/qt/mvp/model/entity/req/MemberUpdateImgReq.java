package com.welrania.qt.mvp.model.entity.req;

/**
 * Carries a user id and the file name of a new avatar picture.
 */
public class MemberUpdateImgReq {
    /**
     * userPic : 头像文件名
     */

    private String userId;
    private String userPic;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }
}
