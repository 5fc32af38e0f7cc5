/*
 * Plain data holder with one getter and setter per field and no logic, so values go in and come
 * back unchanged, with no parsing or checking.
 */
package com.valrivik.fourgentlemen.models;

/**
 * One comment notice. The user and zy fields are held as JSON strings.
 */
public class MessageCommitModel {

    /**
     * An int with no range enforced here; it reads 0 until set.
     */
    private int bs;
    private String content;
    /**
     * Kept as text, not parsed into a date.
     */
    private String create_at;
    private String user;
    private String zy;

    public int getBs() {
        return bs;
    }

    public void setBs(int bs) {
        this.bs = bs;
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

    public String getZy() {
        return zy;
    }

    public void setZy(String zy) {
        this.zy = zy;
    }
}
