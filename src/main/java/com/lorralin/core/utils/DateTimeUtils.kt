package com.lorralin.core.utils

import android.content.Context
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Utility functions for parsing and formatting dates, times and durations.
 */
object DateTimeUtils {
    const val YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss"
    const val YYYY_MM_DD_T_HH_MM_SS = "yyyy-MM-dd'T'HH:mm:ss"
    const val DD_MMM_YYYY = "dd MMM yyyy"
    const val HH_MM = "HH:mm"
    const val DD_MM_YYYY_HH_MM_SS = "dd-MM-yyyy HH:mm:ss"

    /**
     * Formats the provided date string into a date string of the specified style.
     *
     * @param dateTime The date string to format.
     * @param style The style for formatting the date string.
     * @return The formatted date string.
     */
    @Throws(ParseException::class)
    fun getDate(dateTime: String, style: Int = DateFormat.MEDIUM): String {
        // SimpleDateFormat instances are not thread-safe, so a new one is built on each call
        // instead of being shared. The parse is lenient and reads from the start of the string, so
        // out-of-range fields roll over and trailing text is ignored. An unparseable string throws
        // ParseException.
        val date: Date =
            SimpleDateFormat(YYYY_MM_DD_HH_MM_SS, Locale.ENGLISH).parse(dateTime)
        // The output uses the device locale and time zone, so the same input can render
        // differently across devices.
        return DateFormat.getDateInstance(style).format(date)
    }

    /**
     * Formats the provided time string into a time string of the specified style.
     *
     * @param dateTime The time string to format.
     * @param style The style for formatting the time string.
     * @return The formatted time string.
     */
    @Throws(ParseException::class)
    fun getTime(dateTime: String, style: Int = DateFormat.SHORT): String {
        val date: Date =
            SimpleDateFormat(YYYY_MM_DD_HH_MM_SS, Locale.ENGLISH).parse(dateTime)
        return DateFormat.getTimeInstance(style).format(date)
    }

    /**
     * Formats the provided date string into a date string of the specified style using a specific input pattern.
     *
     * @param dateTime The date string to format.
     * @param style The style for formatting the date string.
     * @param pattern The pattern of the input date string.
     * @return The formatted date string.
     */
    @Throws(ParseException::class)
    fun getDate(dateTime: String, style: Int = DateFormat.MEDIUM, pattern: String): String {
        val date: Date =
            SimpleDateFormat(pattern, Locale.ENGLISH).parse(dateTime)
        return DateFormat.getDateInstance(style).format(date)
    }

    /**
     * Formats the provided time string into a time string of the specified style using a specific input pattern.
     *
     * @param dateTime The time string to format.
     * @param style The style for formatting the time string.
     * @param pattern The pattern of the input date string.
     * @return The formatted time string.
     */
    @Throws(ParseException::class)
    fun getTime(
        dateTime: String,
        style: Int = DateFormat.SHORT,
        pattern: String = YYYY_MM_DD_HH_MM_SS
    ): String {
        val date: Date =
            SimpleDateFormat(pattern, Locale.ENGLISH).parse(dateTime)
        return DateFormat.getTimeInstance(style).format(date)
    }

    /**
     * Formats the provided date string from the input pattern to the output pattern.
     *
     * @param dateTime The date string to format.
     * @param inputPattern The pattern of the input date string.
     * @param outputPattern The desired pattern for the output date string.
     * @return The formatted date string.
     */
    fun getDate(dateTime: String, inputPattern: String, outputPattern: String): String {
        // The input is parsed in the device locale, so month or day names in inputPattern must
        // match that locale. The output is always written with English names.
        val date: Date =
            SimpleDateFormat(inputPattern, Locale.getDefault()).parse(dateTime) as Date
        val simpleDateFormat = SimpleDateFormat(outputPattern, Locale.ENGLISH)
        return simpleDateFormat.format(date)
    }

    /**
     * Formats the provided date into a time string of the specified style.
     *
     * @param date The date to format.
     * @param style The style for formatting the time string.
     * @return The formatted time string.
     */
    fun getTime(date: Date, style: Int = DateFormat.SHORT): String {
        return DateFormat.getTimeInstance(style).format(date)
    }

    /**
     * Formats the provided date into a date string using the specified output pattern.
     *
     * @param date The date to format.
     * @param outputPattern The desired pattern for the output date string.
     * @return The formatted date string.
     */
    fun getDate(date: Date, outputPattern: String): String {
        val simpleDateFormat = SimpleDateFormat(outputPattern, Locale.ENGLISH)
        return simpleDateFormat.format(date)
    }

