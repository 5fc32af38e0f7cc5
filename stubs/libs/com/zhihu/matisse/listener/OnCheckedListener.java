package com.zhihu.matisse.listener;

/**
 * Stand-in for Matisse's OnCheckedListener, written for this app (the library is not served
 * here). The system picker used here does not call it.
 */
public interface OnCheckedListener {

    void onCheck(boolean isChecked);
}
