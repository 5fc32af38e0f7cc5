package com.valrivik.fourgentlemen.models;

/**
 * One course subscription. The course field is held as a JSON string.
 */
public class FollowCourseModel {

    private int id;
    private String course;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }
}
