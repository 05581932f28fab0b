/*
 * Holds one news list entry: title, picture, code, an int asset value and a boolean flag, with
 * plain accessors.
 */
package com.welrania.qt.mvp.model.entity;

public class NewsListDto {
    private String title;
    private String pic;
    private String code;
    private int assetsUrl;
    private boolean flag;


    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance needs
     * both values; title, pic and code stay null until their setters run.
     */
    public NewsListDto(boolean flag, int assetsUrl) {
        this.flag = flag;
        this.assetsUrl = assetsUrl;
    }


    public int getAssetsUrl() {
        return assetsUrl;
    }

    public String getCode() {
        return code;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setAssetsUrl(int assetsUrl) {
        this.assetsUrl = assetsUrl;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
