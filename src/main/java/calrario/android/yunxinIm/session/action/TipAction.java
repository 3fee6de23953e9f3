/*
 * Panel entry that sends a tip message with fixed test text into the current session.
 */
package calrario.android.yunxinIm.session.action;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import calrario.android.R;

/**
 * 发送Tip
 */
public class TipAction extends BaseAction {

    public TipAction() {
        super(R.mipmap.ic_launcher, R.string.input_panel_tip);
    }

    @Override
    public void onClick() {
        IMMessage message = MessageBuilder.createTipMessage(getAccount(), getSessionType());
        message.setContent("一条Tip测试消息");
        // A fresh config replaces any the builder attached, so every flag other than enablePush
        // keeps its CustomMessageConfig default.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = false; // 不推送
        message.setConfig(config);
        sendMessage(message);
    }
}