    /**
     * Formats the provided date into a date string of the specified style.
     *
     * @param date The date to format.
     * @param style The style for formatting the date string.
     * @return The formatted date string.
     */
    @Suppress("unused")
    fun getDate(date: Date, style: Int = DateFormat.MEDIUM): String {
        return DateFormat.getDateInstance(style).format(date)
    }

    /**
     * Formats the provided timestamp into a date string of the specified style.
     *
     * @param timeInMilliseconds The timestamp to format (in milliseconds).
     * @param style The style for formatting the date string.
     * @return The formatted date string.
     */
    fun getDate(timeInMilliseconds: Long, style: Int = DateFormat.MEDIUM): String {
        // The calendar takes the device's default time zone, which decides which calendar day the
        // instant falls on.
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMilliseconds
        return DateFormat.getDateInstance(style).format(calendar.time)
    }

    /**
     * Converts the provided date string into a Date object using the specified input pattern.
     *
     * @param dateTime The date string to convert.
     * @param inputPattern The pattern of the input date string.
     * @return The converted Date object.
     */
    fun getDateObject(dateTime: String, inputPattern: String = YYYY_MM_DD_HH_MM_SS): Date {
        // The device locale is used here, unlike most parsers in this object, which use
        // Locale.ENGLISH.
        val date = SimpleDateFormat(inputPattern, Locale.getDefault()).parse(dateTime) as Date
        return date
    }

    /**
     * Converts the provided date string into a Calendar object using the specified input pattern.
     *
     * @param dateTime The date string to convert.
     * @param pattern The pattern of the input date string.
     * @return The converted Calendar object.
     */
    @Throws(ParseException::class)
    fun getCalendar(dateTime: String, pattern: String): Calendar {
        val simpleDateFormat = SimpleDateFormat(pattern, Locale.ENGLISH)
        val date = simpleDateFormat.parse(dateTime) as Date
        // Calendar.getInstance uses the default zone and locale. Setting time only copies the
        // parsed instant into it.
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar
    }

    /**
     * Formats the provided date string into 24-hour time format.
     *
     * @param dateTime The date string to format.
     * @param inputPattern The pattern of the input date string.
     * @return The formatted 24-hour time string.
     */
    @Throws(ParseException::class)
    fun getTimeIn24Format(dateTime: String, inputPattern: String = YYYY_MM_DD_HH_MM_SS): String {
        val date: Date =
            SimpleDateFormat(inputPattern, Locale.ENGLISH).parse(dateTime)
        // Using Locale.ENGLISH keeps the output digits ASCII whatever the device locale is. 14:30
        // gives "14:30".
        return SimpleDateFormat(HH_MM, Locale.ENGLISH).format(date)
    }

