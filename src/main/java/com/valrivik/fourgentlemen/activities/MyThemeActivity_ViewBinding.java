/*
 * Connects MyThemeActivity's @BindView fields to the views of its layout and releases them again.
 * The one-argument constructor passes the window's decor view to the two-argument one, so the
 * whole window is searched. The two-argument constructor looks up each id and stores the cast view
 * in the matching field; a missing id or a wrong type fails there, and the quoted field name
 * appears in the error. unbind drops the held activity and then nulls every field it assigned, so
 * each binding can be released once.
 */
package com.valrivik.fourgentlemen.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MyThemeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private MyThemeActivity target;

  @UiThread
  public MyThemeActivity_ViewBinding(MyThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyThemeActivity_ViewBinding(MyThemeActivity target, View source) {
    this.target = target;

    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bgImage, "field 'bgImage'", ImageView.class);
    target.fontImage = Utils.findRequiredViewAsType(source, R.id.fontImage, "field 'fontImage'", ImageView.class);
    target.ConstraintLayout = Utils.findRequiredViewAsType(source, R.id.ConstraintLayout, "field 'ConstraintLayout'", ConstraintLayout.class);
    target.videoTitleText = Utils.findRequiredViewAsType(source, R.id.videoTitleText, "field 'videoTitleText'", TextView.class);
    target.topLeftBtn = Utils.findRequiredViewAsType(source, R.id.topLeftBtn, "field 'topLeftBtn'", Button.class);
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topRightText = Utils.findRequiredViewAsType(source, R.id.topRightText, "field 'topRightText'", TextView.class);
    // topBottomLineView is declared as a plain View, so it needs no cast and uses findRequiredView
    // rather than the typed lookup.
    target.topBottomLineView = Utils.findRequiredView(source, R.id.topBottomLineView, "field 'topBottomLineView'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.infoText = Utils.findRequiredViewAsType(source, R.id.infoText, "field 'infoText'", TextView.class);
    target.tvGuanZhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanZhu'", TextView.class);
    target.tvHuoZhan = Utils.findRequiredViewAsType(source, R.id.tv_huozhan, "field 'tvHuoZhan'", TextView.class);
    // topRightBtn is looked up last, out of declaration order. This is harmless because each
    // assignment stands on its own.
    target.topRightBtn = Utils.findRequiredViewAsType(source, R.id.topRightBtn, "field 'topRightBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyThemeActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later call stops at the check
    // above.
    this.target = null;

    target.bgImage = null;
    target.fontImage = null;
    target.ConstraintLayout = null;
    target.videoTitleText = null;
    target.topLeftBtn = null;
    target.topTitleText = null;
    target.topRightText = null;
    target.topBottomLineView = null;
    target.topLayout = null;
    target.tablayout = null;
    target.viewPager = null;
    target.infoText = null;
    target.tvGuanZhu = null;
    target.tvHuoZhan = null;
    target.topRightBtn = null;
  }
}
