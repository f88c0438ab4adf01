package com.lorralin.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Locale.getDefault() for the shared formatters is read once, when this object is first
 * initialised. A later change of locale does not affect them.
 */
object DateUtils {

    const val DD:String="dd"
    const val EEE:String="EEE"
    const val MMM:String="MMM"
    const val HH:String="hh"
    const val HH_CAP:String="HH"
    const val DD_MMM_YYYY:String="dd-MMM-yyyy"
    const val EEE_DD_MMM_hh_mm_a:String="EEE, dd MMM, hh:mm a"
    const val DD_MMM:String="dd MMM"
    const val DD_MM:String="dd-MM"
    const val HH_MM_24:String="HH:mm"
    const val DD_MMM_HH_MM:String="dd MMM - HH:mm"
    const val MMM_YYYY:String="MMM yyyy"
    const val HH_MM_A:String="hh:mm a"
    const val HH_MM_A_24:String="HH:mm"
    const val HH_MM_12_HOUR_FORMAT:String="hh:mm"
    const val EEE_DD_MMM:String="EEE, dd MMM"
    const val MMMM_YYYY:String="MMMM yyyy"
    const val HH_MM_FORMAT:String="HH:mm"
    const val DD_MM_YYYY_V2:String="dd/MM/yyyy"
    const val EEE_DD_MMM_YY_HH_MM:String="dd-MMM-yyyy"
    const val EEE_DD_MMM_CONNECTED:String="EEE dd MMM"
    const val EEE_DD_MMM_HH_MM_Z:String="EEE dd MMM, hh:mm a"
    const val DD_MM_YYYY:String="dd-MM-yyyy"
    const val DD_MM_YYYY_HH_MM:String="dd/MM/yyyy, HH:mm"
    const val E_DD_MMM:String="E, dd MMM"
    const val EEE_DD_MMM_YYYY:String="EEE dd MMM yyyy"
    const val DD_MMM_YYYY_WITH_SPACE:String="dd MMM yyyy"
    const val DD_MMM_HH_MM_A:String="dd MMM, hh:mm a"
    const val MM_YYYY:String="MM/yyyy"
    const val DD_MM_YYYY_HH_MM_SS:String="dd-MM-yyyy HH:mm:ss"
    const val DD_MMM_YY_HH_MM_Z:String="dd MMM yyyy, hh:mm a"
    const val DD_MMM_YYYY_HH_MM_Z:String="dd MMM yyyy , hh:mm a"
    const val DD_MMM_HH_MM_A_WITHSPACE:String="dd MMM, hh:mm a"
    const val DD_MMM_YYYY_WITHSPACE:String="dd MMM yyyy"
    const val DD_MMM_YYYY_FORMAT:String="dd MMM, yyyy"
    const val YYYY_MM_DD_T_HH_MM_SS:String="yyyy-MM-dd'T'HH:mm:ss"
    const val YYYY_MM_DD_T_HH_MM_SS_SSS_Z:String="yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    const val YYYY_MM_DD_HH_MM_SS:String="yyyy-MM-dd HH:mm:ss"
    const val YYYY_MMM_DD:String="yyyy-MMM-dd"
    const val DD_MMM_YYYY_HH_MM_SS:String="dd-MMM-yyyy hh:mm:ss"
    const val UNIXTIME_DATE_PATTERN_WITHOUT_SECONDS:String="yyyy-MM-dd'T'HH:mm"
    const val EEEE_DD_MM_YY_HH_MM_A:String="EEEE,dd-MM-yy hh:mm a"
    const val D_ST_MM_YY:String = "d'st' MMM, yyyy"
    const val D_ND_SMM_YY:String = "d'nd' MMM, yyyy"
    const val D_RD_MM_YY:String = "d'rd' MMM, yyyy"
    const  val D_TH_MM_YY:String = "d'th' MMM, yyyy"
    const  val D_EEE_YY:String = "d'th' MMM, yy"
    const val HH_MM_SS:String="HH.mm.ss"
    const val EEEE_DD_MMM:String="EEEE, dd MMM"
    const val MM_DD_YYYY_HH_MM_SS:String="MM/dd/yyyy HH:mm:ss"
    const val MM_DD_YYYY_HH_MM_SS_A:String="MM/dd/yyyy hh:mm:ss a"
    const val MMMM_DD_YYYY:String="MMMM dd yyyy, EEEE"
    const val MMM_DD_YYYY:String="MMM dd, yyyy"
    const val MMM_DD:String="MMM dd"
    const val ISO_8601:String="yyyy-MM-dd'T'HH:mm:ssXXX"
    const val YYYY_MM_DD___HH_MM_SS:String="yyyy-MM-dd HH:mm:ss"
    const val MMM_DD_h_mm_a:String="MMM dd, h:mm a"
    const val EEEE_DD_MMM_YYYY:String="EEE, dd MMM yyyy"
    const val EEEE_DD_MMM_YY_HH_MM_A:String="EEE, dd MMM yyyy, hh:mm a"
    const val EEEE_DD_MM_YY:String="EEEE, dd-MM-yy"
    const val EEEE_DD_MMM_YY_HH_MM:String="EEE, dd MMM yyyy, HH:mm"
    const val DD_MM_YYYY_HH_MM_SS_COLON_SEPERATOR:String="dd:MM:yyyy HH:mm:ss"
    const val HH_MM_SS_COLON_SEPERATOR:String="HH:mm:ss"
    const val E_DD_MMM_HH_MM:String="E dd MMM, HH:mm"
    const val YYYY_MM_DD_T_HH_MM:String="yyyy-MM-dd'T'HH:mm"
    const val YYYY_M_DD:String="yyyy-M-dd"
    const val YYYY_DD_MM_T_HH_MM:String="yyyy-dd-MM'T'HH:mm"
    const val YYYY_DD_MM_T_HH_MM_SS:String="yyyy-dd-MM'T'HH:mm:ss"
    const val DD_MM_YY:String="dd/MM/yy"
    const val HH_MM_EEE_DD_MMM:String="hh:mm aa · 'Today', dd MMM"
    const val yyyy:String = "yyyy"
    const val YYYY_MM_DD:String="yyyy-MM-dd"
    const val YY_MM_DD:String="YYYY-MM-DD"
    const val YY_MM_DDV1:String="yyyy-MM-dd"
    const val YYYY_MM_DD_V2:String="yyyyMMdd"
    const val DD_MMMM_YYYY:String="dd MMMM yyyy"
    const val DD_MMM_YYYY_SPACE:String="DD MMM YYYY"
    const val DD_MMM_YYYY__HH_MM:String="dd-MMM-yyyy HH:mm"
    const val DD_MM_YYYY_:String="dd/MM/yyyy"
    const val DD_MM_YYYY_HH_MM_SS_A:String="dd/MM/yyyy hh:mm:ss a"
    const val EEEE:String="EEEE"
    const val EEEE_DD_MM_YYYY:String="EEEE, dd MMM yyyy, hh:mm a"
    const val HH_MM:String="HH:mm"
    const val HH_MM_V2:String="hh:mm"
    const val YYYY_MM_DD_T_HH_MM_SS_Z:String="yyyy-MM-dd'T'HH:mm:ss'Z'"

    /**
     * SimpleDateFormat for yyyy-MM-dd
     */
    val formatYY_MM_DDV1 = SimpleDateFormat(YY_MM_DDV1, Locale.getDefault())

    /**
     * SimpleDateFormat for yyyy-MM-dd'T'HH:mm:ss
     */
    val SDF_YYY_MM_DD_T_HH_MM_SS = SimpleDateFormat(YYYY_MM_DD_T_HH_MM_SS, Locale.getDefault())

    /**
     * SimpleDateFormat for HH:mm
     */
    val SDF_HH_MM_A_24 = SimpleDateFormat(HH_MM_A_24, Locale.getDefault())

    /**
     * SimpleDateFormat for E, dd MMM
     */
    val SDF_E_DD_MM = SimpleDateFormat(E_DD_MMM, Locale.getDefault())

    /*
     * SimpleDateFormat for hh:mm  (double h)
     */
    val FormatHH_MM = SimpleDateFormat(HH_MM_12_HOUR_FORMAT, Locale.getDefault())
    /*
   * SimpleDateFormat for dd/MM/yyyy, HH:mm
   */
    val SDF_DD_MM_YYYY_HH_MM = SimpleDateFormat(DD_MM_YYYY_HH_MM, Locale.getDefault())

