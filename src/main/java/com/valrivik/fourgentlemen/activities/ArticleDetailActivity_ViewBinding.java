/*
 * Binds each view field of ArticleDetailActivity to its layout id and clears them again. The
 * one-argument constructor uses the window's decor view as the root and passes to the two-argument
 * one, which finds every field through butterknife's required-view helpers and casts it to the
 * field's type. unbind nulls every field and the stored target, and a second call throws
 * IllegalStateException.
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
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.jkp.FillListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; set to null by unbind, which is what makes a repeat unbind fail.
   */
  private ArticleDetailActivity target;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // The decor view is the window's top view, so every id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id makes the helper throw, using the given description to
    // name the field, instead of leaving the field null.
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bgImage, "field 'bgImage'", ImageView.class);
    target.topLeftBtn = Utils.findRequiredViewAsType(source, R.id.topLeftBtn, "field 'topLeftBtn'", Button.class);
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topRightBtn = Utils.findRequiredViewAsType(source, R.id.topRightBtn, "field 'topRightBtn'", Button.class);
    target.topRightText = Utils.findRequiredViewAsType(source, R.id.topRightText, "field 'topRightText'", TextView.class);
    // topBottomLineView is declared as a plain View, so it needs no cast and uses findRequiredView
    // instead.
    target.topBottomLineView = Utils.findRequiredView(source, R.id.topBottomLineView, "field 'topBottomLineView'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.fontImage = Utils.findRequiredViewAsType(source, R.id.fontImage, "field 'fontImage'", ImageView.class);
    target.videoTitleText = Utils.findRequiredViewAsType(source, R.id.videoTitleText, "field 'videoTitleText'", TextView.class);
    target.courseInfoText = Utils.findRequiredViewAsType(source, R.id.courseInfoText, "field 'courseInfoText'", TextView.class);
    target.videoSummaryText = Utils.findRequiredViewAsType(source, R.id.videoSummaryText, "field 'videoSummaryText'", TextView.class);
    target.getVipBtn = Utils.findRequiredViewAsType(source, R.id.getVipBtn, "field 'getVipBtn'", Button.class);
    target.videoUpdateTitleText = Utils.findRequiredViewAsType(source, R.id.videoUpdateTitleText, "field 'videoUpdateTitleText'", TextView.class);
    target.videoUpdateTimeLayout = Utils.findRequiredViewAsType(source, R.id.videoUpdateTimeLayout, "field 'videoUpdateTimeLayout'", TextView.class);
    target.videoUpdateLayout = Utils.findRequiredViewAsType(source, R.id.videoUpdateLayout, "field 'videoUpdateLayout'", LinearLayout.class);
    target.videoTotalText = Utils.findRequiredViewAsType(source, R.id.videoTotalText, "field 'videoTotalText'", TextView.class);
    target.videpSortText = Utils.findRequiredViewAsType(source, R.id.videpSortText, "field 'videpSortText'", TextView.class);
    target.videoListView = Utils.findRequiredViewAsType(source, R.id.videoListView, "field 'videoListView'", FillListView.class);
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", Button.class);
    target.articleTeacherText = Utils.findRequiredViewAsType(source, R.id.articleTeacherText, "field 'articleTeacherText'", TextView.class);
    target.getVipLayout = Utils.findRequiredViewAsType(source, R.id.getVipLayout, "field 'getVipLayout'", LinearLayout.class);
    target.payHintText = Utils.findRequiredViewAsType(source, R.id.payHintText, "field 'payHintText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local so the field can be cleared before the views; the null check
    // allows exactly one unbind per binding.
    ArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to its views; the list matches, field for field, the one
    // set in the constructor.
    target.bgImage = null;
    target.topLeftBtn = null;
    target.topTitleText = null;
    target.topRightBtn = null;
    target.topRightText = null;
    target.topBottomLineView = null;
    target.topLayout = null;
    target.fontImage = null;
    target.videoTitleText = null;
    target.courseInfoText = null;
    target.videoSummaryText = null;
    target.getVipBtn = null;
    target.videoUpdateTitleText = null;
    target.videoUpdateTimeLayout = null;
    target.videoUpdateLayout = null;
    target.videoTotalText = null;
    target.videpSortText = null;
    target.videoListView = null;
    target.pullToRefreshScrollView = null;
    target.loginBtn = null;
    target.articleTeacherText = null;
    target.getVipLayout = null;
    target.payHintText = null;
  }
}
