package com.zhihu.matisse.internal.utils;

/**
 * Stand-in for Matisse's PhotoMetadataUtils, written for this app (the library is not served
 * here): only the size conversion.
 */
public final class PhotoMetadataUtils {

    private PhotoMetadataUtils() {
    }

    /** Bytes to megabytes, rounded to one decimal. */
    public static float getSizeInMB(long sizeInBytes) {
        return Math.round(sizeInBytes / 1024f / 1024f * 10f) / 10f;
    }
}
