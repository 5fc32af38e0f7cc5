/*
 * Stores one course's detail fields, with one getter and one setter per field, and each value is
 * passed through unchanged. Nothing is checked here, so a negative price or count, or an empty
 * title, is kept exactly as set.
 */
package com.valrivik.fourgentlemen.models;

/**
 * Course detail data holder. Ints default to 0, the price to 0 and strings to null.
 */
public class CourseDetailModel {

    private int id;
    private String title;
    private String summary;
    private String img;
    private String teacher_name;
    /**
     * Held as a float, so amounts such as 0.1 are not exact and need rounding when shown.
     */
    private float price;
    private int sub_count;
    private int browse_num;
    /**
     * Stored as an int rather than a boolean, and this class gives no meaning to its values.
     */
    private int has_subScribed;
    /**
     * Held as a JSON string, not a chapter object.
     */
    private String latest_chapter;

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

    public int getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(int browse_num) {
        this.browse_num = browse_num;
    }

    public int getHas_subScribed() {
        return has_subScribed;
    }

    public void setHas_subScribed(int has_subScribed) {
        this.has_subScribed = has_subScribed;
    }

    public String getLatest_chapter() {
        return latest_chapter;
    }

    /**
     * The JSON text is stored unchanged, so callers must parse it on every read.
     */
    public void setLatest_chapter(String latest_chapter) {
        this.latest_chapter = latest_chapter;
    }
}
