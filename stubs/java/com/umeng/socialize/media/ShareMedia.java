package com.umeng.socialize.media;

/**
 * Stand-in for the common type of Umeng's share contents (UMImage, UMWeb, UMMin). The contents
 * would be drawn by WeChat, which is not here: they keep what they are given, for ShareAction's record.
 */
public abstract class ShareMedia {
}
