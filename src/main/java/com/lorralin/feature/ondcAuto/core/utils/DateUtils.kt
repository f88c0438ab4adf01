/*
 * Holds shared date formatters and splits an ISO-style timestamp into day name, date and time
 * text. formatDateTime parses with the seconds-precision pattern in UTC. It then formats through
 * three display formatters that use the device's default zone and locale. All formatters are
 * object-level singletons, so every caller shares the same instances and their settings.
 */
package com.lorralin.feature.ondcAuto.core.utils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object DateUtils {

    // Reusable formatters
    val YYYY_MM_DD_T_HH_MM_SS_Z: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())

    val YYYY_MM_DD_T_HH_MM_SS: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

    val DD_MMM_YYYY_WITH_SPACE: SimpleDateFormat =
        SimpleDateFormat("dd MMM yyyy", Locale.getDefault())


    val SDF_EEE_DD_MMM_HH_MM_Z: SimpleDateFormat =
        SimpleDateFormat("EEE dd MMM, hh:mm a", Locale.getDefault())

    val EEEE: SimpleDateFormat =
        SimpleDateFormat("EEEE", Locale.getDefault())
    val HH_MM_A: SimpleDateFormat =
        SimpleDateFormat("hh:mm a", Locale.getDefault())

    data class DateTimeComponents(
        val day: String,
        val date: String,
        val time: String
    )
     fun formatDateTime(isoString: String): DateTimeComponents {
        // The input is read as UTC, while EEEE, DD_MMM_YYYY_WITH_SPACE and HH_MM_A keep the
        // default zone, so the output is shifted to local time.
        YYYY_MM_DD_T_HH_MM_SS.timeZone = TimeZone.getTimeZone("UTC")
        // Parsing stops once the pattern is matched, so a trailing "Z" or fraction is ignored;
        // text that does not match throws ParseException.
        val date = YYYY_MM_DD_T_HH_MM_SS.parse(isoString)
        return DateTimeComponents(
            day = EEEE.format(date),
            date = DD_MMM_YYYY_WITH_SPACE.format(date),
            time = HH_MM_A.format(date)
        )
    }
}
