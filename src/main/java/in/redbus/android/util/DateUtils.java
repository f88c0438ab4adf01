/*
 * Parses, formats, compares and does arithmetic on dates and times, built on
 * java.text.SimpleDateFormat and java.util.Calendar in the device's default zone and locale unless
 * a method sets another. Pattern strings live in the nested DateConstant interface; a set of
 * static formatters is built from them once and shared by many methods, while other methods build
 * a fresh formatter on each call. Most string helpers parse with one pattern and print with
 * another through formatDate(String, SimpleDateFormat, SimpleDateFormat). On bad input they
 * usually return an empty string, null, zero, the input itself or a fallback time rather than
 * throw. Several seat and booking formatters read remote feature configuration from MemCache,
 * which picks the input pattern and 12- or 24-hour output.
 */
package in.redbus.android.util;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.R;
import in.redbus.android.utilities.DateTimeUtils;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;

/**
 * Every member is static, and the only state kept across calls is the shared formatters and
 * MAX_DATE, so a change to any shared formatter's zone or leniency affects every method that uses
 * it.
 */
public class DateUtils {

    /**
     * Seconds in one day (24 × 60 × 60 = 86400), for arithmetic on epoch values counted in seconds
     * rather than milliseconds.
     */
    public static final long ONE_DAY_EPOCH = 86400L;

    /**
     * The shared formatters below are built once, when the class loads, with the default locale
     * and time zone of that moment; a later change to the device locale or zone does not reach
     * them unless setTimeZone is called on one.
     */
    public static final SimpleDateFormat SDF_DD_MM_YYYY_HH_MM = new SimpleDateFormat(DateConstant.DD_MM_YYYY_HH_MM, Locale.getDefault());

    public static final SimpleDateFormat SDF_DD_MM = new SimpleDateFormat(DateConstant.DD_MM, Locale.getDefault());

    public static final SimpleDateFormat SDF_DD_MMM = new SimpleDateFormat(DateConstant.DD_MMM, Locale.getDefault());

    public static final SimpleDateFormat SDF_EEE_DD_MMM_hh_mm_a = new SimpleDateFormat(DateConstant.EEE_DD_MMM_hh_mm_a, Locale.getDefault());

    public static final SimpleDateFormat SDF_MM_YYY = new SimpleDateFormat(DateConstant.MM_YYYY, Locale.getDefault());

    public static final SimpleDateFormat SDF_YYYY_MM_DD = new SimpleDateFormat(DateConstant.YYYY_MM_DD, Locale.getDefault());

    /**
     * Same pattern as SDF_YYYY_MM_DD but pinned to Locale.US, so its output and the text it
     * accepts do not vary with the device locale.
     */
    public static final SimpleDateFormat SDF_YYYY_MM_DD_US = new SimpleDateFormat(DateConstant.YYYY_MM_DD, Locale.US);

    public static final SimpleDateFormat SDF_YYYY_MMM_DD = new SimpleDateFormat(DateConstant.YYYY_MMM_DD, Locale.getDefault());

    public static final SimpleDateFormat SDF_YYYY_M_DD = new SimpleDateFormat(DateConstant.YYYY_M_DD, Locale.getDefault());

    public static final SimpleDateFormat SDF_YYYY_MM_DD_T_HH_MM = new SimpleDateFormat(DateConstant.YYYY_MM_DD_T_HH_MM, Locale.getDefault());

    public static final SimpleDateFormat SDF_YYYY_MM_DD___HH_MM_SS = new SimpleDateFormat(DateConstant.YYYY_MM_DD___HH_MM_SS, Locale.getDefault());

    /**
     * The trailing 'Z' is a quoted literal, not a zone field, so parsing reads the clock time in
     * the formatter's own zone and the suffix only has to be present.
     */
    public static final SimpleDateFormat YYYY_MM_DD_T_HH_MM_SS_Z = new SimpleDateFormat(DateConstant.YYYY_MM_DD_T_HH_MM_SS_Z, Locale.getDefault());

    /**
     * Input formatter for most of the SSS_Z string helpers below, for example
     * 2017-04-13T15:14:00.000Z; because 'Z' is literal, a value is read as wall time in the device
     * zone, unlike the UTC copy that utcSssZFormat builds.
     */
    public static final SimpleDateFormat SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z = new SimpleDateFormat(DateConstant.YYYY_MM_DD_T_HH_MM_SS_SSS_Z, Locale.getDefault());

    public static final SimpleDateFormat SDF_DD_MMM_YYY = new SimpleDateFormat(DateConstant.DD_MMM_YYYY, Locale.getDefault());

    public static final SimpleDateFormat SDF_DD_MMM_YY_HH_MM_Z = new SimpleDateFormat(DateConstant.DD_MMM_YY_HH_MM_Z, Locale.getDefault());

    public static final SimpleDateFormat SDF_EEE_DD_MMM = new SimpleDateFormat(DateConstant.EEE_DD_MMM, Locale.getDefault());

    public static final SimpleDateFormat SDF_DD = new SimpleDateFormat(DateConstant.DD, Locale.getDefault());

    public static final SimpleDateFormat SDF_YYYY = new SimpleDateFormat(DateConstant.yyyy, Locale.getDefault());

    public static final SimpleDateFormat SDF_MMM_YYYY = new SimpleDateFormat(DateConstant.MMM_YYYY, Locale.getDefault());

    public static final SimpleDateFormat SDF_DD_MMM_YYY_WITH_SPACE = new SimpleDateFormat(DateConstant.DD_MMM_YYYY_WITH_SPACE, Locale.getDefault());

    public static final SimpleDateFormat HH_MM = new SimpleDateFormat(DateConstant.HH_MM_FORMAT, Locale.getDefault());

    public static final SimpleDateFormat SDF_MMMM_YYYY = new SimpleDateFormat(DateConstant.MMMM_YYYY, Locale.getDefault());

    public static final SimpleDateFormat SDF_EEEE_DD_MMM = new SimpleDateFormat(DateConstant.EEEE_DD_MMM, Locale.getDefault());

    public static final SimpleDateFormat SDF_MM_DD_YYYY_HH_MM_SS_A = new SimpleDateFormat(DateConstant.MM_DD_YYYY_HH_MM_SS_A, Locale.getDefault());

    public static final SimpleDateFormat SDF_D_EEE_YY = new SimpleDateFormat(DateConstant.D_EEE_YY, Locale.getDefault());

    public static final SimpleDateFormat YYYY_MM_DD_T_HH_MM_SS = new SimpleDateFormat(DateConstant.YYYY_MM_DD_T_HH_MM_SS, Locale.getDefault());

    /**
     * Built without an explicit locale, so it takes the default format locale at class load.
     */
    public static final SimpleDateFormat SDF_UNIXTIME_DATE_PATTERN_WITHOUT_SECONDS = new SimpleDateFormat(DateConstant.YYYY_MM_DD_T_HH_MM);

    public static final SimpleDateFormat SDF_DD_MMMM_YYYY = new SimpleDateFormat(DateConstant.DD_MMMM_YYYY, Locale.getDefault());

    public static final SimpleDateFormat DD_MM_YYYY_V2 = new SimpleDateFormat(DateConstant.DD_MM_YYYY_V2, Locale.getDefault());

    public static final SimpleDateFormat SDF_HH_MM_A = new SimpleDateFormat(DateConstant.HH_MM_A, Locale.getDefault());

    public static final SimpleDateFormat SDF_HH_MM_SS = new SimpleDateFormat(DateConstant.HH_MM_SS_COLON_SEPERATOR, Locale.getDefault());
    /**
     * Holds the same dd-MMM-yyyy pattern as SDF_DD_MMM_YYY but is a separate instance, so parse
     * and format calls through it share no state with that one.
     */
    public static final SimpleDateFormat SDF_DD_MMM_YYYY_DASH = new SimpleDateFormat(DateConstant.DD_MMM_YYYY, Locale.getDefault());
    public static final SimpleDateFormat SDF_MMM_DD_YYYY = new SimpleDateFormat(DateConstant.MMM_DD_YYYY, Locale.getDefault());
    public static final SimpleDateFormat SDF_DD_MMM_YYYY_FORMAT = new SimpleDateFormat(DateConstant.DD_MMM_YYYY_FORMAT, Locale.getDefault());
    /**
     * Same dd MMM yyyy pattern as SDF_DD_MMM_YYY_WITH_SPACE, kept as its own instance.
     */
    public static final SimpleDateFormat SDF_DD_MMM_YYYY_ALT = new SimpleDateFormat(DateConstant.DD_MMM_YYYY_WITHSPACE, Locale.getDefault());

    public static final SimpleDateFormat SDF_DD_MM_YYYY = new SimpleDateFormat(DateConstant.DD_MM_YYYY, Locale.getDefault());

    public static final SimpleDateFormat SDF_DD_MM_YYYY_HH_MM_SS_A = new SimpleDateFormat(DateConstant.DD_MM_YYYY_HH_MM_SS_A, Locale.getDefault());
    public static final SimpleDateFormat YYYY_MM_DD_HH_MM_SS = new SimpleDateFormat(DateConstant.YYYY_MM_DD_HH_MM_SS, Locale.getDefault());
    public static final SimpleDateFormat DD_MMM_YYYY_HH_MM_SS = new SimpleDateFormat(DateConstant.DD_MMM_YYYY_HH_MM_SS, Locale.getDefault());
    public static final SimpleDateFormat SDF_DD_MM_YYYY_HH_MM_SS_COLON_SEPERATOR = new SimpleDateFormat(DateConstant.DD_MM_YYYY_HH_MM_SS_COLON_SEPERATOR, Locale.getDefault());
    /**
     * Third separate instance of yyyy-MM-dd HH:mm:ss next to YYYY_MM_DD_HH_MM_SS and
     * SDF_YYYY_MM_DD___HH_MM_SS; the difference helpers and seat formatters below use this one.
     */
    public static final SimpleDateFormat SDF_YYYY_MM_DD_HH_MM_SS = new SimpleDateFormat(DateConstant.YYYY_MM_DD_HH_MM_SS, Locale.getDefault());
    public static final SimpleDateFormat SDF_EEEE_DD_MMM_YY_HH_MM_A = new SimpleDateFormat(DateConstant.EEEE_DD_MMM_YY_HH_MM_A, Locale.getDefault());

    /**
     * Locale.ENGLISH keeps the day name and AM/PM marker in English whatever the device language.
     */
    public static final SimpleDateFormat SDF_EEEE_DD_MM_YY_HH_MM_A_ENGLISH = new SimpleDateFormat(DateConstant.EEEE_DD_MM_YY_HH_MM_A,Locale.ENGLISH);
    public static final SimpleDateFormat SDF_DD_MM_YYYY_HH_MM_SS = new SimpleDateFormat(DateConstant.DD_MM_YYYY_HH_MM_SS, Locale.getDefault());
    /**
     * The latest instant a Date can hold, Long.MAX_VALUE milliseconds after the epoch, usable as
     * an open upper bound with min and max.
     */
    public static Date MAX_DATE = new Date(Long.MAX_VALUE);

    /**
     * Pattern strings for SimpleDateFormat: yyyy is the year, MM the month number, MMM and MMMM
     * the short and full month name, dd the day, HH the 24-hour and hh the 12-hour clock, a the
     * AM/PM marker, EEE and EEEE the short and full day name, and quoted text such as 'T' is
     * copied as is.
     */
    public interface DateConstant {
        /**
         * Upper-case Y and D are week year and day of year in SimpleDateFormat, unlike the
         * lower-case letters in YYYY_MM_DD.
         */
        String YY_MM_DD = "YYYY-MM-DD";
        String yyyy = "yyyy";

        String E_DD_MMM = "E, dd MMM";

        String YYYY_MM_DD_T_HH_MM_SS = "yyyy-MM-dd'T'HH:mm:ss";
        String YYYY_DD_MM_T_HH_MM_SS = "yyyy-dd-MM'T'HH:mm:ss";
        String D_EEE_YY = "d'th' MMM, yy";
        /**
         * The four ordinal patterns from here to D_RD_MM_YY are chosen by getDate(String, String),
         * which picks one from the input's last characters; each suffix is a quoted literal
         * printed after the day.
         */
        String D_ST_MM_YY = "d'st' MMM, yyyy";
        String D_TH_MM_YY = "d'th' MMM, yyyy";
        String D_ND_SMM_YY = "d'nd' MMM, yyyy";
        String D_RD_MM_YY = "d'rd' MMM, yyyy";
        String DD_MMM_YYYY = "dd-MMM-yyyy";

        String EEE_DD_MMM_YY_HH_MM = "dd-MMM-yyyy";

