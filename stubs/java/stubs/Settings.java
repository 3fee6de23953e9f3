package stubs;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Not a stand-in itself: reads stubs/settings.properties (from the working directory, runs are
 * from the project root), where the stand-ins for devices and sign-in services find what they
 * report (the WeChat profile, the position).
 */
public class Settings {

    public static final String FILE = "stubs/settings.properties";

    /**
     * The value of key, or null when the file or the key is missing. A system property of the same
     * name wins (e.g. -Dwechat.unionid=... signs in another WeChat user).
     */
    public static String get(String key) {
        Properties properties = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(FILE), StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            return null;
        }
        return System.getProperty(key, properties.getProperty(key));
    }
}
