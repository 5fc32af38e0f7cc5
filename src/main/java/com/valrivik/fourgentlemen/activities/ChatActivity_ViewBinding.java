/*
 * Finds the thirteen views ChatActivity declares with @BindView and assigns each to its field,
 * then nulls them all on unbind. The decor-view constructor lets the whole window be searched, and
 * the second constructor does the work. unbind is one-shot because it clears target before the
 * fields and throws on a repeat call.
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
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.jkp.TextEditTextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class. commitEdit must be a
    // TextEditTextView, commitLayout1 a LinearLayout and commitLayout2 a RelativeLayout, so
    // changing a tag in the layout without changing the field type fails here.
    target.topLeftBtn = Utils.findRequiredViewAsType(source, R.id.topLeftBtn, "field 'topLeftBtn'", Button.class);
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topRightBtn = Utils.findRequiredViewAsType(source, R.id.topRightBtn, "field 'topRightBtn'", Button.class);
    target.topRightText = Utils.findRequiredViewAsType(source, R.id.topRightText, "field 'topRightText'", TextView.class);
    // topBottomLineView is only needed as a plain View, so it is found without a type check.
    target.topBottomLineView = Utils.findRequiredView(source, R.id.topBottomLineView, "field 'topBottomLineView'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    target.commitText = Utils.findRequiredViewAsType(source, R.id.commitText, "field 'commitText'", TextView.class);
    target.replayBtn = Utils.findRequiredViewAsType(source, R.id.replayBtn, "field 'replayBtn'", Button.class);
    target.commitEdit = Utils.findRequiredViewAsType(source, R.id.commitEdit, "field 'commitEdit'", TextEditTextView.class);
    target.publishBtn = Utils.findRequiredViewAsType(source, R.id.publishBtn, "field 'publishBtn'", Button.class);
    target.commitLayout2 = Utils.findRequiredViewAsType(source, R.id.commitLayout2, "field 'commitLayout2'", RelativeLayout.class);
    target.commitLayout1 = Utils.findRequiredViewAsType(source, R.id.commitLayout1, "field 'commitLayout1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeftBtn = null;
    target.topTitleText = null;
    target.topRightBtn = null;
    target.topRightText = null;
    target.topBottomLineView = null;
    target.topLayout = null;
    target.pullToRefreshListView = null;
    target.commitText = null;
    target.replayBtn = null;
    target.commitEdit = null;
    target.publishBtn = null;
    target.commitLayout2 = null;
    target.commitLayout1 = null;
  }
}
