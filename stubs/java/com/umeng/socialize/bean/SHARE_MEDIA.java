package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's platform enum (Umeng share and WeChat sign-in are not to be had
 * here): the two WeChat targets the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
