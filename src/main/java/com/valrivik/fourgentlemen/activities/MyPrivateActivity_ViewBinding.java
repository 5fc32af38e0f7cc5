/*
 * Binds MyPrivateActivity's view fields, including the message edit box, publish button and
 * overlay layout, by looking up each id in a source view, and clears all of them in unbind. The
 * constructor must run before the activity uses these fields, and unbind may run only once.
 */
package com.valrivik.fourgentlemen.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.jkp.TextEditTextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyPrivateActivity_ViewBinding implements Unbinder {
  private MyPrivateActivity target;

  @UiThread
  public MyPrivateActivity_ViewBinding(MyPrivateActivity target) {
    // The single-argument form searches the activity window's decor view, so ids anywhere in the
    // activity layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPrivateActivity_ViewBinding(MyPrivateActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given class. The
    // message names the field, for example 'topLeftBtn'.
    target.topLeftBtn = Utils.findRequiredViewAsType(source, R.id.topLeftBtn, "field 'topLeftBtn'", Button.class);
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topRightBtn = Utils.findRequiredViewAsType(source, R.id.topRightBtn, "field 'topRightBtn'", Button.class);
    target.topBottomLineView = Utils.findRequiredView(source, R.id.topBottomLineView, "field 'topBottomLineView'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    target.topRightText = Utils.findRequiredViewAsType(source, R.id.topRightText, "field 'topRightText'", TextView.class);
    // commitEdit is cast to the custom TextEditTextView, so the layout must declare that class for
    // this id.
    target.commitEdit = Utils.findRequiredViewAsType(source, R.id.commitEdit, "field 'commitEdit'", TextEditTextView.class);
    target.publishBtn = Utils.findRequiredViewAsType(source, R.id.publishBtn, "field 'publishBtn'", Button.class);
    target.commitLayout2 = Utils.findRequiredViewAsType(source, R.id.commitLayout2, "field 'commitLayout2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPrivateActivity target = this.target;
    // A second unbind throws, since the target reference is nulled just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields bound in the constructor are nulled here, so the activity holds no view
    // references after unbinding.
    target.topLeftBtn = null;
    target.topTitleText = null;
    target.topRightBtn = null;
    target.topBottomLineView = null;
    target.topLayout = null;
    target.pullToRefreshListView = null;
    target.topRightText = null;
    target.commitEdit = null;
    target.publishBtn = null;
    target.commitLayout2 = null;
  }
}
