/*
 * Converts date-time text, Date objects and epoch milliseconds into display strings, and turns
 * minute or millisecond counts into duration and countdown labels. Input text is parsed by
 * SimpleDateFormat with the English locale and a pattern that defaults to YYYY_MM_DD_HH_MM_SS. The
 * parsed Date is then written out either by a DateFormat style instance, which follows the
 * device's default locale, or by a fixed English pattern. Every helper builds new formatters on
 * each call, so no formatter state is shared between calls.
 */
package `in`.redbus.android.utilities

import android.content.Context
import `in`.redbus.android.App
import `in`.redbus.android.R
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateTimeUtils {
  const val YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss"
  const val HH_MM = "HH:mm"
  const val DD_MM_YYYY_HH_MM_SS = "dd-MM-yyyy HH:mm:ss"

  /**
   * If the text does not match the pattern, SimpleDateFormat.parse throws ParseException to the
   * caller. The style sets how long the locale's date output is, MEDIUM by default.
   */
  fun getDate(dateTime: String, style: Int = DateFormat.MEDIUM): String {
    val date = SimpleDateFormat(YYYY_MM_DD_HH_MM_SS, Locale.ENGLISH).parse(dateTime)
    return DateFormat.getDateInstance(style).format(date)
  }

  fun getDate(dateTime: String, style: Int = DateFormat.MEDIUM, pattern: String): String {
    val date = SimpleDateFormat(pattern, Locale.ENGLISH).parse(dateTime)
    return DateFormat.getDateInstance(style).format(date)
  }

  @Throws(ParseException::class)
  fun getTime(dateTime: String, style: Int = DateFormat.SHORT): String {
    val date = SimpleDateFormat(YYYY_MM_DD_HH_MM_SS, Locale.ENGLISH).parse(dateTime)
    return DateFormat.getTimeInstance(style).format(date)
  }

  /**
   * Works like the getTime above, but parses with the pattern the caller passes.
   */
  fun getTime(dateTime: String, style: Int = DateFormat.SHORT, pattern: String = YYYY_MM_DD_HH_MM_SS): String {
    val date = SimpleDateFormat(pattern, Locale.ENGLISH).parse(dateTime)
    return DateFormat.getTimeInstance(style).format(date)
  }

  fun getDate(date: Date, style: Int = DateFormat.MEDIUM): String {
    return DateFormat.getDateInstance(style).format(date)
  }

  fun getTime(date: Date, style: Int = DateFormat.SHORT): String {
    return DateFormat.getTimeInstance(style).format(date)
  }

  fun getDate(date: Date, outputPattern: String): String {
    return java.text.SimpleDateFormat(outputPattern, Locale.ENGLISH).format(date)
  }

  /**
   * The millisecond value is read as epoch time through a default-zone Calendar before the date
   * part is formatted.
   */
  fun getDate(timeInMilliseconds: Long, style: Int = DateFormat.MEDIUM): String {
    val calendar = Calendar.getInstance()
    calendar.setTimeInMillis(timeInMilliseconds)
    return DateFormat.getDateInstance(style).format(calendar.time)
  }

  @Throws(ParseException::class)
  fun getCalendar(dateTime: String, pattern: String): Calendar {
    val date = SimpleDateFormat(pattern, Locale.ENGLISH).parse(dateTime)
    val calendar = Calendar.getInstance()
    calendar.setTime(date)
    return calendar
  }

  @Throws(ParseException::class)
  fun getTimeIn24Format(dateTime: String, inputPattern: String = YYYY_MM_DD_HH_MM_SS): String {
    val date = SimpleDateFormat(inputPattern, Locale.ENGLISH).parse(dateTime)
    // Writes any parsable input as a 24-hour "HH:mm" time, so an input time of 18:05:00 becomes
    // "18:05".
    return SimpleDateFormat(HH_MM, Locale.ENGLISH).format(date)
  }

  /**
   * Splits the minutes into whole hours and leftover minutes. 45 gives the minutes-only string
   * with 45, 120 gives the hour string with 2, and 90 gives the combined string with 1 and 30.
   */
  fun getFormattedDuration(durationInMinutes: Int): String {
    val hours = durationInMinutes / 60
    val minutes = durationInMinutes % 60
    return if (hours == 0) {
      App.getContext().getString(R.string.offline_time_string_min, minutes)
    } else if (hours >= 0 && minutes == 0) {
      App.getContext().getString(R.string.offline_time_string_hr, hours)
    } else {
      App.getContext().getString(R.string.offline_time_string, hours, minutes)
    }
  }

  /**
   * Uses the same split but reads strings from the given Context and picks the singular or plural
   * resource by hour count. 60 gives offline_time_string_hr, 180 gives offline_time_string_hrs
   * with 3, and 150 gives offline_time_string_plural with 2 and 30.
   */
  fun getFormattedDuration(durationInMinutes: Int, context: Context): String {
    val hours = durationInMinutes / 60
    val minutes = durationInMinutes % 60
    return if (hours == 0) {
      context.getString(R.string.offline_time_string_min, minutes)
    } else if (hours >= 0 && minutes == 0) {
      if (hours == 1) context.getString(R.string.offline_time_string_hr, hours) else context.getString(R.string.offline_time_string_hrs, hours)
    } else {
      if (hours == 1) context.getString(R.string.offline_time_string, hours, minutes) else context.getString(R.string.offline_time_string_plural, hours, minutes)
    }
  }

  fun getDate(dateTime: String, inputPattern: String, outputPattern: String): String {
    // Input is parsed in the device's default locale, while the output is always written in
    // English, so any month or day names in outputPattern come out in English.
    val date = java.text.SimpleDateFormat(inputPattern, Locale.getDefault()).parse(dateTime)
    return java.text.SimpleDateFormat(outputPattern, Locale.ENGLISH).format(date)
  }

  /**
   * Pads each unit to two digits and leaves out the hour part when it is zero. For 3,725,000 ms:
   * sec is 5, minutes is 62, hours is 1 and mins is 2, which gives "01h : 02m : 05s".
   */
  fun getTimeInHourAndMinutesAndSecond(millisUntilFinished: Long): String {
    val sec = (millisUntilFinished / 1000 % 60).toInt()
    val minutes = (millisUntilFinished - sec) / 1000 / 60
    val hours = minutes / 60
    val mins = minutes % 60
    val s = if (sec < 10) "0" + sec else "" + sec
    val m = if (mins < 10) "0" + mins else "" + mins
    return if (hours <= 0) {
      "$m" + "m : " + s + "s"
    } else {
      val h = if (hours < 10) "0" + hours else "" + hours
      "$h" + "h : " + m + "m : " + s + "s"
    }
  }

  /**
   * Minutes are not carried over into hours, so 3,725,000 ms gives "62:05" and 65,000 ms gives
   * "01:05".
   */
  fun getTimeInMinutesAndSecond(millisUntilFinished: Long): String {
    val sec = (millisUntilFinished / 1000 % 60).toInt()
    val minutes = (millisUntilFinished - sec) / 1000 / 60
    val m = if (minutes < 10) "0" + minutes else minutes.toString()
    return if (sec < 10) {
      m + ':' + ("0" + sec)
    } else m + ":" + sec
  }

  @Throws(ParseException::class)
  fun getTimeWithMeridian(dateTime: String, pattern: String = YYYY_MM_DD_HH_MM_SS): String {
    val date = SimpleDateFormat(pattern, Locale.ENGLISH).parse(dateTime)
    // Writes 12-hour time with an English AM/PM marker, so an input time of 14:30 becomes "02:30
    // PM".
    return SimpleDateFormat("hh:mm aa", Locale.ENGLISH).format(date)
  }

  //Helper to handle time calculation
  @Throws(ParseException::class)
  fun getTimeInMilliseconds(dateTime: String, pattern: String = YYYY_MM_DD_HH_MM_SS): Long {
    // Returns the epoch milliseconds of the parsed instant, read in the default time zone.
    return SimpleDateFormat(pattern, Locale.ENGLISH).parse(dateTime).time
  }


}
