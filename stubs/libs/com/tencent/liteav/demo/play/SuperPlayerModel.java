package com.tencent.liteav.demo.play;

/**
 * Stand-in for Tencent SuperPlayer's SuperPlayerModel, written for this app (the library is not
 * served here): what to play.
 */
public class SuperPlayerModel {

    public String videoURL;
    public String title;
    public String placeholderImage;

    public SuperPlayerModel() {
    }
}
