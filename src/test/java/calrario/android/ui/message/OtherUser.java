/*
 * Plays a second user in tests: it logs in by SMS against the stub server, keeps that user's id,
 * API token and IM credentials, then calls the HTTP API and the IM relay as that user. call, say
 * and lastCard read the fields the constructor sets, so they act as this user only after
 * construction. Every request goes through one shared OkHttpClient and every answer is parsed as a
 * JSON object with Gson.
 */
package calrario.android.ui.message;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.UUID;

import calrario.android.TestServer;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The other user of a two-user job: signed up and acting through the stub server, as its own phone would. */
public class OtherUser {
    /**
     * One client is shared by every instance.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    public final int id;
    public final String accid;
    public final String nickname;
    private final String token;
    private final String imToken;

    /**
     * profile holds name and value pairs that are passed unchanged to v2/user/update.
     */
    public OtherUser(String phone, String... profile) {
        // These two calls run before id and token are set, so they go out with uid 0 and an empty
        // token header.
        call("v2/sms/send", "mobile", phone);
        // The SMS code is read back from the stub server instead of from a phone.
        JsonObject user = call("v2/sms/login", "mobile", phone, "captcha", TestServer.get().lastSmsCode(phone))
                .getAsJsonObject("data");
        id = user.get("id").getAsInt();
        accid = user.get("accid").getAsString();
        token = user.get("token").getAsString();
        imToken = user.get("verification_token").getAsString();
        String name = user.get("nickname").getAsString();
        // The last nickname pair wins, and without one the server's nickname is kept; ("nickname",
        // "x") gives x.
        for (int i = 0; i + 1 < profile.length; i += 2) {
            name = profile[i].equals("nickname") ? profile[i + 1] : name;
        }
        nickname = name;
        if (profile.length > 0) {
            call("v2/user/update", profile);
        }
        // The body starts empty; im adds the account and IM token.
        im("login", new JsonObject());
    }

    /** A GET of the app's API as this user (uid and token given), answered {code, msg, data}. */
    public JsonObject call(String path, String... params) {
        // uid goes first, then each name and value pair; a trailing item without a value is
        // dropped.
        HttpUrl.Builder url = HttpUrl.get(base() + path).newBuilder().addQueryParameter("uid", "" + id);
        for (int i = 0; i + 1 < params.length; i += 2) {
            url.addQueryParameter(params[i], params[i + 1]);
        }
        // token is null only during the constructor's first two calls.
        return send(new Request.Builder().url(url.build()).header("token", token == null ? "" : token));
    }

    /** A chat text to another IM account, through the IM relay. */
    public void say(String to, String text) {
        JsonObject message = new JsonObject();
        // A random uuid per message keeps repeated texts apart.
        message.addProperty("uuid", UUID.randomUUID().toString());
        message.addProperty("to", to);
        message.addProperty("type", "text");
        message.addProperty("content", text);
        message.addProperty("time", System.currentTimeMillis());
        im("send", message);
    }

    /** The data of the last card in this user's chats, e.g. an invitation with its id. */
    public JsonObject lastCard() {
        // Takes the last of this user's fetched messages; with no messages, get(-1) throws.
        JsonArray messages = im("fetch", new JsonObject()).getAsJsonArray("data");
        String attach = messages.get(messages.size() - 1).getAsJsonObject().get("attach").getAsString();
        // attach is itself a JSON string, so it is parsed again to reach its data.
        return new Gson().fromJson(attach, JsonObject.class).getAsJsonObject("data");
    }

    private JsonObject im(String op, JsonObject body) {
        // The credentials are written into the caller's body object before it is posted as JSON.
        body.addProperty("user", accid);
        body.addProperty("token", imToken);
        return send(new Request.Builder().url(base() + "im/" + op)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())));
    }

    private static String base() {
        return "http://127.0.0.1:" + TestServer.get().port() + "/";
    }

    private static JsonObject send(Request.Builder request) {
        // Runs the request synchronously and closes the response; an IOException becomes an
        // AssertionError so the test fails.
        try (okhttp3.Response response = HTTP.newCall(request.build()).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
