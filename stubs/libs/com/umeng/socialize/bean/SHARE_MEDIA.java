package com.umeng.socialize.bean;

/**
 * Stand-in for UMeng share's SHARE_MEDIA, written for this app (the library is not served here):
 * the platforms the app lists.
 */
public enum SHARE_MEDIA {
    SINA, QQ, WEIXIN, WEIXIN_CIRCLE
}
