/*
 * Holds the WeChat app id used to create the payment API.
 */
package calrario.android.wxapi;

/**
 * 微信分享登录AppId
 */
public final class Keys {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
