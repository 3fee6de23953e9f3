// Stands in for the NetEase NIM SDK's StatusBarNotificationConfig. This stand-in shows no status-bar
// notifications, so the config carries no settings.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public class StatusBarNotificationConfig implements Serializable {
}
