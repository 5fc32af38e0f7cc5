/*
 * Connects the home fragment to its inflated layout. The constructor looks up each required view
 * by id, casts it to the field's type and assigns it into the fragment. Sixteen of these views
 * also get a debouncing click listener that forwards to the fragment's onViewClicked. The binding
 * keeps its own reference to the fragment and to every view that has a listener, because unbind
 * needs both after it has cleared the fragment's fields. unbind may run only once after
 * construction, and a second call throws.
 */
package com.valrivik.fourgentlemen.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;
import com.youth.banner.Banner;

public class HomeTsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound, set in the constructor and nulled first in unbind. A null value means
   * unbind has already run, so this field also guards against a second call.
   */
  private HomeTsFragment target;

  /**
   * Each view field here holds one of the sixteen clickable views, in the order the constructor
   * attaches their listeners. They are kept in this class, not read back from the fragment,
   * because unbind nulls the fragment's fields before it detaches the listeners.
   */
  private View view2131231284;

  private View view2131231369;

  private View view2131230785;

  private View view2131231420;

  private View view2131231090;

  private View view2131231382;

  private View view2131231360;

  private View view2131231361;

  private View view2131230777;

  private View view2131230778;

  private View view2131230779;

  private View view2131230780;

  private View view2131231414;

  private View view2131231416;

  private View view2131231417;

  private View view2131231418;

  @UiThread
  public HomeTsFragment_ViewBinding(final HomeTsFragment target, View source) {
    this.target = target;

    // Reused scratch reference. Each clickable view is fetched once as a plain View, cast into the
    // fragment's field and saved in its own view field, so the instance that gets the listener is
    // the same one unbind later detaches.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The description names both the field and the handler method, so the error for a missing view
    // shows that the click binding needed it too.
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onViewClicked'");
    target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", Button.class);
    view2131231284 = view;
    // DebouncingOnClickListener drops clicks that arrive before its shared enable flag is reset on
    // the main thread, so a fast double tap reaches doClick once. The anonymous class captures
    // target, which is why unbind must remove it; otherwise the view would keep the fragment
    // reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onViewClicked with the clicked view,
        // so that argument is the only thing telling the sixteen sources apart.
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are looked up and cast in one call, and no reference is kept here,
    // since unbind only has to null the fragment's field.
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topRightBtn = Utils.findRequiredViewAsType(source, R.id.topRightBtn, "field 'topRightBtn'", Button.class);
    target.topRightText = Utils.findRequiredViewAsType(source, R.id.topRightText, "field 'topRightText'", TextView.class);
    // Bound as a plain View, so no cast is applied and any view class with this id is accepted.
    target.topBottomLineView = Utils.findRequiredView(source, R.id.topBottomLineView, "field 'topBottomLineView'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.videoText, "field 'videoText' and method 'onViewClicked'");
    target.videoText = Utils.castView(view, R.id.videoText, "field 'videoText'", TextView.class);
    view2131231369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.articleText, "field 'articleText' and method 'onViewClicked'");
    target.articleText = Utils.castView(view, R.id.articleText, "field 'articleText'", TextView.class);
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voiceText, "field 'voiceText' and method 'onViewClicked'");
    target.voiceText = Utils.castView(view, R.id.voiceText, "field 'voiceText'", TextView.class);
    view2131231420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.openText, "field 'openText' and method 'onViewClicked'");
    target.openText = Utils.castView(view, R.id.openText, "field 'openText'", TextView.class);
    view2131231090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description spells the field videpMoreText, matching the field name, so that spelling is
    // what appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.videpMoreText, "field 'videpMoreText' and method 'onViewClicked'");
    target.videpMoreText = Utils.castView(view, R.id.videpMoreText, "field 'videpMoreText'", TextView.class);
    view2131231382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoImage1 = Utils.findRequiredViewAsType(source, R.id.videoImage1, "field 'videoImage1'", ImageView.class);
    target.videoTitleText1 = Utils.findRequiredViewAsType(source, R.id.videoTitleText1, "field 'videoTitleText1'", TextView.class);
    // Only the container layouts get listeners; the image and title views bound just before it
    // have no click binding in this class.
    view = Utils.findRequiredView(source, R.id.videoSchoolLayout1, "field 'videoSchoolLayout1' and method 'onViewClicked'");
    target.videoSchoolLayout1 = Utils.castView(view, R.id.videoSchoolLayout1, "field 'videoSchoolLayout1'", LinearLayout.class);
    view2131231360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoImage2 = Utils.findRequiredViewAsType(source, R.id.videoImage2, "field 'videoImage2'", ImageView.class);
    target.videoTitleText2 = Utils.findRequiredViewAsType(source, R.id.videoTitleText2, "field 'videoTitleText2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.videoSchoolLayout2, "field 'videoSchoolLayout2' and method 'onViewClicked'");
    target.videoSchoolLayout2 = Utils.castView(view, R.id.videoSchoolLayout2, "field 'videoSchoolLayout2'", LinearLayout.class);
    view2131231361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.articleMoreText, "field 'articleMoreText' and method 'onViewClicked'");
    target.articleMoreText = Utils.castView(view, R.id.articleMoreText, "field 'articleMoreText'", TextView.class);
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoBgImage = Utils.findRequiredViewAsType(source, R.id.videoBgImage, "field 'videoBgImage'", ImageView.class);
    target.articleTitleText1 = Utils.findRequiredViewAsType(source, R.id.articleTitleText1, "field 'articleTitleText1'", TextView.class);
    target.articleSeeNumText1 = Utils.findRequiredViewAsType(source, R.id.articleSeeNumText1, "field 'articleSeeNumText1'", TextView.class);
    target.articleCountText1 = Utils.findRequiredViewAsType(source, R.id.articleCountText1, "field 'articleCountText1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.articleSchoolLayout1, "field 'articleSchoolLayout1' and method 'onViewClicked'");
    target.articleSchoolLayout1 = Utils.castView(view, R.id.articleSchoolLayout1, "field 'articleSchoolLayout1'", LinearLayout.class);
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoBgImage2 = Utils.findRequiredViewAsType(source, R.id.videoBgImage2, "field 'videoBgImage2'", ImageView.class);
    target.articleTitleText2 = Utils.findRequiredViewAsType(source, R.id.articleTitleText2, "field 'articleTitleText2'", TextView.class);
    target.articleSeeNumText2 = Utils.findRequiredViewAsType(source, R.id.articleSeeNumText2, "field 'articleSeeNumText2'", TextView.class);
    target.articleCountText2 = Utils.findRequiredViewAsType(source, R.id.articleCountText2, "field 'articleCountText2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.articleSchoolLayout2, "field 'articleSchoolLayout2' and method 'onViewClicked'");
    target.articleSchoolLayout2 = Utils.castView(view, R.id.articleSchoolLayout2, "field 'articleSchoolLayout2'", LinearLayout.class);
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.articleSchoolLayout3, "field 'articleSchoolLayout3' and method 'onViewClicked'");
    target.articleSchoolLayout3 = Utils.castView(view, R.id.articleSchoolLayout3, "field 'articleSchoolLayout3'", LinearLayout.class);
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voiceMoreText, "field 'voiceMoreText' and method 'onViewClicked'");
    target.voiceMoreText = Utils.castView(view, R.id.voiceMoreText, "field 'voiceMoreText'", TextView.class);
    view2131231414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.voiceBgImage = Utils.findRequiredViewAsType(source, R.id.voiceBgImage, "field 'voiceBgImage'", ImageView.class);
    target.voiceTitleText = Utils.findRequiredViewAsType(source, R.id.voiceTitleText, "field 'voiceTitleText'", TextView.class);
    target.voiceUserNameText = Utils.findRequiredViewAsType(source, R.id.voiceUserNameText, "field 'voiceUserNameText'", TextView.class);
    target.voiceBookNumText = Utils.findRequiredViewAsType(source, R.id.voiceBookNumText, "field 'voiceBookNumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voiceSchoolLayout1, "field 'voiceSchoolLayout1' and method 'onViewClicked'");
    target.voiceSchoolLayout1 = Utils.castView(view, R.id.voiceSchoolLayout1, "field 'voiceSchoolLayout1'", LinearLayout.class);
    view2131231416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.voiceBgImage2 = Utils.findRequiredViewAsType(source, R.id.voiceBgImage2, "field 'voiceBgImage2'", ImageView.class);
    target.voiceTitleText2 = Utils.findRequiredViewAsType(source, R.id.voiceTitleText2, "field 'voiceTitleText2'", TextView.class);
    target.voiceUserNameText2 = Utils.findRequiredViewAsType(source, R.id.voiceUserNameText2, "field 'voiceUserNameText2'", TextView.class);
    target.voiceBookNumText2 = Utils.findRequiredViewAsType(source, R.id.voiceBookNumText2, "field 'voiceBookNumText2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voiceSchoolLayout2, "field 'voiceSchoolLayout2' and method 'onViewClicked'");
    target.voiceSchoolLayout2 = Utils.castView(view, R.id.voiceSchoolLayout2, "field 'voiceSchoolLayout2'", LinearLayout.class);
    view2131231417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voiceSchoolLayout3, "field 'voiceSchoolLayout3' and method 'onViewClicked'");
    target.voiceSchoolLayout3 = Utils.castView(view, R.id.voiceSchoolLayout3, "field 'voiceSchoolLayout3'", LinearLayout.class);
    view2131231418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the fragment's fields can still be
    // reached below.
    HomeTsFragment target = this.target;
    // Without this guard a second call would go on to call setOnClickListener on view fields
    // already set to null and fail with a NullPointerException. Throwing here gives a clear
    // message instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if a later line throws, a repeat call still reports
    // the bindings as cleared.
    this.target = null;

    // All forty-two bound fields are nulled, the sixteen clickable ones included, so the fragment
    // no longer reaches views from the released layout. Fragment code that touches them after this
    // sees null.
    target.banner = null;
    target.topLeftBtn = null;
    target.topTitleText = null;
    target.topRightBtn = null;
    target.topRightText = null;
    target.topBottomLineView = null;
    target.topLayout = null;
    target.videoText = null;
    target.articleText = null;
    target.voiceText = null;
    target.openText = null;
    target.videpMoreText = null;
    target.videoImage1 = null;
    target.videoTitleText1 = null;
    target.videoSchoolLayout1 = null;
    target.videoImage2 = null;
    target.videoTitleText2 = null;
    target.videoSchoolLayout2 = null;
    target.articleMoreText = null;
    target.videoBgImage = null;
    target.articleTitleText1 = null;
    target.articleSeeNumText1 = null;
    target.articleCountText1 = null;
    target.articleSchoolLayout1 = null;
    target.videoBgImage2 = null;
    target.articleTitleText2 = null;
    target.articleSeeNumText2 = null;
    target.articleCountText2 = null;
    target.articleSchoolLayout2 = null;
    target.articleSchoolLayout3 = null;
    target.voiceMoreText = null;
    target.voiceBgImage = null;
    target.voiceTitleText = null;
    target.voiceUserNameText = null;
    target.voiceBookNumText = null;
    target.voiceSchoolLayout1 = null;
    target.voiceBgImage2 = null;
    target.voiceTitleText2 = null;
    target.voiceUserNameText2 = null;
    target.voiceBookNumText2 = null;
    target.voiceSchoolLayout2 = null;
    target.voiceSchoolLayout3 = null;

    // Each listener is removed before its reference is dropped. Passing null detaches the
    // anonymous listener and its captured fragment from a view that may outlive this binding. The
    // sixteen pairs follow the constructor's order.
    view2131231284.setOnClickListener(null);
    view2131231284 = null;
    view2131231369.setOnClickListener(null);
    view2131231369 = null;
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131231420.setOnClickListener(null);
    view2131231420 = null;
    view2131231090.setOnClickListener(null);
    view2131231090 = null;
    view2131231382.setOnClickListener(null);
    view2131231382 = null;
    view2131231360.setOnClickListener(null);
    view2131231360 = null;
    view2131231361.setOnClickListener(null);
    view2131231361 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
    view2131231414.setOnClickListener(null);
    view2131231414 = null;
    view2131231416.setOnClickListener(null);
    view2131231416 = null;
    view2131231417.setOnClickListener(null);
    view2131231417 = null;
    view2131231418.setOnClickListener(null);
    view2131231418 = null;
  }
}
