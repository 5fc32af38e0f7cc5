package com.valrivik.fourgentlemen.models;

/**
 * One dynamic notice. The fuser field is held as a JSON string.
 */
public class DynamicMsgModel {

    private int type;
    private String fuser;
    private String create_at;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFuser() {
        return fuser;
    }

    public void setFuser(String fuser) {
        this.fuser = fuser;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }
}
