// Stands in for the NetEase NIM SDK's MsgTypeEnum: the kinds of message the app sends and shows.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text, tip, custom
}
