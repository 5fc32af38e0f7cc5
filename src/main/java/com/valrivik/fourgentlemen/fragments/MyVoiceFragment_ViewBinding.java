/*
 * Connects MyVoiceFragment's list field to the view with id pullToRefreshGridView when built, and
 * sets it back to null on unbind.
 */
package com.valrivik.fourgentlemen.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyVoiceFragment_ViewBinding implements Unbinder {
  private MyVoiceFragment target;

  @UiThread
  public MyVoiceFragment_ViewBinding(MyVoiceFragment target, View source) {
    this.target = target;

    target.pullToRefreshGridView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshGridView, "field 'pullToRefreshGridView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVoiceFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshGridView = null;
  }
}
