package com.zhihu.matisse.internal.entity;

/**
 * Stand-in for Matisse's IncapableCause, written for this app (the library is not served here):
 * why an item may not be picked, and how to tell the user (TOAST, DIALOG or NONE).
 */
public class IncapableCause {

    public static final int TOAST = 0;
    public static final int DIALOG = 1;
    public static final int NONE = 2;

    private final int mForm;
    private final String mMessage;

    public IncapableCause(String message) {
        this(TOAST, message);
    }

    public IncapableCause(int form, String message) {
        mForm = form;
        mMessage = message;
    }

    public int getForm() {
        return mForm;
    }

    public String getMessage() {
        return mMessage;
    }
}
