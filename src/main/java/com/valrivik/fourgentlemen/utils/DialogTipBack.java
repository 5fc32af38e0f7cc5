/*
 * DialogUtils calls cancel when a tip dialog's left button is pressed and sure when its right one
 * is.
 */
package com.valrivik.fourgentlemen.utils;

public interface DialogTipBack {
    void cancel();
    void sure();
}
