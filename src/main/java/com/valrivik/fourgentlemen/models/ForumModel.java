package com.valrivik.fourgentlemen.models;

/**
 * An id and title pair. Id is 0 and title null until set.
 */
public class ForumModel {

    private int id;
    private String title;

    public ForumModel() {
    }

    public ForumModel(int id, String title) {
        this.id = id;
        this.title = title;
    }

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
}
