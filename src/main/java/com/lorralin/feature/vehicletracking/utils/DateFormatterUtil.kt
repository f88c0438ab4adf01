/*
 * Turns journey and arrival timestamp strings and epoch times into display text by handing parsing
 * and formatting to DateUtils. Empty or failed results become an empty string or fall back to the
 * raw input.
 */
package com.lorralin.feature.vehicletracking.utils

import com.lorralin.core.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Locale

object DateFormatterUtil {
    fun getArrivalDateFormatted(dateOfJourney: String?): String {
        val sourceFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        // A null or empty formatDate result becomes an empty string, so callers never get null.
        return DateUtils.formatDate(dateOfJourney, sourceFormat, DateUtils.E_DD_MMM_SDF)
            ?.takeIf { it.isNotEmpty() }
            ?.toString()
            ?: ""
    }
    fun getDateAndTimeSeparately(date: String): Pair<String, String> {
        return try {
            Pair(
                first = DateUtils.getDateInFormattedString(date, "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd"),
                second = DateUtils.getDateInFormattedString(date, "yyyy-MM-dd'T'HH:mm", "HH:mm")
            )
        } catch (e: Exception) {
            // If parsing throws, the raw input is kept as the date and the time is left empty.
            Pair(date, "")
        }
    }

    fun getDateOfArrivalFormatted(dateOfArrival: String?): String {
        val sourceFormat: SimpleDateFormat = SimpleDateFormat("yyyy-dd-MM'T'HH:mm:ss", Locale.ENGLISH)
        val desFormat: SimpleDateFormat =
            SimpleDateFormat("HH:mm", Locale.ENGLISH)
        // A non-empty time gets a " - " prefix, so a formatted 14:30 becomes " - 14:30"; otherwise
        // the result is empty.
        return DateUtils.formatDate(dateOfArrival ?: "", sourceFormat, desFormat)
            ?.takeIf { it.isNotEmpty() }?.let {
                " - $it"
            } ?: ""
    }
    fun getTimeForRestStop(time: Long) = DateUtils.formatDate(time, DateUtils.SDF_YYYY_MM_DD_T_HH_MM, DateUtils.SDF_HH_MM)

    // Returns a fixed duration; the given times are not used.
    fun getDurationForRestStop(startTime: Long, endTime: Long): String = "20 min"

}
