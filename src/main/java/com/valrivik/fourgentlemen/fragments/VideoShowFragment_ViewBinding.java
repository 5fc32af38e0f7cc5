/*
 * Connects VideoShowFragment's list field to the view with id pullToRefreshListView, and sets it
 * back to null on unbind.
 */
package com.valrivik.fourgentlemen.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class VideoShowFragment_ViewBinding implements Unbinder {
  private VideoShowFragment target;

  @UiThread
  public VideoShowFragment_ViewBinding(VideoShowFragment target, View source) {
    this.target = target;

    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoShowFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
  }
}
