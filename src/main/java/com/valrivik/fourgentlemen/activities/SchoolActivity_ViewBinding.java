/*
 * Connects SchoolActivity's layout to its fields and click handling. The two-argument constructor
 * looks up each view by resource ID under a root view and stores it in the matching activity
 * field. For sixteen of those views it also installs a click listener that passes the clicked view
 * to the activity's single onViewClicked(View) method. Those sixteen views are kept in this
 * object's own fields so that unbind() can later detach their listeners. unbind() clears every
 * activity field, every listener and the target, and a second call throws IllegalStateException.
 */
package com.valrivik.fourgentlemen.activities;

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

public class SchoolActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. The constructor sets it and unbind() resets it to null, and unbind()
   * treats that null as the sign that the bindings are already cleared.
   */
  private SchoolActivity target;

  /**
   * One reference for each view that got a click listener. These are held here rather than read
   * back from the activity because unbind() nulls the activity fields first and still needs these
   * views to remove their listeners.
   */
  private View topLeftBtnView; private View videoTextView; private View articleTextView; private View voiceTextView; private View openTextView; private View videpMoreTextView; private View videoSchoolLayout1View; private View videoSchoolLayout2View; private View articleMoreTextView; private View articleSchoolLayout1View; private View articleSchoolLayout2View; private View articleSchoolLayout3View; private View voiceMoreTextView; private View voiceSchoolLayout1View; private View voiceSchoolLayout2View; private View voiceSchoolLayout3View;

  /**
   * Binds against the window's decor view, so every ID is searched for in the whole window
   * content. The activity's content view must already be set, otherwise the required lookups find
   * nothing and throw.
   */
  @UiThread
  public SchoolActivity_ViewBinding(SchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if the ID is missing under source, and the
   * message names the field and, where one exists, the handler. The cast variants also throw if
   * the view has a different type. A layout that drops or retypes any of these views therefore
   * fails here rather than later through a null field.
   */
  @UiThread
  public SchoolActivity_ViewBinding(final SchoolActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, cast for the activity
    // field, remembered for unbind(), then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.topLeftBtn, "field 'topLeftBtn' and method 'onViewClicked'");
    target.topLeftBtn = Utils.castView(view, R.id.topLeftBtn, "field 'topLeftBtn'", Button.class);
    topLeftBtnView = view;
    // Butter Knife's debouncing listener shares one enabled flag across all its instances and
    // re-enables it on the main thread's next pass. A quick double tap therefore reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every one of the sixteen listeners forwards its view to this same method, so the passed
        // view, for example its ID, is the only way the activity can tell which one was tapped.
        target.onViewClicked(p0);
      }
    });
    // The remaining top-bar views are bound as plain fields with no listener. topBottomLineView is
    // kept as a View, so no type cast is checked for it.
    target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
    target.topRightBtn = Utils.findRequiredViewAsType(source, R.id.topRightBtn, "field 'topRightBtn'", Button.class);
    target.topRightText = Utils.findRequiredViewAsType(source, R.id.topRightText, "field 'topRightText'", TextView.class);
    target.topBottomLineView = Utils.findRequiredView(source, R.id.topBottomLineView, "field 'topBottomLineView'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    // The three tab labels, openText and the more-text after them all route to the same handler as
    // the top-left button.
    view = Utils.findRequiredView(source, R.id.videoText, "field 'videoText' and method 'onViewClicked'");
    target.videoText = Utils.castView(view, R.id.videoText, "field 'videoText'", TextView.class);
    videoTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.articleText, "field 'articleText' and method 'onViewClicked'");
    target.articleText = Utils.castView(view, R.id.articleText, "field 'articleText'", TextView.class);
    articleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voiceText, "field 'voiceText' and method 'onViewClicked'");
    target.voiceText = Utils.castView(view, R.id.voiceText, "field 'voiceText'", TextView.class);
    voiceTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.openText, "field 'openText' and method 'onViewClicked'");
    target.openText = Utils.castView(view, R.id.openText, "field 'openText'", TextView.class);
    openTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.videpMoreText, "field 'videpMoreText' and method 'onViewClicked'");
    target.videpMoreText = Utils.castView(view, R.id.videpMoreText, "field 'videpMoreText'", TextView.class);
    videpMoreTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // First video entry: its image and title are bound for display only, and the container below
    // them receives the taps.
    target.videoImage1 = Utils.findRequiredViewAsType(source, R.id.videoImage1, "field 'videoImage1'", ImageView.class);
    target.videoTitleText1 = Utils.findRequiredViewAsType(source, R.id.videoTitleText1, "field 'videoTitleText1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.videoSchoolLayout1, "field 'videoSchoolLayout1' and method 'onViewClicked'");
    target.videoSchoolLayout1 = Utils.castView(view, R.id.videoSchoolLayout1, "field 'videoSchoolLayout1'", LinearLayout.class);
    videoSchoolLayout1View = view;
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
    videoSchoolLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The article section starts with its own clickable more-text. Each of the first two entries
    // binds an image view and three text views before its clickable container.
    view = Utils.findRequiredView(source, R.id.articleMoreText, "field 'articleMoreText' and method 'onViewClicked'");
    target.articleMoreText = Utils.castView(view, R.id.articleMoreText, "field 'articleMoreText'", TextView.class);
    articleMoreTextView = view;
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
    articleSchoolLayout1View = view;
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
    articleSchoolLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The third article container is bound without any of its child views. The activity can react
    // to taps on it but holds no references into its contents.
    view = Utils.findRequiredView(source, R.id.articleSchoolLayout3, "field 'articleSchoolLayout3' and method 'onViewClicked'");
    target.articleSchoolLayout3 = Utils.castView(view, R.id.articleSchoolLayout3, "field 'articleSchoolLayout3'", LinearLayout.class);
    articleSchoolLayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The voice section follows the article pattern: a clickable more-text, two entries with an
    // image and three texts each, and a third container bound on its own.
    view = Utils.findRequiredView(source, R.id.voiceMoreText, "field 'voiceMoreText' and method 'onViewClicked'");
    target.voiceMoreText = Utils.castView(view, R.id.voiceMoreText, "field 'voiceMoreText'", TextView.class);
    voiceMoreTextView = view;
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
    voiceSchoolLayout1View = view;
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
    voiceSchoolLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup. If any earlier lookup throws, the fields assigned before it stay set on the
    // activity and the exception reaches the caller of this constructor.
    view = Utils.findRequiredView(source, R.id.voiceSchoolLayout3, "field 'voiceSchoolLayout3' and method 'onViewClicked'");
    target.voiceSchoolLayout3 = Utils.castView(view, R.id.voiceSchoolLayout3, "field 'voiceSchoolLayout3'", LinearLayout.class);
    voiceSchoolLayout3View = view;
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
    // Reads and clears the target before any other work, so a repeated call stops at the null
    // check. Without it, a second run would fail with a NullPointerException on the already-null
    // view fields below.
    SchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all forty-one activity fields means the activity no longer reaches the view tree
    // through them.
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

    // Each anonymous listener captures target, so removing it means a view that outlives this
    // binding no longer keeps the activity reachable through its click handler.
    topLeftBtnView.setOnClickListener(null);
    topLeftBtnView = null;
    videoTextView.setOnClickListener(null);
    videoTextView = null;
    articleTextView.setOnClickListener(null);
    articleTextView = null;
    voiceTextView.setOnClickListener(null);
    voiceTextView = null;
    openTextView.setOnClickListener(null);
    openTextView = null;
    videpMoreTextView.setOnClickListener(null);
    videpMoreTextView = null;
    videoSchoolLayout1View.setOnClickListener(null);
    videoSchoolLayout1View = null;
    videoSchoolLayout2View.setOnClickListener(null);
    videoSchoolLayout2View = null;
    articleMoreTextView.setOnClickListener(null);
    articleMoreTextView = null;
    articleSchoolLayout1View.setOnClickListener(null);
    articleSchoolLayout1View = null;
    articleSchoolLayout2View.setOnClickListener(null);
    articleSchoolLayout2View = null;
    articleSchoolLayout3View.setOnClickListener(null);
    articleSchoolLayout3View = null;
    voiceMoreTextView.setOnClickListener(null);
    voiceMoreTextView = null;
    voiceSchoolLayout1View.setOnClickListener(null);
    voiceSchoolLayout1View = null;
    voiceSchoolLayout2View.setOnClickListener(null);
    voiceSchoolLayout2View = null;
    voiceSchoolLayout3View.setOnClickListener(null);
    voiceSchoolLayout3View = null;
  }
}
