package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

import static stubserver.Store.*;

/** Login (SMS code, WeChat sign-up, phone binding, call signature) and the user's own profile. */
class UserApi {

    private final Store st;
    private final String sigSecret;

    UserApi(StubServer server) {
        st = server.store;
        sigSecret = st.randomHex(16);
        server.on("v2/sms/send", this::smsSend);
        server.on("v2/sms/login", this::smsLogin);
        server.on("v2/sms/bind", this::smsBind);
        server.on("v2/user/login", this::wxLogin);
        server.raw("v2/user/login");
        server.on("v2/video/get-user-sig", this::userSig);
    }

    private static String phone(Req r) {
        String phone = r.s("mobile");
        if (!phone.matches("1\\d{10}")) {
            throw err(100001, "请输入正确的手机号");
        }
        return phone;
    }

    /** Makes a 6-digit code for the phone; the SMS gateway's part is the log line. */
    private Object smsSend(Req r) {
        String phone = phone(r);
        String code = String.format("%06d", st.random.nextInt(1000000));
        st.smsCodes.put(phone, code);
        System.out.println("[sms] " + phone + " code " + code);
        return obj("mobile", phone);
    }

    /** Checks the code sent to the phone and uses it up. */
    private void checkCode(String phone, String captcha) {
        String code = st.smsCodes.get(phone);
        if (code == null) {
            throw err(100002, "请先获取验证码");
        }
        if (!code.equals(captcha.trim())) {
            throw err(100003, "验证码错误");
        }
        st.smsCodes.remove(phone);
    }

    /** The right code logs the phone's user in; a phone seen for the first time signs up. */
    private Object smsLogin(Req r) {
        String phone = phone(r);
        checkCode(phone, r.s("captcha"));
        JsonObject u = st.userByPhone(phone);
        if (u == null) {
            u = st.newUser();
            u.addProperty("phone", phone);
            System.out.println("[user] signed up " + s(u, "id") + " by phone " + phone);
        }
        return loginBean(u);
    }

    /** A WeChat user binds a phone. */
    private Object smsBind(Req r) {
        JsonObject u = st.me(r);
        String phone = phone(r);
        JsonObject other = st.userByPhone(phone);
        if (other != null && other != u) {
            throw err(100004, "该手机号已绑定其他账号");
        }
        checkCode(phone, r.s("captcha"));
        u.addProperty("phone", phone);
        return loginBean(u);
    }

    /** WeChat sign-in: the user of this unionid (or openid), signed up with the WeChat profile the first time. */
    private Object wxLogin(Req r) {
        String unionid = r.s("unionid");
        String openid = r.s("openid");
        if (unionid.isEmpty() && openid.isEmpty()) {
            throw err(400, "微信授权信息缺失");
        }
        JsonObject u = null;
        for (JsonObject x : st.users.values()) {
            if (!unionid.isEmpty() ? s(x, "unionid").equals(unionid) : s(x, "openid").equals(openid)) {
                u = x;
            }
        }
        if (u == null) {
            u = st.newUser();
            u.addProperty("unionid", unionid);
            u.addProperty("openid", openid);
            if (!r.s("nickname").isEmpty()) {
                u.addProperty("nickname", r.s("nickname"));
            }
            if (!r.s("avatar").isEmpty()) {
                u.addProperty("avatar", r.s("avatar"));
            }
            u.addProperty("hometown", r.s("hometown"));
            u.addProperty("sex", r.i("sex"));
            JsonObject inviter = st.users.get(r.i("inviteId"));
            if (inviter != null) {
                st.popcorns(inviter, st.setting("invitePopcorns"), "邀请好友奖励");
                u.addProperty("invited_by", i(inviter, "id"));
            }
            System.out.println("[user] signed up " + s(u, "id") + " by WeChat");
        }
        return new Raw(loginBean(u));
    }

    /** The call service's user signature: the uid and an expiry, signed with this server's secret. */
    private Object userSig(Req r) {
        JsonObject u = st.me(r);
        long expire = now() + 86400L * 7;
        String body = "id_" + s(u, "id") + ":" + expire;
        String sig = body + ":" + sha(sigSecret + body);
        return obj("sig", Base64.getUrlEncoder().withoutPadding().encodeToString(sig.getBytes(StandardCharsets.UTF_8)));
    }
}
