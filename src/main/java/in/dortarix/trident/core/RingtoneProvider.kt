/*
 * Reads the system "ringtone" setting through the collector's context, giving null when it is not
 * set.
 */
package `in`.dortarix.trident.core

import android.provider.Settings

internal class RingtoneProvider(private val collector: DeviceInfoCollector) : () -> Any? {
    override operator fun invoke(): Any? =
        collector.run { with(context) {
            Settings.System.getString(contentResolver, "ringtone")
        } }
}
