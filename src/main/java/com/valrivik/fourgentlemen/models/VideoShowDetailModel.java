/*
 * Plain data holder for one video's detail view: ids, title, cover and video strings, play, like
 * and comment counts, creation time, the poster, and several int flags about the viewer's relation
 * to the video and its poster. Every field has a getter and setter that store the value as given,
 * so nothing keeps the fields consistent with each other.
 */
package com.valrivik.fourgentlemen.models;

public class VideoShowDetailModel {

    private int id;
    /**
     * The poster's numeric id, stored separately from the user string; setting one does not update
     * the other.
     */
    private int uid;
    private String title;
    private String img;
    private String url;
    private int play_num;
    private String create_at;
    /**
     * Counts change only through their setters; nothing here increments them when a flag changes,
     * so callers that toggle has_laud_flag must adjust laud_count themselves.
     */
    private int laud_count;
    private int comment_count;
    /**
     * The has_ flags and diff_user_flag are ints rather than booleans and default to 0; no
     * accepted values are enforced here.
     */
    private int has_collect_flag;
    private int has_laud_flag;
    private int diff_user_flag;
    private int has_follow_flag;
    private String user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPlay_num() {
        return play_num;
    }

    public void setPlay_num(int play_num) {
        this.play_num = play_num;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public int getLaud_count() {
        return laud_count;
    }

    public void setLaud_count(int laud_count) {
        this.laud_count = laud_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getHas_collect_flag() {
        return has_collect_flag;
    }

    public void setHas_collect_flag(int has_collect_flag) {
        this.has_collect_flag = has_collect_flag;
    }

    public int getHas_laud_flag() {
        return has_laud_flag;
    }

    public void setHas_laud_flag(int has_laud_flag) {
        this.has_laud_flag = has_laud_flag;
    }

    public int getDiff_user_flag() {
        return diff_user_flag;
    }

    public void setDiff_user_flag(int diff_user_flag) {
        this.diff_user_flag = diff_user_flag;
    }

    public int getHas_follow_flag() {
        return has_follow_flag;
    }

    public void setHas_follow_flag(int has_follow_flag) {
        this.has_follow_flag = has_follow_flag;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
