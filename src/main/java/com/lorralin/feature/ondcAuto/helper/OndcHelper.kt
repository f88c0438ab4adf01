/*
 * Small shared helpers: a stream socket base URL, six-decimal coordinate text and a local
 * timestamp.
 */
package com.lorralin.feature.ondcAuto.helper

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

internal object OndcHelper {

    /**
     * The value ends in id=, so callers append an id to form the full URL.
     */
    internal const val SOCKET_URL = "wss://stream.example/api/stream/ws/open?id="

    /**
     * %.6f always gives six decimals using the default locale, so 12.5 becomes 12.500000 and 3.0
     * becomes 3.000000.
     */
    fun Double.decimalFormattedForLocation() = String.format("%.6f", this).replace("\\.0+$".toRegex(), ".000000")

    // Call form of the extension above, as its callers write it.
    @JvmName("decimalFormattedForLocationOf")
    fun decimalFormattedForLocation(value: Double) = value.decimalFormattedForLocation()

    /**
     * Local wall-clock time to whole seconds, with no zone, offset or fraction.
     */
    fun getCurrentTimeStamp(): String {
        val now = LocalDateTime.now()
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        return now.format(formatter)
    }
}
