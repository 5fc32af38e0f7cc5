/*
 * ButterKnife.bind looks up this binding class for ForumListFragment. The constructor finds the
 * pullToRefreshListView view in source and stores it in the fragment's field; unbind sets that
 * field back to null.
 */
package com.valrivik.fourgentlemen.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ForumListFragment_ViewBinding implements Unbinder {
    private ForumListFragment target;

    @UiThread
    public ForumListFragment_ViewBinding(ForumListFragment target, View source) {
        this.target = target;

        target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForumListFragment target = this.target;
        // target is cleared on the first unbind, so a second unbind on the same instance throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullToRefreshListView = null;
    }
}
