/*
 * Returns the current UTC time as a 14-digit yyyyMMddHHmmss string; the US locale keeps the digits
 * ASCII.
 */
package `in`.dortarix.trident.core

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class UtcTimestampProvider(private val deviceData: DeviceInfoCollector) : () -> String {
    override fun invoke(): String {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        // The formatter needs UTC set explicitly, because formatting a Date ignores the calendar's
        // zone.
        format.timeZone = calendar.timeZone
        return format.format(calendar.time)
    }
}
