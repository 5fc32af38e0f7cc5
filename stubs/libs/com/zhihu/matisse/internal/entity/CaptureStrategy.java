package com.zhihu.matisse.internal.entity;

/**
 * Stand-in for Matisse's CaptureStrategy, written for this app (the library is not served here):
 * where camera captures would be stored (public or not, and the FileProvider authority).
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
