// Stand-in for the DraneTec live-location SDK (com.dranetec.sdk), which no registry here serves: the notification shown while tracking.
package com.dranetec.sdk;

import android.app.PendingIntent;

public class ServiceNotificationConfig {
    private final String title;
    private final String text;
    private final int smallIcon;
    private final int largeIcon;
    private final PendingIntent contentIntent;

    public ServiceNotificationConfig(String title, String text, int smallIcon, int largeIcon, PendingIntent contentIntent) {
        this.title = title;
        this.text = text;
        this.smallIcon = smallIcon;
        this.largeIcon = largeIcon;
        this.contentIntent = contentIntent;
    }
}