    /*
  * SimpleDateFormat for  dd-MM
  */
    val SDF_DD_MM = SimpleDateFormat(DD_MM, Locale.getDefault())

    /*
  * SimpleDateFormat for  dd MMM
  */
    val SDF_DD_MMM = SimpleDateFormat(DD_MMM, Locale.getDefault())

    /*
   * SimpleDateFormat for  EEE, dd MMM, hh:mm a
   */
    val SDF_EEE_DD_MMM_hh_mm_a = SimpleDateFormat(EEE_DD_MMM_hh_mm_a, Locale.getDefault())

    /*
  * SimpleDateFormat for  MM/yyyy
  */
    val SDF_MM_YYY = SimpleDateFormat(MM_YYYY, Locale.getDefault())

    /**
     * SimpleDateFormat for  dd MMM - HH:mm
     */
    val SDF_DD_MMM_HH_MM = SimpleDateFormat(DD_MMM_HH_MM, Locale.getDefault())

    /**
     * SimpleDateFormat for  yyyy-MM-dd
     */
    val SDF_YYYY_MM_DD = SimpleDateFormat(YYYY_MM_DD, Locale.getDefault())


    /**
     * Locale.US keeps the output in ASCII digits whatever the device locale.
     */
    val SDF_YYYY_MM_DD_US = SimpleDateFormat(YYYY_MM_DD, Locale.US)

    val SDF_YYYY_MMM_DD = SimpleDateFormat(YYYY_MMM_DD, Locale.getDefault())

    val SDF_YYYY_M_DD  = SimpleDateFormat(YYYY_M_DD, Locale.getDefault())

    val SDF_YY_MM_DDV1 = SimpleDateFormat(YY_MM_DDV1, Locale.getDefault())

    /**
     * SimpleDateFormat for  yyyy-MM-dd'T'HH:mm
     */
    val SDF_YYYY_MM_DD_T_HH_MM = SimpleDateFormat(YYYY_MM_DD_T_HH_MM, Locale.getDefault())
    val SDF_YYYY_MM_DD___HH_MM_SS = SimpleDateFormat(YYYY_MM_DD___HH_MM_SS, Locale.getDefault())
    val SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z = SimpleDateFormat(YYYY_MM_DD_T_HH_MM_SS_SSS_Z, Locale.getDefault())

    /**
     * SimpleDateFormat for date format - dd-MMM-yyyy
     */
    val SDF_DD_MMM_YYY = SimpleDateFormat(DD_MMM_YYYY, Locale.getDefault())

    /**
     * SimpleDateFormat for  dd MMM yyyy, hh:mm a
     */
    val SDF_DD_MMM_YY_HH_MM_Z = SimpleDateFormat(DD_MMM_YY_HH_MM_Z, Locale.getDefault())

    /**
     * SimpleDateFormat for  EEE, dd MMM
     */
    val SDF_EEE_DD_MMM = SimpleDateFormat(EEE_DD_MMM, Locale.getDefault())

    /**
     * SimpleDateFormat for  dd
     */
    val SDF_DD = SimpleDateFormat(DD, Locale.getDefault())

    /**
     * SimpleDateFormat for  yyyy
     */
    val SDF_YYYY = SimpleDateFormat(yyyy, Locale.getDefault())

    /**
     * SimpleDateFormat for  MMM yyyy
     */
    val SDF_MMM_YYYY = SimpleDateFormat(MMM_YYYY, Locale.getDefault())

    /**
     * SimpleDateFormat for   dd MMM yyyy
     */
    val SDF_DD_MMM_YYY_WITH_SPACE = SimpleDateFormat(DD_MMM_YYYY_WITH_SPACE, Locale.getDefault())

    /**
     * SimpleDateFormat for   MMMM yyyy
     */
    val SDF_MMMM_YYYY = SimpleDateFormat(MMMM_YYYY, Locale.getDefault())

    /**
     * SimpleDateFormat for   EEEE, dd MMM
     */
    val SDF_EEEE_DD_MMM = SimpleDateFormat(EEEE_DD_MMM, Locale.getDefault())

    /**
     * SimpleDateFormat for   MM/dd/yyyy hh:mm:ss a
     */
    val SDF_MM_DD_YYYY_HH_MM_SS_A  = SimpleDateFormat(MM_DD_YYYY_HH_MM_SS_A, Locale.getDefault())

    /**
     * SimpleDateFormat for   d'th' MMM, yy
     */
    val SDF_D_EEE_YY  = SimpleDateFormat(D_EEE_YY, Locale.getDefault())

    /**
     * SimpleDateFormat for   yyyy-MM-dd HH:mm:ss
     */
    val SDF_YYYY_MM_DD_HH_MM_SS  = SimpleDateFormat(YYYY_MM_DD_HH_MM_SS, Locale.getDefault())

    /**
     * SimpleDateFormat for   HH:mm
     */
    val SDF_HH_MM_24  = SimpleDateFormat(HH_MM_24, Locale.getDefault())

    /**
     * SimpleDateFormat for   HH:mm
     */
    val SDF_HH_MM  = SimpleDateFormat(HH_MM_24, Locale.getDefault())

    /**
     * SimpleDateFormat for   HH:mm
     */
    val SDF_HH_MM_FORMAT  = SimpleDateFormat(HH_MM, Locale.getDefault())

    /**
     * SimpleDateFormat for   E dd MMM, HH:mm
     */
    val E_DD_MMM_HH_MM_SDF = SimpleDateFormat(E_DD_MMM_HH_MM, Locale.getDefault())


    /**
     * SimpleDateFormat for   E, dd MMM
     */
    val E_DD_MMM_SDF = SimpleDateFormat(E_DD_MMM, Locale.ENGLISH)

    /**
     * SimpleDateFormat for   hh:mm a
     */
    val SDF_HH_MM_A = SimpleDateFormat(HH_MM_A, Locale.getDefault())
    /**
     * SimpleDateFormat for   HH:mm:ss
     */
    val SDF_HH_MM_SS = SimpleDateFormat(HH_MM_SS_COLON_SEPERATOR, Locale.getDefault())
    /**
     * SimpleDateFormat for   dd-MMM-yyyy
     */
    val SDF_DD_MMM_YYYY = SimpleDateFormat(DD_MMM_YYYY, Locale.getDefault())
    /**
     * SimpleDateFormat for   MMM dd, yyyy
     */
    private val SDF_MMM_DD_YYYY = SimpleDateFormat(MMM_DD_YYYY, Locale.getDefault())

    /**
     * SimpleDateFormat for   dd MMM, yyyy
     */
    val SDF_DD_MMM_YYYY_FORMAT = SimpleDateFormat(DD_MMM_YYYY_FORMAT, Locale.getDefault())

    /**
     * SimpleDateFormat for   dd MMM yyyy
     */
    val SDF_DD_MMM_YYYY_WITh_SPACE_FORMAT  = SimpleDateFormat(DD_MMM_YYYY_WITHSPACE, Locale.getDefault())

    /**
     * SimpleDateFormat for   dd-MM-yyyy
     */
    val SDF_DD_MM_YYYY = SimpleDateFormat(DD_MM_YYYY, Locale.getDefault())

    /**
     * SimpleDateFormat for   EEEE, dd-MM-yy
     */
    val SDF_EEEE_DD_MM_YY = SimpleDateFormat(EEEE_DD_MM_YY, Locale.getDefault())

    /**
     * SimpleDateFormat for   EEE dd MMM
     */
    val SDF_EEE_DD_MMM_CONNECTED = SimpleDateFormat(EEE_DD_MMM_CONNECTED, Locale.getDefault())

    /**
     * SimpleDateFormat for   EEE dd MMM, hh:mm a
     */
    val SDF_EEE_DD_MMM_HH_MM_Z = SimpleDateFormat(EEE_DD_MMM_HH_MM_Z, Locale.getDefault())

    /**
     * SimpleDateFormat for   dd-MM-yyyy HH:mm:ss
     */
    val DD_MM_YYYY_HH_MM_SS_SDF = SimpleDateFormat(DD_MM_YYYY_HH_MM_SS, Locale.getDefault())

    /**
     * SimpleDateFormat for   dd-MMM-yyyy hh:mm:ss
     */
    val SDF_DD_MMM_YYYY_HH_MM_SS = SimpleDateFormat(DD_MMM_YYYY_HH_MM_SS, Locale.getDefault())

