/*
 * Fills each @BindView field of OtherThemeActivity by finding its id in a source view and casting
 * it to the field's declared type. unbind sets every one of those fields back to null. No
 * listeners are attached here, because that activity sets up its click handling in its own code.
 * unbind may run only once, since the cleared target makes a second call throw.
 */
package com.valrivik.fourgentlemen.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;
import com.flyco.tablayout.SlidingTabLayout;

public class OtherThemeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private OtherThemeActivity target;

  /**
   * Uses the window's decor view, so the layout must be set before this runs, or the required
   * lookups throw.
   */
  @UiThread
  public OtherThemeActivity_ViewBinding(OtherThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherThemeActivity_ViewBinding(OtherThemeActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view has another type, naming the
    // field in the message.
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bgImage, "field 'bgImage'", ImageView.class);
    target.fontImage = Utils.findRequiredViewAsType(source, R.id.fontImage, "field 'fontImage'", ImageView.class);
    // The field shares its name with the ConstraintLayout class, so inside the activity that name
    // refers to the field.
    target.ConstraintLayout = Utils.findRequiredViewAsType(source, R.id.ConstraintLayout, "field 'ConstraintLayout'", ConstraintLayout.class);
    target.videoTitleText = Utils.findRequiredViewAsType(source, R.id.videoTitleText, "field 'videoTitleText'", TextView.class);
    target.topLeftBtn = Utils.findRequiredViewAsType(source, R.id.topLeftBtn, "field 'topLeftBtn'", Button.class);
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topRightText = Utils.findRequiredViewAsType(source, R.id.topRightText, "field 'topRightText'", TextView.class);
    // Found without a cast because the field's type is View.
    target.topBottomLineView = Utils.findRequiredView(source, R.id.topBottomLineView, "field 'topBottomLineView'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    // The id view_pager and the field viewPager have different names; the quoted text uses the
    // field name.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.infoText = Utils.findRequiredViewAsType(source, R.id.infoText, "field 'infoText'", TextView.class);
    target.tvGuanZhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanZhu'", TextView.class);
    target.tvHuoZhan = Utils.findRequiredViewAsType(source, R.id.tv_huozhan, "field 'tvHuoZhan'", TextView.class);
    target.topRightBtn = Utils.findRequiredViewAsType(source, R.id.topRightBtn, "field 'topRightBtn'", Button.class);
    target.ll_sixin = Utils.findRequiredViewAsType(source, R.id.ll_sixin, "field 'll_sixin'", LinearLayout.class);
    target.guanzhuBtn = Utils.findRequiredViewAsType(source, R.id.guanzhuBtn, "field 'guanzhuBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherThemeActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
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
    target.ll_sixin = null;
    target.guanzhuBtn = null;
  }
}
