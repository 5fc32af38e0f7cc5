/*
 * Binds GetVipActivity's view fields and click handlers. The constructor finds each required view
 * under the activity's decor view, checks its type and writes it into the activity's field. It
 * also attaches a debouncing listener to the eight clickable views, and that listener forwards to
 * onViewClicked. Each clickable view is kept in a private field so that unbind can later detach
 * its listener, after unbind has nulled the activity's fields and cleared target. Unbinding works
 * once: a second call throws because target is already null.
 */
package com.valrivik.fourgentlemen.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;

public class GetVipActivity_ViewBinding
        implements Unbinder
{
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    private    GetVipActivity target;
    /**
     * Clickable views are kept only so unbind can remove their listeners. The activity's own
     * fields are nulled first, so after that these are the binding's only handles on the views.
     */
    private    View vip1BtnView;
    private    View vip2BtnView;
    private    View vip3BtnView;
    private    View info1TextView;
    private    View info2TextView;
    private    View info3TextView;
    private    View info4TextView;
    private    View info5TextView;

    @UiThread
    public GetVipActivity_ViewBinding(GetVipActivity target)
    {
        // Searches the whole window's decor view, which contains the activity's content layout, so
        // every bound id is looked up there.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetVipActivity_ViewBinding(GetVipActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view has another type. A layout change that drops one of these ids
        // therefore fails at bind time, not at first use.
        target.topLeftBtn = Utils.findRequiredViewAsType(source, R.id
                .topLeftBtn, "field 'topLeftBtn'", Button.class);
        target.topTitleText = Utils.findRequiredViewAsType(source, R.id
                .topTitleText, "field 'topTitleText'", TextView.class);
        target.topRightBtn = Utils.findRequiredViewAsType(source, R.id
                .topRightBtn, "field 'topRightBtn'", Button.class);
        // topBottomLineView is declared as a plain View, so only the presence check applies and no
        // cast is needed.
        target.topBottomLineView = Utils.findRequiredView(source, R.id
                .topBottomLineView, "field 'topBottomLineView'");
        target.topLayout = Utils.findRequiredViewAsType(source, R.id
                .topLayout, "field 'topLayout'", RelativeLayout.class);
        target.userICONImage = Utils.findRequiredViewAsType(source, R.id
                .userICONImage, "field 'userICONImage'", ImageView.class);
        target.topRightText = Utils.findRequiredViewAsType(source, R.id
                .topRightText, "field 'topRightText'", TextView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText,
                "field 'nameText'", TextView.class);
        target.vipStatusText = Utils.findRequiredViewAsType(source, R.id
                .vipStatusText, "field 'vipStatusText'", TextView.class);
        // The description names both the field and the method, so a missing view reports
        // everything that depends on it.
        view = Utils.findRequiredView(source, R.id.vip1Btn,
                "field 'vip1Btn' and method 'onViewClicked'");
        // castView reuses the view already found and only checks that it is a Button.
        target.vip1Btn = Utils.castView(view, R.id.vip1Btn, "field 'vip1Btn'",
                Button.class);
        vip1BtnView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable has run on the main thread. Its flag is shared by all such listeners, so a
        // quick double tap on any of these views produces one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                // p0 is the clicked view, which lets onViewClicked switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vip2btn,
                "field 'vip2btn' and method 'onViewClicked'");
        target.vip2btn = Utils.castView(view, R.id.vip2btn, "field 'vip2btn'",
                Button.class);
        vip2BtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vip3btn,
                "field 'vip3btn' and method 'onViewClicked'");
        target.vip3btn = Utils.castView(view, R.id.vip3btn, "field 'vip3btn'",
                Button.class);
        vip3BtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // The rank texts are display-only, so they get typed lookups without listeners.
        target.rankOneText = Utils.findRequiredViewAsType(source, R.id
                .rank_one_text, "field 'rankOneText'", TextView.class);
        target.rankOnePText = Utils.findRequiredViewAsType(source, R.id
                .rank_one_p_text, "field 'rankOnePText'", TextView.class);
        target.rankTwoText = Utils.findRequiredViewAsType(source, R.id
                .rank_two_text, "field 'rankTwoText'", TextView.class);
        target.rankTwoPText = Utils.findRequiredViewAsType(source, R.id
                .rank_two_p_text, "field 'rankTwoPText'", TextView.class);
        target.rankThreeText = Utils.findRequiredViewAsType(source, R.id
                .rank_three_text, "field 'rankThreeText'", TextView.class);
        target.rankThreePText = Utils.findRequiredViewAsType(source, R.id
                .rank_three_p_text, "field 'rankThreePText'", TextView.class);
        // Each info text follows the same pattern as the plan buttons: it is a required view, a
        // checked cast, a kept reference and a debounced click source.
        view = Utils.findRequiredView(source, R.id.info1Text,
                "field 'info1Text' and method 'onViewClicked'");
        target.info1Text = Utils.castView(view, R.id.info1Text, "field " +
                "'info1Text'", TextView.class);
        info1TextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.info2Text,
                "field 'info2Text' and method 'onViewClicked'");
        target.info2Text = Utils.castView(view, R.id.info2Text, "field " +
                "'info2Text'", TextView.class);
        info2TextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.info3Text,
                "field 'info3Text' and method 'onViewClicked'");
        target.info3Text = Utils.castView(view, R.id.info3Text, "field " +
                "'info3Text'", TextView.class);
        info3TextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.info4Text,
                "field 'info4Text' and method 'onViewClicked'");
        target.info4Text = Utils.castView(view, R.id.info4Text, "field " +
                "'info4Text'", TextView.class);
        info4TextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.info5Text,
                "field 'info5Text' and method 'onViewClicked'");
        target.info5Text = Utils.castView(view, R.id.info5Text, "field " +
                "'info5Text'", TextView.class);
        info5TextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        GetVipActivity target = this.target;
        // The first call sets target to null, so any later call throws here.
        if (target == null)
        { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        // Every bound field is null after this, so activity code must not use them once unbind has
        // run.
        target.topLeftBtn = null;
        target.topTitleText = null;
        target.topRightBtn = null;
        target.topBottomLineView = null;
        target.topLayout = null;
        target.userICONImage = null;
        target.topRightText = null;
        target.nameText = null;
        target.vipStatusText = null;
        target.vip1Btn = null;
        target.vip2btn = null;
        target.vip3btn = null;
        target.rankOneText = null;
        target.rankOnePText = null;
        target.rankTwoText = null;
        target.rankTwoPText = null;
        target.rankThreeText = null;
        target.rankThreePText = null;
        target.info1Text = null;
        target.info2Text = null;
        target.info3Text = null;
        target.info4Text = null;
        target.info5Text = null;

        // The anonymous listeners capture target. Removing them means the views no longer keep the
        // activity reachable through these listeners.
        vip1BtnView.setOnClickListener(null);
        vip1BtnView = null;
        vip2BtnView.setOnClickListener(null);
        vip2BtnView = null;
        vip3BtnView.setOnClickListener(null);
        vip3BtnView = null;
        info1TextView.setOnClickListener(null);
        info1TextView = null;
        info2TextView.setOnClickListener(null);
        info2TextView = null;
        info3TextView.setOnClickListener(null);
        info3TextView = null;
        info4TextView.setOnClickListener(null);
        info4TextView = null;
        info5TextView.setOnClickListener(null);
        info5TextView = null;
    }
}
