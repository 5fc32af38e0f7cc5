/*
 * Stores one chapter's detail fields, with one getter and one setter per field. Each setter stores
 * its value unchanged and each getter returns it. Nothing checks or converts values, so negative
 * counts or empty strings stay as they were set.
 */
package com.valrivik.fourgentlemen.models;

/**
 * Chapter detail data holder. Ints default to 0 and strings to null.
 */
public class ChapterDetailModel {

    private int id;
    private String title;
    private String summary;
    private String img;
    private String bg;
    /**
     * Stored as given; no method here reads or checks its contents.
     */
    private String s_url;
    private String copyright;
    private String teacher;
    /**
     * Kept as a raw string with no date parsing or format check, so callers that need a time must
     * parse it themselves.
     */
    private String create_at;
    /**
     * setBrowse_num replaces the value and there is no increment method, so counting up means a
     * get, an add and a set.
     */
    private int browse_num;
    /**
     * Same as browse_num: a plain int that the setter overwrites.
     */
    private int comments_count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getS_url() {
        return s_url;
    }

    public void setS_url(String s_url) {
        this.s_url = s_url;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public int getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(int browse_num) {
        this.browse_num = browse_num;
    }

    public int getComments_count() {
        return comments_count;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }
}
