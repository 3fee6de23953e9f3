/*
 * Path and user name only feed toString here.
 */
package com.umeng.socialize.media;

/**
 * Stand-in for Umeng's WeChat mini-program share card (see ShareMedia).
 */
public class UMMin extends UMWeb {

    public UMMin(String url) {
        super(url);
    }

    private String path;
    private String userName;

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return super.toString() + " path=" + path + " userName=" + userName;
    }
}