        String DD_MM_YYYY = "dd-MM-yyyy";

        //25 Sep 2016
        String DD_MMM_YYYY_WITH_SPACE = "dd MMM yyyy";
        String EEE = "EEE";
        String EEEE = "EEEE";
        String YYYY_MM_DD_T_HH_MM_SS_Z = "yyyy-MM-dd'T'HH:mm:ss'Z'";

        //2017-04-13T15:14:00.000Z
        String YYYY_MM_DD_T_HH_MM_SS_SSS_Z = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

        String EEE_DD_MMM = "EEE, dd MMM";

        String YYYY_MM_DD_T_HH_MM = "yyyy-MM-dd'T'HH:mm";
        String YYYY_MM_DD = "yyyy-MM-dd";
        String YYYY_MMM_DD = "yyyy-MMM-dd";

        String YYYY_M_DD = "yyyy-M-dd";

        String DD = "dd";

        String HH_MM_FORMAT = "HH:mm";

        String HH = "hh";
        String HH_CAP = "HH";
        String DD_MM = "dd-MM";

        String DD_MM_YY = "dd/MM/yy";
        String EEE_DD_MMM_hh_mm_a = "EEE, dd MMM, hh:mm a";
        String MM_YYYY = "MM/yyyy";

        String DD_MMM = "dd MMM";

        String HH_MM_A = "hh:mm a";

        String HH_MM_12_HOUR_FORMAT = "hh:mm";

        String MMM_DD_h_mm_a = "MMM dd, h:mm a";

        /**
         * Used by getDateTimeFromTimeStamp for 24-hour output; three E letters give the short day
         * name, for example Sun, 25 Sep 2016, 22:30.
         */
        String EEEE_DD_MMM_YY_HH_MM = "EEE, dd MMM yyyy, HH:mm";
        String EEEE_DD_MMM_YY_HH_MM_A = "EEE, dd MMM yyyy, hh:mm a";

        String EEEE_DD_MM_YYYY = "EEEE, dd MMM yyyy, hh:mm a";

        //22 Aug, 2016
        String DD_MMM_YYYY_FORMAT = "dd MMM, yyyy";

        String EEEE_DD_MMM = "EEEE, dd MMM";

        String DD_MM_YYYY_HH_MM_SS_A = "dd/MM/yyyy hh:mm:ss a";

        //07/01/2017 12:00:00 PM
        String MM_DD_YYYY_HH_MM_SS_A = "MM/dd/yyyy hh:mm:ss a";

        //Jan 2017
        String MMM = "MMM";
        String MMM_YYYY = "MMM yyyy";

        //24 Jan 2017
        String DD_MMM_YYYY_WITHSPACE = "dd MMM yyyy";

        String MMMM_DD_YYYY = "MMMM dd yyyy, EEEE";

        //February 2017
        String MMMM_YYYY = "MMMM yyyy";

        /**
         * Used by SDF_HH_MM_SS and as the 24-hour input of getHotelCheckInFormattedTime, for
         * example 14:30:00.
         */
        String HH_MM_SS_COLON_SEPERATOR = "HH:mm:ss";

        String HH_MM_V2 = "hh:mm";

        String DD_MMM_YYYY_SPACE = "DD MMM YYYY";

        String DD_MM_YYYY_V2 = "dd/MM/yyyy";

        String DD_MMM_YYYY_HH_MM_SS = "dd-MMM-yyyy hh:mm:ss";
        String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

        //17.05.17
        String HH_MM_SS = "HH.mm.ss";

        String DD_MM_YYYY_HH_MM_SS = "dd-MM-yyyy HH:mm:ss";

        /**
         * Output pattern of getOneHourBackAsString, with a dot between hour and minute, for
         * example 11.00.
         */
        String HH_MM_24 = "HH.mm";

        String MM_DD_YYYY_HH_MM_SS = "MM/dd/yyyy HH:mm:ss";
        String DD_MM_YYYY_ = "dd/MM/yyyy";
        /**
         * Colons separate the date parts too, for example 25:09:2016 22:30:00.
         */
        String DD_MM_YYYY_HH_MM_SS_COLON_SEPERATOR = "dd:MM:yyyy HH:mm:ss";
        String YYYY_MM_DD___HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
        String DD_MM_YYYY_HH_MM = "dd/MM/yyyy, HH:mm";
        String EEEE_DD_MM_YY_HH_MM_A = "EEEE,dd-MM-yy hh:mm a";
        String DD_MMM_HH_MM_A = "dd, MMM, hh:mm a";
        String DD_MMM_YYYY_HH_MM_Z = "dd MMM yyyy , hh:mm a";
        String DD_MMMM_YYYY = "dd MMMM yyyy";
        String DD_MMM_HH_MM_A_WITHSPACE = "dd MMM, hh:mm a";
        String DD_MMM_YY_HH_MM_Z = "dd MMM yyyy, hh:mm a";
        /**
         * Four digits with no separator, for example 1430; getFormattedTimeAsHHA reads this form.
         */
        String HH_MM = "HHmm";
        String MMM_DD = "MMM dd";
        String MMM_DD_YYYY = "MMM dd, yyyy";
    }

    /**
     * Returns the given date with the time set to the start of the day.
     */
    public static Date getStart(Date date) {
        // A null date passes through as null; otherwise the day start comes from
        // getStartOfDayCalendar in the device zone.
        if (date == null) {
            return null;
        } else {
            Calendar c = getStartOfDayCalendar(date);
            return c.getTime();
        }
    }

