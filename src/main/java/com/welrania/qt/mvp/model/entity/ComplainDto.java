/*
 * Read-only record of one complaint: when it was made, its type and text, and the reply with its
 * time.
 */
package com.welrania.qt.mvp.model.entity;

public class ComplainDto {
    private String createTime;
    private String problemContent;
    /**
     * Nothing in this class sets any field, so each stays null unless it is filled from outside.
     */
    private String replyTime;
    private String problemType;
    private String problemReplyText;

    public String getCreateTime() {
        return createTime;
    }

    public String getProblemContent() {
        return problemContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public String getProblemType() {
        return problemType;
    }

    public String getProblemReplyText() {
        return problemReplyText;
    }
}
