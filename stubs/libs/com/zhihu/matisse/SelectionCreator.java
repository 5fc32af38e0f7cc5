/*
 * Unlike Matisse, where these builder calls configure its own gallery screen, this stub keeps only
 * the MIME types and the selection limit and hands the choice to the system picker.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.Set;

/**
 * Stand-in for Matisse's SelectionCreator, written for this app (the library is not served
 * here): the options the system picker has no use for are accepted and ignored; forResult starts
 * the system picker for images, videos or both, allowing several picks when maxSelectable > 1.
 */
public final class SelectionCreator {

    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    private int mMaxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
    }

    /**
     * Here countable and the other setters up to setOnCheckedListener ignore their argument and
     * return this; Matisse records each option for its picker.
     */
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        return this;
    }

    /**
     * Matisse rejects a value below one with IllegalArgumentException; this stub stores any value,
     * and anything up to one leaves multiple selection off.
     */
    public SelectionCreator maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public SelectionCreator setOnSelectedListener(OnSelectedListener listener) {
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        return this;
    }

    public SelectionCreator maxOriginalSize(int size) {
        return this;
    }

    public SelectionCreator setOnCheckedListener(OnCheckedListener listener) {
        return this;
    }

    /**
     * Matisse starts its own gallery activity here; this stub sends ACTION_GET_CONTENT to the
     * system picker instead.
     */
    public void forResult(int requestCode) {
        boolean images = false;
        boolean videos = false;
        if (mMimeTypes != null) {
            for (MimeType type : mMimeTypes) {
                images |= type.isImage();
                videos |= type.isVideo();
            }
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (images && !videos) {
            intent.setType("image/*");
        } else if (videos && !images) {
            intent.setType("video/*");
        } else {
            intent.setType("*/*");
            if (images) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
        }
        if (mMaxSelectable > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            if (mMatisse.getFragment() != null) {
                Matisse.remember(mMatisse.getFragment().getActivity());
                mMatisse.getFragment().startActivityForResult(intent, requestCode);
            } else {
                Activity activity = mMatisse.getActivity();
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            Log.e("Matisse", "no picker found", e);
        }
    }
}
