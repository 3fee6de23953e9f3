/*
 * Reports whether the mobile-data network is connected. A missing connectivity service, or a
 * device with no mobile network (null NetworkInfo), gives false instead of throwing.
 */
package calrario.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The state of the phone's network.
 */
public class NetworkUtil {

    public static boolean isMobileConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return info != null && info.isConnected();
    }
}
