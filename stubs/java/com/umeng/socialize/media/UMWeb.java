package com.umeng.socialize.media;

/**
 * Stand-in for Umeng's web-page share card (see ShareMedia).
 */
public class UMWeb extends ShareMedia {

    public UMWeb(String url) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }
}
