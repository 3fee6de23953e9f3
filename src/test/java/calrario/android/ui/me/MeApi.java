package calrario.android.ui.me;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import calrario.android.AppDriver;
import calrario.android.R;
import calrario.android.util.SPHelperScan;

/** What the stub server stores, read over HTTP as the signed-in user; and small pictures to pick. */
public class MeApi {

    /** Waits for this toast (answers come back on the network's time); toasts before it are passed over. */
    public static void toast(AppDriver d, String text) {
        d.await(() -> text.equals(d.toast()), "the toast " + text);
    }

    public static int uid() {
        return SPHelperScan.getInstance(RuntimeEnvironment.getApplication()).getUseId();
    }

    /** The data of the envelope of a GET, for the signed-in user. */
    public static JsonElement get(String pathAndQuery) {
        return call(pathAndQuery).get("data");
    }

    /** The answer of a GET, for the signed-in user. */
    public static JsonObject call(String pathAndQuery) {
        String url = RuntimeEnvironment.getApplication().getString(R.string.base_url) + pathAndQuery
                + (pathAndQuery.contains("?") ? "&" : "?") + "uid=" + uid();
        return new JsonParser().parse(new String(bytes(url), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static byte[] bytes(String url) {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new AssertionError(url, e);
        }
    }

    /** A file with these bytes, named so (e.g. "a.png"). */
    public static String file(String name, String content) {
        try {
            File file = new File(Files.createTempDirectory("pick").toFile(), name);
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
            file.deleteOnExit();
            return file.getPath();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
