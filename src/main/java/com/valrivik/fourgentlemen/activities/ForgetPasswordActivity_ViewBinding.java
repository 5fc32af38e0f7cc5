/*
 * Fills ForgetPasswordActivity's view fields from its layout and sends clicks on the login button
 * and the get-code text to the activity's onViewClicked. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any root it is given. Each lookup is
 * required, so a missing id or a view of the wrong type fails construction with an error naming
 * the quoted field. unbind clears every field and both listeners, and it may run only once.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View loginBtnView;

  private View getCodeTextView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // The decor view is the window's root, so every id in the activity's content can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.topLeftBtn = Utils.findRequiredViewAsType(source, R.id.topLeftBtn, "field 'topLeftBtn'", Button.class);
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topRightBtn = Utils.findRequiredViewAsType(source, R.id.topRightBtn, "field 'topRightBtn'", Button.class);
    target.topBottomLineView = Utils.findRequiredView(source, R.id.topBottomLineView, "field 'topBottomLineView'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    // One lookup serves both the field and the listener, and its description names both so a
    // failure says which member needed the view.
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
    // The view is kept here so unbind can detach its listener after the activity's field has been
    // set to null.
    loginBtnView = view;
    // Butterknife's debouncing listener drops a repeat click that arrives before the main thread
    // re-enables clicks, so a fast double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method with the clicked view, which is how the one handler
        // tells the login button from the get-code text.
        target.onViewClicked(p0);
      }
    });
    target.topRightText = Utils.findRequiredViewAsType(source, R.id.topRightText, "field 'topRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.getCodeText, "field 'getCodeText' and method 'onViewClicked'");
    target.getCodeText = Utils.castView(view, R.id.getCodeText, "field 'getCodeText'", TextView.class);
    getCodeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.mobileEdit, "field 'mobileEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.codeEdit, "field 'codeEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.passwordEdit, "field 'passwordEdit'", EditText.class);
    target.rePasswordEdit = Utils.findRequiredViewAsType(source, R.id.rePasswordEdit, "field 'rePasswordEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeftBtn = null;
    target.topTitleText = null;
    target.topRightBtn = null;
    target.topBottomLineView = null;
    target.topLayout = null;
    target.loginBtn = null;
    target.topRightText = null;
    target.getCodeText = null;
    target.mobileEdit = null;
    target.codeEdit = null;
    target.passwordEdit = null;
    target.rePasswordEdit = null;

    // Removing the listeners breaks the link from the still-live views to the anonymous listeners,
    // which hold the activity.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    getCodeTextView.setOnClickListener(null);
    getCodeTextView = null;
  }
}
