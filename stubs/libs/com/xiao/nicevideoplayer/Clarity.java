package com.xiao.nicevideoplayer;

/**
 * Stand-in for NiceVideoPlayer's Clarity, written for this app (the library is not served here):
 * one quality level of a video.
 */
public class Clarity {

    public String grade;
    public String p;
    public String videoUrl;

    public Clarity(String grade, String p, String videoUrl) {
        this.grade = grade;
        this.p = p;
        this.videoUrl = videoUrl;
    }
}
