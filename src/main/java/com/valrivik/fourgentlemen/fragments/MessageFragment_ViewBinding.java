package com.valrivik.fourgentlemen.fragments;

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

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View view2131230853;

  private View view2131230898;

  private View view2131231110;

  private View view2131231242;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.topLeftBtn = Utils.findRequiredViewAsType(source, R.id.topLeftBtn, "field 'topLeftBtn'", Button.class);
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topRightBtn = Utils.findRequiredViewAsType(source, R.id.topRightBtn, "field 'topRightBtn'", Button.class);
    target.topBottomLineView = Utils.findRequiredView(source, R.id.topBottomLineView, "field 'topBottomLineView'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.commitLayout, "field 'commitLayout' and method 'onViewClicked'");
    target.commitLayout = Utils.castView(view, R.id.commitLayout, "field 'commitLayout'", LinearLayout.class);
    view2131230853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamicLayout, "field 'dynamicLayout' and method 'onViewClicked'");
    target.dynamicLayout = Utils.castView(view, R.id.dynamicLayout, "field 'dynamicLayout'", LinearLayout.class);
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privateMsgLayout, "field 'privateMsgLayout' and method 'onViewClicked'");
    target.privateMsgLayout = Utils.castView(view, R.id.privateMsgLayout, "field 'privateMsgLayout'", LinearLayout.class);
    view2131231110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sysMsgLayout, "field 'sysMsgLayout' and method 'onViewClicked'");
    target.sysMsgLayout = Utils.castView(view, R.id.sysMsgLayout, "field 'sysMsgLayout'", LinearLayout.class);
    view2131231242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topRightText = Utils.findRequiredViewAsType(source, R.id.topRightText, "field 'topRightText'", TextView.class);
    target.commitNumText = Utils.findRequiredViewAsType(source, R.id.commitNumText, "field 'commitNumText'", TextView.class);
    target.dongtaiNumText = Utils.findRequiredViewAsType(source, R.id.dongtaiNumText, "field 'dongtaiNumText'", TextView.class);
    target.sixinNumText = Utils.findRequiredViewAsType(source, R.id.sixinNumText, "field 'sixinNumText'", TextView.class);
    target.sysNumText = Utils.findRequiredViewAsType(source, R.id.sysNumText, "field 'sysNumText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeftBtn = null;
    target.topTitleText = null;
    target.topRightBtn = null;
    target.topBottomLineView = null;
    target.topLayout = null;
    target.commitLayout = null;
    target.dynamicLayout = null;
    target.privateMsgLayout = null;
    target.sysMsgLayout = null;
    target.topRightText = null;
    target.commitNumText = null;
    target.dongtaiNumText = null;
    target.sixinNumText = null;
    target.sysNumText = null;

    view2131230853.setOnClickListener(null);
    view2131230853 = null;
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
    view2131231110.setOnClickListener(null);
    view2131231110 = null;
    view2131231242.setOnClickListener(null);
    view2131231242 = null;
  }
}
