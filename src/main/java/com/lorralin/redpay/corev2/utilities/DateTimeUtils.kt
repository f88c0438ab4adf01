/*
 * Turns a minute count into display text, either as a built hours-and-minutes string or through
 * string resources chosen by whether there are whole hours and leftover minutes.
 */
package com.lorralin.redpay.corev2.utilities

import android.content.Context
import com.lorralin.redpay.corev2.R

object DateTimeUtils {
    fun convertMinutesToHours(minutes: Long): String {
        val hours = minutes / 60
        val remainingMinutes = minutes % 60
        // Minutes under 10 get a leading zero, so 125 gives "2h:05m" and 7 gives "07m".
        return if (hours > 0) {
            "$hours" + "h:${if (remainingMinutes >= 10) "" else "0"}" + "${remainingMinutes}m"
        } else {
            "${if (remainingMinutes >= 10) "" else "0"}" + "${remainingMinutes}m"

        }
    }
    fun formatMinToHrsString(duration: Long, context: Context): String {
        return when {
            // Exactly 60 stays in the minutes branch, 150 splits into 2 and 30, and 120 uses the
            // hours-only resource.
            duration > 60 -> {
                val minutes = duration % 60
                if (minutes > 0) {
                    context.getString(R.string.offline_time_string_v2, duration / 60, minutes)
                } else {
                    context.getString(R.string.offline_time_string_hr_v2, duration / 60)
                }
            }
            else -> {
                context.getString(R.string.offline_time_string_min_v2, duration)
            }
        }
    }
}
