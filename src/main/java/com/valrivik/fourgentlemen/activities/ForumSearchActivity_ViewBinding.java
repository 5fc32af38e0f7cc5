/*
 * Binds the search screen's views to a ForumSearchActivity and sends clicks on both top buttons to
 * its onViewClicked. The constructor looks up and casts each view, and for the two buttons it also
 * installs a listener that forwards the click. unbind sets every field to null, removes those
 * listeners and can run only once.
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

public class ForumSearchActivity_ViewBinding implements Unbinder {
  private ForumSearchActivity target;

  /**
   * The button views are kept apart from the activity fields so that unbind can still reach them
   * to remove their listeners after the fields are cleared.
   */
  private View topLeftBtnView;
  private View topRightBtnView;

  @UiThread
  public ForumSearchActivity_ViewBinding(ForumSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumSearchActivity_ViewBinding(final ForumSearchActivity target, View source) {
    this.target = target;

    View view;
    // The view is found first and cast afterwards, so one instance serves both the field and the
    // listener; a missing id or a view of another class throws.
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onViewClicked'");
    target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", Button.class);
    topLeftBtnView = view;
    // DebouncingOnClickListener filters clicks that come in quick succession before it calls
    // doClick, which hands the view to onViewClicked to dispatch by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topEditText = Utils.findRequiredViewAsType(source, R.id.topEditText, "field 'topEditText'", EditText.class);
    target.searchEditLayout = Utils.findRequiredViewAsType(source, R.id.searchEditLayout, "field 'searchEditLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.topRightBtn, "field 'topRightBtn' and method 'onViewClicked'");
    target.topRightBtn = Utils.castView(view, R.id.topRightBtn, "field 'topRightBtn'", Button.class);
    topRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topBottomLineView = Utils.findRequiredView(source, R.id.topBottomLineView, "field 'topBottomLineView'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw at the check above.
    this.target = null;

    target.topLeftBtn = null;
    target.topEditText = null;
    target.searchEditLayout = null;
    target.topRightBtn = null;
    target.topBottomLineView = null;
    target.topLayout = null;
    target.pullToRefreshListView = null;

    // Removing the listeners releases their reference to the activity, which they hold through the
    // final target parameter.
    topLeftBtnView.setOnClickListener(null);
    topLeftBtnView = null;
    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
  }
}
