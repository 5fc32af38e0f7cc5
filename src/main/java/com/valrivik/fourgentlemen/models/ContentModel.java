/*
 * Plain data holder for one comment-like entry: id, author, text, like count and like flag,
 * creation time and a sub-comment. Each field has a getter and setter with no validation.
 */
package com.valrivik.fourgentlemen.models;

public class ContentModel {

    private int id;
    private String user;
    private String content;
    private int laud_count;
    private int has_laud_flag;   /* 是否点赞 */
    /**
     * Kept as a raw string; nothing here parses or checks the time format.
     */
    private String create_at;
    /**
     * A single string, not a list or nested model, so any structure inside it is left to the code
     * that reads it.
     */
    private String sub_comment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLaud_count() {
        return laud_count;
    }

    public void setLaud_count(int laud_count) {
        this.laud_count = laud_count;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getSub_comment() {
        return sub_comment;
    }

    public void setSub_comment(String sub_comment) {
        this.sub_comment = sub_comment;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public int getHas_laud_flag() {
        return has_laud_flag;
    }

    public void setHas_laud_flag(int has_laud_flag) {
        this.has_laud_flag = has_laud_flag;
    }
}
