package com.umeng.socialize.media;

/**
 * Stand-in for UMeng share's UMWeb, written for this app (the library is not served here): a web
 * link card with title, thumbnail and description.
 */
public class UMWeb {

    private final String mUrl;
    private String mTitle;
    private UMImage mThumb;
    private String mDescription;

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String toUrl() {
        return mUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public UMImage getThumbImage() {
        return mThumb;
    }

    public String getDescription() {
        return mDescription;
    }
}
