package com.tencent.map.geolocation;

/**
 * Stand-in for Tencent's location fix (see TencentLocationManager).
 */
public interface TencentLocation {

    double getLatitude();

    double getLongitude();

    String getCity();
}
