/*
 * Wires each bound field of PublishForumActivity to its view in a root view, looked up by resource
 * id, and clears every field again on unbind. findRequiredViewAsType is ButterKnife's lookup that
 * throws when a view is missing or of another type, naming the field in the message. unbind can
 * run only once; a second call throws.
 */
package com.valrivik.fourgentlemen.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.jkp.MultiImageView;

public class PublishForumActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private PublishForumActivity target;

  @UiThread
  public PublishForumActivity_ViewBinding(PublishForumActivity target) {
    // With no root given, the whole window's decor view is searched, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishForumActivity_ViewBinding(PublishForumActivity target, View source) {
    this.target = target;

    target.topLeftBtn = Utils.findRequiredViewAsType(source, R.id.topLeftBtn, "field 'topLeftBtn'", TextView.class);
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topRightBtn = Utils.findRequiredViewAsType(source, R.id.topRightBtn, "field 'topRightBtn'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", LinearLayout.class);
    target.bankuaiText = Utils.findRequiredViewAsType(source, R.id.bankuaiText, "field 'bankuaiText'", Spinner.class);
    target.qianzuiText = Utils.findRequiredViewAsType(source, R.id.qianzuiText, "field 'qianzuiText'", Spinner.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.titleEdit, "field 'titleEdit'", EditText.class);
    target.summaryEdit = Utils.findRequiredViewAsType(source, R.id.summaryEdit, "field 'summaryEdit'", EditText.class);
    target.selectImage = Utils.findRequiredViewAsType(source, R.id.selectImage, "field 'selectImage'", ImageView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", Button.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.multiply = Utils.findRequiredViewAsType(source, R.id.multiply, "field 'multiply'", MultiImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishForumActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the activity is no longer referenced from here even if a field
    // reset below were interrupted.
    this.target = null;

    target.topLeftBtn = null;
    target.topTitleText = null;
    target.topRightBtn = null;
    target.topLayout = null;
    target.bankuaiText = null;
    target.qianzuiText = null;
    target.titleEdit = null;
    target.summaryEdit = null;
    target.selectImage = null;
    target.submitBtn = null;
    target.bottomLayout = null;
    target.multiply = null;
  }
}
