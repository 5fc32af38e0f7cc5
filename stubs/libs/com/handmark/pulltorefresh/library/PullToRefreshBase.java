/*
 * Unlike the library's class, which extends LinearLayout and shows header and footer loading
 * layouts, this one draws no loading indicator: the content only shifts by half the drag and
 * returns to 0 on release, even while a refresh runs. The trigger distance is 60dp or a sixth of
 * the height, not the size of a loading layout.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for Android-PullToRefresh's PullToRefreshBase, written for this app (the library is not
 * served here): a FrameLayout holding the refreshable view. A vertical drag that starts while the
 * refreshable view is at its top (or bottom) and covers at least 60dp, or 1/6 of this view's
 * height if that is less, calls the refresh listener when the mode allows that direction.
 * Children inflated from XML go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    /**
     * The library's Mode also has MANUAL_REFRESH_ONLY and deprecated aliases; this one offers only
     * these four values.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int DRAG_NONE = 0;
    private static final int DRAG_FROM_START = 1;
    private static final int DRAG_FROM_END = 2;

    private T mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;
    private int mTouchSlop;
    private float mInitialX;
    private float mInitialY;
    private int mDrag = DRAG_NONE;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshableView = createRefreshableView(context, attrs);
        super.addView(mRefreshableView, -1, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the content shows its first item at the top (also when it is empty or fits). */
    protected abstract boolean isReadyForPullStart();

    /** True when the content shows its last item at the bottom (also when it is empty or fits). */
    protected abstract boolean isReadyForPullEnd();

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // XML children belong inside the refreshable view.
        if (mRefreshableView instanceof ViewGroup && child != mRefreshableView) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            // When the refreshable view is not a ViewGroup, the child is added beside it here,
            // where the library throws UnsupportedOperationException.
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode == null ? Mode.DISABLED : mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /** Starts a pull-down refresh as if the user had pulled. */
    public final void setRefreshing() {
        callRefreshListener(DRAG_FROM_START);
    }

    /** Ends a refresh; does nothing when none runs. */
    public final void onRefreshComplete() {
        mRefreshing = false;
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkDragStart(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDrag = DRAG_NONE;
                return false;
            default:
                return mDrag != DRAG_NONE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDrag != DRAG_NONE || checkDragStart(ev)) {
                    scrollTo(0, (int) -((ev.getY() - mInitialY) / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDrag == DRAG_NONE) {
                    checkDragStart(ev);
                }
                int drag = mDrag;
                float distance = Math.abs(ev.getY() - mInitialY);
                mDrag = DRAG_NONE;
                scrollTo(0, 0);
                if (drag != DRAG_NONE && distance >= getPullThreshold()) {
                    callRefreshListener(drag);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDrag = DRAG_NONE;
                scrollTo(0, 0);
                return true;
            default:
                return true;
        }
    }

    private void startTouch(MotionEvent ev) {
        mInitialX = ev.getX();
        mInitialY = ev.getY();
        mDrag = DRAG_NONE;
    }

    private boolean checkDragStart(MotionEvent ev) {
        if (mDrag != DRAG_NONE) {
            return true;
        }
        float dy = ev.getY() - mInitialY;
        float dx = ev.getX() - mInitialX;
        if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
            if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                mDrag = DRAG_FROM_START;
            } else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                mDrag = DRAG_FROM_END;
            }
        }
        return mDrag != DRAG_NONE;
    }

    private float getPullThreshold() {
        float threshold = 60 * getResources().getDisplayMetrics().density;
        if (getHeight() > 0) {
            threshold = Math.min(threshold, getHeight() / 6f);
        }
        return Math.max(threshold, mTouchSlop);
    }

    private void callRefreshListener(int drag) {
        mRefreshing = true;
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (drag == DRAG_FROM_START) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
