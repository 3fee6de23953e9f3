package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import stubs.Settings;

/**
 * Stand-in for Tencent's location manager (the device's position, not to be had here). It reports
 * the position set in stubs/settings.properties (keys location.latitude, location.longitude,
 * location.city) once per request, through the listener, on the looper given. Without a
 * position set there is no fix, and nothing is reported.
 */
public class TencentLocationManager {

    private static TencentLocationManager instance;
    private final List<TencentLocationListener> listeners = new ArrayList<>();

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    public void requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        final String latitude = Settings.get("location.latitude");
        final String longitude = Settings.get("location.longitude");
        final String city = Settings.get("location.city");
        listeners.add(listener);
        if (latitude == null || longitude == null) {
            return;
        }
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                // Removed in the meantime: nothing more is reported to it.
                if (!listeners.contains(listener)) {
                    return;
                }
                listener.onLocationChanged(new TencentLocation() {
                    @Override
                    public double getLatitude() {
                        return Double.parseDouble(latitude);
                    }

                    @Override
                    public double getLongitude() {
                        return Double.parseDouble(longitude);
                    }

                    @Override
                    public String getCity() {
                        return city;
                    }
                }, 0, "OK");
            }
        });
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * There is no foreground service to stop here.
     */
    public void disableForegroundLocation(boolean removeNotification) {
    }
}
