/*
 * Binds SearchActivity's seven view fields by resource ID under a root view and connects only the
 * top-right button to the activity's no-argument onViewClicked(). unbind() clears those fields and
 * that one listener, and it may run once per binding.
 */
package com.valrivik.fourgentlemen.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so that unbind() can detach the single listener this binding installs.
   */
  private View topRightBtnView;

  /**
   * Looks up the views under the window's decor view, so the activity's content view must already
   * be set.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // No listener is attached to topLeftBtn by this binding.
    target.topLeftBtn = Utils.findRequiredViewAsType(source, R.id.topLeftBtn, "field 'topLeftBtn'", Button.class);
    target.topEditText = Utils.findRequiredViewAsType(source, R.id.topEditText, "field 'topEditText'", EditText.class);
    target.searchEditLayout = Utils.findRequiredViewAsType(source, R.id.searchEditLayout, "field 'searchEditLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onViewClicked'");
    target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", Button.class);
    topRightBtnView = view;
    // Debounced like other Butter Knife listeners, so rapid repeat taps trigger one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.topBottomLineView = Utils.findRequiredView(source, R.id.topBottomLineView, "field 'topBottomLineView'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    // The cast requires the pull-to-refresh list type the activity declares; any other view type
    // under this ID throws.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second call throws here rather than failing with a NullPointerException on the
    // already-cleared listener field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeftBtn = null;
    target.topEditText = null;
    target.searchEditLayout = null;
    target.topRightBtn = null;
    target.topBottomLineView = null;
    target.topLayout = null;
    target.pullToRefreshListView = null;

    // Removing the listener drops its captured reference to the activity.
    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
  }
}
