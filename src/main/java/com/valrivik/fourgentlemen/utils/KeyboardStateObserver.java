package com.valrivik.fourgentlemen.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's content view and reports when the soft keyboard opens or closes. The
 * keyboard counts as open while it covers more than a quarter of the window.
 */
public class KeyboardStateObserver {

    private View mChildOfContent;
    private boolean isKeyboardShowing = false;
    private OnKeyboardVisibilityListener listener;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        mChildOfContent = activity.findViewById(android.R.id.content);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    /**
     * Compares the visible frame with the full window height. Only a change of state is
     * reported, so the listener is not called on every layout pass.
     */
    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int rootHeight = mChildOfContent.getRootView().getHeight();
        if (rootHeight == 0) {
            return;
        }
        int keyboardHeight = rootHeight - r.bottom;
        boolean showing = keyboardHeight > rootHeight / 4;
        if (showing == isKeyboardShowing) {
            return;
        }
        isKeyboardShowing = showing;
        if (listener != null) {
            if (showing) {
                listener.onKeyboardShow();
            } else {
                listener.onKeyboardHide();
            }
        }
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
