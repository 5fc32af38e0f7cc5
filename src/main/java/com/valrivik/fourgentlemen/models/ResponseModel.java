package com.valrivik.fourgentlemen.models;

/**
 * A backend reply {code, msg, data}. data keeps the raw JSON text of the reply's data (an object,
 * an array or a string), to be parsed again by the caller.
 */
public class ResponseModel {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
