/*
 * Connects VipServiceInfoActivity's view fields to the views in its window. The constructor looks
 * up each id under a source view and assigns the result to the matching field. unbind sets the
 * same fields to null and drops the target. The one-argument constructor uses the window's decor
 * view as the source. unbind can run only once; a second call throws.
 */
package com.valrivik.fourgentlemen.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivik.fourgentlemen.R;

public class VipServiceInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses null here to detect a repeated call.
     */
    private VipServiceInfoActivity target;

    @UiThread
    public VipServiceInfoActivity_ViewBinding(VipServiceInfoActivity target) {
        // Looks views up from the activity's decor view, so the layout must already be set on the
        // window when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipServiceInfoActivity_ViewBinding(VipServiceInfoActivity target, View source) {
        this.target = target;

        // Each lookup is required: findRequiredViewAsType throws if the id is absent or the view
        // has another type, and names the quoted field in the message.
        target.topLeftBtn = Utils.findRequiredViewAsType(source, R.id.topLeftBtn, "field 'topLeftBtn'", Button.class);
        target.topTitleText = Utils.findRequiredViewAsType(source, R.id.topTitleText, "field 'topTitleText'", TextView.class);
        target.topRightBtn = Utils.findRequiredViewAsType(source, R.id.topRightBtn, "field 'topRightBtn'", Button.class);
        target.topRightText = Utils.findRequiredViewAsType(source, R.id.topRightText, "field 'topRightText'", TextView.class);
        // topBottomLineView is declared as a plain View, so the untyped lookup is enough.
        target.topBottomLineView = Utils.findRequiredView(source, R.id.topBottomLineView, "field 'topBottomLineView'");
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
        target.noScrollWebView = Utils.findRequiredViewAsType(source, R.id.noScrollWebView, "field 'noScrollWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipServiceInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call fails at the check above.
        this.target = null;

        // After this, all eight view fields of the activity are null, so the activity may use them
        // only before unbind.
        target.topLeftBtn = null;
        target.topTitleText = null;
        target.topRightBtn = null;
        target.topRightText = null;
        target.topBottomLineView = null;
        target.topLayout = null;
        target.titleText = null;
        target.noScrollWebView = null;
    }
}