    /**
     * SimpleDateFormat for   dd/MM/yyyy
     */
    val SDF_DD_MM_YYYY_V2 = SimpleDateFormat(DD_MM_YYYY_V2, Locale.getDefault())

    /**
     * SimpleDateFormat for   dd/MM/yyyy hh:mm:ss a
     */
    val SDF_DD_MM_YYYY_HH_MM_SS_A = SimpleDateFormat(DD_MM_YYYY_HH_MM_SS_A, Locale.getDefault())

    /**
     * SimpleDateFormat for   dd:MM:yyyy HH:mm:ss
     */
    val SDF_DD_MM_YYYY_HH_MM_SS = SimpleDateFormat(DD_MM_YYYY_HH_MM_SS_COLON_SEPERATOR, Locale.getDefault())


    /**
     * SimpleDateFormat for   EEE, dd MMM yyyy, hh:mm a
     */

    val SDF_EEEE_DD_MMM_YY_HH_MM_A = SimpleDateFormat(EEEE_DD_MMM_YY_HH_MM_A, Locale.getDefault())


    /**
     * SimpleDateFormat for   EEEE,dd-MM-yy hh:mm a
     */
    val SDF_EEEE_DD_MM_YY_HH_MM_A_ENGLISH = SimpleDateFormat(EEEE_DD_MM_YY_HH_MM_A, Locale.getDefault())



    /**
     * The IDs are IANA zone names passed to TimeZone.getTimeZone, which silently returns GMT for
     * an unknown ID.
     */
    enum class TimeZones constructor(var timeZoneId: String) {
        INDIA("Asia/Kolkata"),
        PERU("America/Lima"),
        COLOMBIA("America/Bogota"),
        INDONESIA("Asia/Jakarta"),
        SINGAPORE("Asia/Singapore"),
        MALAYSIA("Asia/Kuala_Lumpur")
    }

    /**
     * month is 0-based, as in Calendar.MONTH. A value outside the shortMonths array throws
     * ArrayIndexOutOfBoundsException.
     */
    fun getLocaleMonthName(month: Int): String {
        val dfs = DateFormatSymbols(Locale.getDefault())
        return dfs.shortMonths[month]
    }

    /**
     * Method to return the time part of a given string date in the style format provided
     *
     * @param dateTime String value that contains date in the given pattern
     * @param style    One of the constants DateFormat.SHORT, DateFormat.MEDIUM, DateFormat.LONG, DateFormat.FULL
     * @param pattern  pattern of dateTime
     * @return String of time in formatted style
     */
    @Throws(ParseException::class)
    fun getTime(dateTime: String,style:Int = DateFormat.SHORT,pattern:String=YYYY_MM_DD_HH_MM_SS):String{
        // The input is read with English names and markers. The output uses the device's default
        // locale.
        val df = SimpleDateFormat(pattern , Locale.ENGLISH)
        val date = df.parse(dateTime)
        return DateFormat.getTimeInstance(style).format(date)
    }

    /**
     * Method to format date into a string given the
     * expected format string and locale of the expected outcome
     *
     * @param dateInString            Date which the process should be applied to
     * @param fromFormat date format (these can be from the SimpleDateFormat's directly above, or a completely new one can be created as an arg)
     * @param toFormat     format date to transform to
     * @return Date as a string
     */
    fun formatDate(dateInString: String?, fromFormat: SimpleDateFormat, toFormat: SimpleDateFormat): String? {
        // A null input throws, while empty input gives "". An unparseable input also gives "".
        if (dateInString == null) throw IllegalArgumentException("date Should not be null or empty")
        try {
            if (dateInString.isEmpty())
                return ""
            var convertdate = fromFormat.parse(dateInString)
            val finalDate = toFormat.format(convertdate)
            // Text_thg followed by a space is replaced by text_th_caps, and the space is dropped.
            if (finalDate.contains(AppUtils.getStringResource(R.string.text_thg) + " ")) {
                return finalDate.replace(
                    AppUtils.getStringResource(R.string.text_thg) + " ",
                    AppUtils.getStringResource(R.string.text_th_caps)
                )
            } else {
                return finalDate
            }
        } catch (e: ParseException) {
            return ""
        }

    }

    /**
     * Method to return a Calendar object from a given string date in yyyy-MM-dd'T'HH:mm format
     *
     * @param dateString date in string format
     * @return Calendar object
     */
    fun getCalendar(dateString: String?): Calendar? {
        val cal: Calendar?
        try {
            cal = Calendar.getInstance()
            // SimpleDateFormat.parse throws NullPointerException on null and ParseException on bad
            // text. Both land in the catch, so the caller gets null.
            cal.time = SDF_YYYY_MM_DD_T_HH_MM.parse(dateString)
        } catch (e: Exception) {
            L.e(e)
            return null
        }

        return cal
    }

    fun getDate(dateOfJourney: Calendar): String {
        return SDF_YYYY_MM_DD.format(dateOfJourney.time)
    }

