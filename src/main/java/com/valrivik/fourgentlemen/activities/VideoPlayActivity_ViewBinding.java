/*
 * Puts VideoPlayActivity's RecyclerView and back ImageView into the activity's fields, looked up
 * by id in a root view, and unbind sets both fields back to null. The one-argument constructor
 * searches the window's decor view, so it has to run after the activity's content view is set or
 * the lookups fail.
 */
package com.valrivik.fourgentlemen.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;

/**
 * Binds VideoPlayActivity's pager list and back button and clears them again on unbind. No click
 * is bound here.
 */
public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    target.rvPage2 = Utils.findRequiredViewAsType(source, R.id.rv_page2, "field 'rvPage2'", RecyclerView.class);
    target.topLeftBtn = Utils.findRequiredViewAsType(source, R.id.topLeftBtn, "field 'topLeftBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPage2 = null;
    target.topLeftBtn = null;
  }
}
