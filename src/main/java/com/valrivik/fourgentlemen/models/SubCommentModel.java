package com.valrivik.fourgentlemen.models;

/**
 * One reply under a comment. The user and luser fields are held as JSON strings.
 */
public class SubCommentModel {

    private int id;
    private String content;
    private String user;
    private String luser;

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

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getLuser() {
        return luser;
    }

    public void setLuser(String luser) {
        this.luser = luser;
    }
}
