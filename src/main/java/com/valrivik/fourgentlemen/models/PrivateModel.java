/*
 * Plain data holder with a getter and setter per field and no logic or validation.
 */
package com.valrivik.fourgentlemen.models;

/**
 * One private message thread. The user field is held as a JSON string.
 */
public class PrivateModel {

    /**
     * uid defaults to 0 until set and is kept apart from the user JSON string; nothing here checks
     * that the two agree.
     */
    private int uid;
    private String user;
    private String content;
    private String create_at;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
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
}
