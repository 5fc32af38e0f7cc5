/*
 * Connects SubVoiceFragment's list field to its view when built, and sets it back to null on
 * unbind, which may be called only once.
 */
package com.valrivik.fourgentlemen.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SubVoiceFragment_ViewBinding implements Unbinder {
  private SubVoiceFragment target;

  @UiThread
  public SubVoiceFragment_ViewBinding(SubVoiceFragment target, View source) {
    this.target = target;

    // The field name, pullToRefreshListView, differs from the layout id it is bound to,
    // pullToRefreshGridView.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshGridView, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubVoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
  }
}
