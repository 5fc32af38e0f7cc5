/*
 * Plain data holder with a getter and setter per field and no logic; nothing here checks which of
 * the two source fields is filled.
 */
package com.valrivik.fourgentlemen.models;

/**
 * One collection entry. The two source fields are held as JSON strings.
 */
public class MyCollectionModel {

    private int id;
    /**
     * An int with no values enforced here, so callers decide what each type number means; it reads
     * 0 until set.
     */
    private int type;
    private String forum_source;
    private String video_source;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
