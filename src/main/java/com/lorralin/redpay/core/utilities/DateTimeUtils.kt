/*
 * Formats durations for display: minutes become localized resource strings or compact "Nh:MMm"
 * text, and a millisecond countdown becomes "MM:SS". All three methods are stateless.
 */
package com.lorralin.redpay.core.utilities

import android.content.Context
import com.lorralin.redpay.core.R

object DateTimeUtils {

    fun formatMinToHrsString(duration: Long, context: Context): String =
        when {
            // Up to and including 60 uses the minutes-only string, so 60 is not shown as one hour.
            // 90 goes to the next case as (1, 30), and 120 goes to the last case as 2.
            duration <= 60 -> context.getString(R.string.offline_time_string_min, duration)
            duration % 60 > 0 ->
                context.getString(R.string.offline_time_string, duration / 60, duration % 60)
            else -> context.getString(R.string.offline_time_string_hr, duration / 60)
        }

    fun convertMinutesToHours(minutes: Long): String {
        // Minutes are zero-padded to two digits, so 125 gives "2h:05m" and 5 gives "05m".
        return if (minutes / 60 > 0) {
            "${minutes / 60}h:${if (minutes % 60 < 10) "0" else ""}${minutes % 60}m"
        } else {
            "${if (minutes % 60 < 10) "0" else ""}${minutes % 60}m"
        }
    }


    fun getTimeRemaining(millisUntilFinished: Long): String {
        val seconds = millisUntilFinished / 1000 % 60
        // Whole hours are dropped by % 60. 125000 ms gives seconds 5 and minutes 2, so "02:05".
        val minutes = (millisUntilFinished - seconds) / 1000 / 60 % 60
        val secondsStr = if (seconds < 10) String.format("0%1\$s", seconds) else "" + seconds
        val minsStr = if (minutes < 10) String.format("0%1\$s", minutes) else "" + minutes
        return "$minsStr:$secondsStr"
    }

}
