package com.valrivik.fourgentlemen.jkp;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation that center-crops the image to the target size and rounds its corners.
 * The crop is done here because RequestOptions.transform replaces an earlier centerCrop().
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.valrivik.fourgentlemen.jkp.GlideRoundTransform";

    /**
     * Corner radius in px.
     */
    private int radius;

    /**
     * @param dp corner radius in dp
     */
    public GlideRoundTransform(int dp) {
        this.radius = Math.round(Resources.getSystem().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, bitmap, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundTransform) {
            return ((GlideRoundTransform) o).radius == radius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 31;
    }
}
