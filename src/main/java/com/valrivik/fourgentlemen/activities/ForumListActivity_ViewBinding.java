/*
 * Binds the forum list screen's top bar, tab strip and view pager to a ForumListActivity's fields
 * and releases them again. Lookups happen once, in the constructor, under the decor view unless
 * another source view is given. unbind sets every bound field to null and throws if it is called a
 * second time.
 */
package com.valrivik.fourgentlemen.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ForumListActivity_ViewBinding implements Unbinder {
  private ForumListActivity target;

  @UiThread
  public ForumListActivity_ViewBinding(ForumListActivity target) {
    // The decor view works as the root only once the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumListActivity_ViewBinding(ForumListActivity target, View source) {
    this.target = target;

    target.topLeftBtn = Utils.findRequiredViewAsType(source, R.id.topLeftBtn, "field 'topLeftBtn'", Button.class);
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topRightBtn = Utils.findRequiredViewAsType(source, R.id.topRightBtn, "field 'topRightBtn'", Button.class);
    target.topBottomLineView = Utils.findRequiredView(source, R.id.topBottomLineView, "field 'topBottomLineView'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    // The layout id view_pager maps to the field viewPager, so a rename on either side must keep
    // the pair in step.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.topRightText = Utils.findRequiredViewAsType(source, R.id.topRightText, "field 'topRightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the check above.
    this.target = null;

    target.topLeftBtn = null;
    target.topTitleText = null;
    target.topRightBtn = null;
    target.topBottomLineView = null;
    target.topLayout = null;
    target.tablayout = null;
    target.viewPager = null;
    target.topRightText = null;
  }
}
