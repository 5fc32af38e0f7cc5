/*
 * Connects VideoDetailActivity's annotated fields to views of the given root and clears them
 * again. The constructor looks up each view by id, casts it to the field's type and assigns it to
 * the target. It also routes clicks on topLeftBtn to the target's goBack. unbind nulls every field
 * and removes that click listener, and it may be called only once.
 */
package com.valrivik.fourgentlemen.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.jkp.FillListView;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private VideoDetailActivity target;

  /**
   * Kept so unbind can detach the click listener it set on this view.
   */
  private View topLeftBtnView;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type; the quoted field name appears in that error.
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bgImage, "field 'bgImage'", ImageView.class);
    target.fontImage = Utils.findRequiredViewAsType(source, R.id.fontImage, "field 'fontImage'", ImageView.class);
    target.payImage = Utils.findRequiredViewAsType(source, R.id.payImage, "field 'payImage'", ImageView.class);
    target.videoTitleText = Utils.findRequiredViewAsType(source, R.id.videoTitleText, "field 'videoTitleText'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    target.courseInfoText = Utils.findRequiredViewAsType(source, R.id.courseInfoText, "field 'courseInfoText'", TextView.class);
    target.videoSummaryText = Utils.findRequiredViewAsType(source, R.id.videoSummaryText, "field 'videoSummaryText'", TextView.class);
    target.getVipBtn = Utils.findRequiredViewAsType(source, R.id.getVipBtn, "field 'getVipBtn'", Button.class);
    target.getVipLayout = Utils.findRequiredViewAsType(source, R.id.getVipLayout, "field 'getVipLayout'", LinearLayout.class);
    target.videoUpdateTitleText = Utils.findRequiredViewAsType(source, R.id.videoUpdateTitleText, "field 'videoUpdateTitleText'", TextView.class);
    target.videoUpdateTimeLayout = Utils.findRequiredViewAsType(source, R.id.videoUpdateTimeLayout, "field 'videoUpdateTimeLayout'", TextView.class);
    target.videoUpdateLayout = Utils.findRequiredViewAsType(source, R.id.videoUpdateLayout, "field 'videoUpdateLayout'", LinearLayout.class);
    target.videoTotalText = Utils.findRequiredViewAsType(source, R.id.videoTotalText, "field 'videoTotalText'", TextView.class);
    target.videpSortText = Utils.findRequiredViewAsType(source, R.id.videpSortText, "field 'videpSortText'", TextView.class);
    target.videoListView = Utils.findRequiredViewAsType(source, R.id.videoListView, "field 'videoListView'", FillListView.class);
    // This view is looked up once and serves both the topLeftBtn field and the goBack click
    // handler.
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'goBack'");
    target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", Button.class);
    topLeftBtnView = view;
    // DebouncingOnClickListener ignores clicks that arrive before a previous click has been
    // handled, so rapid taps call goBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topRightBtn = Utils.findRequiredViewAsType(source, R.id.topRightBtn, "field 'topRightBtn'", Button.class);
    target.topRightText = Utils.findRequiredViewAsType(source, R.id.topRightText, "field 'topRightText'", TextView.class);
    // This field is declared as a plain View, so no cast is needed.
    target.topBottomLineView = Utils.findRequiredView(source, R.id.topBottomLineView, "field 'topBottomLineView'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", Button.class);
    target.payHintText = Utils.findRequiredViewAsType(source, R.id.payHintText, "field 'payHintText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    // A second unbind call throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgImage = null;
    target.fontImage = null;
    target.payImage = null;
    target.videoTitleText = null;
    target.titleLayout = null;
    target.courseInfoText = null;
    target.videoSummaryText = null;
    target.getVipBtn = null;
    target.getVipLayout = null;
    target.videoUpdateTitleText = null;
    target.videoUpdateTimeLayout = null;
    target.videoUpdateLayout = null;
    target.videoTotalText = null;
    target.videpSortText = null;
    target.videoListView = null;
    target.topLeftBtn = null;
    target.topTitleText = null;
    target.topRightBtn = null;
    target.topRightText = null;
    target.topBottomLineView = null;
    target.topLayout = null;
    target.loginBtn = null;
    target.payHintText = null;

    // Removing the listener stops later clicks from reaching the detached activity.
    topLeftBtnView.setOnClickListener(null);
    topLeftBtnView = null;
  }
}
