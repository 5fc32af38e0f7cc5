/*
 * Holds one chat message's four fields and returns each one exactly as it was set.
 */
package com.valrivik.fourgentlemen.models;

/**
 * One private chat message. The user field is held as a JSON string.
 */
public class ChatModel {

    private int bs;
    private String content;
    private String luid_name;
    /**
     * The setter stores the text unchanged, so reading the user's details means parsing this
     * string as JSON first.
     */
    private String user;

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

    public String getLuid_name() {
        return luid_name;
    }

    public void setLuid_name(String luid_name) {
        this.luid_name = luid_name;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
