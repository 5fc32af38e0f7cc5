/*
 * Connects the video-publishing screen's layout to the fields of a PublishVideoShowActivity. The
 * constructor looks up each view by id under a root view and stores it on the activity, and unbind
 * later clears the same fields. The activity can read its fields only after construction. Unbind
 * works once per binding, since a second call finds the target already cleared and throws.
 */
package com.valrivik.fourgentlemen.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;

public class PublishVideoShowActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as spent.
   */
  private PublishVideoShowActivity target;

  @UiThread
  public PublishVideoShowActivity_ViewBinding(PublishVideoShowActivity target) {
    // With no root given, the lookups search the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishVideoShowActivity_ViewBinding(PublishVideoShowActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is absent or the view
    // has another type, so a layout mismatch fails at bind time rather than as a later null.
    target.topLeftBtn = Utils.findRequiredViewAsType(source, R.id.topLeftBtn, "field 'topLeftBtn'", Button.class);
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topRightBtn = Utils.findRequiredViewAsType(source, R.id.topRightBtn, "field 'topRightBtn'", Button.class);
    target.topRightText = Utils.findRequiredViewAsType(source, R.id.topRightText, "field 'topRightText'", TextView.class);
    // The divider is stored as a plain View, so no type cast is checked for it.
    target.topBottomLineView = Utils.findRequiredView(source, R.id.topBottomLineView, "field 'topBottomLineView'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.fengmianImg = Utils.findRequiredViewAsType(source, R.id.fengmianImg, "field 'fengmianImg'", ImageView.class);
    target.otherImg = Utils.findRequiredViewAsType(source, R.id.otherImg, "field 'otherImg'", ImageView.class);
    target.bankuaiText = Utils.findRequiredViewAsType(source, R.id.bankuaiText, "field 'bankuaiText'", Spinner.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishVideoShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeftBtn = null;
    target.topTitleText = null;
    target.topRightBtn = null;
    target.topRightText = null;
    target.topBottomLineView = null;
    target.topLayout = null;
    target.fengmianImg = null;
    target.otherImg = null;
    target.bankuaiText = null;
    target.editText = null;
  }
}
