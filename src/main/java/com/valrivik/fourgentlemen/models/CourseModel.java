/*
 * Holds one course as plain mutable fields, each read and written through a getter and setter pair
 * that stores any value as given, with no range checks such as on a negative price or count. The
 * accessor names keep the fields' underscores, as in getTeacher_name, so a bean mapper that reads
 * property names from accessors sees the same names as the fields.
 */
package com.valrivik.fourgentlemen.models;

/**
 * Course list entry. Ints default to 0, the price to 0 and strings to null.
 */
public class CourseModel {

    private int id;
    /**
     * Not filled from a course reply; callers set it to the subscription id.
     */
    private int fid;
    private int type;
    private String title;
    private String summary;
    private String img;
    private String teacher_name;
    /**
     * A float, so a price like 19.9 is held as the nearest float value rather than exactly.
     */
    private float price;
    /**
     * sub_count and play_num are separate counters, and neither setter changes the other.
     */
    private int sub_count;
    private int play_num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getSub_count() {
        return sub_count;
    }

    public void setSub_count(int sub_count) {
        this.sub_count = sub_count;
    }

    public int getPlay_num() {
        return play_num;
    }

    public void setPlay_num(int play_num) {
        this.play_num = play_num;
    }
}
