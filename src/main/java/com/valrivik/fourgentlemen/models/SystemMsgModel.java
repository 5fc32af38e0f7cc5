/*
 * Plain data holder with one getter and setter per field and no logic.
 */
package com.valrivik.fourgentlemen.models;

/**
 * One system notice. All fields are null until set.
 */
public class SystemMsgModel {

    private String title;
    private String news;
    /**
     * Kept as text, not parsed into a date, so its format is whatever the setter was given.
     */
    private String create_at;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }
}
