/*
 * Returns "24" or "12" according to the device's 24-hour clock setting for the collector's
 * context.
 */
package `in`.dortarix.trident.core

import android.text.format.DateFormat

class TimeFormatProvider(private val deviceDetails: DeviceInfoCollector) : () -> String {
    override fun invoke(): String {
        return if (DateFormat.is24HourFormat(this.deviceDetails.context)) "24" else "12"
    }
}
