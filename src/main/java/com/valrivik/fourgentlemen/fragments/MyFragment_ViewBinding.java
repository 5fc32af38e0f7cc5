/*
 * Connects MyFragment's profile screen views to the fragment's fields and routes fifteen clickable
 * views to a single handler, onViewClicked, which receives the tapped view to tell them apart.
 * Each clickable view is looked up once, kept in a private reference and given a listener; all but
 * one are also cast into a fragment field, and other views are only cast into fields. unbind first
 * clears every fragment field, then removes each listener through the kept references. It may run
 * once per binding; a second call throws.
 */
package com.valrivik.fourgentlemen.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;

/**
 * Binds MyFragment's views and sends every clickable one to onViewClicked(View). logoutText has no
 * field and is only looked up for its click. The raw id 2131231284 in MyFragment's @OnClick is
 * R.id.topLeftBtn (pinned in res/values/public.xml), so its click goes on the topLeftBtn field's
 * view.
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Each private view below is held only so unbind can detach its click listener; the fragment's
   * own fields are nulled before that, so these are the only way back to the views.
   */
  private View aboutUsTextView;

  private View feedbackTextView;

  private View shareUsTextView;

  private View updateTextView;

  private View fontImageView;

  private View myVideoTextView;

  private View subscribeTextView;

  private View myCommitTextView;

  private View myThemeTextView;

  private View myFollowTextView;

  private View myCollectionTextView;

  private View getVipBtnView;

  private View bgImageView;

  private View topLeftBtnView;

  private View logoutTextView;

  /**
   * source is the inflated root; every lookup throws if an id is missing or its view has another
   * type, so the layout must contain all these ids.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // Kept as a plain View, so no cast is done and any view type with this id fits.
    target.topBottomLineView = Utils.findRequiredView(source, R.id.topBottomLineView, "field 'topBottomLineView'");
    // The fragment field is named ConstraintLayout, the same as its type.
    target.ConstraintLayout = Utils.findRequiredViewAsType(source, R.id.ConstraintLayout, "field 'ConstraintLayout'", ConstraintLayout.class);
    // The description string names both the field and the method, so a failed lookup says which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.aboutUsText, "field 'aboutUsText' and method 'onViewClicked'");
    target.aboutUsText = Utils.castView(view, R.id.aboutUsText, "field 'aboutUsText'", TextView.class);
    // Stored before the listener is set, so unbind can reach the view even after
    // target.aboutUsText is nulled.
    aboutUsTextView = view;
    // The debouncing listener drops any tap on a debounced view that arrives before the main
    // thread has run the re-enable step posted by the previous tap, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, which onViewClicked uses to branch.
        target.onViewClicked(p0);
      }
    });
    // Same four steps as the aboutUsText block: find, cast, keep the view, set a debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.feedbackText, "field 'feedbackText' and method 'onViewClicked'");
    target.feedbackText = Utils.castView(view, R.id.feedbackText, "field 'feedbackText'", TextView.class);
    feedbackTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareUsText, "field 'shareUsText' and method 'onViewClicked'");
    target.shareUsText = Utils.castView(view, R.id.shareUsText, "field 'shareUsText'", TextView.class);
    shareUsTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.updateText, "field 'updateText' and method 'onViewClicked'");
    target.updateText = Utils.castView(view, R.id.updateText, "field 'updateText'", TextView.class);
    updateTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fontImage is an ImageView, but it goes through the same handler as the text rows.
    view = Utils.findRequiredView(source, R.id.fontImage, "field 'fontImage' and method 'onViewClicked'");
    target.fontImage = Utils.castView(view, R.id.fontImage, "field 'fontImage'", ImageView.class);
    fontImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // videoTitleText, vipHintText, topLayout and the top bar's title and right-hand views get
    // fields only and no listener.
    target.videoTitleText = Utils.findRequiredViewAsType(source, R.id.videoTitleText, "field 'videoTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myVideoText, "field 'myVideoText' and method 'onViewClicked'");
    target.myVideoText = Utils.castView(view, R.id.myVideoText, "field 'myVideoText'", TextView.class);
    myVideoTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribeText, "field 'subscribeText' and method 'onViewClicked'");
    target.subscribeText = Utils.castView(view, R.id.subscribeText, "field 'subscribeText'", TextView.class);
    subscribeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myCommitText, "field 'myCommitText' and method 'onViewClicked'");
    target.myCommitText = Utils.castView(view, R.id.myCommitText, "field 'myCommitText'", TextView.class);
    myCommitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myThemeText, "field 'myThemeText' and method 'onViewClicked'");
    target.myThemeText = Utils.castView(view, R.id.myThemeText, "field 'myThemeText'", TextView.class);
    myThemeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myFollowText, "field 'myFollowText' and method 'onViewClicked'");
    target.myFollowText = Utils.castView(view, R.id.myFollowText, "field 'myFollowText'", TextView.class);
    myFollowTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myCollectionText, "field 'myCollectionText' and method 'onViewClicked'");
    target.myCollectionText = Utils.castView(view, R.id.myCollectionText, "field 'myCollectionText'", TextView.class);
    myCollectionTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getVipBtn, "field 'getVipBtn' and method 'onViewClicked'");
    // getVipBtn is cast to Button; a layout with another view type under this id makes the cast
    // throw.
    target.getVipBtn = Utils.castView(view, R.id.getVipBtn, "field 'getVipBtn'", Button.class);
    getVipBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipHintText = Utils.findRequiredViewAsType(source, R.id.vipHintText, "field 'vipHintText'", TextView.class);
    // The background image is clickable too and lands in the same handler.
    view = Utils.findRequiredView(source, R.id.bgImage, "field 'bgImage' and method 'onViewClicked'");
    target.bgImage = Utils.castView(view, R.id.bgImage, "field 'bgImage'", ImageView.class);
    bgImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onViewClicked'");
    // Here topLeftBtn must be a Button, unlike the ImageView under the same id name in
    // VideoPlayActivity, since each binding checks against its own layout.
    target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", Button.class);
    topLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The top bar's title and right-hand views are cast to TextView and Button; only the bar's
    // left button is clickable.
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topRightBtn = Utils.findRequiredViewAsType(source, R.id.topRightBtn, "field 'topRightBtn'", Button.class);
    target.topRightText = Utils.findRequiredViewAsType(source, R.id.topRightText, "field 'topRightText'", TextView.class);
    // The description names only the method, so an error for this id mentions no field.
    view = Utils.findRequiredView(source, R.id.logoutText, "method 'onViewClicked'");
    // Kept for unbind like the others; this is the only reference to the logout view in this
    // class.
    logoutTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Reading target into a local first lets the field be cleared before the rest runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the twenty-two fragment fields so the fragment no longer holds views of the destroyed
    // tree.
    target.topBottomLineView = null;
    target.ConstraintLayout = null;
    target.aboutUsText = null;
    target.feedbackText = null;
    target.shareUsText = null;
    target.updateText = null;
    target.fontImage = null;
    target.videoTitleText = null;
    target.myVideoText = null;
    target.subscribeText = null;
    target.myCommitText = null;
    target.myThemeText = null;
    target.myFollowText = null;
    target.myCollectionText = null;
    target.getVipBtn = null;
    target.vipHintText = null;
    target.bgImage = null;
    target.topLayout = null;
    target.topLeftBtn = null;
    target.topTitleText = null;
    target.topRightBtn = null;
    target.topRightText = null;

    // Listener removal goes through the private references, one for each of the fifteen clickable
    // views; a second unbind never gets here because target is already null.
    aboutUsTextView.setOnClickListener(null);
    aboutUsTextView = null;
    feedbackTextView.setOnClickListener(null);
    feedbackTextView = null;
    shareUsTextView.setOnClickListener(null);
    shareUsTextView = null;
    updateTextView.setOnClickListener(null);
    updateTextView = null;
    fontImageView.setOnClickListener(null);
    fontImageView = null;
    myVideoTextView.setOnClickListener(null);
    myVideoTextView = null;
    subscribeTextView.setOnClickListener(null);
    subscribeTextView = null;
    myCommitTextView.setOnClickListener(null);
    myCommitTextView = null;
    myThemeTextView.setOnClickListener(null);
    myThemeTextView = null;
    myFollowTextView.setOnClickListener(null);
    myFollowTextView = null;
    myCollectionTextView.setOnClickListener(null);
    myCollectionTextView = null;
    getVipBtnView.setOnClickListener(null);
    getVipBtnView = null;
    bgImageView.setOnClickListener(null);
    bgImageView = null;
    topLeftBtnView.setOnClickListener(null);
    topLeftBtnView = null;
    // Last listener removed; after this nothing in the binding refers to the view tree.
    logoutTextView.setOnClickListener(null);
    logoutTextView = null;
  }
}
