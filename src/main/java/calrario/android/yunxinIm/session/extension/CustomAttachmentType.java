/*
 * Type strings carried in the envelope's type key. CustomAttachParser.parse matches them exactly,
 * so changing a value breaks parsing of messages sent with the old one.
 */
package calrario.android.yunxinIm.session.extension;

public interface CustomAttachmentType {
    /**
     * 交互类
     */
    String Guess = "1";
    String Sticker = "3";

    /**
     * 阅后即焚
     */
    String SnapChat = "阅后即焚";

    /**
     * 转发消息
     */
    String MultiRetweet = "15";

    /**
     * 红包
     */
    String RedPacket = "5";
    /**
     * Neither red-packet type nor MyTest has a case in CustomAttachParser.parse, so such messages
     * become DefaultCustomAttachment.
     */
    String OpenedRedPacket = "6";

    //我的附属型
    //任务订单
    String MyCustomTip = "custom_tip";
    //内部约影视频主动挂断
    String MyHangUpVideo = "直接挂断单人视频";
    //内部约影视频结束
    String MyFinshVideo = "结束单人视频";
    String MySingOpenVideo = "单人视频";
    String MyAllFilmFinish = "多人约影完成";
    String MyAllFilm = "多人约影";
    //礼物消息
    String MyGift = "送礼";
    //约影框消息
    String MySigFilm = "单人约影";
    String MySigFilmAgree = "同意约影";
    String MySigFilmResuce = "拒绝约影";
    String MyDubFilmResuce = "同意多人约影";
    //电影票items
    String MyFilmUse = "使用电影券";
    String MyFilmAccept = "接受电影票";
    //安全中心测试
    String MyTest = "安全中心测试";
}
