package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

/**
 * Stand-in for UMeng share's ShareAction, written for this app (the library is not served here):
 * open() sends nothing anywhere. It reports onStart then onResult for the first platform of the
 * display list to the callback, and keeps this share as getLastOpened() for tests to read.
 */
public class ShareAction {

    private static ShareAction sLastOpened;

    private final Activity mActivity;
    private String mText;
    private UMWeb mMedia;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private UMShareListener mCallback;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        mMedia = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list == null ? new SHARE_MEDIA[0] : list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mCallback = listener;
        return this;
    }

    public void open(ShareBoardConfig config) {
        sLastOpened = this;
        SHARE_MEDIA platform = mDisplayList.length > 0 ? mDisplayList[0] : null;
        if (mCallback != null) {
            mCallback.onStart(platform);
            mCallback.onResult(platform);
        }
    }

    /** The share most recently opened, or null. */
    public static ShareAction getLastOpened() {
        return sLastOpened;
    }

    public String getText() {
        return mText;
    }

    public UMWeb getMedia() {
        return mMedia;
    }
}
