/*
 * Rebuilds the MessagingStyle of a notification the app is showing, found by id among the active
 * notifications, so later messages can extend it. Returns null when no active notification has
 * that id.
 */
package `in`.redbus.android.notification

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat

object NotificationUtilities {
    fun restoreMessagingStyle(context: Context, notificationId: Int): NotificationCompat.MessagingStyle? {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = notificationManager.activeNotifications.find { it.id == notificationId }?.notification
        return if (notification != null) {
            NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)
        } else {
            null
        }
    }
}
