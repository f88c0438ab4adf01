package com.lorralin.mapsdk.utility

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Session-token expiry times are kept as text in this format, so that comparing two of them as
 * text orders them in time.
 */
object AutoUtility {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

    fun getCurrentTime(): String = dateFormat.format(Date())
}
