/*
 * Returns the system notification sound setting from Settings.System, or null when no value is
 * stored.
 */
package `in`.dortarix.trident.core

import android.provider.Settings

internal class NotificationSoundReader(
    private val activity: DeviceInfoCollector
) : () -> String? {
    override fun invoke(): String? {
        return Settings.System.getString(activity.context.contentResolver, Settings.System.NOTIFICATION_SOUND)
    }
}
