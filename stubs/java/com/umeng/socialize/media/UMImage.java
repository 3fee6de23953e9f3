package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng's share image (see ShareMedia).
 */
public class UMImage extends ShareMedia {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