    /**
     * Returns the given date (or the current date if none is given) with the time values cleared.
     *
     * @param date the date, not altered.
     * @return a new Calendar initialised to the start of the day.
     */
    public static Calendar getStartOfDayCalendar(Date... date) {
        // Calendar.getInstance starts at the current instant, so a call with no argument yields
        // the start of today.
        Calendar cal = Calendar.getInstance();

        // Only the first argument is used; any further ones are ignored.
        if (date.length > 0) {
            cal.setTime(date[0]);
        }

        // HOUR_OF_DAY rather than HOUR is cleared, so an afternoon time also falls back to
        // midnight instead of noon.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    /**
     * Returns the given date with time set to the end of the day
     */
    public static Date getEnd(Date date) {
        // Null gives null rather than an exception, matching getStart.
        if (date == null) {
            return null;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // 23:59:59.999 is the last millisecond of the day in the device zone, so a before() check
        // against this value includes every instant of that day.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);

        return calendar.getTime();
    }

    /**
     * Checks if the first date is before the second date.
     */
    public static boolean isBeforeDay(Date first, Date second) {
        // Compares the full instants including the time, so 10:00 and 11:00 on the same day give
        // true.
        if (first == null || second == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        return first.before(second);
    }

    /**
     * Checks if the first date is after the second date; the time is ignored unless future dates are accepted.
     */
    public static boolean isAfterDay(Date first, Date second, boolean isFutureDateAccepted) {
        if (first == null || second == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        try {
            // When future dates are not accepted, both dates are cut to day precision by printing
            // and reparsing them as dd/MM/yy, so only the calendar day counts: 28 Mar 13:45
            // against 28 Mar 06:01 gives false, though the full instants would give true.
            if (!isFutureDateAccepted) {
                SimpleDateFormat sdf = new SimpleDateFormat(DateConstant.DD_MM_YY, Locale.getDefault());
                Date firstDay = sdf.parse(formatDate(first, sdf.toPattern()));
                Date secondDay = sdf.parse(formatDate(second, sdf.toPattern()));
                // DateFormat.parse(String) throws instead of returning null, so this branch is
                // taken whenever the round trip succeeds.
                if (firstDay != null) {
                    return firstDay.after(secondDay);
                }
            }
            return first.after(second);
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Checks if a date is within a range.
     */
    public static boolean isCalendarWithInRange(Calendar fromDate, Calendar toDate, Calendar selectedDate) {
        // Any null argument gives false instead of an exception, which also keeps the null checks
        // inside isSameDay from firing here.
        if (fromDate == null || toDate == null || selectedDate == null) {
            return false;
        }

        // Both ends count by calendar day: the date is strictly between the two instants, or on
        // the same day as either end whatever its time. From 10 Mar 18:00 to 12 Mar 09:00, a
        // selected 12 Mar 20:00 is after toDate but on its day, so the result is true.
        return (selectedDate.after(fromDate) && selectedDate.before(toDate)) || DateUtils.isSameDay(fromDate, selectedDate)
                || DateUtils.isSameDay(toDate, selectedDate);
    }

    /**
     * True only when toDate lies more than diffInDays whole days after fromDate, counted by
     * getDateDiff, which drops partial days; a null Calendar on either side gives false. A gap of
     * 30 days 23 hours with diffInDays 30 gives 30 > 30, which is false.
     */
    public static boolean isExpDateValid(Calendar fromDate, Calendar toDate, int diffInDays) {
        boolean isValidate = false;

        if (fromDate != null && toDate != null) {
            Date toDateObj = toDate.getTime();
            Date fromDateObj = fromDate.getTime();
            // Calendar.getTime never returns null, so this test passes whenever both Calendars are
            // present.
            if (toDateObj != null) {
                isValidate = getDateDiff(fromDateObj, toDateObj)> diffInDays;
            }
        }

        return isValidate;
    }

    /**
     * Checks if two calendar objects are on the same day ignoring time.
     * <p>
     * 28 Mar 2002 13:45 and 28 Mar 2002 06:01 would return true. 28 Mar 2002 13:45 and 12 Mar 2002 13:45 would return false. So
     * would 28 Mar 2002 13:45 and 28 Apr 2002 13:45.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        // Null on either side throws; isCalendarWithInRange and isToday rely on that to surface
        // bad input.
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        // ERA is compared too, so a year BC cannot match the same-numbered year AD; YEAR with
        // DAY_OF_YEAR then identifies the day. Each Calendar's fields are read in its own zone, so
        // Calendars in different zones can disagree for one instant.
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * Checks whether the given journey date string (yyyy-MM-dd'T'HH:mm) is today
     */
    public static boolean isSameDay(String date) {
        // Any exception, including null input or a null result from parseJourneyDate reaching
        // setTime, is caught and gives false.
        try {
            Calendar today = Calendar.getInstance();
            Calendar cal = Calendar.getInstance();
            cal.setTime(parseJourneyDate(date));
            return isSameDay(today, cal);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @param cal
     * @return true if given calendar is set to current date
     */
    public static boolean isToday(Calendar cal) {
        // A null Calendar reaches isSameDay and throws IllegalArgumentException.
        return DateUtils.isSameDay(cal, Calendar.getInstance());
    }

    /**
     * Checks whether the given Date obj contains today's date
     * ignoring the time instance
     *
     * @param date: date obj, not null
     * @return
     */
    public static boolean isToday(Date date) {
        // Calendar.getTime never returns null, so only a null date triggers this check.
        Date currentDate = Calendar.getInstance().getTime();
        if (date == null || currentDate == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        // currentCal holds the argument and cal holds the current time; isSameDay is symmetric, so
        // the order does not change the answer.
        Calendar currentCal = Calendar.getInstance();
        currentCal.setTime(date);
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate);
        return DateUtils.isSameDay(currentCal, cal);
    }

    /**
     * Treats date as epoch milliseconds and formats it in the default locale and zone through
     * formatDate(long, String).
     */
    public static String getFormattedDate(long date, String format) {
        return formatDate(date, format);
    }

    /**
     * @param date date in yyyy-MM-dd'T'HH:mm format
     * @return returns Date object from date in string format
     */
    public static Date parseJourneyDate(String date) {
        // A fresh formatter per call, in the default format locale and device zone. A
        // ParseException is logged and gives null; a null input is not caught here and leaves as
        // an exception.
        DateFormat dateFormat = new SimpleDateFormat(DateConstant.YYYY_MM_DD_T_HH_MM);

        Date parsedDate = null;
        try {
            parsedDate = dateFormat.parse(date);
        } catch (ParseException e) {
            L.e(e);
        }

        return parsedDate;
    }

    /**
     * Checks whether the passed date is tomorrow or not
     *
     * @param date: String representing the date in the
     *              format: yyyy-MM-dd'T'HH:mm
     * @return
     */
    public static boolean isTomorrow(String date) {
        // Null or unparsable input gives false; the journey time only matters through its calendar
        // day.
        boolean isTomorrow = false;
        if (date != null) {
            Calendar cal = Calendar.getInstance();
            Date journeytDate=parseJourneyDate(date);
            if(journeytDate!=null) {
                cal.setTime(journeytDate);
                isTomorrow = isTomorrow(cal);
            }
        }
        return isTomorrow;
    }

    /**
     * Locale.ENGLISH keeps the digits and layout fixed; a null dojData throws, unlike
     * getDate_YYYY_MM_DD, which returns null.
     */
    public static String getFormattedDate(DateOfJourneyData dojData) {
        SimpleDateFormat sdf = new SimpleDateFormat(DateConstant.YYYY_MM_DD, Locale.ENGLISH);
        return sdf.format(dojData.getDate());
    }

    /**
     * Checks a calendar object is on the immediate day after the current date
     *
     * @param cal
     * @return
     */
    public static boolean isTomorrow(Calendar cal) {
        boolean isTomorrow = false;
        if (cal != null) {
            // Adding one to DAY_OF_YEAR carries into the month and year, so on 31 Dec 2016
            // tomorrow becomes 1 Jan 2017 and the three-field comparison still holds at year end.
            Calendar tomorrow = Calendar.getInstance(Locale.getDefault());
            tomorrow.add(Calendar.DAY_OF_YEAR, 1);
            // The three fields of cal are read in cal's own zone, while tomorrow uses the device
            // zone.
            if (cal.get(Calendar.DAY_OF_MONTH) == tomorrow.get(Calendar.DAY_OF_MONTH)
                    && cal.get(Calendar.MONTH) == tomorrow.get(Calendar.MONTH)
                    && cal.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR)) {
                isTomorrow = true;
            }
        }
        return isTomorrow;
    }

    /**
     * Checks whether the first calendar object is before the second calender object
     *
     * @param firstCal:  calendar object to be compared
     * @param secondCal: calendar object to be compared against
     * @return
     */
    public static boolean isBeforeDay(Calendar firstCal, Calendar secondCal) {
        // Calendar.before compares full millisecond instants, so two times on one day still order.
        if (firstCal == null || secondCal == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        return (firstCal.before(secondCal));
    }

    /**
     * Parses yyyy-MM-dd'T'HH:mm and shifts by days, negative to move back, keeping the clock time:
     * 2016-09-25T22:30 with days 7 gives 2 Oct 2016 22:30. On a ParseException it logs and returns
     * null.
     */
    public static Date getDate(String inputDate, int days) {
        DateFormat dateFormat = new SimpleDateFormat(DateConstant.YYYY_MM_DD_T_HH_MM);
        Date date = null;
        Calendar calendar = null;
        try {
            date = dateFormat.parse(inputDate);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DATE, days);
            date = calendar.getTime();
        } catch (ParseException e) {
            L.e(e);
        }
        return date;
    }

    /**
     * Same as the overload above but with the caller's format, whose zone and leniency apply; a
     * shared formatter passed in is used directly, not copied.
     */
    public static Date getDate(String inputDate, int days, DateFormat dateFormat) {
        Calendar calendar;
        Date date = null;
        try {
            date = dateFormat.parse(inputDate);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DATE, days);
            date = calendar.getTime();
        } catch (ParseException e) {
            L.e(e);
        }
        return date;
    }

    /**
     * NullPointerException is caught with ParseException, so a null dateTime or null format is
     * logged and sent to Crashlytics with the text instead of being thrown.
     */
    public static long getDateAsLong(String dateTime, DateFormat dateFormat) {
        Date date = null;
        try {
            date = dateFormat.parse(dateTime);
        } catch (ParseException | NullPointerException parseException) {
            L.e(parseException);
            FirebaseCrashlytics.getInstance().log("Date is " + dateTime);
            FirebaseCrashlytics.getInstance().recordException(parseException);
        }
        if (date != null) {
            return date.getTime();
        } else {
            Date currentDate = new Date();
            // On failure the result is now minus 17 days in epoch milliseconds; 17 × 24 × 60 × 60
            // × 1000 = 1,468,800,000 fits in an int, so the product does not overflow.
            return new Date(currentDate.getTime() - 17 * 24 * 60 * 60 * 1000).getTime();
        }
    }

    public static long getDateAsLong(String dateTime) {
        Date date = null;
        // Fixed to the yyyy-MM-dd'T'HH:mm pattern and Locale.ENGLISH; otherwise it behaves like
        // the overload above, including the 17-day fallback.
        DateFormat dateFormat = new SimpleDateFormat(DateUtils.DateConstant.YYYY_MM_DD_T_HH_MM, Locale.ENGLISH);
        try {
            date = dateFormat.parse(dateTime);
        } catch (ParseException | NullPointerException parseException) {
            L.e(parseException);
            FirebaseCrashlytics.getInstance().log("Date is " + dateTime);
            FirebaseCrashlytics.getInstance().recordException(parseException);
        }
        if (date != null) {
            return date.getTime();
        } else {
            Date currentDate = new Date();
            return new Date(currentDate.getTime() - 17 * 24 * 60 * 60 * 1000).getTime();
        }
    }

    /**
     * Now plus one calendar day, keeping the current clock time rather than midnight.
     */
    public static Calendar getNextDay() {
        Date currentDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.add(Calendar.DATE, 1);
        return calendar;
    }

    /**
     * Uses the shared SDF_YYYY_MM_DD_T_HH_MM; any exception, including null input, is logged and
     * gives null.
     */
    public static Calendar getCalendar(String date) {
        Calendar cal = Calendar.getInstance();
        try {
            Date parsedDate = SDF_YYYY_MM_DD_T_HH_MM.parse(date);
            cal.setTime(parsedDate);
        } catch (Exception e) {
            L.e(e);
            return null;
        }
        return cal;
    }

    /**
     * @param date
     * @return yyyy-MM-dd
     */
    public static String getDate(Calendar date) {
        // A null Calendar throws; the output uses the shared formatter's zone, not the zone set on
        // the Calendar.
        String formatedDate = SDF_YYYY_MM_DD.format(date.getTime());
        return formatedDate;
    }

    /**
     * Reads dd-MMM-yyyy with English month names, for example 25-Sep-2016; null, empty or
     * unparsable input gives null.
     */
    @Nullable
    public static Calendar getCalendarFromDateString(String dateString) {
        Calendar cal = null;
        try {
            if (dateString != null && dateString.length() > 0) {
                SimpleDateFormat dateFormat = new SimpleDateFormat(DateConstant.DD_MMM_YYYY, Locale.ENGLISH);
                Date date = dateFormat.parse(dateString);
                cal = Calendar.getInstance();
                cal.setTime(date);
            }
        } catch (ParseException e) {
            L.e(e);
        }
        return cal;
    }

    /**
     * Today's date in the device zone as yyyy-MM-dd.
     */
    public static String getTodaysDate() {
        Date todaysDate = new Date();
        return SDF_YYYY_MM_DD.format(todaysDate);
    }

    public static String getTodaysDateInUTCFormat() {
        Date todaysDate = new Date();
        // A separate formatter with the same pattern is set to UTC here, so the shared
        // SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z keeps its zone for getHourAndMinutes,
        // getTimeInMilliSeconds and getMonthAndYear.
        return utcSssZFormat().format(todaysDate);
    }

    /** A new formatter with SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z's pattern, in UTC. */
    private static SimpleDateFormat utcSssZFormat() {
        // Because the 'Z' in the pattern is a quoted literal, setting the zone to UTC is what
        // makes the printed time agree with that suffix.
        SimpleDateFormat utcFormat = new SimpleDateFormat(DateConstant.YYYY_MM_DD_T_HH_MM_SS_SSS_Z, Locale.getDefault());
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utcFormat;
    }

    /**
     * Parses yyyy-MM-dd'T'HH:mm and passes day of month, Calendar's zero-based MONTH, year and
     * DAY_OF_WEEK (1 is Sunday) to DateOfJourneyData; any exception, including null input, leaves
     * the result null.
     */
    public static DateOfJourneyData convertReactToDateFormat(String date) {
        DateOfJourneyData doj = null;
        Calendar calendar = Calendar.getInstance();
        try {
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat(DateUtils.DateConstant.YYYY_MM_DD_T_HH_MM, Locale.getDefault());
            Date date_ = dateTimeFormat.parse(date);
            calendar.setTime(date_);
            doj = new DateOfJourneyData(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR), calendar.get(Calendar.DAY_OF_WEEK));
        } catch (Exception e) {

        }
        return doj;
    }

    /**
     * Same as convertReactToDateFormat but reads yyyy-MM-dd; DateFormat.parse(String) ignores
     * trailing text, so 2017-05-21T10:00 also reads as 21 May 2017.
     */
    public static DateOfJourneyData convertFbCardDateToRbFormat(String date) {
        DateOfJourneyData doj = null;
        Calendar calendar = Calendar.getInstance();
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date_ = format.parse(date);
            calendar.setTime(date_);
            doj = new DateOfJourneyData(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR), calendar.get(Calendar.DAY_OF_WEEK));
        } catch (Exception e) {

        }
        return doj;
    }

    /**
     * @param date
     * @return yyyy-MM-dd
     */
    public static String getDate_YYYY_MM_DD(DateOfJourneyData date) {
        // Null gives null; otherwise the same output as getFormattedDate(DateOfJourneyData).
        if (date == null) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(DateConstant.YYYY_MM_DD, Locale.ENGLISH);
        return sdf.format(date.getDate());
    }

    /**
     * Prints dd-MM-yyyy in English, for example 05-09-2016; a null argument throws.
     */
    public static String getFormattedDateDefault(DateOfJourneyData date) {
        SimpleDateFormat sdf = new SimpleDateFormat(DateConstant.DD_MM_YYYY, Locale.ENGLISH);
        return sdf.format(date.getDate());
    }

    /**
     * epochSeconds counts seconds, and the Long is unboxed, so null throws; the product with 1000
     * is computed in long arithmetic.
     */
    public static String convertEpochToExpectedDateAndTimeFormat(Long epochSeconds, String formatter){
            // Values on today's date print as "Today, hh:mm a"; others use formatter.
            Date date = new Date(epochSeconds * 1000);
        // isToday compares calendar days in the device zone, so a value late yesterday prints with
        // formatter, not as Today.
        return isToday(date) ? "Today, " + new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date) :
                new SimpleDateFormat(formatter, Locale.getDefault()).format(date);
    }

    /**
     * Seconds are turned into milliseconds, then printed with formatter in the default locale and
     * zone.
     */
    public static String convertEpoch(Long epochSeconds, String formatter) {
        Date date = new Date(epochSeconds * 1000);
        return new SimpleDateFormat(formatter, Locale.getDefault()).format(date);
    }

    /**
     * Takes epoch milliseconds, unlike convertEpoch, and returns the Date for that instant; an
     * invalid pattern still throws IllegalArgumentException from the SimpleDateFormat constructor.
     */
    public static Date convertEpochToExpFormat(Long epochMillis, String formatter) {
        Date date = new Date(epochMillis);
        new SimpleDateFormat(formatter, Locale.getDefault()).format(date);
        return date;
    }

    /**
     * Parses with from and prints with to, each in its own zone. Parsing is lenient by default, so
     * out-of-range fields roll over (2016-13-01 reads as 1 Jan 2017) and text after a match is
     * ignored. Null throws IllegalArgumentException; empty or unparsable text is logged and gives
     * an empty string.
     */
    public static String formatDate(String dateString, SimpleDateFormat from, SimpleDateFormat to) {
        if (dateString == null) {
            throw new IllegalArgumentException("date Should not be null or empty");
        }
        try {
            return to.format(from.parse(dateString));
        } catch (ParseException e) {
            L.e(e);
        }
        return "";
    }

    public static String formatBoardingTimeToYYYYMMDD(String dateString) {
        // For example 2016-09-25T22:30 gives 2016-09-25.
        return formatDate(dateString, SDF_YYYY_MM_DD_T_HH_MM, SDF_YYYY_MM_DD);
    }

    public static String formatDojToUTCFormat(String doj) {
        // Null returns null here because formatDate would throw IllegalArgumentException on it.
        if (doj == null) {
            return null;
        }
        // A separate UTC formatter keeps the shared SSS_Z formatter's zone. The date-only
        // input is read as midnight in the device zone, so the UTC output can fall on the day
        // before: midnight at UTC+5:30 prints as 18:30 of the previous day.
        return formatDate(doj, SDF_YYYY_MM_DD, utcSssZFormat());
    }

    /**
     * For example 2017-04-13T15:14:00.000Z gives 03:14 PM, both read and printed in the device
     * zone.
     */
    public static String getHourAndMinutes(String dateString) {
        return formatDate(dateString, SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z, SDF_HH_MM_A);
    }

    /**
     * For example 2017-04-13T15:14:00.000Z gives 2017.
     */
    public static String getYearFromDateString(String dateString) {
        return formatDate(dateString, SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z, SDF_YYYY);
    }

    /**
     * Going through a Calendar keeps the instant unchanged; the Date is printed in the default
     * locale and zone, and a null date throws.
     */
    public static String formatDate(Date date, String format) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(cal.getTime());
    }

    /**
     * timestamp is in epoch milliseconds.
     */
    public static String formatDate(long timestamp, String format) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(cal.getTime());
    }

