package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.ShareMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Umeng's ShareAction. A share goes to the WeChat app, which is not here: share()
 * records what was to be shared (and logs it), reports the start and then, on the main thread, the error that
 * WeChat is not installed.
 */
public class ShareAction {

    /** Every share asked for, oldest first: the platform and the text and media handed over. */
    public static final List<String> shared = new ArrayList<>();

    private SHARE_MEDIA platform;
    private String text;
    private ShareMedia media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(ShareMedia media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        String what = platform + ": " + (text == null ? "" : text + " ") + media;
        shared.add(what);
        System.out.println("[share] " + what);
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(platform, new IllegalStateException("WeChat is not installed"));
            }
        });
    }
}
