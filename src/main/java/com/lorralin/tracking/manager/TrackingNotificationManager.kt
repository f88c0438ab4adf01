/*
 * Builds the notification from the push config held by TrackingProviderImpl and puts the given
 * service in the foreground with it. On Android 8 and later it first creates the low-importance
 * channel the notification is posted on.
 */
package com.lorralin.tracking.manager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.os.Build
import androidx.core.app.NotificationCompat
import com.lorralin.tracking.constant.TrackingConstants
import com.lorralin.tracking.module.TrackingProviderImpl

/**
 * The ongoing notification that keeps the location push service in the foreground, with the
 * texts and tap action of the client's push config.
 */
object TrackingNotificationManager {

    fun createPushForegroundNotification(service: Service) {
        // Null when no push config is set; then the channel gets the default name and the title
        // and texts are null.
        val config = TrackingProviderImpl.getPushTrackingConfig()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                TrackingConstants.CHANNEL_ID,
                config?.channelName ?: TrackingConstants.DEFAULT_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW
            )
            // Creating a channel whose id already exists does not add a second one, so repeated
            // calls reuse the same channel.
            service.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        val notification = NotificationCompat.Builder(service, TrackingConstants.CHANNEL_ID)
            .setSmallIcon(service.applicationInfo.icon)
            .setContentTitle(config?.notificationHeader)
            .setContentText(config?.notificationSubHeader)
            .setStyle(NotificationCompat.BigTextStyle().bigText(config?.notificationDescription ?: config?.notificationSubHeader))
            .setContentIntent(config?.pendingIntent)
            .setOngoing(true)
            .build()
        // The fixed id lets later updates or removal target this same notification.
        service.startForeground(TrackingConstants.PUBLISHER_SERVICE_ID, notification)
    }
}
