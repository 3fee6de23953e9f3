package com.tencent.map.geolocation;

/**
 * Stand-in for Tencent's location callback (see TencentLocationManager); error 0 means a fix.
 */
public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
