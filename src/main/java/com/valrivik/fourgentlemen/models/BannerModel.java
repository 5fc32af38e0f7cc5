package com.valrivik.fourgentlemen.models;

/**
 * Banner entry with an image address, null until set.
 */
public class BannerModel {

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
