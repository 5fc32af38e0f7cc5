/*
 * Holds one comment entry, with a getter and a setter per field. Each value is stored and returned
 * unchanged, and no field is checked or derived from another.
 */
package com.valrivik.fourgentlemen.models;

/**
 * One of the user's own comments. The two source fields are held as JSON strings.
 */
public class CommitListModel {

    private int id;
    private int bs;
    private String content;
    /**
     * Kept as the raw string and never parsed here.
     */
    private String create_at;
    private String user_name;
    private String user_head_img;
    /**
     * The setter stores the JSON text unchanged, so callers must parse it before reading any field
     * from it. A null value stays null.
     */
    private String forum_source;
    /**
     * Handled in the same way as forum_source: raw JSON text, parsed only by the caller.
     */
    private String video_source;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_head_img() {
        return user_head_img;
    }

    public void setUser_head_img(String user_head_img) {
        this.user_head_img = user_head_img;
    }

    public String getForum_source() {
        return forum_source;
    }

    public void setForum_source(String forum_source) {
        this.forum_source = forum_source;
    }

    public String getVideo_source() {
        return video_source;
    }

    public void setVideo_source(String video_source) {
        this.video_source = video_source;
    }
}
