/*
 * A rock-paper-scissors message. parseData and packData convert between the enum and a 1-based
 * number in the message data. The constructor's random pick is overwritten whenever a received
 * message is parsed.
 */
package calrario.android.yunxinIm.session.extension;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;

/**
 * 猜拳消息：新建时随机出拳，data里的value为1石头、2剪刀、3布
 */
public class GuessAttachment extends CustomAttachment {

    public enum Guess {
        Shitou("石头"),
        Jiandao("剪刀"),
        Bu("布");

        private final String desc;

        Guess(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }

    private Guess value;

    public GuessAttachment() {
        super(CustomAttachmentType.Guess);
        value = Guess.values()[new Random().nextInt(Guess.values().length)];
    }

    @Override
    protected void parseData(JSONObject data) {
        // The stored number is one more than the ordinal: value 2 gives index 1, Jiandao. A number
        // outside 1 to 3, or a missing key read as 0, throws ArrayIndexOutOfBoundsException.
        value = Guess.values()[data.getIntValue("value") - 1];
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("value", value.ordinal() + 1);
        return data;
    }

    public Guess getValue() {
        return value;
    }
}
