/*
 * Read-only article detail with title, publish date and full content, all kept as plain strings.
 */
package com.welrania.qt.mvp.model.entity;

public class NewsDetailDto {
    private String title;
    private String pubDate;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getContent() {
        return content;
    }
}
