package com.tencent.map.geolocation;

/**
 * Stand-in for Tencent's location request (see TencentLocationManager). The position here does
 * not move, so the level and interval change nothing.
 */
public class TencentLocationRequest {

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int level) {
        return this;
    }

    public TencentLocationRequest setInterval(long interval) {
        return this;
    }
}
