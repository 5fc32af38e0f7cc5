/*
 * Builds a private-message form in code (a title, a multi-line text box and a send button) as the
 * dialog's whole content. The receiver id travels in the fragment's arguments: setUid writes it
 * and send reads it through getUid. A tap on send checks the activity, the text and the login,
 * then disables the button and posts the message. Every callback turns the button back on, and
 * only a code-200 reply closes the dialog. onStart widens the window to full width and asks for
 * the keyboard.
 */
package com.valrivik.fourgentlemen.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;

import java.util.HashMap;

/**
 * Dialog for writing a private message to another user. The text is sent the same way as a reply
 * in ChatActivity: POST notice/replyChat with the receiver as luid.
 */
public class MessageCommitDialog extends DialogFragment {

    private static final String KEY_UID = "uid";

    private EditText contentEdit;
    private Button sendBtn;

    /**
     * The receiver's user id. Kept in the arguments so it survives the dialog being recreated.
     */
    public void setUid(int uid) {
        // Adds to any existing arguments instead of replacing them, so other keys survive.
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putInt(KEY_UID, uid);
        setArguments(args);
    }

    private int getUid() {
        // With no arguments or no key the receiver is 0, and send still posts luid 0.
        return getArguments() == null ? 0 : getArguments().getInt(KEY_UID, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is shown as a plain fragment; the title bar has to
        // be dropped before the dialog's content is set.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // 16 dp of padding; at density 2.0 that is 32 px on each side.
        int padding = dp2px(16);
        LinearLayout rootLayout = new LinearLayout(getActivity());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setPadding(padding, padding, padding, padding);

        TextView titleText = new TextView(getActivity());
        titleText.setText("私信");
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        rootLayout.addView(titleText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentEdit = new EditText(getActivity());
        contentEdit.setHint("请输入私信内容");
        // Text starts at the top left of the multi-line box instead of its vertical centre.
        contentEdit.setGravity(Gravity.TOP | Gravity.START);
        contentEdit.setMinLines(3);
        contentEdit.setMaxLines(6);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editParams.topMargin = dp2px(8);
        rootLayout.addView(contentEdit, editParams);

        sendBtn = new Button(getActivity());
        sendBtn.setText("发送");
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnParams.gravity = Gravity.END;
        btnParams.topMargin = dp2px(8);
        rootLayout.addView(sendBtn, btnParams);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        return rootLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // The window takes the full screen width and the height of its content, and the
            // keyboard opens with the dialog so typing can start at once.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    /**
     * An empty text sends nothing. The button stays disabled while the request runs, so one tap
     * sends one message; the dialog closes only on code 200.
     */
    private void send() {
        final Activity activity = getActivity();
        // A detached fragment has no activity for the toast or the request, so the tap is ignored.
        if (activity == null) {
            return;
        }
        String content = contentEdit.getText().toString();
        // Only an empty string is rejected; whitespace-only text is sent as typed.
        if (content.isEmpty()) {
            Toast.makeText(activity, "请输入私信内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // When goLogin returns true nothing is sent; the button has not been disabled yet, so it
        // stays usable.
        if (Utils.goLogin(activity)) {
            return;
        }
        // Disabled before the request so that further taps do nothing until one of the four
        // callbacks turns it back on.
        sendBtn.setEnabled(false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("luid", getUid());
        params.put("content", content);
        OKHttpManager.getInstence().post(activity, "notice/replyChat/{{token}}", params, new OKHttpConnectListener() {
            @Override
            public void onFailure(String url) {
                sendBtn.setEnabled(true);
            }

            @Override
            public void onResponse(ResponseModel responseModel) {
                sendBtn.setEnabled(true);
                Toast.makeText(activity, responseModel.getMsg(), Toast.LENGTH_SHORT).show();
                // isAdded skips the dismiss when the dialog has already left its activity; the
                // toast uses the activity captured before the request, so it still shows.
                if (responseModel.getCode() == 200 && isAdded()) {
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onServiceError(int serviceCode, String url) {
                sendBtn.setEnabled(true);
            }

            @Override
            public void onNetFail() {
                sendBtn.setEnabled(true);
            }
        });
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel: 8 dp at density 1.33 gives 10.64 + 0.5 = 11.14, cast to 11.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
