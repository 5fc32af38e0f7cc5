/*
 * Binds HomeFragment's views. The constructor looks up each view by id in the source view and
 * assigns it to the target field. For the nine click-bound views it also installs a debouncing
 * listener that forwards to goToVideo. Those nine views are kept in fields of their own so that
 * unbind can detach their listeners. unbind nulls every target field and listener reference and
 * throws if it is called a second time.
 */
package com.valrivik.fourgentlemen.fragments;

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
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private HomeFragment target;

  /**
   * Each of these nine fields keeps one view that has a click listener, so that unbind can remove
   * it. Each is assigned right after its view is looked up in the constructor.
   */
  private View view2131231221;

  private View view2131231434;

  private View view2131231433;

  private View view2131231355;

  private View view2131231353;

  private View view2131230777;

  private View view2131231414;

  private View view2131230776;

  private View view2131231410;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each click-bound view, so the same reference is cast into the field, stored for
    // unbind and given the listener.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", Button.class);
    // findRequiredView and castView are separate steps here, unlike findRequiredViewAsType,
    // because the untyped View is also needed for the listener and for the stored field.
    view = Utils.findRequiredView(source, R.id.spxBtn, "field 'spxBtn' and method 'goToVideo'");
    target.spxBtn = Utils.castView(view, R.id.spxBtn, "field 'spxBtn'", Button.class);
    view2131231221 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches goToVideo only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so goToVideo can switch on its id.
        target.goToVideo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xultBtn, "field 'xultBtn' and method 'goToVideo'");
    target.xultBtn = Utils.castView(view, R.id.xultBtn, "field 'xultBtn'", Button.class);
    view2131231434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToVideo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xuBtn, "field 'xuBtn' and method 'goToVideo'");
    target.xuBtn = Utils.castView(view, R.id.xuBtn, "field 'xuBtn'", Button.class);
    view2131231433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToVideo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoMoreText, "field 'videoMoreText' and method 'goToVideo'");
    target.videoMoreText = Utils.castView(view, R.id.videoMoreText, "field 'videoMoreText'", TextView.class);
    view2131231355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToVideo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoLayout, "field 'videoLayout' and method 'goToVideo'");
    target.videoLayout = Utils.castView(view, R.id.videoLayout, "field 'videoLayout'", RelativeLayout.class);
    view2131231353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToVideo(p0);
      }
    });
    // Display-only views are looked up and cast in one step; they get no listener and no stored
    // reference.
    target.videoBgImage = Utils.findRequiredViewAsType(source, R.id.videoBgImage, "field 'videoBgImage'", ImageView.class);
    target.videoTitleText = Utils.findRequiredViewAsType(source, R.id.videoTitleText, "field 'videoTitleText'", TextView.class);
    target.videoPayNumText = Utils.findRequiredViewAsType(source, R.id.videoPayNumText, "field 'videoPayNumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.articleMoreText, "field 'articleMoreText' and method 'goToVideo'");
    target.articleMoreText = Utils.castView(view, R.id.articleMoreText, "field 'articleMoreText'", TextView.class);
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToVideo(p0);
      }
    });
    target.articleBgImage = Utils.findRequiredViewAsType(source, R.id.articleBgImage, "field 'articleBgImage'", ImageView.class);
    target.articleTitleText = Utils.findRequiredViewAsType(source, R.id.articleTitleText, "field 'articleTitleText'", TextView.class);
    target.articleDescText = Utils.findRequiredViewAsType(source, R.id.articleDescText, "field 'articleDescText'", TextView.class);
    target.articleUserNameText = Utils.findRequiredViewAsType(source, R.id.articleUserNameText, "field 'articleUserNameText'", TextView.class);
    target.articleBookNumText = Utils.findRequiredViewAsType(source, R.id.articleBookNumText, "field 'articleBookNumText'", TextView.class);
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    view = Utils.findRequiredView(source, R.id.voiceMoreText, "field 'voiceMoreText' and method 'goToVideo'");
    target.voiceMoreText = Utils.castView(view, R.id.voiceMoreText, "field 'voiceMoreText'", TextView.class);
    view2131231414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToVideo(p0);
      }
    });
    target.voiceBgImage = Utils.findRequiredViewAsType(source, R.id.voiceBgImage, "field 'voiceBgImage'", ImageView.class);
    target.voiceTitleText = Utils.findRequiredViewAsType(source, R.id.voiceTitleText, "field 'voiceTitleText'", TextView.class);
    target.voicePayNumText = Utils.findRequiredViewAsType(source, R.id.voicePayNumText, "field 'voicePayNumText'", TextView.class);
    // The layout id home_btn_layout differs from the field name; the error message uses the field
    // name.
    target.homeBtnLayout = Utils.findRequiredViewAsType(source, R.id.home_btn_layout, "field 'homeBtnLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.articleLayout, "field 'articleLayout' and method 'goToVideo'");
    target.articleLayout = Utils.castView(view, R.id.articleLayout, "field 'articleLayout'", RelativeLayout.class);
    view2131230776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToVideo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voiceLayout, "field 'voiceLayout' and method 'goToVideo'");
    target.voiceLayout = Utils.castView(view, R.id.voiceLayout, "field 'voiceLayout'", RelativeLayout.class);
    view2131231410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToVideo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws instead of silently doing nothing, because target was set to null on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets its pending network callbacks see that the view is gone.
    target.banner = null;
    target.searchEdit = null;
    target.spxBtn = null;
    target.xultBtn = null;
    target.xuBtn = null;
    target.videoMoreText = null;
    target.videoLayout = null;
    target.videoBgImage = null;
    target.videoTitleText = null;
    target.videoPayNumText = null;
    target.articleMoreText = null;
    target.articleBgImage = null;
    target.articleTitleText = null;
    target.articleDescText = null;
    target.articleUserNameText = null;
    target.articleBookNumText = null;
    target.pullToRefreshScrollView = null;
    target.voiceMoreText = null;
    target.voiceBgImage = null;
    target.voiceTitleText = null;
    target.voicePayNumText = null;
    target.homeBtnLayout = null;
    target.articleLayout = null;
    target.voiceLayout = null;

    // Removing each listener breaks the link from the view back to target through the anonymous
    // listener.
    view2131231221.setOnClickListener(null);
    view2131231221 = null;
    view2131231434.setOnClickListener(null);
    view2131231434 = null;
    view2131231433.setOnClickListener(null);
    view2131231433 = null;
    view2131231355.setOnClickListener(null);
    view2131231355 = null;
    view2131231353.setOnClickListener(null);
    view2131231353 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131231414.setOnClickListener(null);
    view2131231414 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131231410.setOnClickListener(null);
    view2131231410 = null;
  }
}
