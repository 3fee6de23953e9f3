// Stands in for the NetEase NIM SDK's FileAttachment: a file carried by a message. This stand-in uploads
// and downloads no files; a file is kept under the SDK's folder once it is there.
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.sdk.NIMClient;

import java.io.File;

public abstract class FileAttachment implements MsgAttachment {

    protected String path;
    protected String md5;
    protected String url;
    protected long size;

    public FileAttachment() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** Where the file is kept once it has been fetched from its url. */
    public String getPathForSave() {
        String name = md5 != null ? md5 : Integer.toHexString(String.valueOf(url).hashCode());
        return new File(NIMClient.getSdkStorageRootPath(), name).getPath();
    }
}
