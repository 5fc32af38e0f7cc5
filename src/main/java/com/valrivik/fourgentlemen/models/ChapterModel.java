/*
 * Stores one chapter list entry, with a getter and a setter per field. The setters store values
 * unchanged and nothing is checked or converted.
 */
package com.valrivik.fourgentlemen.models;

/**
 * Chapter list entry. Ints default to 0 and strings to null.
 */
public class ChapterModel {

    private int id;
    private String title;
    private String bg;
    /**
     * Kept as text and never parsed here.
     */
    private String times;
    private String create_at;
    private int browse_num;
    private int bs;
    /**
     * The class only stores this value and does not implement Comparable, so ordering by it needs
     * an explicit comparator.
     */
    private int sort;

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

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public int getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(int browse_num) {
        this.browse_num = browse_num;
    }

    public int getBs() {
        return bs;
    }

    public void setBs(int bs) {
        this.bs = bs;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
