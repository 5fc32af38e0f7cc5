/*
 * Shows modal tip dialogs built from the dialog_tip layout, 80% of the display wide, that back,
 * search and touches outside cannot close. A press on the left button calls the callback's cancel
 * and one on the right calls sure, and either then dismisses the dialog. showTipDialog renders its
 * content as HTML and also fills a size line. showTipDialogTwo shows plain text and hides the left
 * button and its divider, leaving a single confirming button.
 */
package com.valrivik.fourgentlemen.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrivik.fourgentlemen.R;

public class DialogUtils {
    /**
     * callBack must be non-null, since each button calls it before the dialog is dismissed and
     * nothing else closes the dialog.
     */
    public static void showTipDialog(final Activity context, final String content, String size, final DialogTipBack callBack) {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        final TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        final TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
        final TextView iv_right = (TextView) view.findViewById(R.id.iv_right);
        final TextView tv_size = (TextView) view.findViewById(R.id.tv_size);
        tv_size.setVisibility(View.VISIBLE);
        // The content is parsed as HTML, so tags such as bold are rendered rather than shown, and
        // a literal angle bracket in plain text may be taken as markup.
        tv_name.setText(Html.fromHtml(content));
        tv_size.setText(size);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // swallow back and search keys so the dialog can only be closed via its buttons
                return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH;
            }
        });
        // This stops cancellation at the dialog level, apart from the key listener above, which
        // only consumes the keys.
        dialog.setCancelable(false);
        dialog.show();
        // These window calls follow show() so they act after the AlertDialog has installed its own
        // content. setContentView then replaces that content with the inflated view, and clearing
        // the two flags lets its views take focus and the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        // Width is 80% of the display width in pixels, truncated, so a 1080-pixel display gives
        // 864; the height wraps the content.
        int x = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setLayout(x, WindowManager.LayoutParams.WRAP_CONTENT);

        tv_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callBack.cancel();
                dialog.dismiss();
            }
        });

        iv_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callBack.sure();
                dialog.dismiss();
            }
        });
    }
    /**
     * Same modal dialog as showTipDialog but with one button. The content is set as plain text, so
     * HTML tags show literally, and the size line is left as the layout defines it.
     */
    public static void showTipDialogTwo(final Activity context, final String content, final DialogTipBack callBack) {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        final TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        final TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
        final TextView iv_right = (TextView) view.findViewById(R.id.iv_right);
        final View v_fenge = view.findViewById(R.id.v_fenge);
        // Hiding the left button and its divider leaves the right button as the only way to close
        // the dialog, so only callBack.sure fires.
        tv_left.setVisibility(View.GONE);
        v_fenge.setVisibility(View.GONE);

        tv_name.setText(content);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // swallow back and search keys so the dialog can only be closed via its buttons
                return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH;
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        int x = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setLayout(x, WindowManager.LayoutParams.WRAP_CONTENT);

        tv_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callBack.cancel();
                dialog.dismiss();
            }
        });

        iv_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callBack.sure();
                dialog.dismiss();
            }
        });
    }
}
