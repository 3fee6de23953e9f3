package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng's share image (see ShareMedia).
 */
public class UMImage extends ShareMedia {

    public UMImage(Context context, String url) {
    }
}
