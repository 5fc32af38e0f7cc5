/*
 * Plain data holder for a video entry, with a getter and setter per field and no logic.
 */
package com.valrivik.fourgentlemen.models;

/**
 * Short video list entry. Ints default to 0 and strings to null.
 */
public class VideoShowModel {

    private int id;
    private String title;
    /**
     * A single image string, unlike the forum post model, which holds an array.
     */
    private String img;
    private String content;
    /**
     * The counts are ints here, so callers showing them must turn them into text first;
     * TextView.setText with a bare int reads it as a resource id.
     */
    private int play_num;
    private int laud_count;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPlay_num() {
        return play_num;
    }

    public void setPlay_num(int play_num) {
        this.play_num = play_num;
    }

    public int getLaud_count() {
        return laud_count;
    }

    public void setLaud_count(int laud_count) {
        this.laud_count = laud_count;
    }
}
