/*
 * Fills a VoiceActivity's view fields from its layout and hooks up its back button. The
 * constructor looks up each view by ID under a root view, stores it straight into the activity's
 * fields, and routes clicks on topLeftBtn to the activity's goBack method. unbind undoes this by
 * nulling every field and detaching that click listener. It must run after construction and only
 * once, since a second call throws.
 */
package com.valrivik.fourgentlemen.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.jkp.TextEditTextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class VoiceActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private VoiceActivity target;

  /**
   * Back button kept as a plain View so that unbind can still remove its listener after the
   * activity's field has been cleared.
   */
  private View topLeftBtnView;

  @UiThread
  public VoiceActivity_ViewBinding(VoiceActivity target) {
    // With no root given, lookups search the activity window's whole decor view, so the layout
    // must already be set on the window before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceActivity_ViewBinding(final VoiceActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the described field, if the ID is missing or the view
    // has another type. A layout lacking any of these IDs therefore cannot be bound.
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bgImage, "field 'bgImage'", ImageView.class);
    target.fontImage = Utils.findRequiredViewAsType(source, R.id.fontImage, "field 'fontImage'", ImageView.class);
    View view;
    // The back button is fetched once as an untyped View and then cast, because the same view
    // fills the field and also receives the listener. The description names both, so a missing ID
    // points at the field and at the method.
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'goBack'");
    target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", Button.class);
    topLeftBtnView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap runs goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topRightBtn = Utils.findRequiredViewAsType(source, R.id.topRightBtn, "field 'topRightBtn'", Button.class);
    target.topRightText = Utils.findRequiredViewAsType(source, R.id.topRightText, "field 'topRightText'", TextView.class);
    // topBottomLineView is declared as a plain View, so it needs no cast.
    target.topBottomLineView = Utils.findRequiredView(source, R.id.topBottomLineView, "field 'topBottomLineView'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.startTimeText = Utils.findRequiredViewAsType(source, R.id.startTimeText, "field 'startTimeText'", TextView.class);
    target.leftTimeText = Utils.findRequiredViewAsType(source, R.id.leftTimeText, "field 'leftTimeText'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.timeLayout, "field 'timeLayout'", LinearLayout.class);
    target.timeSeek = Utils.findRequiredViewAsType(source, R.id.timeSeek, "field 'timeSeek'", SeekBar.class);
    target.preVoiceBtn = Utils.findRequiredViewAsType(source, R.id.preVoiceBtn, "field 'preVoiceBtn'", Button.class);
    target.startVoiceBtn = Utils.findRequiredViewAsType(source, R.id.startVoiceBtn, "field 'startVoiceBtn'", Button.class);
    target.nextVoiceBtn = Utils.findRequiredViewAsType(source, R.id.nextVoiceBtn, "field 'nextVoiceBtn'", Button.class);
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    target.voiceCommitEdit = Utils.findRequiredViewAsType(source, R.id.voiceCommitEdit, "field 'voiceCommitEdit'", TextView.class);
    target.commitLayout1 = Utils.findRequiredViewAsType(source, R.id.commitLayout1, "field 'commitLayout1'", LinearLayout.class);
    target.commitEdit = Utils.findRequiredViewAsType(source, R.id.commitEdit, "field 'commitEdit'", TextEditTextView.class);
    target.publishBtn = Utils.findRequiredViewAsType(source, R.id.publishBtn, "field 'publishBtn'", Button.class);
    target.commitLayout2 = Utils.findRequiredViewAsType(source, R.id.commitLayout2, "field 'commitLayout2'", RelativeLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceActivity target = this.target;
    // target is cleared before any field is nulled, so a second unbind hits this check and throws
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgImage = null;
    target.fontImage = null;
    target.topLeftBtn = null;
    target.topTitleText = null;
    target.topRightBtn = null;
    target.topRightText = null;
    target.topBottomLineView = null;
    target.topLayout = null;
    target.startTimeText = null;
    target.leftTimeText = null;
    target.timeLayout = null;
    target.timeSeek = null;
    target.preVoiceBtn = null;
    target.startVoiceBtn = null;
    target.nextVoiceBtn = null;
    target.pullToRefreshListView = null;
    target.voiceCommitEdit = null;
    target.commitLayout1 = null;
    target.commitEdit = null;
    target.publishBtn = null;
    target.commitLayout2 = null;
    target.contentLayout = null;

    // The listener refers to the activity, so it is detached here to drop that reference from the
    // view.
    topLeftBtnView.setOnClickListener(null);
    topLeftBtnView = null;
  }
}
