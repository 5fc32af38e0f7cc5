/*
 * Connects a HomeNewFragment to its inflated layout: the constructor finds five required views in
 * the source view by resource id, casts each to its declared type and stores it in the fragment's
 * matching field, and unbind later sets those same fields back to null.
 */
package com.valrivik.fourgentlemen.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.valrivik.fourgentlemen.R;

public class HomeNewFragment_ViewBinding implements Unbinder {
  private HomeNewFragment target;

  @UiThread
  public HomeNewFragment_ViewBinding(HomeNewFragment target, View source) {
    this.target = target;

    // Each quoted field name labels the error ButterKnife raises when a required view is missing
    // or of another type.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", Button.class);
    target.ivFatie = Utils.findRequiredViewAsType(source, R.id.iv_fatie, "field 'ivFatie'", ImageView.class);
    target.ll_fatie = Utils.findRequiredViewAsType(source, R.id.ll_fatie, "field 'll_fatie'", LinearLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewFragment target = this.target;
    // Clearing the stored target first makes a second unbind fail here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.ivFatie = null;
    target.ll_fatie = null;
    target.tablayout = null;
    target.viewPager = null;
  }
}
