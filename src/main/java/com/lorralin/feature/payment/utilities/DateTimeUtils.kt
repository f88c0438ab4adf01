/*
 * Converts date-time strings, Date objects and epoch milliseconds into display text. It uses the
 * device locale's DateFormat styles or explicit patterns, and also computes time differences,
 * durations and a hold expiry time. Most overloads parse their input with an English-locale
 * SimpleDateFormat and let its ParseException escape on a mismatch. differenceBetweenTwoDates
 * instead turns any failure into null. The pattern constants at the end serve as defaults for
 * several of these functions.
 */
package com.lorralin.feature.payment.utilities

import android.content.Context
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.payment.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateTimeUtils {

    /**
     * The input must match yyyy-MM-dd HH:mm:ss. Only the date part is printed, in the device
     * locale's style.
     */
    fun getDate(dateTime: String, style: Int = DateFormat.MEDIUM): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val date = format.parse(dateTime)
        return DateFormat.getDateInstance(style).format(date)
    }

    fun getTime(dateTime: String, style: Int = DateFormat.SHORT): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val date = format.parse(dateTime)
        return DateFormat.getTimeInstance(style).format(date)
    }

    /**
     * pattern has no default and follows a defaulted style, so callers pass it by name or supply
     * style as well.
     */
    fun getDate(dateTime: String, style: Int = DateFormat.MEDIUM, pattern: String): String {
        val format = SimpleDateFormat(pattern, Locale.ENGLISH)
        val date = format.parse(dateTime)
        return DateFormat.getDateInstance(style).format(date)
    }

    fun getTime(dateTime: String, style: Int = DateFormat.SHORT, pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
        val format = SimpleDateFormat(pattern, Locale.ENGLISH)
        val date = format.parse(dateTime)
        return DateFormat.getTimeInstance(style).format(date)
    }

    /**
     * Unlike the other overloads, both parsing and formatting use the device default locale, so
     * month names in the input must be in that locale.
     */
    fun getDate(dateTime: String, inputPattern: String, outputPattern: String): String {
        val inputDateformat = SimpleDateFormat(inputPattern, Locale.getDefault())
        val outputFormat = SimpleDateFormat(outputPattern, Locale.getDefault())
        val date = inputDateformat.parse(dateTime)
        var dateFormatted = outputFormat.format(date)
        // Swap localized ordinal suffixes for their preferred forms
        if (dateFormatted.contains("${AppUtils.getStringResource(R.string.text_th_caps)} ")) {
            dateFormatted = dateFormatted.replace(
                "${AppUtils.getStringResource(R.string.text_th_caps)} ",
                AppUtils.getStringResource(R.string.text_t)
            )
        }
        if (dateFormatted.contains("${AppUtils.getStringResource(R.string.text_thg)} ")) {
            dateFormatted = dateFormatted.replace(
                "${AppUtils.getStringResource(R.string.text_thg)} ",
                AppUtils.getStringResource(R.string.text_th_camel)
            )
        }
        return dateFormatted
    }

    fun getTime(date: Date, style : Int = DateFormat.SHORT): String =
        DateFormat.getTimeInstance(style).format(date)

    /**
     * A null date gives an empty string rather than throwing.
     */
    fun getDate(date: Date?, outputPattern: String): String {
        date ?: return ""
        val outputFormat = SimpleDateFormat(outputPattern, Locale.ENGLISH)
        return outputFormat.format(date)
    }

    fun getDate(date: Date, style: Int = DateFormat.MEDIUM): String =
        DateFormat.getDateInstance(style).format(date)

    /**
     * The milliseconds are read in the device time zone before being formatted in the locale's
     * date style.
     */
    fun getDate(timeInMilliseconds: Long, style: Int = DateFormat.MEDIUM) : String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMilliseconds
        return DateFormat.getDateInstance(style).format(calendar.time)
    }

    /**
     * Returns dateTwo minus dateOne in milliseconds, which is negative when dateTwo is earlier.
     * Null is returned when either string is null or fails to parse with dateFormat.
     */
    fun differenceBetweenTwoDates(dateOne : String?, dateTwo : String?,
                                   dateFormat : SimpleDateFormat = DateUtils.DD_MMM_YYYY_HH_MM_SS) : Long? {
        return try {
            if (dateOne == null || dateTwo == null) {  return null }
            val date1 = dateFormat.parse(dateOne)
            val date2 = dateFormat.parse(dateTwo)
            date2!!.time - date1!!.time
        } catch (e: Exception) {
            null
        }
    }

    fun convertMillisToMinutes(timeInMillis : Long?) : Int? {
        timeInMillis ?: return null
        // Integer division truncates toward zero. For example, 125000 ms gives 2 and -90000 ms
        // gives -1.
        return (timeInMillis / 1000 / 60).toInt()
    }

    /**
     * The millisecond difference and the HH_MM pattern are handed to the core DateUtils.getDate.
     * Null comes back when the difference cannot be computed.
     */
    fun differenceBetweenTwoDatesInFormat(dateOne : String?, dateTwo : String?) : String? {
        return differenceBetweenTwoDates(dateOne, dateTwo)?.let {
            com.lorralin.core.utils.DateUtils.getDate(it, HH_MM)
        }
    }

    fun getCalendar(dateTime: String, pattern: String): Calendar {
        val format = SimpleDateFormat(pattern, Locale.ENGLISH)
        val date = format.parse(dateTime)
        return Calendar.getInstance().apply {
            time = date
        }
    }

    /**
     * Splits minutes into hours and remainder. For example, 45 uses the min string with 45, 120
     * uses hour with 2, and 135 uses hr_mins with 2 and 15.
     */
    fun getFormattedDuration(durationInMinutes: Int, context: Context): String {
        val hours = durationInMinutes / 60
        val minutes = durationInMinutes % 60
        return when {
            hours == 0 -> context.getString(R.string.min, minutes)
            hours >= 0 && minutes == 0 -> context.getString(R.string.hour, hours)
            else -> context.getString(
                R.string.hr_mins,
                hours,
                minutes
            )
        }
    }

    /**
     * Reprints the parsed time on a 24-hour clock. An input whose time part is 18:05:00 gives
     * "18:05".
     */
    fun getTimeIn24Format(
        dateTime: String,
        inputPattern: String = YYYY_MM_DD_HH_MM_SS
    ): String {
        val inputDateFormat = SimpleDateFormat(inputPattern, Locale.ENGLISH)
        val date = inputDateFormat.parse(dateTime)
        return SimpleDateFormat(HH_MM, Locale.ENGLISH).format(date)
    }

    /**
     * The creation time is parsed as UTC and blockDuration minutes are added, so 15 adds 900000
     * ms. A null duration adds nothing. Adding the remaining time back onto the current time
     * yields that expiry instant. It is printed on a 12-hour clock in the device time zone and
     * locale.
     */
    fun getValidDateOrderValidDate(orderCreationTimeUTC: String,
                                   blockDuration : Int?): String {
        val utcFormatter = SimpleDateFormat(YYYY_MM_DD_HH_MM_SS, Locale.US)
        utcFormatter.timeZone = TimeZone.getTimeZone("UTC")

        // A null parse result counts as epoch zero. A string that does not match the pattern
        // throws instead.
        val remainingTime = (utcFormatter.parse(orderCreationTimeUTC)?.time ?: 0L) +
                (blockDuration ?: 0) * 60 * 1000 - System.currentTimeMillis()

        val blockerValidDate = Date(System.currentTimeMillis() + remainingTime)

        val dateFormat = SimpleDateFormat("MMM dd \u00b7 hh:mm a", Locale.getDefault())
        return dateFormat.format(blockerValidDate)
    }

    const val DD_MM_YYYY_HH_MM_SS = "dd-MM-yyyy HH:mm:ss"
    /**
     * This is the default input pattern of getTimeIn24Format and the UTC pattern used for the
     * order creation time.
     */
    const val YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss"
    /**
     * This pattern gives the 24-hour output of getTimeIn24Format and the format passed on by
     * differenceBetweenTwoDatesInFormat.
     */
    const val HH_MM = "HH:mm"
}
