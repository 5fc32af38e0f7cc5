/*
 * Plain holder for one banner entry: an image string and its caption text, both null until set.
 */
package com.valrivik.fourgentlemen.models;

public class SchoolBannerModel {

    private String mobile_img;
    private String text;

    public String getMobile_img() {
        return mobile_img;
    }

    public void setMobile_img(String mobile_img) {
        this.mobile_img = mobile_img;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
