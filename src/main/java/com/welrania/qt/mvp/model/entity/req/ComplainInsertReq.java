package com.welrania.qt.mvp.model.entity.req;

/**
 * Carries a complaint: contact details, title, content, problem type and user id, each a string
 * set through its own setter.
 */
public class ComplainInsertReq {
    /**
     * contact : 联系方式
     * problemType : 问题类型(PROBLEM_TYPE)
     */

    private String contact;
    private String problemContent;
    private String problemTitle;
    private String problemType;
    private String userId;

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setProblemContent(String problemContent) {
        this.problemContent = problemContent;
    }

    public void setProblemTitle(String problemTitle) {
        this.problemTitle = problemTitle;
    }

    /**
     * Takes a code from the PROBLEM_TYPE list named in the field note, not free text; the setter
     * does not check it.
     */
    public void setProblemType(String problemType) {
        this.problemType = problemType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
