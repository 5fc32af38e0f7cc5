package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for Tencent SuperPlayer's SuperPlayerView, written for this app (the library is not
 * served here): it decodes and renders nothing. It keeps the model and the play state, and shows
 * the model's title and videoURL in a TextView. playWithMode and replay set PLAYING; onPause and
 * onResume leave the state as it is (an interrupted player still counts as playing); release
 * and resetPlayer drop the model and set END.
 */
public class SuperPlayerView extends FrameLayout {

    public static final int PLAYSTATE_PLAYING = 1;
    public static final int PLAYSTATE_PAUSE = 2;
    public static final int PLAYSTATE_LOADING = 3;
    public static final int PLAYSTATE_END = 4;

    private TextView mInfoView;
    private SuperPlayerModel mModel;
    private int mPlayState = PLAYSTATE_END;
    private boolean mEnableFull = true;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mInfoView = new TextView(context);
        mInfoView.setTextColor(Color.WHITE);
        mInfoView.setGravity(Gravity.CENTER);
        addView(mInfoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setEnableFull(boolean enableFull) {
        mEnableFull = enableFull;
    }

    public void playWithMode(SuperPlayerModel model) {
        mModel = model;
        mPlayState = model == null ? PLAYSTATE_END : PLAYSTATE_PLAYING;
        mInfoView.setText(model == null ? "" : model.title + "\n" + model.videoURL);
    }

    public SuperPlayerModel getPlayerModel() {
        return mModel;
    }

    public int getPlayState() {
        return mPlayState;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void replay() {
        if (mModel != null) {
            mPlayState = PLAYSTATE_PLAYING;
        }
    }

    public void release() {
        resetPlayer();
    }

    public void resetPlayer() {
        mModel = null;
        mPlayState = PLAYSTATE_END;
        mInfoView.setText("");
    }
}
