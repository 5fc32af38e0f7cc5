/*
 * Binds a VoiceDetailActivity's view fields to its layout and wires its back button. The
 * constructor finds each view by ID under the given root, writes it into the matching activity
 * field, and sends topLeftBtn clicks to goBack. unbind nulls those fields and removes the
 * listener. It is valid only once per binding, because the cleared target makes any later call
 * throw.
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

public class VoiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views. unbind nulls it, which is how a second unbind is detected.
   */
  private VoiceDetailActivity target;

  /**
   * Back button held as a View so that unbind can take its listener off after the typed field is
   * cleared.
   */
  private View topLeftBtnView;

  @UiThread
  public VoiceDetailActivity_ViewBinding(VoiceDetailActivity target) {
    // This form searches the activity window's decor view, so the content view must already be set
    // when it is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceDetailActivity_ViewBinding(final VoiceDetailActivity target, View source) {
    this.target = target;

    // A missing ID or a view of another class throws here with the quoted field name. Binding is
    // all or nothing, and no field is left partly filled without an error.
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bgImage, "field 'bgImage'", ImageView.class);
    target.fontImage = Utils.findRequiredViewAsType(source, R.id.fontImage, "field 'fontImage'", ImageView.class);
    target.payImage = Utils.findRequiredViewAsType(source, R.id.payImage, "field 'payImage'", ImageView.class);
    target.videoTitleText = Utils.findRequiredViewAsType(source, R.id.videoTitleText, "field 'videoTitleText'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    target.courseInfoText = Utils.findRequiredViewAsType(source, R.id.courseInfoText, "field 'courseInfoText'", TextView.class);
    View view;
    // Fetched untyped first because the same view both fills topLeftBtn and gets the click
    // listener. The description mentions the field and the goBack method so that an error points
    // at both.
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'goBack'");
    target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", Button.class);
    topLeftBtnView = view;
    // Further clicks are ignored until the current one has been handled, so a fast double tap
    // calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topRightBtn = Utils.findRequiredViewAsType(source, R.id.topRightBtn, "field 'topRightBtn'", Button.class);
    target.topRightText = Utils.findRequiredViewAsType(source, R.id.topRightText, "field 'topRightText'", TextView.class);
    // This field is typed as a plain View, so no cast is applied.
    target.topBottomLineView = Utils.findRequiredView(source, R.id.topBottomLineView, "field 'topBottomLineView'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.videoSummaryText = Utils.findRequiredViewAsType(source, R.id.videoSummaryText, "field 'videoSummaryText'", TextView.class);
    target.getVipBtn = Utils.findRequiredViewAsType(source, R.id.getVipBtn, "field 'getVipBtn'", Button.class);
    target.getVipLayout = Utils.findRequiredViewAsType(source, R.id.getVipLayout, "field 'getVipLayout'", LinearLayout.class);
    target.videoUpdateTitleText = Utils.findRequiredViewAsType(source, R.id.videoUpdateTitleText, "field 'videoUpdateTitleText'", TextView.class);
    // The cast type follows the activity's field declaration, which is TextView here.
    target.videoUpdateTimeLayout = Utils.findRequiredViewAsType(source, R.id.videoUpdateTimeLayout, "field 'videoUpdateTimeLayout'", TextView.class);
    target.videoUpdateLayout = Utils.findRequiredViewAsType(source, R.id.videoUpdateLayout, "field 'videoUpdateLayout'", LinearLayout.class);
    target.videoTotalText = Utils.findRequiredViewAsType(source, R.id.videoTotalText, "field 'videoTotalText'", TextView.class);
    target.videpSortText = Utils.findRequiredViewAsType(source, R.id.videpSortText, "field 'videpSortText'", TextView.class);
    // The chapter list is bound as a FillListView. A layout holding a plain ListView at this ID
    // fails the cast and throws.
    target.videoListView = Utils.findRequiredViewAsType(source, R.id.videoListView, "field 'videoListView'", FillListView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", Button.class);
    target.payHintText = Utils.findRequiredViewAsType(source, R.id.payHintText, "field 'payHintText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that a repeated unbind throws before it touches any view.
    this.target = null;

    target.bgImage = null;
    target.fontImage = null;
    target.payImage = null;
    target.videoTitleText = null;
    target.titleLayout = null;
    target.courseInfoText = null;
    target.topLeftBtn = null;
    target.topTitleText = null;
    target.topRightBtn = null;
    target.topRightText = null;
    target.topBottomLineView = null;
    target.topLayout = null;
    target.videoSummaryText = null;
    target.getVipBtn = null;
    target.getVipLayout = null;
    target.videoUpdateTitleText = null;
    target.videoUpdateTimeLayout = null;
    target.videoUpdateLayout = null;
    target.videoTotalText = null;
    target.videpSortText = null;
    target.videoListView = null;
    target.loginBtn = null;
    target.payHintText = null;

    // The listener refers to the activity, so it is removed here to drop that reference from the
    // view.
    topLeftBtnView.setOnClickListener(null);
    topLeftBtnView = null;
  }
}
