/*
 * Carries one forum post as plain mutable fields, each with a getter and setter that store values
 * as given. It implements Serializable, so a whole post can be put in an Intent extra or Bundle
 * and rebuilt on the receiving page. Every field is a string, a string array or an int, and all of
 * these serialize with it.
 */
package com.valrivik.fourgentlemen.models;

import java.io.Serializable;

/**
 * Forum post data holder, used for list entries and for the detail page. Ints default to 0
 * and strings to null.
 */
public class ForumDetailModel implements Serializable {

    /**
     * Held fixed, so a serialized post stays readable after compatible changes such as added
     * fields; changing the number makes older serialized forms fail to read with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String title;
    private String content;
    private String create_at;
    /**
     * Held as a JSON string, not a user object.
     */
    private String user;
    /**
     * Held as a JSON string; callers read its title.
     */
    private String type;
    private String[] img;
    /**
     * The counts are kept as strings because callers pass them straight to TextView.setText.
     */
    private String browse_num;
    private String comment_count;
    private String laud_count;
    /**
     * The three flags are ints rather than booleans, and this class gives no meaning to any value
     * other than the default.
     */
    private int has_follow_flag;
    private int has_collect_flag;
    private int has_laud_flag;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String[] getImg() {
        return img;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later changes to that array show through
     * getImg; the field stays null until this is called.
     */
    public void setImg(String[] img) {
        this.img = img;
    }

    public String getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(String browse_num) {
        this.browse_num = browse_num;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getLaud_count() {
        return laud_count;
    }

    public void setLaud_count(String laud_count) {
        this.laud_count = laud_count;
    }

    public int getHas_follow_flag() {
        return has_follow_flag;
    }

    public void setHas_follow_flag(int has_follow_flag) {
        this.has_follow_flag = has_follow_flag;
    }

    public int getHas_collect_flag() {
        return has_collect_flag;
    }

    public void setHas_collect_flag(int has_collect_flag) {
        this.has_collect_flag = has_collect_flag;
    }

    public int getHas_laud_flag() {
        return has_laud_flag;
    }

    public void setHas_laud_flag(int has_laud_flag) {
        this.has_laud_flag = has_laud_flag;
    }
}
