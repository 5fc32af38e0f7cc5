/*
 * Connects VedioActivity's views to their layout ids and its back button to goBack(), and
 * disconnects them again. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor looks up each view by id with findRequiredView, which throws when the
 * id is absent from the layout, and casts it to the field's type. unbind() can run once: it drops
 * the target, nulls every bound field and removes the back-button listener.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.jkp.TextEditTextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class VedioActivity_ViewBinding implements Unbinder {
  private VedioActivity target;

  /**
   * Kept so unbind() can still reach the back button and remove its listener after the field
   * itself is nulled.
   */
  private View topLeftBtnView;

  @UiThread
  public VedioActivity_ViewBinding(VedioActivity target) {
    // Binds against the decor view, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VedioActivity_ViewBinding(final VedioActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'goBack'");
    target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", Button.class);
    topLeftBtnView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so one tap calls
    // goBack() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topRightBtn = Utils.findRequiredViewAsType(source, R.id.topRightBtn, "field 'topRightBtn'", Button.class);
    target.topRightText = Utils.findRequiredViewAsType(source, R.id.topRightText, "field 'topRightText'", TextView.class);
    // topBottomLineView is a plain View, so no cast is needed.
    target.topBottomLineView = Utils.findRequiredView(source, R.id.topBottomLineView, "field 'topBottomLineView'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.niceVideoPlayer, "field 'mSuperPlayerView'", SuperPlayerView.class);
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    target.videoCommitEdit = Utils.findRequiredViewAsType(source, R.id.videoCommitEdit, "field 'videoCommitEdit'", TextView.class);
    target.commitLayout1 = Utils.findRequiredViewAsType(source, R.id.commitLayout1, "field 'commitLayout1'", LinearLayout.class);
    target.publishBtn = Utils.findRequiredViewAsType(source, R.id.publishBtn, "field 'publishBtn'", Button.class);
    target.commitLayout2 = Utils.findRequiredViewAsType(source, R.id.commitLayout2, "field 'commitLayout2'", RelativeLayout.class);
    target.commitEdit = Utils.findRequiredViewAsType(source, R.id.commitEdit, "field 'commitEdit'", TextEditTextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.commitLinear = Utils.findRequiredViewAsType(source, R.id.commitLinear, "field 'commitLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VedioActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeftBtn = null;
    target.topTitleText = null;
    target.topRightBtn = null;
    target.topRightText = null;
    target.topBottomLineView = null;
    target.topLayout = null;
    target.mSuperPlayerView = null;
    target.pullToRefreshListView = null;
    target.videoCommitEdit = null;
    target.commitLayout1 = null;
    target.publishBtn = null;
    target.commitLayout2 = null;
    target.commitEdit = null;
    target.contentLayout = null;
    target.commitLinear = null;

    // Only the back button had a listener set here, so it is the only one removed.
    topLeftBtnView.setOnClickListener(null);
    topLeftBtnView = null;
  }
}
