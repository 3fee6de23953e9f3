package com.tencent.map.geolocation;

/**
 * Stand-in for Tencent's location fix (see TencentLocationManager).
 */
public interface TencentLocation {

    /** The error code of a callback that carries a fix. */
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    String getCity();
}
