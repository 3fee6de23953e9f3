package stubserver;

/**
 * Placeholder, replaced by the IM relay: the relay of IM messages and call signalling for the NIM and
 * Tencent IM stand-ins.
 */
public class ImRelay {

    public static void mount(com.sun.net.httpserver.HttpServer server) {}

    public static void post(String fromAccid, String toAccid, String attachJson) {}
}
