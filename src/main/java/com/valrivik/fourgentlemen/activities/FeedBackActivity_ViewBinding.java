/*
 * Wires FeedBackActivity to its layout. The constructor looks up each required view by id, casts
 * it and stores it in the activity's field, then attaches a debounced click listener to the submit
 * button. unbind must be called only once; after it the activity's fields are null and the button
 * no longer calls back.
 */
package com.valrivik.fourgentlemen.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;

/**
 * Binds FeedBackActivity's fields and sends clicks on loginBtn (the submit button) to
 * onViewClicked. unbind clears them again.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it to detect a second call.
   */
  private FeedBackActivity target;

  /**
   * Kept so unbind can detach the listener even after target.loginBtn has been cleared.
   */
  private View loginBtnView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the root, so every id must appear somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // mismatch shows up as soon as the screen opens.
    target.topLeftBtn = Utils.findRequiredViewAsType(source, R.id.topLeftBtn, "field 'topLeftBtn'", Button.class);
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topRightBtn = Utils.findRequiredViewAsType(source, R.id.topRightBtn, "field 'topRightBtn'", Button.class);
    target.topRightText = Utils.findRequiredViewAsType(source, R.id.topRightText, "field 'topRightText'", TextView.class);
    target.topBottomLineView = Utils.findRequiredView(source, R.id.topBottomLineView, "field 'topBottomLineView'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    // The debounced listener ignores further clicks on any debounced view until a re-enable queued
    // on the main thread has run, so a fast double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws instead of clearing twice. target is nulled before the fields so that
    // this check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeftBtn = null;
    target.topTitleText = null;
    target.topRightBtn = null;
    target.topRightText = null;
    target.topBottomLineView = null;
    target.topLayout = null;
    target.editText = null;
    target.loginBtn = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
