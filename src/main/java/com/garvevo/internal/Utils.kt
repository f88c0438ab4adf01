/*
 * Small shared helpers for the SDK log tag, timestamp arithmetic, expiry checks, expiry logging
 * and color parsing.
 */
package com.garvevo.internal

import android.graphics.Color
import android.util.Log
import com.garvevo.GarveVo
import java.util.Calendar
import java.util.Locale

internal const val TAG = "GarveVo"

/**
 * Result is the current time plus the given days; for example, days = 2 gives now + 172,800,000
 * ms.
 */
internal fun Long.addDaysToTimeStamp(days: Int): Long = System.currentTimeMillis() + days * 24 * 60 * 60 * 1000L

internal fun getColor(color: String, defColor: Int): Int {
    return try {
        // parseColor throws IllegalArgumentException for unrecognized strings, so any bad value
        // yields defColor.
        Color.parseColor(color)
    } catch (e: Exception) {
        defColor
    }
}

internal fun Long?.isTimeStampExpired(): Boolean {
    if (this == null)
        // A missing timestamp counts as not expired.
        return false

    if (GarveVo.isDebug) {
        Log.d(TAG, this.printDate() ?: "")
    }

    return System.currentTimeMillis() > this
}

internal fun Long.printDate(): String? {
    val calendarExpiry: Calendar =
        Calendar.getInstance().apply { timeInMillis = this@printDate }
    val expiryDay: Int = calendarExpiry.get(Calendar.DAY_OF_MONTH)
    val expiryMonth: String? =
        calendarExpiry.getDisplayName(
            Calendar.MONTH,
            Calendar.LONG,
            Locale.getDefault()
        )
    val expiryYear: Int = calendarExpiry.get(Calendar.YEAR)

    // Formats as day-full month name in the default locale-year, used only in the debug log above.
    return  "Ad Expiry is $expiryDay-$expiryMonth-$expiryYear : "
}
