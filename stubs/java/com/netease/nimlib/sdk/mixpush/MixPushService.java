// Stands in for the NetEase NIM SDK's MixPushService (FCM and vendor push). There is no push service on
// this machine, so no intent comes from one.
package com.netease.nimlib.sdk.mixpush;

import android.content.Intent;

public interface MixPushService {

    boolean isFCMIntent(Intent intent);

    String parseFCMPayload(Intent intent);
}
