/*
 * Fields only feed toString, which ShareAction records; nothing reaches WeChat.
 */
package com.umeng.socialize.media;

/**
 * Stand-in for Umeng's web-page share card (see ShareMedia).
 */
public class UMWeb extends ShareMedia {

    private final String url;
    private UMImage thumb;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "title=" + title + " description=" + description + " url=" + url + " thumb=" + thumb;
    }
}
