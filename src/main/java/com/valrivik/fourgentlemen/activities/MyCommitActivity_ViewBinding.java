/*
 * Connects MyCommitActivity's view fields to the views in its layout and releases them again. The
 * single-argument constructor uses the window's decor view as the search root. The two-argument
 * form resolves each id under the given root and throws when a view is missing or of the wrong
 * class. unbind may run only once per instance.
 */
package com.valrivik.fourgentlemen.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyCommitActivity_ViewBinding implements Unbinder {
    private MyCommitActivity target;

    @UiThread
    public MyCommitActivity_ViewBinding(MyCommitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCommitActivity_ViewBinding(MyCommitActivity target, View source) {
        this.target = target;

        target.topLeftBtn = Utils.findRequiredViewAsType(source, R.id.topLeftBtn, "field 'topLeftBtn'", Button.class);
        target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
        target.topRightBtn = Utils.findRequiredViewAsType(source, R.id.topRightBtn, "field 'topRightBtn'", Button.class);
        // The plain View field needs no type check, so the untyped required lookup is used here.
        target.topBottomLineView = Utils.findRequiredView(source, R.id.topBottomLineView, "field 'topBottomLineView'");
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
        target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCommitActivity target = this.target;
        // The target is cleared first, so calling unbind a second time throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references. Any use of them after
        // this point would hit null.
        target.topLeftBtn = null;
        target.topTitleText = null;
        target.topRightBtn = null;
        target.topBottomLineView = null;
        target.topLayout = null;
        target.pullToRefreshListView = null;
    }
}
