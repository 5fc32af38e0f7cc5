/*
 * Connects LoginActivity to its layout. Required views are found under the decor view and cast
 * into the activity's fields, and four of them get debounced click listeners that all pass the
 * clicked view to the same handler. The clickable views are also kept here so unbind can detach
 * their listeners after clearing the fields. unbind may run only once.
 */
package com.valrivik.fourgentlemen.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;

/**
 * Binds LoginActivity's fields and sends clicks on leftBtn, forgetPassText, loginBtn and
 * registerText to onViewClicked, which tells them apart by id.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Holds one reference per clickable view. unbind uses these to remove the listeners, because it
   * nulls the activity's own fields first.
   */
  private View leftBtnView;

  private View forgetPassTextView;

  private View loginBtnView;

  private View registerTextView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Roots every lookup at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if leftBtn is absent, and castView throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.leftBtn, "field 'leftBtn' and method 'onViewClicked'");
    target.leftBtn = Utils.castView(view, R.id.leftBtn, "field 'leftBtn'", ImageView.class);
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two inputs are only bound; they get no listener.
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.mobileEdit, "field 'mobileEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.passwordEdit, "field 'passwordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgetPassText, "field 'forgetPassText' and method 'onViewClicked'");
    target.forgetPassText = Utils.castView(view, R.id.forgetPassText, "field 'forgetPassText'", TextView.class);
    forgetPassTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // logoImage is bound as a TextView despite its name, so the view with that id in the layout
    // must be a TextView or binding fails.
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.logoImage, "field 'logoImage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.registerText, "field 'registerText' and method 'onViewClicked'");
    target.registerText = Utils.castView(view, R.id.registerText, "field 'registerText'", TextView.class);
    registerTextView = view;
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
    LoginActivity target = this.target;
    // Throws on a second call. target is cleared first, so any later call sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.mobileEdit = null;
    target.passwordEdit = null;
    target.forgetPassText = null;
    target.loginBtn = null;
    target.logoImage = null;
    target.registerText = null;

    // Listeners come off last, and each view reference is cleared after its listener is removed.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    forgetPassTextView.setOnClickListener(null);
    forgetPassTextView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    registerTextView.setOnClickListener(null);
    registerTextView = null;
  }
}
