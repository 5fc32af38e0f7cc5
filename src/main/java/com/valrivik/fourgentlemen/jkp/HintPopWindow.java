/*
 * Shows a full-screen confirm/cancel popup inflated from a layout, dimmed by a translucent black
 * background. Cancel only dismisses, while confirm first runs the listener passed to the
 * constructor and then dismisses, so the caller's handler receives the confirm view. The title is
 * shown through setTitle, which works after construction because the title view is already looked
 * up by then.
 */
package com.valrivik.fourgentlemen.jkp;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrivik.fourgentlemen.R;

public class HintPopWindow extends PopupWindow {

    private View mMenuView;
    private TextView cancelText,confirmText,titleText;
    private String title;

    /**
     * Stores the title and, when it is non-empty, writes it to the title view; a null or empty
     * title leaves the view's current text in place.
     */
    public void setTitle(String title) {
        this.title = title;
        if (title != null && !title.isEmpty() && titleText!=null){
            titleText.setText(title);
        }
    }

    public HintPopWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.confirm_cancel_layout, null);
        titleText=(TextView)mMenuView.findViewById(R.id.titleText);
        confirmText = (TextView) mMenuView.findViewById(R.id.confirmText);
        cancelText = (TextView) mMenuView.findViewById(R.id.cancelText);
        cancelText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                itemsOnClick.onClick(v);
                dismiss();
            }
        });
        if (title != null && !title.isEmpty()) {
            titleText.setText(title);
        }
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // The colour is ARGB, so an alpha of 0x33 gives roughly 20 percent opacity over the screen
        // behind.
        ColorDrawable dw = new ColorDrawable(0x33000000);
        this.setBackgroundDrawable(dw);

    }

}
