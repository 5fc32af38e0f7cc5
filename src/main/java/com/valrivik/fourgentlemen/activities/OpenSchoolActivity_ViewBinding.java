/*
 * Finds each view of OpenSchoolActivity's layout by id in a source view, casts it to the field's
 * declared type and stores it in the matching activity field. Clicks on the top-left, open-file
 * and submit buttons all go to the activity's single onViewClicked method, which receives the
 * clicked view. All lookups run once, in the constructor. unbind clears every field and removes
 * the three click listeners, and it may be called only once.
 */
package com.valrivik.fourgentlemen.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;
import com.youth.banner.Banner;

public class OpenSchoolActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null, which is how unbind detects a second call.
   */
  private OpenSchoolActivity target;

  /**
   * The raw button view is kept here so unbind can still remove its listener after the activity's
   * own field has been set to null.
   */
  private View topLeftBtnView;

  private View openFileBtnView;

  private View submitBtnView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * the required lookups throw.
   */
  @UiThread
  public OpenSchoolActivity_ViewBinding(OpenSchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenSchoolActivity_ViewBinding(final OpenSchoolActivity target, View source) {
    this.target = target;

    // Reused for each clickable button: it is found as a plain View, cast for the field, then
    // saved for removing the listener later.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onViewClicked'");
    target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", Button.class);
    topLeftBtnView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topRightBtn = Utils.findRequiredViewAsType(source, R.id.topRightBtn, "field 'topRightBtn'", Button.class);
    target.topRightText = Utils.findRequiredViewAsType(source, R.id.topRightText, "field 'topRightText'", TextView.class);
    target.topBottomLineView = Utils.findRequiredView(source, R.id.topBottomLineView, "field 'topBottomLineView'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.bannerImage = Utils.findRequiredViewAsType(source, R.id.bannerImage, "field 'bannerImage'", ImageView.class);
    target.videoSchoolRadio = Utils.findRequiredViewAsType(source, R.id.videoSchoolRadio, "field 'videoSchoolRadio'", RadioButton.class);
    target.articleSchoolRadio = Utils.findRequiredViewAsType(source, R.id.articleSchoolRadio, "field 'articleSchoolRadio'", RadioButton.class);
    target.voiceSchoolRadio = Utils.findRequiredViewAsType(source, R.id.voiceSchoolRadio, "field 'voiceSchoolRadio'", RadioButton.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", EditText.class);
    target.mobileText = Utils.findRequiredViewAsType(source, R.id.mobileText, "field 'mobileText'", EditText.class);
    target.infoText = Utils.findRequiredViewAsType(source, R.id.infoText, "field 'infoText'", EditText.class);
    target.fileText = Utils.findRequiredViewAsType(source, R.id.fileText, "field 'fileText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.openFileBtn, "field 'openFileBtn' and method 'onViewClicked'");
    target.openFileBtn = Utils.castView(view, R.id.openFileBtn, "field 'openFileBtn'", Button.class);
    openFileBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // openTypeGroup is bound last but holds the three radio buttons bound earlier, and lookup
    // order does not affect the result.
    target.openTypeGroup = Utils.findRequiredViewAsType(source, R.id.openTypeGroup, "field 'openTypeGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenSchoolActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views means any later unbind fails the check above.
    this.target = null;

    target.banner = null;
    target.topLeftBtn = null;
    target.topTitleText = null;
    target.topRightBtn = null;
    target.topRightText = null;
    target.topBottomLineView = null;
    target.topLayout = null;
    target.bannerImage = null;
    target.videoSchoolRadio = null;
    target.articleSchoolRadio = null;
    target.voiceSchoolRadio = null;
    target.nameText = null;
    target.mobileText = null;
    target.infoText = null;
    target.fileText = null;
    target.openFileBtn = null;
    target.submitBtn = null;
    target.openTypeGroup = null;

    // Uses the saved views because the target fields are already null, and removing the listeners
    // drops the anonymous handlers' references to the activity.
    topLeftBtnView.setOnClickListener(null);
    topLeftBtnView = null;
    openFileBtnView.setOnClickListener(null);
    openFileBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