    /**
     * For example 2017-04-13T15:14:00.000Z gives Apr 2017.
     */
    public static String getMonthAndYearFromDateString(String dateString) {
        return formatDate(dateString, SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z, SDF_MMM_YYYY);
    }

    /**
     * Prints dd MMM, yyyy, for example 13 Apr, 2017.
     */
    public static String getDateInDD_MM_YYYY(String dateString) {
        return formatDate(dateString, SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z, SDF_DD_MMM_YYYY_FORMAT);
    }

    /**
     * Parses and reprints with the same Locale.US formatter, which normalises 2017-4-5 to
     * 2017-04-05; lenient parsing also rolls 2017-02-30 to 2017-03-02. Null and empty both return
     * early.
     */
    public static String getDateInYYYY_MM_DDformat(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return "";
        }
        return formatDate(dateString, SDF_YYYY_MM_DD_US, SDF_YYYY_MM_DD_US);
    }

    /**
     * For example 2017-04-13T15:14:00.000Z gives 13 April 2017.
     */
    public static String getDateInDD_MMMMM_YYYY(String dateString) {
        return formatDate(dateString, SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z, SDF_DD_MMMM_YYYY);
    }

    /**
     * For example 2017-04-13T15:14:00.000Z gives 13 Apr.
     */
    public static String getDateInDD_MM(String dateString) {
        return formatDate(dateString, SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z, SDF_DD_MMM);
    }

    /**
     * Only the two-digit day, for example 13.
     */
    public static String getDateFromDateString(String dateString) {
        return formatDate(dateString, SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z, SDF_DD);
    }

    /**
     * Prints MMM dd, yyyy, for example Apr 13, 2017.
     */
    public static String getDateAsDD_MM_YYYY(String dateString) {
        return formatDate(dateString, SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z, SDF_MMM_DD_YYYY);
    }

    /**
     * Reads yyyy-MM-dd HH:mm:ss rather than the SSS_Z form: 2017-07-05 13:05:00 gives Jul 05,
     * 2017.
     */
    public static String getDateAsMM_DD_YYYY(String dateString) {
        return formatDate(dateString, SDF_YYYY_MM_DD_HH_MM_SS, SDF_MMM_DD_YYYY);
    }

    /**
     * A ParseException gives null; a null date or an invalid pattern is not caught.
     */
    public static Date getDateFromString(String date, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            return sdf.parse(date);
        } catch (ParseException e) {
            L.e(e);
            return null;
        }
    }

    /**
     * A ParseException from the first parse reaches the caller; the output uses the default locale
     * for the month name.
     */
    public static String getDate(String inputDate, String format) throws ParseException {
        Date date = null;

            date = new SimpleDateFormat(format, Locale.ENGLISH).parse(inputDate);
            String condition = "";
            SimpleDateFormat sdf = null;
            // The suffix is picked from the input string's last characters, so the input should
            // end with its day number: 2017-05-21 gives 21st May, 2017, 2017-05-11 gives 11th and
            // 2017-05-22 gives 22nd.
            if (inputDate.endsWith("1") && !inputDate.endsWith("11"))
                condition = DateConstant.D_ST_MM_YY;
            else if (inputDate.endsWith("2") && !inputDate.endsWith("12"))
                condition = DateConstant.D_ND_SMM_YY;
            else if (inputDate.endsWith("3") && !inputDate.endsWith("13"))
                condition = DateConstant.D_RD_MM_YY;
            else condition = DateConstant.D_TH_MM_YY;
            sdf = new SimpleDateFormat(condition, Locale.getDefault());
            return sdf.format(date);
        }

    /**
     * Whole days between the two instants, truncated toward zero and negative when endDate is
     * earlier: 47 hours gives 1, minus 47 hours gives -1.
     */
    public static long daysBetween(Calendar startDate, Calendar endDate) {
        long end = endDate.getTimeInMillis();
        long start = startDate.getTimeInMillis();
        return TimeUnit.MILLISECONDS.toDays(end - start);
    }

    /**
     * Whole hours, truncated the same way: 90 minutes gives 1.
     */
    public static long hoursBetween(Calendar startDate, Calendar endDate) {
        long end = endDate.getTimeInMillis();
        long start = startDate.getTimeInMillis();
        return TimeUnit.MILLISECONDS.toHours(end - start);
    }

    /**
     * Whole minutes, truncated the same way.
     */
    public static long minutesBetween(Calendar startDate, Calendar endDate) {
        long end = endDate.getTimeInMillis();
        long start = startDate.getTimeInMillis();
        return TimeUnit.MILLISECONDS.toMinutes(end - start);
    }

    /**
     * Fractional seconds since the epoch, as a double.
     */
    public static double getcurrentTimeInSec() {
        return System.currentTimeMillis() / 1000.0;
    }

    public static double getcurrentTimeInMin() {
        return System.currentTimeMillis() / (60 * 1000.0);
    }

    public static double getcurrentTimeInHours() {
        return System.currentTimeMillis() / (60 * 60 * 1000.0);
    }

    /**
     * Whole seconds since the epoch, truncated.
     */
    public static Long getCurrentEpoch() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * The Calendar's instant in whole epoch seconds; its zone has no effect.
     */
    public static Long getEpochFromCalender(Calendar calendar) {
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * True when endDate is less than 72 hours after startDate, any negative gap included; hours
     * are truncated, so 71 h 59 min counts as 71 and gives true, while exactly 72 h gives false.
     */
    public static boolean getDifferenceForNotification(Calendar startDate, Calendar endDate) {
        Long end = endDate.getTimeInMillis();
        Long start = startDate.getTimeInMillis();
        long hours = TimeUnit.MILLISECONDS.toHours(end - start);
        return hours < (24 * 3);
    }

    /**
     * True once more than 5 whole minutes have passed since bookingTime in yyyy-MM-dd HH:mm:ss; an
     * unparsable time makes the difference 0, which reads as not expired.
     */
    public static boolean checkForBookingSessionExpiredOrNot(String bookingTime) {
        return getTimeDifferenceFromCurrentTimeInMins(bookingTime) > 5;
    }

    /**
     * Takes and returns epoch seconds; adding to DAY_OF_WEEK moves by whole days like DATE,
     * keeping the clock time. A null argument is unboxed inside the try, so it returns 0 rather
     * than throwing.
     */
    public static Long addDays(Long currentDate, Integer daysToAdd) {
        try {
            Date date = new Date(currentDate * 1000);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_WEEK, daysToAdd);
            return calendar.getTimeInMillis() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * 11, 12 and 13 take th; otherwise the last digit picks st, nd or rd: 21 gives 21st, 22 gives
     * 22nd, 13 gives 13th and 30 gives 30th. Locale.ENGLISH keeps %d in ASCII digits.
     */
    public static String addSuffixToDate(int date) {
        if (date % 10 == 1 && date != 11) {
            return String.format(Locale.ENGLISH, "%dst", date);
        } else if (date % 10 == 2 && date != 12) {
            return String.format(Locale.ENGLISH, "%dnd", date);
        } else if (date % 10 == 3 && date != 13) {
            return String.format(Locale.ENGLISH, "%drd", date);
        } else {
            return String.format(Locale.ENGLISH, "%dth", date);
        }
    }

    public static String getDayWithSuffix(int day) {
        // Same rule as addSuffixToDate; a negative day has a negative remainder, so it falls to
        // th.
        if (day >= 11 && day <= 13) {
            return day + "th";
        }
        switch (day % 10) {
            case 1:
                return day + "st";
            case 2:
                return day + "nd";
            case 3:
                return day + "rd";
            default:
                return day + "th";
        }
    }

    /**
     * Minutes are zero-padded and hours are not: 125 gives 2h:05m, 45 gives 45m and 5 gives 05m.
     */
    public static String convertMinutesToHours(int minutes) {
        int hours = minutes / 60;
        String zero = "0";
        if (hours > 0) {
            int mins = minutes % 60;
            return hours + "h:" + (mins >= 10 ? "" : zero) + mins + "m";
        }
        int mins = minutes % 60;
        return (mins >= 10 ? "" : zero) + mins + "m";
    }

    /**
     * Adds the IST offset (330 minutes) and returns the time in hh:mm AM/PM form
     */
    public static String convertMinutesToTime(int minutes) {
        // Adds 330 and wraps at 1440 minutes, so late times roll past midnight: 1200 + 330 = 1530,
        // which wraps to 90 and prints 01:30 AM.
        int istMinutes = (minutes + 330) % (24 * 60);
        int hour = istMinutes / 60;
        int min = istMinutes % 60;
        // displayHour starts at 12, so hour 0 after the PM reduction (noon) and hour 0 in the
        // morning (midnight) both print as 12: 735 shifted minutes gives 12:15 PM.
        int displayHour = 12;
        String meridiem;
        if (hour >= 12) {
            hour %= 12;
            meridiem = "PM";
        } else {
            meridiem = "AM";
        }
        if (hour != 0) {
            displayHour = hour;
        }
        return (displayHour < 10 ? "0" + displayHour : String.valueOf(displayHour)) + ":"
                + (min < 10 ? "0" + min : String.valueOf(min)) + " " + meridiem;
    }

    /**
     * Singular labels are used for exactly one and for zero: 61 gives 1 hr 1 min, 125 gives 2 hrs
     * 5 mins, 120 gives 2 hrs, and 0 gives an empty string.
     */
    public static String getDurationInHoursMins(int minutes) {
        int hours = minutes / 60;
        int mins = minutes - hours * 60;
        String minLabel;
        if (mins > 1) {
            minLabel = "mins";
        } else {
            minLabel = "min";
        }
        String hourLabel;
        if (hours > 1) {
            hourLabel = "hrs";
        } else {
            hourLabel = "hr";
        }
        if (mins == 0 && hours == 0) {
            return "";
        }
        if (hours == 0) {
            return mins + " " + minLabel;
        }
        if (mins == 0) {
            return hours + " " + hourLabel;
        }
        return hours + " " + hourLabel + " " + mins + " " + minLabel;
    }

    /**
     * Treats the string as total minutes with no wrap at 24 hours: 125 gives 2:05 and 1500 gives
     * 25:00. Non-numeric or null input is returned unchanged.
     */
    public static String get24HrFormat(String minutes) {
        try {
            int totalMinutes = Integer.parseInt(minutes);
            minutes = totalMinutes / 60 + ":"
                    + (totalMinutes % 60 >= 10 ? String.valueOf(totalMinutes % 60) : "0" + totalMinutes % 60);
        } catch (Exception e) {
        }
        return minutes;
    }

    /**
     * Age in full years: subtract the years, move the birthday into this year and take one off if
     * it is still ahead. Born 2000-12-31 and today 2016-06-01 gives 16, then 2016-12-31 is after
     * today, so 15. On the birthday, midnight is before now, so the full age counts.
     */
    public static String getAgeFromDOB(String dob, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern).parse(dob);
            if (date == null) {
                return "";
            }
            Calendar dobCal = Calendar.getInstance();
            Calendar today = Calendar.getInstance();
            dobCal.setTime(date);
            int age = today.get(Calendar.YEAR) - dobCal.get(Calendar.YEAR);
            dobCal.set(Calendar.YEAR, today.get(Calendar.YEAR));
            if (dobCal.after(today)) {
                age--;
            }
            return String.valueOf(age);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Throws ParseException to the caller instead of returning null; names are read in English.
     */
    public static Date getDateTimeFromString(String dateVal, String dateFormat) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        Date date = sdf.parse(dateVal);
        return date;
    }

    /**
     * Reads yyyy-MM-dd'T'HH:mm:ss and prints with SDF_DD_MMM_YYYY_DASH's pattern in English:
     * 2016-09-25T22:30:00 gives 25-Sep-2016. Unparsable text comes back unchanged; null or empty
     * gives an empty string.
     */
    public static String getDateTimeFromTimeStamps(String dateStr) {
        String appDatePattern = SDF_DD_MMM_YYYY_DASH.toPattern();
        if (dateStr != null && !(TextUtils.isEmpty(dateStr))) {
            SimpleDateFormat outputFormat = new SimpleDateFormat(DateUtils.DateConstant.YYYY_MM_DD_T_HH_MM_SS, Locale.ENGLISH);
            try {
                Date date = outputFormat.parse(dateStr);
                return new SimpleDateFormat(appDatePattern, Locale.ENGLISH).format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return dateStr;
            }
        }
        return "";
    }

    /**
     * For example 2016-09-25T22:30 gives 10:30 PM; null gives an empty string instead of the
     * exception formatDate would throw.
     */
    public static String getBoardingTimeInHouurs(String dateStr) {
        if (dateStr == null) {
            return "";
        }
        return formatDate(dateStr, SDF_YYYY_MM_DD_T_HH_MM, SDF_HH_MM_A);
    }

    /**
     * Prints dd-MMM-yyyy with the shared formatter, for example 25-Sep-2016; a null Calendar
     * throws.
     */
    public static String convertToDDMMYY(Calendar date) {
        return SDF_DD_MMM_YYYY_DASH.format(date.getTime());
    }

    /**
     * Tries dd/MM/yyyy hh:mm:ss a first, then yyyy-MM-dd HH:mm:ss, and prints yyyy-MM-dd: both
     * 25/09/2016 10:30:00 PM and 2016-09-25 22:30:00 give 2016-09-25. The first pattern cannot
     * take the second form, because dd reads 2016 and then finds a dash instead of a slash.
     */
    public static String convertToYYYY_MM_DD(String dateStr) {
        if (dateStr == null) {
            return "";
        }
        try {
            SimpleDateFormat simpleDate = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a",Locale.ENGLISH);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(simpleDate.parse(dateStr)).toString();
        } catch (Exception e) {
            // falls back to the yyyy-MM-dd HH:mm:ss pattern below
        }

        SimpleDateFormat simpleDate = new SimpleDateFormat(DateUtils.DateConstant.YYYY_MM_DD___HH_MM_SS, Locale.ENGLISH);
        SimpleDateFormat simpleDate1 = new SimpleDateFormat(DateUtils.DateConstant.YYYY_MM_DD, Locale.ENGLISH);
        try {
            return simpleDate1.format(simpleDate.parse(dateStr)).toString();
        } catch (ParseException parseException) {
            L.e(parseException);
            return "";
        }
    }

    /**
     * Same two input forms as convertToYYYY_MM_DD, printed as 24-hour HH:mm: 25/09/2016 10:30:00
     * PM gives 22:30.
     */
    public static String departureTimeInHours_Minutes(String dateStr) {
        if (dateStr == null) {
            return "";
        }
        try {
            SimpleDateFormat simpleDate = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH);
            return new SimpleDateFormat(DateConstant.HH_MM_FORMAT, Locale.ENGLISH).format(simpleDate.parse(dateStr)).toString();
        } catch (Exception e) {
            // falls back to the yyyy-MM-dd HH:mm:ss pattern below
        }

        SimpleDateFormat simpleDate = new SimpleDateFormat(DateUtils.DateConstant.YYYY_MM_DD___HH_MM_SS, Locale.ENGLISH);
        SimpleDateFormat simpleDate1 = new SimpleDateFormat(DateConstant.HH_MM_FORMAT, Locale.ENGLISH);
        try {
            return simpleDate1.format(simpleDate.parse(dateStr)).toString();
        } catch (ParseException parseException) {
            L.e(parseException);
            return "";
        }
    }

    /**
     * Builds the 24-hour time, the day with its suffix and the short month: 2016-09-25T22:30 read
     * by a matching formatSource gives 22:30, 25th Sep. Null throws IllegalArgumentException;
     * unparsable text gives an empty string.
     */
    public static String getTimeDayAndMonth(String date, SimpleDateFormat formatSource) {
        if (date == null) {
            throw new IllegalArgumentException("date Should not be null or empty");
        }
        try {
            Date dateObj = formatSource.parse(date);
            SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm, ", Locale.getDefault());
            String target = hourMinuteFormat.format(dateObj);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateObj);
            String dateSuffix = getDayWithSuffix(cal.get(Calendar.DATE));
            return target + dateSuffix + " " + new SimpleDateFormat(DateConstant.MMM, Locale.getDefault()).format(dateObj);
        } catch (ParseException e) {
            L.e(e);
        }
        return "";
    }

    /**
     * @param time :20:35
     * @return :08:35 PM
     */
    public static String convert24To12HourFormat(String time) {
        // A single H takes one or two hour digits, so both 9:05 and 20:35 parse; unparsable text
        // is returned unchanged and the marker follows the default locale.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
            Date dateObj = sdf.parse(time);

            return new SimpleDateFormat("hh:mm aa").format(dateObj);
        } catch (final ParseException e) {
            L.e(e);
        }
        return time;
    }

    //2017-07-05 13:05:00
    public static Calendar convertDate(String date) {
        // English locale; a ParseException is logged and gives null.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Calendar cal = null;
        try {
            cal = Calendar.getInstance();
            cal.setTime(formatter.parse(date));
        } catch (ParseException e) {
            L.e(e);
            return null;
        }
        return cal;
    }

    /**
     * Combines today's date with the time of the given date
     *
     * @return date in dd-MM-yyyy HH:mm:ss format
     */
    public static String convertDateByCurrentTime(String date, String pattern) {
        // Keeps only the clock time of the input: today and the parsed input are both printed as
        // yyyy-MM-dd'T'HH:mm:ss and split at T, today's date half is joined to the input's time
        // half, then reprinted as dd-MM-yyyy HH:mm:ss. Input 2016-09-25 22:30:00 on 1 Oct 2016
        // gives 01-10-2016 22:30:00; any failure gives an empty string.
        SimpleDateFormat inFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat(DateConstant.YYYY_MM_DD_T_HH_MM_SS, Locale.getDefault());
        try {
            Date parsedDate = inFormat.parse(date);
            String today = getCurrentTimeBasedOnPattern(DateConstant.YYYY_MM_DD_T_HH_MM_SS).split("T")[0];
            String time = timeFormat.format(parsedDate).split("T")[1];
            return getDesiredDateAsString(today + "T" + time, DateConstant.YYYY_MM_DD_T_HH_MM_SS,
                    DateConstant.DD_MM_YYYY_HH_MM_SS);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Now shifted by days, negative for the past, keeping the clock time, then printed with
     * pattern.
     */
    public static String convertDateByCurrentTimeGeneric(int days, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return format.format(calendar.getTime());
    }

    /**
     * Formats the current date and time with the given pattern
     */
    public static String getCurrentTimeBasedOnPattern(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        String val = format.format(new Date());
        return val;
    }

    /**
     * Unlike getCurrentTimeBasedOnPattern, an invalid pattern is caught here and gives an empty
     * string.
     */
    public static String getCurrentDateTime( String pattern) {
        String val = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            val = format.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    /**
     * @param date       : date to be formatted
     * @param inPattern:  source date pattern
     * @param outPattern: output date pattern
     * @return
     */
    public static String getDesiredDateAsString(String date, String inPattern, String outPattern) {
        // Unparsable text gives an empty string; a null date is not caught, since only
        // ParseException is.
        SimpleDateFormat inFormat = new SimpleDateFormat(inPattern, Locale.getDefault());
        SimpleDateFormat outFormat = new SimpleDateFormat(outPattern, Locale.getDefault());
        String result = "";
        try {
            result = outFormat.format(inFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Absolute gap in whole minutes, so argument order does not matter: 10:00 and 11:30 give 90.
     * Any failure returns -1, which stays apart from 0 for two times in the same minute.
     */
    public static long getTimeDifference(String time1, String pattern1, String time2, String pattern2) {
        SimpleDateFormat format1 = new SimpleDateFormat(pattern1, Locale.ENGLISH);
        SimpleDateFormat format2 = new SimpleDateFormat(pattern2, Locale.ENGLISH);
        long diffInMinutes = 0;
        try {
            Date date1 = format1.parse(time1);
            Date date2 = format2.parse(time2);
            long diff = Math.abs(date1.getTime() - date2.getTime());
            diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(diff);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return diffInMinutes;
    }

    /**
     * Same as getTimeDifference but in whole days, truncated: 47 hours gives 1; failures return
     * -1.
     */
    public static long getTimeDifferenceInDays(String time1, String pattern1, String time2, String pattern2) {
        SimpleDateFormat format1 = new SimpleDateFormat(pattern1, Locale.ENGLISH);
        SimpleDateFormat format2 = new SimpleDateFormat(pattern2, Locale.ENGLISH);
        long diffInDays = 0;
        try {
            Date date1 = format2.parse(time2);
            Date date2 = format1.parse(time1);
            long diff = Math.abs(date1.getTime() - date2.getTime());
            diffInDays = TimeUnit.MILLISECONDS.toDays(diff);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return diffInDays;
    }

    /**
     * Reads dd/MM/yyyy with the shared DD_MM_YYYY_V2; null gives null and bad text throws
     * ParseException to the caller.
     */
    public static Calendar parseDate(String time) throws ParseException {
        Calendar cal = null;
        Date date = null;
        if (time != null) {
            date = DD_MM_YYYY_V2.parse(time);
            cal = Calendar.getInstance();
            cal.clear();
            cal.setTime(date);
        }

        return cal;
    }

    /**
     * Midnight today in the device zone, the same instant as getStartOfDayCalendar().getTime().
     */
    public static Date getDateWithoutTimeUsingCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Both sides sit at midnight in the device zone, so the gap is in whole days: tomorrow gives 1
     * and yesterday gives -1. Unparsable input gives 0 after printing the stack trace.
     */
    public static long getDaysDifferenceFromCurrentWithoutTime(String selectedDate) {
        long diffInDays = 0;

        SimpleDateFormat sdf = SDF_YYYY_MM_DD;

        try {
            Date selectedDateObj = sdf.parse(selectedDate);
            Date currentDate = getDateWithoutTimeUsingCalendar();
            long diff = selectedDateObj.getTime() - currentDate.getTime();
            diffInDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return diffInDays;
    }

    /**
     * month is zero-based as in Calendar.MONTH, so 0 gives Jan and 11 gives Dec; the names are
     * English whatever the locale, and a value outside 0 to 11 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getMonthName(int month) {
        String[] monthName = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        return monthName[month];
    }

    /**
     * Zero-based like getMonthName, but with the short month names of the default locale.
     */
    public static String getLocaleMonthName(int month) {
        DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
        String[] monthNames = dfs.getShortMonths();
        return monthNames[month];
    }

    /**
     * Seconds become milliseconds, read in the device zone, and printed month first: Sep 25th.
     */
    public static String getMonthAndDay(long utcTimeInSec) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(utcTimeInSec * 1000);
        String dateStr = getDayWithSuffix(cal.get(Calendar.DAY_OF_MONTH));
        String monthStr = new SimpleDateFormat(DateConstant.MMM, Locale.getDefault()).format(cal.getTime());
        return monthStr + " " + dateStr;
    }

    /**
     * timestamp is in milliseconds; prints the full day name in the default locale.
     */
    public static String getDayOfWeek(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat(DateConstant.EEEE, Locale.getDefault());
        return sdf.format(new Date(timestamp));
    }

    // 27th Aug
    public static String getDayAndMonth(long utcTimeInSec) {
        // The zone is set before the time, so the day number is read as the UTC day; the month
        // name comes from an English formatter in the device zone.
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("UTC"));
        cal.setTimeInMillis(utcTimeInSec * 1000);
        Date date = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(DateConstant.MMM, Locale.ENGLISH);
        String formattedDate = sdf.format(date);
        return getDayWithSuffix(cal.get(Calendar.DATE)) + " " + formattedDate;
    }

    /**
     * Three time forms: text containing hrs keeps what comes before it (22:30 hrs gives 22:30),
     * four characters get a colon after the second (2230 gives 22:30), and anything else becomes
     * 00:00. The result, such as 2016-09-25T22:30, is the form parseJourneyDate reads; a null time
     * throws.
     */
    public static String getTimeInStandardFormat(String date, String time) {
        String timeStamp = "";
        if (time.contains("hrs")) {
            String timeTemp = time.split("hrs")[0].trim();
            timeStamp = date + "T" + timeTemp;
        } else if (time.length() == 4) {
            StringBuffer sb = new StringBuffer(time);
            sb.insert(2, ":");
            timeStamp = date + "T" + sb;
        } else
            timeStamp = date + "T00:00";
        return timeStamp;
    }

    /**
     * Reads four-digit HHmm and prints the hour with its marker: 1430 gives 02PM; unparsable text
     * gives an empty string.
     */
    public static String getFormattedTimeAsHHA(String time) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        SimpleDateFormat stf = new SimpleDateFormat(DateConstant.HH_MM, Locale.getDefault());
        SimpleDateFormat stf1 = new SimpleDateFormat("hha", Locale.getDefault());
        String result = "";
        try {
            result = stf1.format(stf.parse(time));
        } catch (ParseException e) {
            L.e(e);
        }
        return result;
    }


    /**
     * @param timeStr: time in 24 hour format as String
     * @return time in hh:mm a format, or 12:00 NOON for 12:00:00
     */

    public static String getHotelCheckInFormattedTime(String timeStr) {

        if (timeStr == null || timeStr.isEmpty()) {
            return "";
        }

        // This exact noon value returns a fixed label before parsing; other times go from HH:mm:ss
        // to hh:mm a, so 14:30:00 gives 02:30 PM.
        if (timeStr.equalsIgnoreCase("12:00:00")) {
            return "12:00 NOON";
        }
        SimpleDateFormat sfd24Hour = new SimpleDateFormat(DateConstant.HH_MM_SS_COLON_SEPERATOR, Locale.getDefault());
        SimpleDateFormat sfd12Hour = new SimpleDateFormat(DateConstant.HH_MM_A, Locale.getDefault());
        String result = "";
        try {
            result = sfd12Hour.format(sfd24Hour.parse(timeStr));
        } catch (ParseException e) {
            L.e(e);
        }
        return result;
    }

    public static String getFerryDpTimeZoneData(String destination) {
        if (destination == null) {
            return "";
        }
        String time = "";
        // toLowerCase uses the default locale; only these four names map to a zone label, and any
        // other gives an empty string.
        switch (destination.toLowerCase()) {
            case "indonesia":
                time = "WIB";
                break;
            case "singapore":
                time = "SGT";
                break;
            case "thailand":
                time = "ICT";
                break;
            case "malaysia":
                time = "MYT";
                break;
        }
        return time;
    }

    /**
     * Minutes after midnight of the same date: parsing the whole text with yyyy-MM-dd stops after
     * the date, giving that day's midnight, so 2016-09-25 22:30:00 gives 22 × 60 + 30 = 1350.
     * Unparsable input gives 0.
     */
    public static int getFirstBoardingTime(String time) {
        SimpleDateFormat stf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat stf1 = new SimpleDateFormat(DateConstant.YYYY_MM_DD);
        long diff = 0;
        try {
            Date boardingDate = stf.parse(time);
            Calendar calendarToadd = Calendar.getInstance();
            calendarToadd.setTime(boardingDate);

            Date date = stf1.parse(time);
            Calendar current = Calendar.getInstance();
            current.setTime(date);
            diff = (calendarToadd.getTimeInMillis() - current.getTimeInMillis()) / (60 * 1000);
        } catch (ParseException e) {
            L.e(e);
        }
        return (int) diff;
    }

    /**
     * Tries dd/MM/yyyy hh:mm:ss a, then yyyy-MM-dd HH:mm:ss; the result is hours from now rounded
     * to nearest and negative once past, so 90 minutes ahead gives 1.5 and rounds to 2. Null or
     * unparsable input gives 0.
     */
    public static long getTimeTillBoardingTimeInHours(String boardingTime) {
        if (boardingTime == null) {
            return 0;
        }
        Calendar currentCalendar = Calendar.getInstance();
        Calendar boardingTimeCalendar = Calendar.getInstance();
        try {
            SimpleDateFormat format = new SimpleDateFormat(DateUtils.DateConstant.DD_MM_YYYY_HH_MM_SS_A, Locale.ENGLISH);
            Date boardingTimeDate = format.parse(boardingTime);
            boardingTimeCalendar.setTime(boardingTimeDate);
            // The cast to float comes before the division, so the quotient keeps its fraction for
            // Math.round; integer division would truncate 1.5 to 1.
            return Math.round((float) (boardingTimeCalendar.getTimeInMillis() - currentCalendar.getTimeInMillis()) / (1000 * 60 * 60));
        } catch (ParseException e) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(DateUtils.DateConstant.YYYY_MM_DD_HH_MM_SS, Locale.ENGLISH);
                Date boardingTimeDate = format.parse(boardingTime);
                boardingTimeCalendar.setTime(boardingTimeDate);
                return Math.round((float) (boardingTimeCalendar.getTimeInMillis() - currentCalendar.getTimeInMillis()) / (1000 * 60 * 60));
            } catch (ParseException e1) {
                return 0;
            }
        }
    }

    /**
     * Reads MM/dd/yyyy hh:mm:ss a, takes off one hour and prints HH.mm: 07/01/2017 12:00:00 PM
     * gives 11.00. Going back past midnight changes the date, but only the time is printed.
     */
    public static String getOneHourBackAsString(String time) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat inFormat = new SimpleDateFormat(DateConstant.MM_DD_YYYY_HH_MM_SS_A, Locale.getDefault());
        SimpleDateFormat outFormat = new SimpleDateFormat(DateConstant.HH_MM_24, Locale.getDefault());
        try {
            cal.setTime(inFormat.parse(time));
            cal.add(Calendar.HOUR, -1);
            return outFormat.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same as getOneHourBackAsString but returns epoch milliseconds, or 0 on a parse failure.
     */
    public static long getOneHourBackTime(String time) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat inFormat = new SimpleDateFormat(DateConstant.MM_DD_YYYY_HH_MM_SS_A, Locale.getDefault());
        try {
            cal.setTime(inFormat.parse(time));
            cal.add(Calendar.HOUR, -1);
            return cal.getTime().getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Both texts parse to midnight, so equal dates give true; trailing text is ignored, so
     * 25-09-2016 22:30 matches 25-09-2016. Unparsable text gives false.
     */
    public static boolean isSameDate(String first, String second) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date fDate = sdf.parse(first);
            Date sDate = sdf.parse(second);
            if (fDate.compareTo(sDate) == 0) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Minutes elapsed since the given time, positive when past and negative when ahead, truncated;
     * the shared SSS_Z formatter reads it as device-zone wall time. Unparsable input gives 0.
     */
    public static long getTimeDifferenceFromCurrentTime(String expectedBoardingTime) {
        long diffMinutes = 0;
        Date expectedBoardingDate = null;
        try {
            expectedBoardingDate = SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z.parse(expectedBoardingTime);
        } catch (ParseException e) {
            L.e(e.getMessage());
        }
        if (expectedBoardingDate != null) {
            long diff = System.currentTimeMillis() - expectedBoardingDate.getTime();
            diffMinutes = TimeUnit.MILLISECONDS.toMinutes(diff);
        }
        return diffMinutes;
    }

    /**
     * Null on a parse failure; the text is read as device-zone wall time through the shared
     * formatter.
     */
    public static Long getTimeInMilliSeconds(String schArrTime) {

        try {
            Date scheduledArrival = SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z.parse(schArrTime);
            return scheduledArrival.getTime();
        } catch (ParseException e) {
            L.e(e);
            return null;
        }
    }

    /**
     * Like getTimeDifferenceFromCurrentTime but for yyyy-MM-dd HH:mm:ss text;
     * checkForBookingSessionExpiredOrNot relies on it.
     */
    public static long getTimeDifferenceFromCurrentTimeInMins(String expectedBoardingTime) {
        long diffMinutes = 0;
        Date expectedBoardingDate = null;
        try {
            expectedBoardingDate = SDF_YYYY_MM_DD_HH_MM_SS.parse(expectedBoardingTime);
        } catch (ParseException e) {
            L.e(e.getMessage());
        }
        if (expectedBoardingDate != null) {
            long diff = System.currentTimeMillis() - expectedBoardingDate.getTime();
            diffMinutes = TimeUnit.MILLISECONDS.toMinutes(diff);
        }
        return diffMinutes;
    }

    /**
     * Absolute minutes between the UTC instant and now, so a time two hours ahead or behind both
     * give 120; a parse failure gives 0, the same as a time equal to now.
     */
    public static Long getTimeInISTFromUTC(String expectedBoardingTime) {
        Date expectedBoardingDate;
        try {
            // Parsed in UTC by a separate formatter, so the shared SSS_Z formatter keeps its zone.
            expectedBoardingDate = utcSssZFormat().parse(expectedBoardingTime);
            Calendar c = Calendar.getInstance();
            Date today = c.getTime();
            long diff = Math.abs(expectedBoardingDate.getTime() - today.getTime());
            long diffMinutes = TimeUnit.MILLISECONDS.toMinutes(diff);
            return diffMinutes;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0l;
    }

    /**
     * Minutes after midnight of the clock time in a yyyy-MM-dd HH:mm:ss value: 2016-09-25 22:30:00
     * gives 22 × 60 + 30 = 1350. Null, empty or unparsable input gives 0.
     */
    public static int getTimeInMinsFromDateCancelPolicy(String time) {

        if (time == null || TextUtils.isEmpty(time)) {
            return 0;
        }

        int hh;
        int hhmin;

        Date date = null;
        try {
            date = SDF_YYYY_MM_DD_HH_MM_SS.parse(time);

        } catch (Exception e) {
            return 0;
        }


        Calendar calander = Calendar.getInstance();
        calander.setTime(date);

        hh = calander.get(Calendar.HOUR_OF_DAY) * 60;
        hhmin = calander.get(Calendar.MINUTE);
        return hh + hhmin;

    }

    /**
     * Takes the text after the first T and cuts at its last colon, so 2016-09-25T22:30:00 gives
     * 22:30, while 2016-09-25T22:30 gives 22. Text with nothing after the T, or no colon there,
     * gives an empty string.
     */
    public static String getTimeFromDate(String dateVal) {

        if (dateVal == null || TextUtils.isEmpty(dateVal)) {
            return "";
        }
        if (!dateVal.contains("T")) {
            return "";
        }

        String timeStr = "";

        try {

            String[] strs = dateVal.split("T");

            if (strs == null || strs.length <= 1) {
                return timeStr;
            }
            timeStr = strs[1];

            if (!timeStr.contains(":")) {
                return "";
            }

            timeStr = timeStr.substring(0, timeStr.lastIndexOf(":"));
            return timeStr;

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * hh:mm a for the 12-hour setting, otherwise HH:mm, both in the default locale and zone.
     */
    public static String getFormattedTimeBasedOnConfig(Date date, boolean isAMPMTimeFormat) {
        if (isAMPMTimeFormat) {
            return formatDate(date.getTime(), "hh:mm a");
        } else {
            return formatDate(date.getTime(), "HH:mm");
        }
    }

    /**
     * Text containing a parenthesis is split on spaces: the first token is reformatted as the
     * time, and only the second token is appended back. 22:30 (+1) in 12-hour mode fails the AM/PM
     * parse, parses as 24-hour and gives 10:30 PM (+1).
     */
    public static String getFormattedTimeBasedOnConfigStr(String time, boolean isAMPMTimeFormat) {

        if (time == null) {
            return "";
        }

        boolean isLuggageTime = false;
        String[] timeTempStr = null;

        if (time.contains("(") || time.contains(")")) {
            isLuggageTime = true;
            timeTempStr = time.split(" ");
        }

        String retrunTime = time;
        boolean isTimeFormatWrong = false;
        // The first attempt expects a 12-hour time with its marker in the default locale, for
        // example 10:30 PM.
        SimpleDateFormat sfd = new SimpleDateFormat("hh:mm a");

        String timeStr = time;
        if (isLuggageTime) {
            timeStr = timeTempStr[0];
        }

        try {
            retrunTime = DateUtils.getFormattedTimeBasedOnConfig(sfd.parse(timeStr), isAMPMTimeFormat);
        } catch (ParseException e) {
            isTimeFormatWrong = true;
        }

        if (!isTimeFormatWrong) {
            if (isLuggageTime && timeTempStr.length > 1) {
                retrunTime = retrunTime + " " + timeTempStr[1];
            }
            return retrunTime;
        }

        // Second attempt, for input in 24-hour form without an AM/PM marker.
        SimpleDateFormat sfd24 = new SimpleDateFormat("HH:mm");
        try {
            retrunTime = DateUtils.getFormattedTimeBasedOnConfig(sfd24.parse(timeStr), isAMPMTimeFormat);
        } catch (Exception e) {

        }

        if (isLuggageTime && timeTempStr.length > 1) {
            retrunTime = retrunTime + " " + timeTempStr[1];
        }

        return retrunTime;
    }

    /**
     * Bus search version 3 selects yyyy-MM-dd HH:mm:ss input and any other version dd/MM/yyyy
     * hh:mm:ss a; the Calendar is wrapped in DateOfJourneyData and rendered with style 21. Any
     * exception returns the input unchanged.
     */
    public static String getSeatDateFormatV21(String journeyDate) {
        String result = "";
        try {
            Calendar cal = null;
            if (MemCache.getFeatureConfig().getBusSearchVersion() == 3) {
                cal = DateTimeUtils.INSTANCE.getCalendar(journeyDate, DateConstant.YYYY_MM_DD_HH_MM_SS);
            } else {
                cal = DateTimeUtils.INSTANCE.getCalendar(journeyDate, DateConstant.DD_MM_YYYY_HH_MM_SS_A);
            }

            DateOfJourneyData dateOfJourneyData = new DateOfJourneyData(cal);
            result = dateOfJourneyData.getDateOfJourney(21);
        } catch (Exception e) {
            result = journeyDate;
            L.e(e);
        }

        return result;
    }

    /**
     * Same input selection as getSeatDateFormatV21, rendered with style 4 instead.
     */
    public static String getSeatDateFormatV4(String journeyDate) {
        String result = "";
        try {

            Calendar cal = null;
            if (MemCache.getFeatureConfig().getBusSearchVersion() == 3) {
                cal = DateTimeUtils.INSTANCE.getCalendar(journeyDate, DateConstant.YYYY_MM_DD_HH_MM_SS);
            } else {
                cal = DateTimeUtils.INSTANCE.getCalendar(journeyDate, DateConstant.DD_MM_YYYY_HH_MM_SS_A);
            }

            DateOfJourneyData dateOfJourneyData = new DateOfJourneyData(cal);
            result = dateOfJourneyData.getDateOfJourney(4);

        } catch (Exception e) {
            result = journeyDate;
            L.e(e);
        }

        return result;
    }

    /**
     * Reads dd-MM-yyyy HH:mm:ss with the shared formatter and joins the 24-hour time, a bullet,
     * the day, the localized short month and the year: 25-09-2016 22:05:00 gives 22:05 • 25
     * Sep,2016. Minutes are zero-padded and hours are not; null or unparsable input comes back
     * unchanged.
     */
    public static String getSeatDateFormatV5(String journeyDate) {
        String result = journeyDate;
        try {

            if (!journeyDate.isEmpty()) {

                Calendar cal = Calendar.getInstance();
                SimpleDateFormat format = SDF_DD_MM_YYYY_HH_MM_SS;
                cal.setTime(format.parse(journeyDate));

                String mins = "";

                if (cal.get(Calendar.MINUTE) < 10) {
                    mins = "0" + cal.get(Calendar.MINUTE);
                } else {
                    mins = "" + cal.get(Calendar.MINUTE);
                }

                int date = cal.get(Calendar.DATE);
                String month = DateUtils.getLocaleMonthName(cal.get(Calendar.MONTH));
                int year = cal.get(Calendar.YEAR);

                result = cal.get(Calendar.HOUR_OF_DAY) + ":" + mins + " " + "\u2022" + " " + date + " " + month + "," + year;
            }

        } catch (Exception e) {
            //do nothing
        }

        return result;
    }

    /**
     * Same as getSeatDateFormatV5 without the year: 25-09-2016 22:05:00 gives 22:05 • 25 Sep.
     */
    public static String getSeatDateFormatV6(String journeyDate) {
        String result = journeyDate;
        try {

            if (!journeyDate.isEmpty()) {

                Calendar cal = Calendar.getInstance();
                SimpleDateFormat format = SDF_DD_MM_YYYY_HH_MM_SS;
                cal.setTime(format.parse(journeyDate));

                String mins = "";

                if (cal.get(Calendar.MINUTE) < 10) {
                    mins = "0" + cal.get(Calendar.MINUTE);
                } else {
                    mins = "" + cal.get(Calendar.MINUTE);
                }

                int date = cal.get(Calendar.DATE);
                String month = DateUtils.getLocaleMonthName(cal.get(Calendar.MONTH));

                result = cal.get(Calendar.HOUR_OF_DAY) + ":" + mins + " " + "\u2022" + " " + date + " " + month;
            }

        } catch (Exception e) {
            //do nothing
        }

        return result;
    }

    /**
     * Reads yyyy-MM-dd and prints day, localized short month and year: 2016-09-25 gives 25 Sep,
     * 2016; null or unparsable input comes back unchanged.
     */
    public static String getSeatDateFormatV7(String journeyDate) {
        String result = journeyDate;
        try {

            if (!journeyDate.isEmpty()) {

                SimpleDateFormat format = new SimpleDateFormat(DateConstant.YYYY_MM_DD, Locale.getDefault());
                Calendar cal = Calendar.getInstance();
                cal.setTime(format.parse(journeyDate));

                int date = cal.get(Calendar.DATE);
                String month = DateUtils.getLocaleMonthName(cal.get(Calendar.MONTH));
                int year = cal.get(Calendar.YEAR);

                result = date + " " + month + ", " + year;
            }

        } catch (Exception e) {
            System.out.println("*** ex" + e.getMessage());
            //do nothing
        }

        return result;
    }

    /**
     * Picks the input pattern by bus search version as getSeatDateFormatV21 does, but through the
     * shared formatters. In 12-hour mode HOUR 0 becomes 12 and AM_PM 0 means AM, so 25 Sep 00:05
     * gives 25 Sep-12:05 AM; in 24-hour mode it gives 25 Sep-0:05 with a trailing space.
     */
    public static String getSeatTitleFormat(String journeyTime) {
        String result = journeyTime;
        try {

            Calendar cal = Calendar.getInstance();
            if (MemCache.getFeatureConfig().getBusSearchVersion() == 3) {
                cal.setTime(SDF_YYYY_MM_DD_HH_MM_SS.parse(journeyTime));
            } else {
                cal.setTime(SDF_DD_MM_YYYY_HH_MM_SS_A.parse(journeyTime));
            }

            int date = cal.get(Calendar.DATE);
            String month = DateUtils.getLocaleMonthName(cal.get(Calendar.MONTH));
            AppUtils appUtils = AppUtils.INSTANCE;
            // Wherever the first resource string followed by a space appears in the month name, it
            // is replaced by the second resource string.
            if (month.contains(appUtils.getStringResource(R.string.text_thg) + " ")) {
                month = month.replace(appUtils.getStringResource(R.string.text_thg) + " ", appUtils.getStringResource(R.string.text_th_camel));
            }
            String mins = "";

            if (cal.get(Calendar.MINUTE) < 10) {
                mins = "0" + cal.get(Calendar.MINUTE);
            } else {
                mins = "" + cal.get(Calendar.MINUTE);
            }

            if (MemCache.getFeatureConfig().isAMPMTimeFormat()) {
                int hour = cal.get(Calendar.HOUR);
                if (hour == 0) {
                    hour = hour + 12;
                }
                String hourValue = hour + ":" + mins + " ";

                result = date + " " + month + "-" + hourValue + ((cal.get(Calendar.AM_PM) == 0) ? "AM" : "PM");
            } else {
                String hourValue = cal.get(Calendar.HOUR_OF_DAY) + ":" + mins + " ";
                result = date + " " + month + "-" + hourValue;
            }

        } catch (Exception e) {
            L.e(e);
        }

        return result;
    }

    /**
     * Only the 24-hour time with a trailing space, for example 22:05 followed by a space;
     * unparsable input comes back unchanged.
     */
    public static String getSeatTitleFormatV4(String journeyTime) {
        String result = journeyTime;
        try {

            Calendar cal = Calendar.getInstance();
            if (MemCache.getFeatureConfig().getBusSearchVersion() == 3) {
                cal.setTime(SDF_YYYY_MM_DD_HH_MM_SS.parse(journeyTime));
            } else {
                cal.setTime(SDF_DD_MM_YYYY_HH_MM_SS_A.parse(journeyTime));
            }
            String mins = "";

            if (cal.get(Calendar.MINUTE) < 10) {
                mins = "0" + cal.get(Calendar.MINUTE);
            } else {
                mins = "" + cal.get(Calendar.MINUTE);
            }

            String hourValue = cal.get(Calendar.HOUR_OF_DAY) + ":" + mins + " ";
            result = hourValue;

        } catch (Exception e) {
            L.e(e);
        }

        return result;
    }


    /**
     * The 12-hour branch matches getSeatTitleFormat's layout; the 24-hour branch puts the time
     * first, as 22:05  Sun, Sep 25, with two spaces because hourValue already ends in one. The day
     * name uses the default locale.
     */
    public static String getCustInfoBookingInfoFormat(String dateStr) {

        String result = dateStr;
        try {
            Calendar cal = Calendar.getInstance();
            if (MemCache.getFeatureConfig().getBusSearchVersion() == 3) {
                cal.setTime(SDF_YYYY_MM_DD_HH_MM_SS.parse(dateStr));
            } else {
                cal.setTime(SDF_DD_MM_YYYY_HH_MM_SS_A.parse(dateStr));
            }

            int date = cal.get(Calendar.DATE);
            String dayOfTheWeek = new SimpleDateFormat("EEE").format(cal.getTime());

            String month = DateUtils.getLocaleMonthName(cal.get(Calendar.MONTH));
            String mins = "";

            if (cal.get(Calendar.MINUTE) < 10) {
                mins = "0" + cal.get(Calendar.MINUTE);
            } else {
                mins = "" + cal.get(Calendar.MINUTE);
            }

            if (MemCache.getFeatureConfig().isAMPMTimeFormat()) {
                String hourValue;
                int hours = cal.get(Calendar.HOUR);
                if (hours == 0) {
                    hours = hours + 12;
                }

                hourValue = hours + ":" + mins + " ";

                result = date + " " + month + "-" + hourValue + ((cal.get(Calendar.AM_PM) == 0) ? "AM" : "PM");
            } else {
                String hourValue = cal.get(Calendar.HOUR_OF_DAY) + ":" + mins + " ";

                result = hourValue + " " + dayOfTheWeek + ", " + month + " " + date;
            }

        } catch (Exception e) {
            L.e(e);
        }

        return result;
    }

    /**
     * Builds a date with an HTML superscript suffix, for example 21<sup>st</sup> Sep 2016. The
     * locale comes from the first two characters of the app language; a shorter string throws
     * StringIndexOutOfBoundsException and falls back to the default locale.
     */
    public static String getCustomDateStringForRating(long milliSec) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(milliSec);
        String formatedDate;
        try {
            String appLocale = AppUtils.INSTANCE.getAppLanguage();
            Locale locale = new Locale(appLocale.substring(0, 2));
            SimpleDateFormat sdf = new SimpleDateFormat("MMM d", locale);
            formatedDate = sdf.format(cal.getTime());
        } catch (StringIndexOutOfBoundsException e) {
            formatedDate = new SimpleDateFormat("MMM d").format(cal.getTime());
        }
        // MMM d gives the month and day separated by one space, so index 1 is the day and index 0
        // the month, provided the month text has no space of its own.
        String date = formatedDate.split(" ")[1];
        String month = formatedDate.split(" ")[0];
        int dayInMiliSec = cal.get(Calendar.DAY_OF_MONTH);
        String dateWithSuffix;
        // Days 11 to 13 take th; this check reads the Calendar's day, while the other branches
        // test the formatted day text.
        if (dayInMiliSec > 10 && dayInMiliSec < 14) {
            dateWithSuffix = date + "<sup>th</sup>";
        } else if (date.endsWith("1")) {
            dateWithSuffix = date + "<sup>st</sup>";
        } else if (date.endsWith("2")) {
            dateWithSuffix = date + "<sup>nd</sup>";
        } else if (date.endsWith("3")) {
            dateWithSuffix = date + "<sup>rd</sup>";
        } else {
            dateWithSuffix = date + "<sup>th</sup>";
        }
        return dateWithSuffix + " " + month + " " + cal.get(Calendar.YEAR);
    }


    /**
     * Parses the text as UTC and prints it in the device zone with English names:
     * 2016-09-25T17:00:00 at UTC+5:30 gives Sun, 25 Sep 2016, 10:30 PM, or 22:30 in 24-hour mode.
     * Unparsable text comes back unchanged; null or empty gives an empty string.
     */
    public static String getDateTimeFromTimeStamp(String time, boolean isAMPMTimeFormat) {
        if (time != null && !TextUtils.isEmpty(time)) {
            SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.DateConstant.YYYY_MM_DD_T_HH_MM_SS, Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date date = sdf.parse(time);
                SimpleDateFormat sdf1;
                if (isAMPMTimeFormat) {
                    sdf1 = new SimpleDateFormat(DateUtils.DateConstant.EEEE_DD_MMM_YY_HH_MM_A, Locale.ENGLISH);

                } else {
                    sdf1 = new SimpleDateFormat(DateUtils.DateConstant.EEEE_DD_MMM_YY_HH_MM, Locale.ENGLISH);
                }
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                return sdf1.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return time;
            }
        }
        return "";
    }

    /**
     * Reads the text as UTC; null, empty or unparsable input returns the current time instead.
     */
    public static long getEpochMilliseconds(String time){
        if (time != null && !TextUtils.isEmpty(time)) {
            SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.DateConstant.YYYY_MM_DD_T_HH_MM_SS, Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return sdf.parse(time).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return System.currentTimeMillis();
    }

    /**
     * Same parse as getDateTimeFromTimeStamp(String, boolean) but with no UTC zone, so the text is
     * read in device time and printed with the caller's pattern in English.
     */
    public static String getDateTimeFromTimeStamp(String time, String pattern) {
        if (time != null && !TextUtils.isEmpty(time)) {
            SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.DateConstant.YYYY_MM_DD_T_HH_MM_SS, Locale.ENGLISH);
            try {
                Date date = sdf.parse(time);
                SimpleDateFormat sdf1 = new SimpleDateFormat(pattern, Locale.ENGLISH);
                return sdf1.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return time;
            }
        }
        return "";
    }

    /**
     * @param inputPattern: pattern of inputDate
     * @param inputDate: date time to be checked
     * @return one of 12AM-5:59AM/6AM-11:59AM/12PM-5:59PM/6PM-11:59PM, or empty
     */
    public static String getDepartureTimeBand(String inputPattern, String inputDate) {
        // Sorts HOUR_OF_DAY, which is always 0 to 23, into four six-hour bands: 05:59 gives
        // 12AM-5:59AM and 18:00 gives 6PM-11:59PM. Any failure, null input included, gives an
        // empty string.
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(Objects.requireNonNull(new SimpleDateFormat(inputPattern, Locale.ENGLISH).parse(inputDate)));
            int hourDateOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            if (hourDateOfDay >= 0 && hourDateOfDay < 6) {
                return "12AM-5:59AM";
            } else if (hourDateOfDay >= 6 && hourDateOfDay < 12) {
                return "6AM-11:59AM";
            } else if (hourDateOfDay >= 12 && hourDateOfDay < 18) {
                return "12PM-5:59PM";
            } else if (hourDateOfDay >= 18 && hourDateOfDay < 24) {
                return "6PM-11:59PM";
            }
        } catch (Exception e) {
            L.e(e);
        }
        return "";
    }

    /**
     * Milliseconds from boardingTime to now, positive once boarding has passed. Now is printed
     * with zero offset and reparsed in the device zone, so boardingTime is compared as a UTC wall
     * time. An unparsable boardingTime leaves its Date null, so the subtraction throws
     * NullPointerException.
     */
    public static long getTImeDifference(String boardingTime) {
        SimpleDateFormat stf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat stf1 = new SimpleDateFormat(DateConstant.YYYY_MM_DD_HH_MM_SS);
        stf1.setTimeZone(TimeZone.getTimeZone("utc"));
        String dateString = stf1.format(new Date());
        Date boardingDate = null;
        Date now = null;
        long difference = 0;
        try {
            boardingDate = stf.parse(boardingTime);
            now = stf.parse(dateString);
        } catch (ParseException e) {
            L.e(e);
        }
        difference = now.getTime() - boardingDate.getTime();
        return difference;
    }

    /**
     * Default locale; a ParseException is logged and gives null.
     */
    public static Calendar getCalendar(String date, String format) {
        Calendar cal = Calendar.getInstance();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            cal.setTime(sdf.parse(date));
        } catch (ParseException e) {
            L.e(e);
            return null;
        }
        return cal;
    }

    /**
     * Reads MMMM dd yyyy, EEEE in the default locale, for example September 25 2016, Sunday; a
     * parse failure gives null.
     */
    public static Calendar getDateOfJourneyFromRescheduleString(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(DateConstant.MMMM_DD_YYYY);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(format.parse(date).getTime());
            return cal;
        } catch (ParseException e) {
            L.e(e);
            return null;
        }
    }

    /**
     * DateFormat.format(Object) takes the long as a Number of milliseconds:
     * 2017-04-13T15:14:00.000Z gives April 2017. Any failure returns the input unchanged.
     */
    public static String getMonthAndYear(String date) {
        try {
            long milliSec = SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z.parse(date).getTime();
            date = SDF_MMMM_YYYY.format(milliSec);
        } catch (Exception ignored) {
        }
        return date;
    }

    /**
     * True when any of hour, minute, second or millisecond is non-zero in the device zone; exactly
     * midnight gives false, and so does null.
     */
    public static boolean hasTime(Date date) {
        if (date == null) {
            return false;
        }

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        if (calendar.get(Calendar.HOUR_OF_DAY) > 0) {
            return true;
        }
        if (calendar.get(Calendar.MINUTE) > 0) {
            return true;
        }
        if (calendar.get(Calendar.SECOND) > 0) {
            return true;
        }
        if (calendar.get(Calendar.MILLISECOND) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Full day name for an SSS_Z date read in the device zone; null throws
     * IllegalArgumentException and unparsable text gives an empty string.
     */
    public static String getDayOfWeekFromDateString(String date) {
        if (date == null) {
            throw new IllegalArgumentException("date Should not be null or empty");
        }
        try {
            return getDayOfWeek(SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z.parse(date).getTime());
        } catch (ParseException e) {
            L.e(e);
        }
        return "";
    }

    /**
     * For example 2017-04-13T15:14:00.000Z gives 13 Apr 2017.
     */
    public static String getDateWithSpace(String dateString) {
        return formatDate(dateString, SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z, SDF_DD_MMM_YYYY_ALT);
    }

    /**
     * yyyy-MM-dd becomes dd-MMM-yyyy, so 2016-09-25 gives 25-Sep-2016; null or empty gives an
     * empty string.
     */
    public static String getInDD_MMMformat(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return "";
        }
        return formatDate(dateString, SDF_YYYY_MM_DD, SDF_DD_MMM_YYYY_DASH);
    }

    /**
     * Parses and reprints with one shared formatter, which normalises 2016-9-5 to 2016-09-05; null
     * or empty gives an empty string.
     */
    public static String getInYYYY_MM_DDformat(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return "";
        }
        return formatDate(dateString, SDF_YYYY_MM_DD, SDF_YYYY_MM_DD);
    }

    /**
     * SSS_Z text becomes dd-MMM-yyyy, for example 13-Apr-2017.
     */
    public static String getDateInDDMMYYYY(String dateString) {
        return formatDate(dateString, SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z, SDF_DD_MMM_YYYY_DASH);
    }

    public static String getDateInDDMMMYYHHMM(Date dateVal) {
        if (dateVal == null) {
            return "";
        }
        // For example 25 Sep 2016, 10:30 PM in the default locale.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault());
        return sdf.format(dateVal);
    }

    /**
     * Milliseconds printed as dd MMM yyyy, for example 25 Sep 2016.
     */
    public static String getFormattedDateFromMillis(long millis) {
        return new SimpleDateFormat(DateConstant.DD_MMM_YYYY_WITH_SPACE, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Milliseconds printed with the short day name, for example Sun, 25 Sep 2016.
     */
    public static String getFormattedDateWithDayFromMillis(long millis) {
        return new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Milliseconds until expectedBoardingTime, negative once it has passed; null throws when
     * unboxed.
     */
    public static Long getMilliWithRespectToToday(Long expectedBoardingTime) {
        Long todaysTIme = Calendar.getInstance().getTimeInMillis();
        return expectedBoardingTime - todaysTIme;
    }

    /**
     * Unlike parseJourneyDate, a parse failure gives the current time instead of null.
     */
    public static Date getJourneyDateObject(String journeyDate) {
        DateFormat dateFormat = new SimpleDateFormat(DateUtils.DateConstant.YYYY_MM_DD_T_HH_MM, Locale.getDefault());
        Date parsedDate = null;
        try {
            parsedDate = dateFormat.parse(journeyDate);
        } catch (ParseException e) {
            L.print(e);
            parsedDate = new Date();
        }
        return parsedDate;
    }

    /**
     * Whole days from date1 to date2, truncated toward zero and negative when date2 is earlier: 36
     * hours gives 1. A null date throws NullPointerException inside the try, which is caught and
     * gives 0.
     */
    public static long getDateDiff(Date date1, Date date2) {
        try {
            final long diff = date2.getTime() - date1.getTime();
            return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Days from now to the yyyy-MM-dd HH:mm:ss value, truncated: 36 hours ahead gives 1 and 12
     * hours ahead gives 0. Unparsable text gives 0.
     */
    public static long getDaysDifferenceFromNow(String dateStr) {

        SimpleDateFormat sdf = SDF_YYYY_MM_DD_HH_MM_SS;

        long diffInDays = 0;
        try {
            Date boardingDate = sdf.parse(dateStr);
            Date currentDate = Calendar.getInstance().getTime();
            long diff = boardingDate.getTime() - currentDate.getTime();
            diffInDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return diffInDays;

    }

    /**
     * True when dateToCheck is strictly before date, or when either is null; equal instants give
     * false.
     */
    public static boolean isNotFutureDate(Date date, Date dateToCheck) {
        if (date != null && dateToCheck != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.clear(Calendar.ZONE_OFFSET);
            return dateToCheck.before(date);
        }
        return true;
    }

    /**
     * Compared against today's midnight, so any time earlier today still counts as not past; null
     * gives false.
     */
    public static boolean isNotPastDate(Calendar calendar) {
        Calendar today = getStartOfDayCalendar();
        return calendar != null && !calendar.before(today);
    }

    /**
     * True when time lies after the current time in zone timeZoneId. Now is printed as MM/dd/yyyy
     * hh:mm:ss a in that zone and reparsed in the device zone, so both values compare as
     * wall-clock times of that zone.
     */
    public static boolean isValidTime(String time, String timeZoneId) {
        boolean isValid = false;
        if (time != null && !TextUtils.isEmpty(time)) {
            SimpleDateFormat zoneFormat = new SimpleDateFormat(DateConstant.MM_DD_YYYY_HH_MM_SS_A, Locale.ENGLISH);
            zoneFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            String currentTime = zoneFormat.format(new Date());
            SimpleDateFormat format = new SimpleDateFormat(DateConstant.MM_DD_YYYY_HH_MM_SS_A, Locale.ENGLISH);
            // Non-lenient parsing rejects a day-first value such as 25/09/2016, month 25, which
            // sends it to the dd/MM/yyyy fallback instead of rolling it over.
            format.setLenient(false);
            Date currentDate = null;
            Date givenDate;
            try {
                currentDate = format.parse(currentTime);
                givenDate = format.parse(time);
            } catch (Exception e) {
                // The fallback reparses now only if its first parse failed, and always reparses
                // time day-first; a second failure gives false.
                SimpleDateFormat fallbackFormat = new SimpleDateFormat(DateConstant.DD_MM_YYYY_HH_MM_SS_A, Locale.ENGLISH);
                try {
                    if (currentDate == null) {
                        new SimpleDateFormat(DateConstant.DD_MM_YYYY_HH_MM_SS_A, Locale.ENGLISH).setTimeZone(TimeZone.getTimeZone(timeZoneId));
                        currentDate = fallbackFormat.parse(currentTime);
                    }
                    givenDate = fallbackFormat.parse(time);
                } catch (Exception e1) {
                    return isValid;
                }
            }
            if (givenDate.getTime() > currentDate.getTime()) {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * True when date is after now and no more than days days after now, both measured from the
     * current instant: with days 7, exactly now plus 7 days counts, while now itself does not.
     * Null throws IllegalArgumentException.
     */
    public static boolean isWithinDaysFuture(Date date, int days) {
        if (date == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        Calendar today = Calendar.getInstance();
        Calendar future = Calendar.getInstance();
        future.add(Calendar.DAY_OF_YEAR, days);
        if (today == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        return cal.after(today) && !cal.after(future);
    }

    /**
     * Null-tolerant: one null yields the other, two nulls yield null, and equal dates return
     * second.
     */
    public static Date max(Date first, Date second) {
        if (first == null && second == null) {
            return null;
        }
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        return !first.after(second) ? second : first;
    }

    /**
     * Same null handling as max; equal dates also return second.
     */
    public static Date min(Date first, Date second) {
        if (first == null && second == null) {
            return null;
        }
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        return !first.before(second) ? second : first;
    }

    /**
     * Each constant carries a zone ID string of the kind TimeZone.getTimeZone and isValidTime
     * accept.
     */
    public enum TimeZones {
        INDIA("Asia/Kolkata"),
        PERU("America/Lima"),
        COLOMBIA("America/Bogota"),
        INDONESIA("Asia/Jakarta"),
        SINGAPORE("Asia/Singapore"),
        MALAYSIA("Asia/Kuala_Lumpur");

        /**
         * Public and final, so it can be read directly; getTimeZoneId returns the same value.
         */
        public final String timeZoneId;

        TimeZones(String timeZoneId) {
            this.timeZoneId = timeZoneId;
        }

        public String getTimeZoneId() {
            return timeZoneId;
        }
    }
}
