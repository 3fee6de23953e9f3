package com.umeng.socialize.media;

/**
 * Stand-in for Umeng's WeChat mini-program share card (see ShareMedia).
 */
public class UMMin extends UMWeb {

    public UMMin(String url) {
        super(url);
    }

    public void setPath(String path) {
    }

    public void setUserName(String userName) {
    }
}