    /**
     * Checks if two calendars represent the same day ignoring time.
     *
     * @param cal1 the first calendar, not altered, not null
     * @param cal2 the second calendar, not altered, not null
     * @return true if they represent the same day
     * @throws IllegalArgumentException if either calendar is `null`
     */
    fun isSameDay(cal1: Calendar?, cal2: Calendar?): Boolean {
        if (cal1 == null || cal2 == null) {
            throw IllegalArgumentException("The dates must not be null")
        }
        // The era is compared as well as the year, so equal year numbers in different eras do not
        // match. YEAR plus DAY_OF_YEAR, taken in each calendar's own zone, identify the day.
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) && cal1.get(
            Calendar.YEAR
        ) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(
            Calendar.DAY_OF_YEAR
        ))
    }

    /**
     * Returns true if a date is equal to today's date
     */
    fun isToday(time: Long): Boolean {
        return android.text.format.DateUtils.isToday(time)
    }

    fun isTomorrow(time: Long): Boolean {
        // Shifting back by one day and asking isToday is true only for timestamps that fall on
        // tomorrow's date.
        return android.text.format.DateUtils.isToday(time - android.text.format.DateUtils.DAY_IN_MILLIS)
    }

    /**
     * This method parses a date string with the given pattern.
     *
     * @param mDate date in String format
     * @param outPutFormat pattern of mDate
     * @return parsed Date, or null if it can't be parsed
     */
    fun getDate(mDate: String, outPutFormat: String = UNIXTIME_DATE_PATTERN_WITHOUT_SECONDS): Date? {
        // parse reads only as much of the text as the pattern needs. For example, "…T10:15:30"
        // parses to 10:15. Failure gives null.
        val sdf = SimpleDateFormat(outPutFormat)
        try {
            return sdf.parse(mDate)
        } catch (e: ParseException) {
            L.e(e)
        }

        return null
    }

    fun getDate(dateOfJourney: DateOfJourneyData): String {
        return SimpleDateFormat(YYYY_MM_DD, Locale.getDefault()).format(dateOfJourney.date)
    }

    /**
     * Returns true if a date is equal to today's date
     */
    fun isToday(cal: Calendar?): Boolean {
        return isSameDay(cal, Calendar.getInstance())
    }

    /**
     * Returns true if the given calendar falls on tomorrow's date
     */
    fun isTomorrow(dateToCheck: Calendar?): Boolean {
        var isTomorrow = false
        if (dateToCheck != null) {
            val tomorrow = Calendar.getInstance(Locale.getDefault())
            // add() carries into the month and year. For example, the last day of December plus
            // one becomes the first of January of the next year.
            tomorrow.add(Calendar.DAY_OF_YEAR, 1)
            if (dateToCheck.get(Calendar.DAY_OF_MONTH) == tomorrow.get(Calendar.DAY_OF_MONTH)
                && dateToCheck.get(Calendar.MONTH) == tomorrow.get(Calendar.MONTH)
                && dateToCheck.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR)
            ) {
                isTomorrow = true
            }
        }
        return isTomorrow
    }

    /**
     * Returns true if the given date (yyyy-MM-dd'T'HH:mm) is today, false if not or if it can't be parsed
     */
    fun isSameDay(mDate: String): Boolean {
        var isSame = false
        try {
            val today = Calendar.getInstance()
            val calendar = Calendar.getInstance()
            // getDate returns null on a failed parse, and setting a null time throws. The catch
            // turns both cases into false.
            calendar.time = getDate(mDate)
            isSame = isSameDay(today, calendar)
        } catch (e: Exception) {
        }
        return isSame
    }

    /**
     * Method to convert long to a formatted string date
     *
     * @param timeStamp    long value of timestamp
     * @param toFormat     provide format you need in the result
     * @param locale       determines which language is to be used for the string date
     * @return string date
     */
    fun formatDate(timeStamp: Long, toFormat: String?, locale: Locale = Locale.getDefault()): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = timeStamp

        // A null toFormat makes the SimpleDateFormat constructor throw NullPointerException.
        val sdf = SimpleDateFormat(toFormat, locale)
        return sdf.format(cal.time)
    }

    /**
     * Method to convert a timestamp to a formatted string date, going through the yyyy-MM-dd'T'HH:mm format
     *
     * @param timeInMilliseconds long value of the timestamp
     * @param fromFormat         intermediate format
     * @param toFormat           format of the result
     * @return string date, empty if the timestamp is null or can't be parsed
     */
    fun formatDate(timeInMilliseconds: Long?, fromFormat: SimpleDateFormat = SDF_YYYY_MM_DD_T_HH_MM, toFormat: SimpleDateFormat): String? {
        // The timestamp is first written with fromFormat and read back. With the default
        // SDF_YYYY_MM_DD_T_HH_MM, seconds and milliseconds are dropped before toFormat runs. For
        // example, 10:15:42.500 comes out as 10:15. A null timestamp or a failed parse gives "".
        if (timeInMilliseconds != null) {
            val cal = Calendar.getInstance()
            cal.timeInMillis = timeInMilliseconds
            val dateString = fromFormat.format(cal.time)
            return try {
                val date = fromFormat.parse(dateString)
                date?.let { toFormat.format(it) }
            } catch (e: ParseException) {
                ""
            }
        }
        return ""
    }

    /**
     * Method to return a String object from a given string date in the style format provided
     *
     * @param style    One of the constants you can see below
     * - DateFormat.SHORT
     * - DateFormat.MEDIUM
     * - DateFormat.LONG
     * - DateFormat.FULL
     * @return String of date in formatted style
     */
    fun getDate(dateTime: String, style: Int = DateFormat.MEDIUM,pattern: String): String {
        val sdf = SimpleDateFormat(pattern , Locale.ENGLISH)

        // Unparseable input throws ParseException to the caller.
        val d =  sdf.parse(dateTime)
        return DateFormat.getDateInstance(style).format(d)
    }

    /**
     * Method to return a String object from a given timestamp in the style format provided
     *
     * @param style    One of the constants you can see below
     * -DateFormat.SHORT
     * -DateFormat.MEDIUM
     * -DateFormat.LONG
     * -DateFormat.FULL
     * @return String of date in formatted style
     */
    fun getDate(timeInMilliseconds: Long,style: Int = DateFormat.MEDIUM): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = timeInMilliseconds
        return DateFormat.getDateInstance(style).format(cal.time)
    }


    /**
     * Method to return a String object from a given timestamp in the pattern provided
     *
     * @param timeInMillisecond long value of the Timestamp
     * @param pattern pattern of the date in String
     * @return String of date in formatted style with pattern, "yyyy-MM-dd HH:mm:ss" by default
     */
    fun getDate(timeInMillisecond: Long,pattern:String = YYYY_MM_DD_HH_MM_SS): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = timeInMillisecond
        var date = ""
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        date = sdf.format(cal.time)
        return date
    }



    /**
     * Method to return a String object from a given date and format style
     *
     * @param date
     * @param outputPattern
     * @return String of date in formatted style
     */
    fun getDate(date: Date,outputPattern:String):String{
        val sdf = SimpleDateFormat(outputPattern, Locale.getDefault())
        var formattedDate = ""
        formattedDate = sdf.format(date)
        return formattedDate
    }

    /**
     * A null dateOfJourney gives null, not "".
     */
    fun getDateForRequests( dateOfJourney: DateOfJourneyData?):String?{
       if(dateOfJourney!=null)
           return SimpleDateFormat(YYYY_MM_DD, Locale.getDefault()).format(dateOfJourney.date)

        return null
    }

    /**
     * Method to return a String object from a given time in seconds.
     *
     * @param format format of the date in String, "HH:mm" by default
     * @param timeInSeconds long value of the Timestamp in seconds
     * @param locale locale of specific country
     * @return String of date in formatted style of format
     */

    fun getDate(format :String = "HH:mm",timeInSeconds: Long,locale:Locale = Locale.getDefault()): String {
        val sdf = SimpleDateFormat(format, locale)
        // The seconds are multiplied by 1000 to get milliseconds. For example, 90 gives 90,000 ms.
        return sdf.format(Date(timeInSeconds * 1000))
    }

    /**
     * Method to return a String object from a given string date in the style format provided
     *
     * @param dateTime String value that contains date in the given pattern
     * @param style    One of the constants DateFormat.SHORT, DateFormat.MEDIUM, DateFormat.LONG, DateFormat.FULL
     * @param pattern  pattern of dateTime
     * @return String of date in formatted style
     */
    @Throws(ParseException::class)
    fun getDateBasedOnPattern(dateTime: String, style: Int = DateFormat.MEDIUM, pattern: String): String {
        // The input is read in English. Unparseable input throws ParseException.
        val sdf = SimpleDateFormat(pattern, Locale.ENGLISH)
        val date = sdf.parse(dateTime)
        return DateFormat.getDateInstance(style).format(date)
    }



    /**
     * Method to return a String object from a given string date in the format provided
     *
     * @param dateTime    String value that contains date in a format
     * @param actualFormat format of dateTime
     * @param format pattern of the result
     * @return String of date in formatted style
     */
    fun getDateInFormattedString(dateTime:String,actualFormat:String = YYYY_MM_DD_HH_MM_SS,format: String):String{
        var date = ""
        val sdf1 = SimpleDateFormat(actualFormat, Locale.getDefault())
        val d1 = sdf1.parse(dateTime)
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        date = sdf.format(d1)
        return date
    }

    /**
     * Method to return a String object from a given millis value in the format passed, EEE, dd MMM yyyy by default
     *
     * @param millis    millis value to convert  format
     * @param format pattern of the date in String
     * @return String of date in formatted style
     */

    fun getFormattedDateWithDayFromMillis(millis: Long, format: String = EEEE_DD_MMM_YYYY): String? {
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        return sdf.format(Date(millis))
    }


    /**
     * Method to return a String object from a given UTC string date in Ondc format
     *
     * @param dateTime    String value that contains date in a format
     * @param isCurrentTime flag to differentiate current time string with payment time string
     * @return String of date in formatted style
     */
    fun getPaymentDateStringInFormattedFormOndc(dateTime:String, isCurrentTime:Boolean = false):String{
        var date = ""
        if(dateTime.isNotEmpty() && dateTime!="-1") {
            // The input is read as UTC and the output is written in the device zone. For example,
            // 06:30 UTC shows as 12:00 PM at UTC+05:30. Empty text and "-1" give "". Other
            // unparseable text throws ParseException.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val d1 = sdf.parse(dateTime)
            // isCurrentTime picks a short day-and-date form; otherwise the full date with time is
            // used.
            val sdf1 = if(isCurrentTime) SimpleDateFormat("EEE, dd MMM", Locale.US)
            else SimpleDateFormat("dd MMM, yyyy, hh:mm a", Locale.US)
            sdf1.timeZone = TimeZone.getDefault()
            date = sdf1.format(d1)
        }
        return date
    }

    /**
     * Method to return String in a format of 00:00
     *
     * @param dateTime    String value that contains date in a format
     * @param inputPattern inputPattern of the date in String
     * @return String of date in formatted style
     */
    fun getTimeIn24Format(dateTime:String,inputPattern:String = "yyyy-MM-dd HH:mm:ss"):String{
        var date = ""
        val sdf1 = SimpleDateFormat(inputPattern, Locale.getDefault())
        val d1 = sdf1.parse(dateTime)
        val sdf = SimpleDateFormat(HH_MM_24, Locale.getDefault())
        date = sdf.format(d1)
        return date
    }
    /**
     * The zone comes from the app's country, not from the device.
     */
    fun getUTCTimeFormat(format:String = YYYY_MM_DD_HH_MM_SS):SimpleDateFormat{
        val dateFormat = SimpleDateFormat(format,Locale.ENGLISH)
        dateFormat.timeZone = TimeZone.getTimeZone(getTimeZone())
        return dateFormat
    }

    /**
     * Method to convert date from string in yyyy-MM-dd HH:mm:ss format to Calendar
     *
     * @param dateString date in String
     * @return Calendar object
     */
    fun convertDate(dateString: String?): Calendar? {
        val formatter = SimpleDateFormat(YYYY_MM_DD_HH_MM_SS, Locale.getDefault())
        try {
            return Calendar.getInstance().also {
                // Only ParseException is caught here. A null dateString throws
                // NullPointerException out of this method instead of returning null.
                it.time = formatter.parse(dateString)
            }
        } catch (e: ParseException) {
            L.e(e)
        }
        return null
    }

    fun convertEpoch(epoch: Long, expectedFormat:String):String{
        // epoch is in seconds.
        val date = Date(
            epoch * 1000L
        )
        var sdf = SimpleDateFormat(expectedFormat, Locale.getDefault())
        var formattedDate = sdf.format(date)
        // The two replacements run in this order. Each one drops the space that follows its
        // resource text.
        if (formattedDate.contains("${AppUtils.getStringResource(R.string.text_th_camel)} ")) {
            formattedDate = formattedDate.replace(
                "${AppUtils.getStringResource(R.string.text_th_camel)} ",
                "${AppUtils.getStringResource(R.string.text_t)}"
            )
        }
        if (formattedDate.contains(AppUtils.getStringResource(R.string.text_thg) + " ")) {
            return formattedDate.replace(AppUtils.getStringResource(R.string.text_thg) + " ", AppUtils.getStringResource(R.string.text_th_caps))
        } else {
            return formattedDate
        }
    }
    fun convertIso8601Date(dateString: String?): Calendar? {
        val formatter = SimpleDateFormat(ISO_8601, Locale.getDefault())
        try {
            return Calendar.getInstance().also {
                it.time = formatter.parse(dateString)
            }
        } catch (e: ParseException) {
            L.e(e)
        }
        return null
    }

    /**
     * This method will convert the local time to the UTC equivalent time
     *
     * @param localTimeMillis
     * @return
     */
    fun convertLocalTimeToUtc(localTimeMillis: Long): Long {
        // The default zone's offset at that instant is added, so daylight saving is accounted for.
        // At +05:30 this adds 19,800,000 ms.
        return localTimeMillis + TimeZone.getDefault()
            .getOffset(localTimeMillis)
    }

    fun getTimeTillBoardingTimeInHours(departureTime: String?): Long {
        if (departureTime != null) {
            val now = Calendar.getInstance()
            val calender = Calendar.getInstance()

            try {
                calender.time = SDF_DD_MM_YYYY_HH_MM_SS_A.parse(departureTime)
                // The result is the difference rounded to the nearest hour. For example, 150
                // minutes (2.5 h) gives 3. A departure in the past gives a negative value. The
                // 12-hour day-first pattern is tried first, then the colon-separated 24-hour
                // pattern. Null or text that fits neither gives 0.
                return ((calender.timeInMillis - now.timeInMillis).toFloat() / (1000 * 60 * 60)).roundToInt()
                    .toLong()
            } catch (e: ParseException) {
                try {
                    calender.time = SDF_DD_MM_YYYY_HH_MM_SS.parse(departureTime)
                    return Math.round(((calender.timeInMillis - now.timeInMillis).toFloat() / (1000 * 60 * 60))).toLong()

                } catch (e1: ParseException) {
                    return 0
                }

            }

        } else {
            return 0
        }
    }

    /**
     * Convert dd/MM/yyyy hh:mm:ss a (or yyyy-MM-dd HH:mm:ss) to HH:mm
     *
     * @param departureTime
     * @return
     */
    fun convertToYYYY_MM_DD(departureTime: String?): String? {
        // The result is HH:mm. For example, "…03:05:00 PM" gives "15:05". The dd/MM/yyyy hh:mm:ss
        // a form is tried first and any failure is swallowed. Then yyyy-MM-dd HH:mm:ss is tried.
        // Null or text that fits neither gives "".
        if (departureTime != null) {
            val locale=Locale.ENGLISH
            try{
                var sdf = SimpleDateFormat(DD_MM_YYYY_HH_MM_SS_A, locale)
                val sdf2 = SimpleDateFormat(HH_MM_FORMAT,locale)
                return sdf2.format(sdf.parse(departureTime)).toString()
            } catch (e: Exception) { }

            var sdf = SimpleDateFormat(YYYY_MM_DD_HH_MM_SS,locale)
            val sdf2 = SimpleDateFormat(HH_MM_FORMAT, locale)

            try {
                val date = sdf.parse(departureTime)

                return date?.let { sdf2.format(it).toString() }

            } catch (e: ParseException) {
                L.e(e)
                return ""
            }

        } else
            return ""
    }

    /**
     * If given date is greater than current date then we will return positive diff, If it is less
     * than current date then we will return negative diff
     *
     * @param startDate
     * @param endDate
     * @return
     */
    fun daysBetween(startDate: Calendar, endDate: Calendar): Long {
        val diffInMillisec = endDate.timeInMillis - startDate.timeInMillis

        // toDays truncates toward zero. For example, 36 h gives 1 and -36 h gives -1. Days are
        // counted from milliseconds, so a 23-hour daylight-saving day counts as 0.
        return TimeUnit.MILLISECONDS.toDays(diffInMillisec)
    }

    /**
     * If given date is greater than current date then we will return positive diff, If it is less
     * than current date then we will return negative diff
     *
     * @param startDate
     * @param endDate
     * @return
     */
    fun hoursBetween(startDate: Calendar, endDate: Calendar): Long {
        val diffInMillisec = endDate.timeInMillis - startDate.timeInMillis

        // toHours truncates toward zero. For example, 90 minutes gives 1 and -90 minutes gives -1.
        return TimeUnit.MILLISECONDS.toHours(diffInMillisec)
    }

    /**
     * Method to convert from string to Calendar using the pattern passed
     * @param dateTime        Time in string format
     * @param pattern  Format of dateTime
     * @return Calendar
     */
    @Throws(ParseException::class)
    fun getCalendar(dateTime: String, pattern: String): Calendar {
        val date = SimpleDateFormat(
            pattern, Locale.ENGLISH
        ).parse(dateTime)
        val calendar = Calendar.getInstance()
        if (date != null) {
            calendar.time = date
        }
        return calendar
    }

    /**
     * Method to convert the given String date to the epoch value in seconds
     *
     * @param dateStr
     * @param format
     * @return epoch value
     */
    fun getEpochTime(dateStr: String, format: String): Long? {
        val formatter = SimpleDateFormat(format, Locale.ENGLISH)
        // The text is read in the app country's zone. The result is in seconds, and milliseconds
        // are truncated.
        formatter.timeZone = TimeZone.getTimeZone(getTimeZone())
        val date = formatter.parse(dateStr)
        return date?.let { it.time / 1000 }
    }

    /**
     * Method to return the number of minutes of the day from a given string time
     *
     * @param timeStr
     * @return
     */
    fun getTimeInMins(timeStr: String): Int {
        var hours = 0
        if (timeStr.isEmpty() || TextUtils.isEmpty(timeStr)) {
            return hours
        }
        try {
            val time = SDF_YYYY_MM_DD_HH_MM_SS.parse(timeStr)
            if (time != null) {
                val calendar = Calendar.getInstance()
                calendar.time = time
                // The result is minutes since midnight. For example, 09:30 gives 570. Empty or
                // unparseable text gives 0.
                hours = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
            }
        } catch (e: Exception) {
        }

        return hours
    }

    fun getTimeFromDate(timeStr: String?): String {
        var boardTime: String = ""
        if (timeStr != null && !TextUtils.isEmpty(timeStr)) {

            if (timeStr.contains("T")) {
                // The time part runs from after "T" up to the last colon. For example, "10:15:00"
                // gives "10:15" and "10:15" gives "10". Text without "T" or ":" gives "".
                val timeStrArray = timeStr.split("T".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                if (timeStrArray.size > 1) {
                    if (timeStrArray[1].contains(":")) {
                        boardTime =
                            timeStrArray[1].substring(0, timeStrArray[1].lastIndexOf(":"))
                    }
                }
            }

        }
        return boardTime
    }


    /**
     * This function will return the remaining days from the current day for the blocking
     *
     * @param epoch epoch value for which number of days to be returned
     *
     * @return days remaining string value
     */
    fun getRemainingDays(epoch: Long): String {
        val date = Date(epoch * 1000)
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.time = date
        val dateAfterInMillis = calendar.timeInMillis
        val currentDateInMillis = Calendar.getInstance().timeInMillis
        val difference = dateAfterInMillis - currentDateInMillis
        TimeUnit.MILLISECONDS.toDays(Math.abs(difference)).toString()
        // The absolute difference is used, so past and future epochs both give a positive count.
        // Partial days are truncated, so 1 day 23 h gives "1".
        return TimeUnit.MILLISECONDS.toDays(Math.abs(difference)).toString()
    }



    /**
     * Method to format a departure time in yyyy-MM-dd HH:mm:ss to 12 hour time
     *
     * @param departureTime departure time in String
     * @return formatted time, "--" if it can't be formatted
     */
    fun getFormattedDepartureTime(departureTime: String?): String {
        var boardTime: String = "--"
        if (departureTime != null) {
            val calendar = convertDate(departureTime)
            calendar?.let {
                val  time = calendar.time
                // The 12-hour form is always requested here, whatever the feature config says.
                // Unparseable or null input gives "--".
                boardTime = getFormattedTimeBasedOnConfig(time,true)
            }

        }
        return boardTime
    }

    // Callers read this both as a property and through getTimeZone.
    val timeZone: String @JvmName("timeZone") get() = getTimeZone()

    fun getTimeZone(): String {
        // Any other or unknown country code falls back to the India zone.
        return when (AppUtils.getAppCountryISO()) {
            "IND" -> TimeZones.INDIA.timeZoneId
            "PER" -> TimeZones.PERU.timeZoneId
            "COL" -> TimeZones.COLOMBIA.timeZoneId
            "IDN" -> TimeZones.INDONESIA.timeZoneId
            "SGP" -> TimeZones.SINGAPORE.timeZoneId
            "MYS" -> TimeZones.MALAYSIA.timeZoneId
            else -> TimeZones.INDIA.timeZoneId
        }
    }

    /**
     * Method to return the time, formatted per the configured time format, from a yyyy-MM-dd HH:mm:ss String
     *
     * @param date
     * @return
     */
    fun getFormattedDate(date: String?): String? {
        var formattedDepartureTime: String? = null
        if (date != null) {
            val convertdate = convertDate(date)
            convertdate?.let{
                val  time = convertdate.time
                // The 12-hour or 24-hour form follows the feature config. Null or unparseable
                // input gives null.
                formattedDepartureTime= getFormattedTimeBasedOnConfig(time,MemCache.getFeatureConfig().isAMPMTimeFormat())
            }

        }
        return formattedDepartureTime
    }

    /**
     * Method to convert to hours and minutes from minutes
     *
     * @param duration in minutes
     * @return
     */
    fun getTravelDurationInHourAndMinutes(duration: Int): String? {
        if (duration == 0)
            return ""

        // For example, 135 gives 2 hours and 15 minutes, and 45 gives "45m". 0 gives "". Without
        // an app context, the result is null.
        val hours = TimeUnit.MINUTES.toHours(duration.toLong()).toInt()
        val remainMins = duration % 60

        val durationString = if (hours == 0) {
            remainMins.toString() + "m"
        } else {
            val appContext: Context? = AppUtils.getAppContext()
            val resources: Resources? = appContext?.resources
            resources?.getString(R.string.duration_in_hour_minutes)?.let {
                String.format(it, hours, remainMins)
            }
        }
        return durationString
    }

    /**
     * Method to return the minutes between two HH:mm times, the dropping time being on the next day if it is earlier
     *
     * @param boardingTime
     * @param droppingTime
     * @return
     */
    fun displayDuration(boardingTime: String, droppingTime: String): Int? {
        val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val date1 = dateFormat.parse(boardingTime)
        var date2 = dateFormat.parse(droppingTime)

        return if (date1 != null && date2 != null) {
            // An earlier dropping time is taken as the next day. For example, boarding 22:30 and
            // dropping 06:15 moves 06:15 forward by a day, giving 465 minutes. Equal times give 0.
            if (date2.before(date1)) {
                val cal2 = Calendar.getInstance()
                cal2.time = date2
                cal2.add(Calendar.DATE, 1)
                date2 = cal2.time
            }
            val diff = date2.time - date1.time
            (diff / (60 * 1000)).toInt()
        } else
            null


    }

    /**
     * Method to return the minutes between the boarding and the dropping time
     *
     * @param bpFullTime
     * @param dpFullTime
     * @return
     */
    fun getDuration(bpFullTime: String?, dpFullTime: String?): Int? {

        // A null is returned unless both times parse as yyyy-MM-dd HH:mm:ss.
        val formattedBPTime = bpFullTime?.let { convertDate(it) }?.let { getFormattedTimeBasedOnConfig(it.time, false) }

        val formattedDpTime = dpFullTime?.let { convertDate(it) }?.let { getFormattedTimeBasedOnConfig(it.time, false) }
        return if (formattedBPTime != null && formattedDpTime != null) {
            displayDuration(formattedBPTime, formattedDpTime)
        } else null

    }

    fun getMinutes(): Int {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY).times(60) + Calendar.getInstance()
            .get(Calendar.MINUTE)
    }

    /**
     * Method to return the HH:mm time from a departure date and time String
     *
     * @param departureDateAndTime
     * @return
     */
    fun departureTimeInHours_Minutes(departureDateAndTime: String?): String? {

        // The same fallback order as convertToYYYY_MM_DD applies: 12-hour day-first, then
        // yyyy-MM-dd HH:mm:ss. Null or text that fits neither gives "".
        if (departureDateAndTime != null) {
            val locale=Locale.ENGLISH
            try{
                var sdf = SimpleDateFormat(DD_MM_YYYY_HH_MM_SS_A, locale)
                var sdf2 = SimpleDateFormat(HH_MM_FORMAT,locale)
                return sdf2.format(sdf.parse(departureDateAndTime)).toString()
            } catch (e: Exception) { }

            val sdf = SimpleDateFormat(YYYY_MM_DD_HH_MM_SS,locale)
            val sdf2 = SimpleDateFormat(HH_MM_FORMAT, locale)
            return try {
                sdf2.format(sdf.parse(departureDateAndTime)).toString()
            } catch (e: ParseException) {
                L.e(e)
                ""
            }

        } else {
            return ""
        }
    }

    fun getNextDay(): Calendar? {
        val date = Date()
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DATE, 1)
        return calendar
    }

    fun isDateGreaterThanEqualToCurrentDate(date: String): Boolean {
        return try {
            // Only year, month and day are compared, so today counts as true. Unparseable text
            // gives false.
            val sdf = SimpleDateFormat("dd-MM-yyyy")
            val target: Date = sdf.parse(date)
            val asYouLike = Calendar.getInstance()
            asYouLike.time = target
            val currentCal = Calendar.getInstance()
            val targetYYYY = asYouLike.get(Calendar.YEAR)
            val currentYYYY = currentCal.get(Calendar.YEAR)
            val targetMM = asYouLike.get(Calendar.MONTH)
            val currentMM = currentCal.get(Calendar.MONTH)
            val targetDD = asYouLike.get(Calendar.DAY_OF_MONTH)
            val currentDD = currentCal.get(Calendar.DAY_OF_MONTH)
            targetYYYY > currentYYYY
                    || targetYYYY == currentYYYY && targetMM > currentMM
                    || targetYYYY == currentYYYY && targetMM == currentMM && targetDD >= currentDD
        } catch (ex: Exception) {
            false
        }
    }

    fun getAgeFromTheDate(formattedDate: String): Int {
        return try {
            val sdf = SimpleDateFormat("dd-MM-yyyy")
            val target: Date = sdf.parse(formattedDate)
            val asYouLike = Calendar.getInstance()
            asYouLike.time = target
            val currentCal = Calendar.getInstance()
            val targetYYYY = asYouLike.get(Calendar.YEAR)
            val currentYYYY = currentCal.get(Calendar.YEAR)
            val targetMM = asYouLike.get(Calendar.MONTH)
            val currentMM = currentCal.get(Calendar.MONTH)
            val targetDD = asYouLike.get(Calendar.DAY_OF_MONTH)
            val currentDD = currentCal.get(Calendar.DAY_OF_MONTH)
            var age = 0
            age = currentYYYY - targetYYYY
            // The age drops by one if this year's birthday has not come yet. For example, with a
            // birthday on 15 August, the age on 14 August is one less than the year gap. An age
            // over 100 or unparseable text gives 0.
            if (currentMM < targetMM || currentMM == targetMM && currentDD < targetDD) {
                age--
            }
            if (age<=100) age else 0
        } catch (ex: Exception) {
            0
        }
    }

    fun isNotPastDate(date: Calendar?): Boolean {
        val previousDay = Calendar.getInstance()
        // The day is cut to midnight, so any time today counts as not past. A null date gives
        // false.
        previousDay.set(Calendar.HOUR_OF_DAY, 0)
        previousDay.set(Calendar.MINUTE, 0)
        previousDay.set(Calendar.SECOND, 0)
        previousDay.set(Calendar.MILLISECOND, 0)
        if(date !=null && !date.before(previousDay)){
            return true
        }
        return false
    }

    fun getDaysDifferenceFromCurrentWithoutTime(date: String): Long{
        var inputFormat = SDF_YYYY_MM_DD

        try {
            val datePast = inputFormat.parse(date)
            val todaysDate = getDateWithoutTimeUsingCalendar()
            // Both dates sit at local midnight, so the result is whole days: tomorrow gives 1 and
            // yesterday gives -1. DAYS.convert truncates, so a span shortened by a daylight-saving
            // change counts one day less. An unparseable date gives 0.
            val diffInMillies = datePast.time- todaysDate.time
            val diffDays = TimeUnit.DAYS.convert(diffInMillies, TimeUnit.MILLISECONDS)
            return diffDays
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return 0
    }

    fun getDateWithoutTimeUsingCalendar(): Date {
        var calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time
    }

    fun getFormattedTimeBasedOnConfig(
        time: Date,
        is12hrFormat: Boolean
    ): String {
        return if (is12hrFormat) {
            formatDate(time.time, HH_MM_A)

        } else {
            formatDate(time.time, HH_MM_24)
        }
    }

    fun getFormattedTimeBasedOnConfigStr(
        time: String?,
        is12hrFormat: Boolean
    ):String? {
        if (time == null) return ""
        var message: Array<String>? = null
        // When parentheses are present, the text is split on spaces. The first token is parsed as
        // the time and only the second token is appended back, for example "10:15 (IST)". Any
        // later tokens are dropped.
        if(time.contains("(") || time.contains(")")){
            message = time.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        }
        //10:15 IST
        val sdf = SimpleDateFormat("hh:mm a")
        var tempTime = message?.get(0)?:time
        // hh:mm a is tried first, then HH:mm. If neither parses, the original text is kept.
        val date = try {
            sdf.parse(tempTime)
        } catch (e: ParseException) {
            try {
                val sdf2 = SimpleDateFormat("HH:mm")
                sdf2.parse(tempTime)
            } catch (e: Exception) {
                null
            }
        }
        var tempBoardingPoint = time
        if (date != null) {
            tempBoardingPoint = getFormattedTimeBasedOnConfig(date, is12hrFormat)
        }
        if(message!=null && message.size > 1) {
            val sbTemp = StringBuilder(tempBoardingPoint).append(" ")
            sbTemp.append(message?.get(1))
            return sbTemp.toString()
        }
        return tempBoardingPoint
    }

    /**
     * Returns the time left until the given epoch (seconds) as "Xd : Yhr" or "Yhr", empty if none is left
     */
    fun getFormattedTimeDifference(epochTime: Long): String {
        var difference = ""
        try {
            // epochTime is in seconds. Days and hours both truncate. For example, 50 hours left
            // gives "2d : 2hr" and 5 hours gives "5hr". Less than an hour gives "".
            val diffInMillis = epochTime * 1000 - Date().time
            val days = TimeUnit.MILLISECONDS.toDays(diffInMillis)
            val hours = TimeUnit.MILLISECONDS.toHours(diffInMillis) % 24
            if (days.toInt() != 0 || hours.toInt() != 0) {
                difference = if (days.toInt() == 0) "${hours}hr" else "${days}d : ${hours}hr"
            }
        } catch (e: Exception) {
        }
        return difference
    }

    fun timeInMills(format:String?,dateString:String?):Long {
        //2013-04-28T22:20:25
        val sdf = SimpleDateFormat(format)
        var calendar: Calendar? = null
        try {
            val date = sdf.parse(dateString)
            calendar = Calendar.getInstance()
            calendar.time = date
        } catch (e: Exception) {
            L.print(e)
        }
        // A parse failure is only logged, so the !! throws NullPointerException here. Callers must
        // pass a parseable string.
        return calendar!!.timeInMillis

    }

    fun getCustInfoBookingInfoFormat(dateString: String?): String? {
        var DateTime = dateString

        try {
            val calendar = Calendar.getInstance()
            // Bus search version 3 sends yyyy-MM-dd HH:mm:ss; other versions send dd/MM/yyyy
            // hh:mm:ss a.
            if (MemCache.getFeatureConfig().getBusSearchVersion()==3) {
                calendar.time = SDF_YYYY_MM_DD_HH_MM_SS.parse(dateString)
            } else {
                calendar.time = SDF_DD_MM_YYYY_HH_MM_SS_A.parse(dateString)
            }
            val date = calendar.get(Calendar.DATE)
            // The day name uses the default locale, as the month name does.
            val day: String = SimpleDateFormat(EEE).format(calendar.time)
            val month: String = getLocaleMonthName(calendar.get(Calendar.MONTH))
            var hours: String
            val minutes: String = if (calendar.get(Calendar.MINUTE) < 10) {
                "0" + calendar.get(Calendar.MINUTE)
            } else {
                "" + calendar.get(Calendar.MINUTE)
            }
            DateTime = if (MemCache.getFeatureConfig().isAMPMTimeFormat()) {
                val hour = calendar.get(Calendar.HOUR)
                // HOUR runs 0 to 11, so 0 is shown as 12. For example, 00:05 becomes "12:05 AM".
                hours = "${if (hour == 0) hour + 12 else hour}:$minutes "
                ("$date $month-$hours${if (calendar.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"}")
            } else {
                hours = (if (calendar.get(Calendar.HOUR_OF_DAY) < 10) {
                    "0" + calendar.get(Calendar.HOUR_OF_DAY)
                } else {
                    "" + calendar.get(Calendar.HOUR_OF_DAY)
                }) + ":" + minutes + " "
                ("$day, $date $month · $hours ")
            }
        } catch (e: java.lang.Exception) {
            L.e(e)
        }

        // If parsing fails, the input string is returned unchanged.
        return DateTime
    }
    fun getSeatDateFormatV21(dateString: String?): String? {
        if (dateString== null)return null
        var latDate: String? = dateString
        try {
            // The pattern follows the bus search version, as in getCustInfoBookingInfoFormat. On
            // failure the input is returned unchanged.
            val pattern = if (MemCache.getFeatureConfig().getBusSearchVersion()==3) {
                YYYY_MM_DD_HH_MM_SS
            } else {
                DD_MM_YYYY_HH_MM_SS_A
            }
            val calendar = getCalendar(dateString, pattern)
            latDate = DateOfJourneyData(calendar).getDateOfJourney(21)
        } catch (e: Exception) {
            L.e(e)
        }

        return latDate
    }
    fun getDateAfterDaysFomCurrentDate(days: Int, outputFormat: SimpleDateFormat): String {
        val now = Calendar.getInstance()
        now.add(Calendar.DATE, days)
        var date = ""
        // DateFormat.format accepts a Number as epoch milliseconds, so the Long from
        // getTimeInMillis is formatted directly. A negative days moves into the past.
        date = outputFormat.format(now.getTimeInMillis())
        return date
    }

    @Throws(ParseException::class)
    fun getOndcTimingsFormatString(dateTime:String):String{
        var date = ""
        if(dateTime.isNotEmpty() && dateTime!="-1") {
            // Both formatters use the device zone, so no shift happens. For example, "14:30:00"
            // becomes "02:30 PM". Empty text and "-1" give "".
            val sdf = SimpleDateFormat("HH:mm:ss", Locale.US)
            sdf.timeZone = TimeZone.getDefault()
            val d1 = sdf.parse(dateTime)
            val sdf1 =  SimpleDateFormat("hh:mm a", Locale.US)
            sdf1.timeZone = TimeZone.getDefault()
            date = sdf1.format(d1)
        }
        return date
    }

    @Throws(ParseException::class)
    fun getBookingDateStringInFormattedFormOndc(dateTime:String):String{
        var date = ""
        if(dateTime.isNotEmpty() && dateTime!="-1") {
            // The input is read as UTC and shown in the device zone. Empty text and "-1" give "".
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val d1 = sdf.parse(dateTime)
            val sdf1 =  SimpleDateFormat("dd MMM, hh:mm a", Locale.US)
            sdf1.timeZone = TimeZone.getDefault()
            date = sdf1.format(d1)
        }
        return date
    }

    @Throws(ParseException::class)
    fun getDateStringInFormattedFormOndc(dateTime:String):String{
        var date = ""
        if(dateTime.isNotEmpty() && dateTime!="-1") {
            // The input is read as UTC and shown in the device zone with the year included. Empty
            // text and "-1" give "".
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val d1 = sdf.parse(dateTime)
            val sdf1 =  SimpleDateFormat("dd MMM, yyyy, hh:mm a", Locale.US)
            sdf1.timeZone = TimeZone.getDefault()
            date = sdf1.format(d1)
        }
        return date
    }


    fun getCurrentDateTime(expectedFormat: String?):String?{
        var currentDateTime: String = ""
        try {
            val format = SimpleDateFormat(expectedFormat)
            val currentDate = Date()
            currentDateTime = format.format(currentDate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return currentDateTime
    }

    fun getDurationInHoursAndMinutes(millisUntilFinished: Long):String{
        val hr = (millisUntilFinished / (1000 * 60 * 60)).toInt()
        // Whole hours are taken first and the remaining minutes follow. For example, 3,725,000 ms
        // gives "1h : 2m".
        return "${hr}h : ${((millisUntilFinished - hr * 1000L * 60 * 60) / (1000 * 60)).toInt()}m"
    }


    fun isWithinOneHour(timeString: String): Boolean {
        try {
            // Define the input date format
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            // The input carries no zone marker, so it is read as UTC. abs makes a time up to one
            // hour before or after now count. Exactly one hour still counts.
            format.timeZone = TimeZone.getTimeZone("UTC")  // Ensure UTC time zone is used

            // Parse the input string to Date
            val inputDate = format.parse(timeString)

            // Get the current date and time
            val currentDate = Date()

            // Calculate the difference in milliseconds
            val differenceMillis = Math.abs(currentDate.time - inputDate.time)

            // An hour in milliseconds
            val oneHourMillis = 60 * 60 * 1000L

            // Check if the difference is within one hour
            return differenceMillis <= oneHourMillis
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun parseISO8601String(iso8601String: String): Calendar? {
        try {
            // The XXX in ISO_8601 accepts either "Z" or an offset such as "+05:30". Any failure
            // gives null.
            val atomDateFormat = SimpleDateFormat(ISO_8601, Locale.getDefault())
            val timestamp = Calendar.getInstance()
            val atomDate: Date = atomDateFormat.parse(iso8601String)
            timestamp.time = atomDate
            return timestamp
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun getFirstBoardingTime(firstBoardingPoint: String?):Int{
        var differenceInMinutes = 0
        // Parsing the same text once in full and once as date only leaves the time of day in
        // milliseconds. For example, "…09:45:00" gives 585 minutes. A parse failure is logged and
        // 0 is returned.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val simpleDateFormatWithDate = SimpleDateFormat(YYYY_MM_DD)
        try{
                val date = simpleDateFormat.parse(firstBoardingPoint)
                val today = Calendar.getInstance()
                today.time = date

                val date2 = simpleDateFormatWithDate.parse(firstBoardingPoint)
                val today2 = Calendar.getInstance()
                today2.time = date2
                val differenceInTime  = today.timeInMillis - today2.timeInMillis
                differenceInMinutes = (differenceInTime/ (60 * 1000)).toInt()
            }catch (e:ParseException){
                L.e(e)
            }

        return differenceInMinutes
    }

    /**
     * The current instant is written as wall-clock text in the target zone and then read back with
     * a zone-less formatter. Both sides are therefore compared as wall-clock times of that zone,
     * not as absolute instants.
     */
    fun isValidTime(dateTime: String?, timeZoneId: String?): Boolean {
        if(dateTime.isNullOrEmpty()) return false
        val timezone = TimeZone.getTimeZone(timeZoneId)

        // Get current time in the given time zone
        val sdf = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH)
        sdf.timeZone = timezone
        val localTime = sdf.format(Date())
        var currentDate: Date? = null
        var otherDate: Date? = null
        // Month-first input is tried first; any failure falls back to day-first. The result is
        // true only when the given time is strictly later than now. Null, empty or doubly
        // unparseable input gives false.
        try {
            // Parse the times into Date objects
            val sdf = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a",Locale.ENGLISH)
            sdf.isLenient = false
            currentDate = sdf.parse(localTime)
            otherDate = sdf.parse(dateTime)
        }catch (e: java.lang.Exception){
            try {
                val sdf = SimpleDateFormat("dd/MM/yyyy hh:mm:ss a",Locale.ENGLISH)
                if(currentDate==null){
                    SimpleDateFormat("dd/MM/yyyy hh:mm:ss a",Locale.ENGLISH)
                        .apply {
                            this.timeZone = timezone
                        }
                    currentDate = sdf.parse(localTime)
                }
                otherDate = sdf.parse(dateTime)
            }catch (e: java.lang.Exception){
                return false
            }
        }
        // Compare the times
       return otherDate!!.time > currentDate!!.time
    }

    @Throws(ParseException::class)
    fun getDateStringInFormattedForm(dateTime:String,format:String):String{
        // The input must be yyyy-MM-dd'T'HH:mm. Unparseable input throws ParseException.
        val inputFormatter: DateFormat = SimpleDateFormat(YYYY_MM_DD_T_HH_MM, Locale.getDefault())

        val date= inputFormatter.parse(dateTime)
        val outputFormatter: DateFormat = SimpleDateFormat(format, Locale.getDefault())

        return outputFormatter.format(date)
    }

    fun getDateUnixTime(dateOfJourney: DateOfJourneyData): String {
        return SimpleDateFormat(UNIXTIME_DATE_PATTERN_WITHOUT_SECONDS, Locale.getDefault()).format(dateOfJourney.date)
    }

    fun getDateyyyyMMdd(dateOfJourney: DateOfJourneyData): String {
        return SimpleDateFormat(YYYY_MM_DD_V2, Locale.getDefault()).format(dateOfJourney.date)
    }

    fun formatDate(date: Date?, toFormat:String): String? {
        if (date != null) {
            val cal = Calendar.getInstance()
            cal.time = date
            return SimpleDateFormat(toFormat, Locale.getDefault()).format(cal.time)
        }

        return null
    }

    fun getAge(date: String, format: SimpleDateFormat): Int {
        try {
            val target = format.parse(date)
            val dateObject : Calendar = Calendar.getInstance()
            if (target != null) {
                dateObject.setTime(target)
            }
            val today = Calendar.getInstance()

            var age = today[Calendar.YEAR] - dateObject[Calendar.YEAR]

            // The age is one less until this year's birthday. Unlike getAgeFromTheDate, there is
            // no upper bound here. Any failure gives 0.
            if (today[Calendar.MONTH] < dateObject[Calendar.MONTH] || (today[Calendar.MONTH] == dateObject[Calendar.MONTH] && today[Calendar.DAY_OF_MONTH] < dateObject[Calendar.DAY_OF_MONTH])) {
                age--
            }
            return age
        }catch (e: Exception){
            e.localizedMessage
            return 0
        }
    }

    fun getVoucherDisplayDate(dOJ:String?): String? {
        // The input is read in English and written in the default locale. Failure gives null.
        val inputFormat: DateFormat = SimpleDateFormat(DD_MMM_YYYY, Locale.ENGLISH)
        val outputFormat: DateFormat = SimpleDateFormat("E dd MMM", Locale.getDefault())
        var formattedDate: String? = null
        try {
            val doj = inputFormat.parse(dOJ)
            doj?.let {
                formattedDate = outputFormat.format(doj)
            }
        } catch (e: Exception) {
            println("Error parsing or formatting date: ${e.message}")
        }
        return formattedDate
    }
}
