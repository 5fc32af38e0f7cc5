/*
 * Holds four independent integer message counters with getters and setters; each starts at zero,
 * and no total is computed here.
 */
package com.valrivik.fourgentlemen.models;

public class MessageCountModel {

    /**
     * The setters accept any int, including negatives, so callers decide how counts are shown.
     */
    private int comments;
    private int sys;
    private int dynamic;
    private int chat;

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getSys() {
        return sys;
    }

    public void setSys(int sys) {
        this.sys = sys;
    }

    public int getDynamic() {
        return dynamic;
    }

    public void setDynamic(int dynamic) {
        this.dynamic = dynamic;
    }

    public int getChat() {
        return chat;
    }

    public void setChat(int chat) {
        this.chat = chat;
    }
}
