package com.valrivik.fourgentlemen.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard for an edit box.
 */
public class KeyboardUtils {

    /**
     * Focuses the edit box and opens the keyboard on it. If the box cannot take the keyboard yet
     * (for example it was made visible in the same frame), it is asked again once it is laid out.
     */
    public static void showKeyboard(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        final InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (!imm.showSoftInput(editText, 0)) {
            editText.post(new Runnable() {
                @Override
                public void run() {
                    editText.requestFocus();
                    imm.showSoftInput(editText, 0);
                }
            });
        }
    }

    /**
     * Closes the keyboard opened for the edit box's window. The text in the box is kept.
     */
    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