    /**
     * Formats the provided millitime into a string of hours, minutes and seconds,
     * leaving out the hours when there are none.
     *
     * @param millisUntilFinished The duration to format (in milliseconds).
     * @return The formatted time string.
     */
    @Suppress("unused")
    fun getTimeInHourAndMinutesAndSecond(millisUntilFinished: Long): String {
        val seconds = ((millisUntilFinished / 1000) % 60).toInt()
        // Subtracting the second count before dividing does not move the minute boundary. For
        // 3,725,000 ms, seconds = 5 and totalMinutes = 3,724 / 60 = 62, so hours = 1 and minute =
        // 2.
        val totalMinutes = (millisUntilFinished - seconds) / 1000 / 60
        val hours = totalMinutes / 60
        val minute: Long = totalMinutes % 60
        val sec: String = if (seconds < 10) {
            "0$seconds"
        } else {
            "" + seconds
        }
        val min: String = if (minute < 10) {
            "0$minute"
        } else {
            "" + minute
        }
        // Hours are left out when zero, so 3,725,000 ms gives "01" + hours symbol + " : 02" + mins
        // symbol + " : 05s", and 125,000 ms gives "02" + mins symbol + " : 05s".
        return when {
            hours > 0 -> {
                val hour: String = if (hours < 10) "0$hours" else "" + hours
                "$hour${AppUtils.getStringResource(R.string.hours_symbol)} : $min${
                    AppUtils.getStringResource(R.string.mins_symbol)
                } : ${sec}s"
            }
            else -> {
                "$min${AppUtils.getStringResource(R.string.mins_symbol)} : ${sec}s"
            }
        }
    }

    /**
     * Formats the provided millitime into a date string in the format "mm:ss".
     *
     * @param millisUntilFinished The timestamp to format (in milliseconds).
     * @return The formatted date string.
     */
    fun getTimeInMinutesAndSecond(millisUntilFinished: Long): String {
        val seconds = ((millisUntilFinished / 1000) % 60).toInt()
        // Minutes are not wrapped at 60. 125,000 ms gives "02:05" and 3,725,000 ms gives "62:05".
        val millisLeft = (millisUntilFinished - seconds) / 1000
        val minutes = millisLeft / 60
        var finalString = if (minutes < 10) "0$minutes" else "" + minutes
        if (seconds < 10) {
            finalString += ":" + "0$seconds"
        } else {
            finalString += ":" + seconds
        }
        return finalString
    }

    /**
     * Formats the provided date in string format to 12 hours format which ends with meridian.
     * by default [YYYY_MM_DD_HH_MM_SS] format is taken as input pattern
     * @param dateTime date in string
     * @param pattern date format pattern in string
     * @return DateTime in 12 hours format which ends with meridian.
     */
    @Throws(ParseException::class)
    fun getTimeWithMeridian(
        dateTime: String,
        pattern: String = YYYY_MM_DD_HH_MM_SS
    ): String {
        val simpleDateFormatInputPattern = SimpleDateFormat(pattern, Locale.ENGLISH)
        val date = simpleDateFormatInputPattern.parse(dateTime) as Date
        // With "hh" and English "aa", 14:30 gives "02:30 PM" and 00:15 gives "12:15 AM".
        val simpleDateFormatOutputPattern = SimpleDateFormat("hh:mm aa", Locale.ENGLISH)
        return simpleDateFormatOutputPattern.format(date)
    }

    /**
     * Get formatted duration from a duration in minutes.
     * this function is used to get formatted duration in H or H Min or H hr Min
     * @param durationInMinutes the duration in minutes
     * @param context: Application context
     *
     * @return formatted duration string
     */
    fun getFormattedDuration(durationInMinutes: Int, context: Context): String {
        val hours = durationInMinutes / 60
        val minutes = durationInMinutes % 60

        // The hours == 0 branch comes first, so a duration of 0 uses the minutes string with 0. 60
        // gives the singular hour string, 120 the plural one, 90 the singular hour-and-minutes
        // string, and 125 the plural one with 2 and 5.
        return when {
            hours == 0 -> context.getString(R.string.offline_time_string_min, minutes)
            hours >= 0 && minutes == 0 -> if (hours == 1) {
                context.getString(R.string.offline_time_string_hr, hours)
            } else {
                context.getString(R.string.offline_time_string_hrs, hours)
            }
            else -> if (hours == 1) {
                context.getString(
                    R.string.offline_time_string,
                    hours,
                    minutes
                )
            } else {
                context.getString(
                    R.string.offline_time_string_plural,
                    hours,
                    minutes
                )
            }
        }
    }

    fun getFormattedShortDuration(durationInMinutes: Int): String {
        val hours = durationInMinutes / 60
        val minutes = durationInMinutes % 60
        // The context can be null, so each branch falls back to a literal string. For example, 90
        // gives "1h 30m", 120 gives "2h" and 45 gives "45m".
        val context = AppCommunicatorHelper.coreCommunicatorInstance?.getAppContext()

        return when {
            hours == 0 -> context?.getString(R.string.min, minutes) ?: "${minutes}m"
            hours >= 0 && minutes == 0 -> {
                context?.getString(R.string.hour, hours) ?: "${hours}h"
            }
            else -> {
                context?.getString(R.string.hr_mins, hours, minutes) ?: "${hours}h ${minutes}m"
            }
        }
    }

    /**
     * Parses the provided date string into milliseconds since the epoch.
     *
     * @param dateTime The date string to parse.
     * @param pattern The pattern of the input date string.
     * @return The time in milliseconds.
     */
    @Throws(ParseException::class)
    fun getTimeInMilliseconds(
        dateTime: String,
        pattern: String = YYYY_MM_DD_HH_MM_SS
    ): Long {
        // The text carries no zone, so it is read in the device's default time zone. The same
        // string gives different epoch values in different zones.
        return SimpleDateFormat(pattern, Locale.ENGLISH).parse(dateTime).time
    }

    /**
     * Checks if a target date falls within a specific date range.
     * @param targetDate The date to check against the range.
     * @param startDate The start of the date range.
     * @param endDate The end of the date range.
     * @return `true` if the target date is within the range, `false` otherwise.
     */
    //We can use this function wherever we need date within the inclusive range
    fun isDateWithinRange(targetDate: Date, startDate: Date, endDate: Date): Boolean {
        // Both ends are inclusive. If startDate is after endDate, no target can match and the
        // result is false.
        return targetDate >= startDate
                && targetDate <= endDate
    }
}
