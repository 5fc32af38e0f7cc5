/*
 * Fills VoiceListAcitivity's annotated view fields from a root view and attaches the top-left
 * button's click to the activity's click method. The root is either a given view or the window's
 * decor view. unbind reverses this: it nulls each field, detaches the listener, and can run only
 * once.
 */
package com.valrivik.fourgentlemen.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class VoiceListAcitivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is what lets a second unbind be detected.
   */
  private VoiceListAcitivity target;

  private View topLeftBtnView;

  @UiThread
  public VoiceListAcitivity_ViewBinding(VoiceListAcitivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceListAcitivity_ViewBinding(final VoiceListAcitivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method when the id is
    // missing from the layout. A layout change therefore fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'click'");
    target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", Button.class);
    // The button view is kept separately so unbind can remove its listener after the target's
    // field has been nulled.
    topLeftBtnView = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topRightBtn = Utils.findRequiredViewAsType(source, R.id.topRightBtn, "field 'topRightBtn'", Button.class);
    target.topRightText = Utils.findRequiredViewAsType(source, R.id.topRightText, "field 'topRightText'", TextView.class);
    // This field is typed as a plain View, so only a lookup is needed, with no cast.
    target.topBottomLineView = Utils.findRequiredView(source, R.id.topBottomLineView, "field 'topBottomLineView'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceListAcitivity target = this.target;
    // Unbinding twice throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeftBtn = null;
    target.topTitleText = null;
    target.topRightBtn = null;
    target.topRightText = null;
    target.topBottomLineView = null;
    target.topLayout = null;
    target.pullToRefreshListView = null;

    // Removing the listener drops the anonymous class's reference to the old target.
    topLeftBtnView.setOnClickListener(null);
    topLeftBtnView = null;
  }
}
