/*
 * Binds the views of the forum detail screen to the fields of a ForumDetailActivity and clears
 * them again. The constructor looks up each view by id under a source view, which by default is
 * the activity window's decor view, and writes it into the matching field. unbind sets those
 * fields back to null and can run only once per binding, so the fields must not be used after it.
 */
package com.valrivik.fourgentlemen.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.jkp.TextEditTextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ForumDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which uses null here to tell that the bindings were already cleared.
   */
  private ForumDetailActivity target;

  @UiThread
  public ForumDetailActivity_ViewBinding(ForumDetailActivity target) {
    // The decor view serves as the root, so the activity's layout must already be in place or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumDetailActivity_ViewBinding(ForumDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class; the string names the field in that error message.
    target.topLeftBtn = Utils.findRequiredViewAsType(source, R.id.topLeftBtn, "field 'topLeftBtn'", Button.class);
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topRightBtn = Utils.findRequiredViewAsType(source, R.id.topRightBtn, "field 'topRightBtn'", Button.class);
    target.topRightText = Utils.findRequiredViewAsType(source, R.id.topRightText, "field 'topRightText'", TextView.class);
    // Bound as a plain View, so no type check is made for this field.
    target.topBottomLineView = Utils.findRequiredView(source, R.id.topBottomLineView, "field 'topBottomLineView'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    target.commitText = Utils.findRequiredViewAsType(source, R.id.commitText, "field 'commitText'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", TextView.class);
    target.commitLayout1 = Utils.findRequiredViewAsType(source, R.id.commitLayout1, "field 'commitLayout1'", LinearLayout.class);
    target.commitLayout2 = Utils.findRequiredViewAsType(source, R.id.commitLayout2, "field 'commitLayout2'", RelativeLayout.class);
    target.publishBtn = Utils.findRequiredViewAsType(source, R.id.publishBtn, "field 'publishBtn'", Button.class);
    target.commitEdit = Utils.findRequiredViewAsType(source, R.id.commitEdit, "field 'commitEdit'", TextEditTextView.class);
    target.collectText = Utils.findRequiredViewAsType(source, R.id.collectText, "field 'collectText'", TextView.class);
    target.zanText = Utils.findRequiredViewAsType(source, R.id.zanText, "field 'zanText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind fail at the check above
    // instead of running twice.
    this.target = null;

    target.topLeftBtn = null;
    target.topTitleText = null;
    target.topRightBtn = null;
    target.topRightText = null;
    target.topBottomLineView = null;
    target.topLayout = null;
    target.pullToRefreshListView = null;
    target.commitText = null;
    target.shareBtn = null;
    target.commitLayout1 = null;
    target.commitLayout2 = null;
    target.publishBtn = null;
    target.commitEdit = null;
    target.collectText = null;
    target.zanText = null;
  }
}
