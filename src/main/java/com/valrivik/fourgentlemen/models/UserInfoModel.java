/*
 * Plain data holder for a user's profile: id, name, header and background image strings,
 * membership type and expiry, and follower and collect counts, each with an unvalidated getter and
 * setter.
 */
package com.valrivik.fourgentlemen.models;

public class UserInfoModel {

    private int id;
    private String center_bg;
    private String name;
    private String head_img;
    /**
     * An int with no named values defined here, so its meaning is set by whatever fills and reads
     * it; it defaults to 0.
     */
    private int vip_type;
    /**
     * Kept as a raw string; no date parsing or comparison against vip_type happens here.
     */
    private String expire_vip_at;
    private int follower_count;
    private int collect_count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCenter_bg() {
        return center_bg;
    }

    public void setCenter_bg(String center_bg) {
        this.center_bg = center_bg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getVip_type() {
        return vip_type;
    }

    public void setVip_type(int vip_type) {
        this.vip_type = vip_type;
    }

    public String getExpire_vip_at() {
        return expire_vip_at;
    }

    public void setExpire_vip_at(String expire_vip_at) {
        this.expire_vip_at = expire_vip_at;
    }

    public int getFollower_count() {
        return follower_count;
    }

    public void setFollower_count(int follower_count) {
        this.follower_count = follower_count;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }
}
