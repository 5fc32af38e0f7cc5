/*
 * Binds VideoFragment's player, video details, comment views and action views to their layout ids.
 * Clicks on seven of them are sent to the single method target.onViewClicked, which has to tell
 * them apart by the view it receives. Each clickable view is also kept in a field here so unbind
 * can remove its listener. unbind sets every bound field on the target to null, then removes those
 * listeners, and it works only once.
 */
package com.valrivik.fourgentlemen.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  /**
   * This field and the six like it exist only so unbind can remove the click listener from the
   * same view.
   */
  private View commitTextView;

  private View shareTextView;

  private View closeBtnView;

  private View guanzhuTextView;

  private View commitEditText1View;

  private View zanTextView;

  private View collectTextView;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    // Holds each clickable view between the lookup and the setting of its listener.
    View view;
    // A required binding: it throws if the id is missing from the layout or the view has the wrong
    // type.
    target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.txv_video, "field 'mSuperPlayerView'", SuperPlayerView.class);
    // Found first as a plain View and cast separately, so the untyped view can be kept for
    // removing its listener later.
    view = Utils.findRequiredView(source, R.id.commitText, "field 'commitText' and method 'onViewClicked'");
    target.commitText = Utils.castView(view, R.id.commitText, "field 'commitText'", TextView.class);
    commitTextView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous click has
    // reset it, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareText, "field 'shareText' and method 'onViewClicked'");
    target.shareText = Utils.castView(view, R.id.shareText, "field 'shareText'", TextView.class);
    shareTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'onViewClicked'");
    target.closeBtn = Utils.castView(view, R.id.closeBtn, "field 'closeBtn'", Button.class);
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    target.commitLayout = Utils.findRequiredViewAsType(source, R.id.commitLayout, "field 'commitLayout'", LinearLayout.class);
    // Bound as a TextView, while commitEdit below is bound as an EditText.
    target.commitEditText = Utils.findRequiredViewAsType(source, R.id.commitEditText, "field 'commitEditText'", TextView.class);
    target.publishBtn = Utils.findRequiredViewAsType(source, R.id.publishBtn, "field 'publishBtn'", Button.class);
    target.commitLayout2 = Utils.findRequiredViewAsType(source, R.id.commitLayout2, "field 'commitLayout2'", RelativeLayout.class);
    target.videoTitleText = Utils.findRequiredViewAsType(source, R.id.videoTitleText, "field 'videoTitleText'", TextView.class);
    target.teacherText = Utils.findRequiredViewAsType(source, R.id.teacherText, "field 'teacherText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.guanzhuText, "field 'guanzhuText' and method 'onViewClicked'");
    target.guanzhuText = Utils.castView(view, R.id.guanzhuText, "field 'guanzhuText'", TextView.class);
    guanzhuTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike commitEditText, this view has a click handler, and its clicks go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.commitEditText1, "field 'commitEditText1' and method 'onViewClicked'");
    target.commitEditText1 = Utils.castView(view, R.id.commitEditText1, "field 'commitEditText1'", TextView.class);
    commitEditText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.teacherHeadImg = Utils.findRequiredViewAsType(source, R.id.teacherHeadImg, "field 'teacherHeadImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zanText, "field 'zanText' and method 'onViewClicked'");
    target.zanText = Utils.castView(view, R.id.zanText, "field 'zanText'", TextView.class);
    zanTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collectText, "field 'collectText' and method 'onViewClicked'");
    target.collectText = Utils.castView(view, R.id.collectText, "field 'collectText'", TextView.class);
    collectTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalCommitNumText = Utils.findRequiredViewAsType(source, R.id.totalCommitNumText, "field 'totalCommitNumText'", TextView.class);
    target.commitEdit = Utils.findRequiredViewAsType(source, R.id.commitEdit, "field 'commitEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // Fails on a second call, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null means the fragment no longer holds these views once unbound.
    target.mSuperPlayerView = null;
    target.commitText = null;
    target.shareText = null;
    target.closeBtn = null;
    target.pullToRefreshListView = null;
    target.commitLayout = null;
    target.commitEditText = null;
    target.publishBtn = null;
    target.commitLayout2 = null;
    target.videoTitleText = null;
    target.teacherText = null;
    target.guanzhuText = null;
    target.commitEditText1 = null;
    target.teacherHeadImg = null;
    target.zanText = null;
    target.collectText = null;
    target.totalCommitNumText = null;
    target.commitEdit = null;

    // Listeners are removed through the saved views here, because the target's fields are already
    // null.
    commitTextView.setOnClickListener(null);
    commitTextView = null;
    shareTextView.setOnClickListener(null);
    shareTextView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    guanzhuTextView.setOnClickListener(null);
    guanzhuTextView = null;
    commitEditText1View.setOnClickListener(null);
    commitEditText1View = null;
    zanTextView.setOnClickListener(null);
    zanTextView = null;
    collectTextView.setOnClickListener(null);
    collectTextView = null;
  }
}
