/*
 * Converts dates and times between pattern strings, Date, Calendar, epoch values and display text.
 * Many string methods parse with one SimpleDateFormat and format with another, often through
 * formatDate(String, SimpleDateFormat, SimpleDateFormat). The patterns come from the nested
 * DateConstant interface, and many of the formatters are static fields shared by every caller.
 * Comparison helpers either reduce dates to Calendar fields such as era, year and day of year, or
 * take millisecond differences and convert them with TimeUnit. Many failures are caught and turned
 * into a fallback value such as "", null, 0, -1 or the input itself, while several methods throw
 * IllegalArgumentException on null input.
 */
package com.lorralin.feature.payment.utilities;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.DateOfJourneyData;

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

public class DateUtils {
    /**
     * Formatters built with Locale.getDefault() take the device locale when the class is loaded.
     * Month and weekday names in their output, and the text they accept when parsing, follow that
     * locale. A later change of the default locale does not affect these fields.
     */
    public static final SimpleDateFormat SDF_DD_MM_YYYY_HH_MM = new SimpleDateFormat(DateConstant.DD_MM_YYYY_HH_MM, Locale.getDefault());
    public static final SimpleDateFormat SDF_DD_MM = new SimpleDateFormat(DateConstant.DD_MM, Locale.getDefault());
    public static final SimpleDateFormat SDF_DD_MMM = new SimpleDateFormat(DateConstant.DD_MMM, Locale.getDefault());
    public static final SimpleDateFormat SDF_EEE_DD_MMM_hh_mm_a = new SimpleDateFormat(DateConstant.EEE_DD_MMM_hh_mm_a, Locale.getDefault());
    public static final SimpleDateFormat SDF_MM_YYY = new SimpleDateFormat(DateConstant.MM_YYYY, Locale.getDefault());
    public static final SimpleDateFormat SDF_YYYY_MM_DD = new SimpleDateFormat(DateConstant.YYYY_MM_DD, Locale.getDefault());
    /**
     * Same yyyy-MM-dd pattern as SDF_YYYY_MM_DD but fixed to Locale.US, so its text does not
     * depend on the device locale; getDateInYYYY_MM_DDformat parses and formats with it.
     */
    public static final SimpleDateFormat SDF_YYYY_MM_DD_US = new SimpleDateFormat(DateConstant.YYYY_MM_DD, Locale.US);
    public static final SimpleDateFormat SDF_YYYY_MMM_DD = new SimpleDateFormat(DateConstant.YYYY_MMM_DD, Locale.getDefault());
    public static final SimpleDateFormat SDF_YYYY_M_DD = new SimpleDateFormat(DateConstant.YYYY_M_DD, Locale.getDefault());
    public static final SimpleDateFormat SDF_YYYY_MM_DD_T_HH_MM = new SimpleDateFormat(DateConstant.YYYY_MM_DD_T_HH_MM, Locale.getDefault());
    public static final SimpleDateFormat SDF_YYYY_MM_DD___HH_MM_SS = new SimpleDateFormat(
            DateConstant.YYYY_MM_DD___HH_MM_SS, Locale.getDefault());
    public static final SimpleDateFormat YYYY_MM_DD_T_HH_MM_SS_Z = new SimpleDateFormat(
            DateConstant.YYYY_MM_DD_T_HH_MM_SS_Z, Locale.getDefault());
    /**
     * The pattern quotes Z, so it is a plain literal and carries no zone: a string ending in Z is
     * read in the formatter's own time zone, which is the device default. formatDojToUTCFormat,
     * getTodaysDateInUTCFormat and getTimeInISTFromUTC clone this field and set UTC on the clone,
     * which leaves the shared instance in the default zone.
     */
    public static final SimpleDateFormat SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z = new SimpleDateFormat(
            DateConstant.YYYY_MM_DD_T_HH_MM_SS_SSS_Z, Locale.getDefault());
    public static final SimpleDateFormat SDF_DD_MMM_YYY = new SimpleDateFormat(
            DateConstant.DD_MMM_YYYY, Locale.getDefault());
    public static final SimpleDateFormat SDF_DD_MMM_YY_HH_MM_Z = new SimpleDateFormat(
            DateConstant.DD_MMM_YY_HH_MM_Z, Locale.getDefault());
    public static final SimpleDateFormat SDF_EEE_DD_MMM = new SimpleDateFormat(
            DateConstant.EEE_DD_MMM, Locale.getDefault());
    public static final SimpleDateFormat SDF_DD = new SimpleDateFormat(
            DateConstant.DD, Locale.getDefault());
    public static final SimpleDateFormat SDF_YYYY = new SimpleDateFormat(
            DateConstant.yyyy, Locale.getDefault());
    public static final SimpleDateFormat SDF_MMM_YYYY = new SimpleDateFormat(DateConstant.MMM_YYYY, Locale.getDefault());
    public static final SimpleDateFormat SDF_DD_MMM_YYY_WITH_SPACE = new SimpleDateFormat(
            DateConstant.DD_MMM_YYYY_WITH_SPACE, Locale.getDefault());
    public static final SimpleDateFormat HH_MM = new SimpleDateFormat(
            DateConstant.HH_MM_FORMAT, Locale.getDefault());
    public static final SimpleDateFormat SDF_MMMM_YYYY = new SimpleDateFormat(DateConstant.MMMM_YYYY, Locale.getDefault());
    public static final SimpleDateFormat SDF_EEEE_DD_MMM = new SimpleDateFormat(DateConstant.EEEE_DD_MMM, Locale.getDefault());
    /**
     * Same dd-MMM-yyyy pattern as the public SDF_DD_MMM_YYY; getInDD_MMMformat, getDateInDDMMYYYY
     * and convertToDDMMYY format through it.
     */
    private static final SimpleDateFormat SDF_DD_MMM_YYYY = new SimpleDateFormat(
            DateConstant.DD_MMM_YYYY, Locale.getDefault());
    /**
     * Gives MMM dd, yyyy output for both getDateAsMM_DD_YYYY and getDateAsDD_MM_YYYY.
     */
    private static final SimpleDateFormat SDF_MMM_DD_YYYY = new SimpleDateFormat(
            DateConstant.MMM_DD_YYYY, Locale.getDefault());
    public static final SimpleDateFormat SDF_DD_MMM_YYYY_FORMAT = new SimpleDateFormat(
            DateConstant.DD_MMM_YYYY_FORMAT, Locale.getDefault());
    /**
     * Pattern dd MMM yyyy; getDateWithSpace formats through it.
     */
    private static final SimpleDateFormat SDF_DD_MMM_YYYY_WITh_SPACE_FORMAT = new SimpleDateFormat(
            DateConstant.DD_MMM_YYYY_WITH_SPACE, Locale.getDefault());
    public static final SimpleDateFormat SDF_DD_MM_YYYY = new SimpleDateFormat(DateConstant.DD_MM_YYYY, Locale.getDefault());
    public static final SimpleDateFormat SDF_DD_MM_YYYY_HH_MM_SS_A = new SimpleDateFormat(DateConstant.DD_MM_YYYY_HH_MM_SS_A, Locale.getDefault());

    /**
     * Seconds in one day: 1 × 24 × 60 × 60 = 86400. The value is in seconds, not milliseconds,
     * like the epoch values taken by convertEpoch and returned by getCurrentEpoch.
     */
    public static final long ONE_DAY_EPOCH = 1 * 24 * 60 * 60;

    public static final SimpleDateFormat SDF_MM_DD_YYYY_HH_MM_SS_A = new SimpleDateFormat(
            DateConstant.MM_DD_YYYY_HH_MM_SS_A, Locale.getDefault());

    public static final SimpleDateFormat SDF_D_EEE_YY = new SimpleDateFormat(
            DateConstant.D_EEE_YY, Locale.getDefault());
    public static final SimpleDateFormat YYYY_MM_DD_T_HH_MM_SS = new SimpleDateFormat(
            DateConstant.YYYY_MM_DD_T_HH_MM_SS, Locale.getDefault());

    /**
     * Built without a Locale argument, so SimpleDateFormat uses the default format locale; the
     * pattern equals YYYY_MM_DD_T_HH_MM.
     */
    public static final SimpleDateFormat SDF_UNIXTIME_DATE_PATTERN_WITHOUT_SECONDS = new SimpleDateFormat(
            DateConstant.UNIXTIME_DATE_PATTERN_WITHOUT_SECONDS);

    public static final SimpleDateFormat SDF_DD_MMMM_YYYY = new SimpleDateFormat(DateConstant.DD_MMMM_YYYY, Locale.getDefault());

    public static final SimpleDateFormat DD_MM_YYYY_V2 = new SimpleDateFormat(DateConstant.DD_MM_YYYY_V2, Locale.getDefault());
    public static final SimpleDateFormat SDF_HH_MM_A = new SimpleDateFormat(DateConstant.HH_MM_A, Locale.getDefault());
    public static final SimpleDateFormat SDF_HH_MM_SS = new SimpleDateFormat(DateConstant.HH_MM_SS_COLON_SEPERATOR, Locale.getDefault());
    public static final SimpleDateFormat YYYY_MM_DD_HH_MM_SS = new SimpleDateFormat(DateConstant.YYYY_MM_DD_HH_MM_SS, Locale.getDefault());
    public static final SimpleDateFormat DD_MMM_YYYY_HH_MM_SS = new SimpleDateFormat(DateConstant.DD_MMM_YYYY_HH_MM_SS, Locale.getDefault());

    public static final SimpleDateFormat SDF_DD_MM_YYYY_HH_MM_SS_COLON_SEPERATOR = new SimpleDateFormat(DateConstant.DD_MM_YYYY_HH_MM_SS_COLON_SEPERATOR, Locale.getDefault());
    public static final SimpleDateFormat SDF_YYYY_MM_DD_HH_MM_SS = new SimpleDateFormat(DateConstant.YYYY_MM_DD_HH_MM_SS, Locale.getDefault());
    public static final SimpleDateFormat SDF_EEEE_DD_MMM_YY_HH_MM_A = new SimpleDateFormat(DateConstant.EEEE_DD_MMM_YY_HH_MM_A, Locale.getDefault());
    /**
     * Fixed to English, so the full weekday name produced by EEEE stays English whatever the
     * device locale is.
     */
    public static final SimpleDateFormat SDF_EEEE_DD_MM_YY_HH_MM_A_ENGLISH = new SimpleDateFormat(DateConstant.EEEE_DD_MM_YY_HH_MM_A, Locale.ENGLISH);

    public static final SimpleDateFormat SDF_DD_MM_YYYY_HH_MM_SS = new SimpleDateFormat(
            DateConstant.DD_MM_YYYY_HH_MM_SS, Locale.getDefault());

    /**
     * Holds the latest instant a Date can represent, Long.MAX_VALUE milliseconds after the epoch;
     * the field is not final, so it can be reassigned.
     */
    public static Date MAX_DATE = new Date(Long.MAX_VALUE);


    /**
     * Null gives "". Otherwise a new formatter is built on each call with the same dd MMM yyyy,
     * hh:mm a pattern as SDF_DD_MMM_YY_HH_MM_Z, in the default locale and zone.
     */
    public static String getDateInDDMMMYYHHMM(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(DateConstant.DD_MMM_YY_HH_MM_Z, Locale.getDefault())
                .format(date);
    }

    /**
     * These getters all read the ISO-like pattern with milliseconds and a literal Z, then
     * reformat. A string in any other shape is logged and gives "", and null throws
     * IllegalArgumentException from formatDate.
     */
    public static String getMonthAndYearFromDateString(String date) {
        return formatDate(date, SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z, SDF_MMM_YYYY);
    }

    public static String getYearFromDateString(String date) {
        return formatDate(date, SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z, SDF_YYYY);
    }

    public static String getDateFromDateString(String date) {
        return formatDate(date, SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z, SDF_DD);
    }

    /**
     * A string that does not match the pattern is logged and gives null; only ParseException is
     * caught, so an invalid pattern or null input propagates.
     */
    public static Date getDateFromString(String dateString, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(dateString);
        } catch (ParseException e) {
            L.e(e);
        }
        return null;
    }

    /**
     * Checks for empty input here because formatDate throws on null. Input is yyyy-MM-dd and
     * output is dd-MMM-yyyy with the default locale's short month name.
     */
    public static String getInDD_MMMformat(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }

        return formatDate(date, SDF_YYYY_MM_DD, SDF_DD_MMM_YYYY);
    }

    public static String getDateInDD_MMMMM_YYYY(String date) {
        return formatDate(date, SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z, SDF_DD_MMMM_YYYY);
    }

    /**
     * Parses and formats with the same yyyy-MM-dd pattern, so the output normalises the input
     * rather than validating it. Lenient parsing rolls month 13 into January of the next year, and
     * any text after a matching prefix is ignored.
     */
    public static String getInYYYY_MM_DDformat(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }

        return formatDate(date, SDF_YYYY_MM_DD, SDF_YYYY_MM_DD);
    }

    /**
     * The output pattern here is dd MMM, yyyy, with a short month name and a comma before the
     * year.
     */
    public static String getDateInDD_MM_YYYY(String date) {
        return formatDate(date, SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z, SDF_DD_MMM_YYYY_FORMAT);
    }

    /**
     * Output pattern dd MMM yyyy, separated by spaces only.
     */
    public static String getDateWithSpace(String date) {
        return formatDate(date, SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z, SDF_DD_MMM_YYYY_WITh_SPACE_FORMAT);
    }

    /**
     * Output is day and short month only, dd MMM; the year is dropped.
     */
    public static String getDateInDD_MM(String date) {
        return formatDate(date, SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z, SDF_DD_MMM);
    }

    /**
     * Output is dd-MMM-yyyy, with hyphens around the short month name.
     */
    public static String getDateInDDMMYYYY(String date) {
        return formatDate(date, SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z, SDF_DD_MMM_YYYY);
    }

    /**
     * Unlike the formatDate-based getters, any failure, including null input, is swallowed and the
     * original string is returned unchanged. On success the millisecond long from getTime is
     * passed to format, which DateFormat accepts as a Number, and the output is the full month
     * name and year.
     */
    public static String getMonthAndYear(String date) {
        String monthAndYear = date;
        try {
            monthAndYear = SDF_MMMM_YYYY.format(SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z.parse(date).getTime());
        } catch (Exception exception) {
        }
        return monthAndYear;
    }

    /**
     * Builds day, short month and year with the ordinal suffix wrapped in sup tags, for display as
     * HTML-styled text. The month name follows the app language rather than the device locale when
     * that language string is usable.
     */
    public static String getCustomDateStringForRating(long dateInMilliSeconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateInMilliSeconds);
        SimpleDateFormat sdf;
        try {
            // substring(0, 2) throws StringIndexOutOfBoundsException for a language string shorter
            // than two characters, and the catch then falls back to the default locale.
            sdf = new SimpleDateFormat("MMM d", new Locale(AppUtils.INSTANCE.getAppLanguage().substring(0, 2)));
        } catch (StringIndexOutOfBoundsException e) {
            sdf = new SimpleDateFormat("MMM d");
        }
        String dateString = sdf.format(calendar.getTime());
        // Pattern MMM d puts the month first, so index 0 is the short month and index 1 is the day
        // number without a leading zero.
        String date = dateString.split(" ")[1];
        String month = dateString.split(" ")[0];

        // Days 11 to 13 are tested before the last-digit rules, so 11 gets th rather than st. For
        // example, 21 gives 21<sup>st</sup>, 12 gives 12<sup>th</sup> and 23 gives
        // 23<sup>rd</sup>.
        if (calendar.get(Calendar.DATE) > 10 && calendar.get(Calendar.DATE) < 14) {
            date = date + "<sup>" + "th" + "</sup>";
        } else if (date.endsWith("1")) {
            date = date + "<sup>" + "st" + "</sup>";
        } else if (date.endsWith("2")) {
            date = date + "<sup>" + "nd" + "</sup>";
        } else if (date.endsWith("3")) {
            date = date + "<sup>" + "rd" + "</sup>";
        } else {
            date = date + "<sup>" + "th" + "</sup>";
        }
        return new StringBuilder()
                .append(date).append(" ").append(month).append(" ").append(calendar.get(Calendar.YEAR))
                .toString();
    }

    /**
     * Tries dd/MM/yyyy hh:mm:ss a first, then yyyy-MM-dd HH:mm:ss, and returns the 24-hour HH:mm
     * time from whichever pattern parses. For example, a first-shape string ending 09:30:00 PM
     * gives 21:30. Null, or input matching neither pattern, gives "".
     */
    public static String departureTimeInHours_Minutes(String startTime) {
        String time = null;
        boolean isValid = startTime != null;
        if (isValid) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(DateConstant.DD_MM_YYYY_HH_MM_SS_A, Locale.ENGLISH);
                Date currentDate = sdf.parse(startTime);
                SimpleDateFormat fmt = new SimpleDateFormat(DateConstant.HH_MM_FORMAT, Locale.ENGLISH);
                time = fmt.format(currentDate);
            } catch (Exception e) {
                isValid = false;
            }
        }
        if (isValid) {
            return new StringBuilder(time).toString();
        }
        if (startTime == null) {
            return "";
        }

        try {
            DateFormat fmt1 = new SimpleDateFormat(DateConstant.YYYY_MM_DD_HH_MM_SS, Locale.ENGLISH);
            DateFormat fmt2 = new SimpleDateFormat(DateConstant.HH_MM_FORMAT, Locale.ENGLISH);
            Date date = fmt1.parse(startTime);
            return new StringBuilder(fmt2.format(date)).toString();
        } catch (ParseException e) {
            L.e(e);
            return "";
        }
    }

    /**
     * Uses the same two-pattern fallback as departureTimeInHours_Minutes, but keeps the date as
     * yyyy-MM-dd and drops the time. Null, or input matching neither pattern, gives "".
     */
    public static String convertToYYYY_MM_DD(String startTime) {
        String formattedDate = null;
        boolean isValid = startTime != null;
        if (isValid) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(DateConstant.DD_MM_YYYY_HH_MM_SS_A, Locale.ENGLISH);
                Date currentDate = sdf.parse(startTime);
                SimpleDateFormat fmt = new SimpleDateFormat(DateConstant.YYYY_MM_DD, Locale.ENGLISH);
                formattedDate = fmt.format(currentDate);
            } catch (Exception e) {
                isValid = false;
            }
        }
        if (isValid) {
            return formattedDate;
        }
        if (startTime == null) {
            return "";
        }

        try {
            DateFormat fmt1 = new SimpleDateFormat(DateConstant.YYYY_MM_DD_HH_MM_SS, Locale.ENGLISH);
            DateFormat fmt2 = new SimpleDateFormat(DateConstant.YYYY_MM_DD, Locale.ENGLISH);
            Date date = fmt1.parse(startTime);
            return fmt2.format(date);
        } catch (ParseException e) {
            L.e(e);
            return "";
        }
    }

    /**
     * Parses with the caller's pattern in English, then picks the suffix pattern from the last
     * characters of startDate itself, so the input is expected to end with the day number. An
     * input ending 22 picks d'nd' MMM, yyyy, while one ending 12 skips that check and falls
     * through to d'th'. ParseException is passed on to the caller.
     */
    public static String getDate(String startDate, String actualFormat) throws ParseException {
        SimpleDateFormat full_format = new SimpleDateFormat(actualFormat, Locale.ENGLISH);
        Date date = full_format.parse(startDate);
        SimpleDateFormat format_1 = null;
        if (startDate.endsWith("1") && !startDate.endsWith("11")) {
            format_1 = new SimpleDateFormat(DateConstant.D_ST_MM_YY, Locale.getDefault());
        } else if (startDate.endsWith("2") && !startDate.endsWith("12")) {
            format_1 = new SimpleDateFormat(DateConstant.D_ND_SMM_YY, Locale.getDefault());
        } else if (startDate.endsWith("3") && !startDate.endsWith("13")) {
            format_1 = new SimpleDateFormat(DateConstant.D_RD_MM_YY, Locale.getDefault());
        } else {
            format_1 = new SimpleDateFormat(DateConstant.D_TH_MM_YY, Locale.getDefault());
        }

        return format_1.format(date);
    }

    /**
     * month is zero-based like Calendar.MONTH, so 0 gives the default locale's short name for
     * January.
     */
    public static String getLocaleMonthName(int month) {
        String[] months = new DateFormatSymbols(Locale.getDefault())
                .getShortMonths();
        return months[month];
    }

    /**
     * Fixed English short names, zero-based; any index outside 0 to 11 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getMonthName(int month) {
        String[] months = new String[]{"Jan", "Feb", "Mar", "Apr", "May",
                "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        return months[month];
    }

    /**
     * Both dates are read into Calendars in the default time zone before the day fields are
     * compared, so two instants hours apart still count as the same day. Null throws
     * IllegalArgumentException rather than returning false.
     */
    private static boolean isSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return isSameDay(cal1, cal2);
    }

    /**
     * Compares today with a date string read by the private getDate(String) as yyyy-MM-dd'T'HH:mm.
     * If that parse fails, setTime receives null and throws, and the catch turns the exception
     * into false.
     */
    public static boolean isSameDay(String dateOfJourney2) {
        try {
            Calendar calendar1 = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(getDate(dateOfJourney2));
            return isSameDay(calendar1, calendar2);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Both strings are read as dd-MM-yyyy and their instants compared, so any time after the date
     * is ignored by parse and only the day counts. Unparseable input gives false.
     */
    public static boolean isSameDate(String date1, String date2) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date firstDate = sdf.parse(date1);
            Date secondDate = sdf.parse(date2);
            return firstDate.compareTo(secondDate) == 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Null throws IllegalArgumentException through the private isSameDay(Date, Date).
     */
    public static boolean isToday(Date date) {
        return isSameDay(date, Calendar.getInstance().getTime());
    }

    /**
     * Parses the string through getDate(String) once to test for null and again to set the
     * Calendar. A null or unparseable string gives false, and the failed parse is logged.
     */
    public static boolean isTomorrow(String dateOfJourney) {
        if (dateOfJourney != null) {
            Calendar calendar = Calendar.getInstance();
            if (getDate(dateOfJourney) != null) {
                calendar.setTime(getDate(dateOfJourney));
                boolean isTomorrow = isTomorrow(calendar);
                return isTomorrow;
            }
        }
        return false;
    }

    /**
     * Null gives null; otherwise the value of DateOfJourneyData.getDate() is formatted as English
     * yyyy-MM-dd.
     */
    public static String getDate_YYYY_MM_DD(DateOfJourneyData date) {
        if (date == null)
            return null;
        SimpleDateFormat df = new SimpleDateFormat(DateConstant.YYYY_MM_DD, Locale.ENGLISH);
        String dateStr = df.format(date.getDate());
        return dateStr;
    }


    /**
     * The session time is read as yyyy-MM-dd HH:mm:ss in the device zone and counts as expired
     * once more than 5 whole minutes have passed. An unparseable time gives a difference of 0 and
     * so reads as not expired.
     */
    public static boolean checkForBookingSessionExpiredOrNot(String sessionTime) {
        long timeDifFromCurrent = getTimeDifferenceFromCurrentTimeInMins(sessionTime);
        return timeDifFromCurrent > 5 ? true : false;
    }

    /**
     * Null stays null; otherwise the result is midnight at the start of the date's day in the
     * default time zone.
     */
    private static Date clearTime(Date date) {
        if (date == null) return null;
        final Calendar calendar = getStartTimeOfDay(date);
        return calendar.getTime();
    }

    /**
     * Comparing era, year and day of year together means the same day number in different years
     * never matches. Each Calendar computes these fields in its own time zone.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    public static boolean isToday(Calendar cal) {
        return isSameDay(cal, Calendar.getInstance());
    }

    /**
     * Calendar.add carries into month and year, so on the last day of a month or a year the
     * following day is matched correctly. Null gives false here, while isSameDay throws on null.
     */
    public static boolean isTomorrow(Calendar cal) {
        boolean tomorrowDate = false;
        if (cal != null) {
            final Calendar today = Calendar.getInstance(Locale.getDefault());
            today.add(Calendar.DAY_OF_YEAR, 1);
            tomorrowDate = (cal.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH) &&
                    cal.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                    cal.get(Calendar.YEAR) == today.get(Calendar.YEAR));
        }
        return tomorrowDate;
    }

    /**
     * Compares full instants including time of day, strictly after; null throws
     * IllegalArgumentException.
     */
    private static boolean isAfterDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        return cal1.after(cal2);
    }

    /**
     * With checkDay false, both dates are formatted as dd/MM/yy and parsed back, which drops the
     * time so only the calendar day is compared. With checkDay true the full instants are
     * compared. Null throws IllegalArgumentException, while a ParseException gives false.
     */
    public static boolean isAfterDay(Date date1, Date date2, boolean checkDay) {
        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        try {
            if (!checkDay) {
                SimpleDateFormat smp = new SimpleDateFormat(DateConstant.DD_MM_YY, Locale.getDefault());
                Date date11 = smp.parse(formatDate(date1, DateConstant.DD_MM_YY));
                Date date21 = smp.parse(formatDate(date2, DateConstant.DD_MM_YY));
                if (date11 != null) {
                    return date11.after(date21);
                }
            }
            return date1.after(date2);
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Compares full instants, strictly before; null throws IllegalArgumentException.
     */
    public static boolean isBeforeDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        return date1.before(date2);
    }

    /**
     * Calendar.before compares the two instants in milliseconds, so differing time zones do not
     * matter; null throws.
     */
    public static boolean isBeforeDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        return cal1.before(cal2);
    }

    /**
     * The result is the current year minus the birth-year field, one less when this year's
     * birthday is still ahead. Unparseable input gives "".
     */
    public static String getAgeFromDOB(String dob, String dateFormat) {
        try {
            // Built without a locale, so month or weekday names in dateFormat are read in the
            // default locale; only ParseException is caught.
            SimpleDateFormat format = new SimpleDateFormat(dateFormat);
            Date date = format.parse(dob);
            if (date == null) {
                return "";
            }
            Calendar now = Calendar.getInstance();
            Calendar dobDate = Calendar.getInstance();
            dobDate.setTime(date);
            int age = now.get(Calendar.YEAR) - dobDate.get(Calendar.YEAR);
            dobDate.set(Calendar.YEAR, now.get(Calendar.YEAR));
            if (dobDate.after(now)) {
                age--;
            }
            return String.valueOf(age);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * English locale, device time zone; ParseException is passed on to the caller.
     */
    public static Date getDateTimeFromString(String dateString, String format) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
        return simpleDateFormat.parse(dateString);
    }

    /**
     * True only when the instant is strictly after now and not after now plus reschedule_days
     * days, so the upper bound is inclusive and compares full times. With 3 days, a time 3 days
     * and 1 minute ahead falls outside. Zero or a negative count leaves no instant inside the
     * window.
     */
    private static boolean isWithinDaysFuture(Calendar fromDateTime, int reschedule_days) {
        if (fromDateTime == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        Calendar now = Calendar.getInstance();
        Calendar nowNDaysAfterNow = Calendar.getInstance();
        nowNDaysAfterNow.add(Calendar.DAY_OF_YEAR, reschedule_days);
        return (isAfterDay(fromDateTime, now) && !isAfterDay(fromDateTime, nowNDaysAfterNow));
    }

    /**
     * Formats the current moment in the device time zone and locale with the caller's pattern.
     */
    public static String getCurrentTimeBasedOnPattern(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * An invalid pattern makes the constructor throw IllegalArgumentException, which is caught and
     * turned into "". The formatter is built without a locale argument.
     */
    public static String getCurrentDateTime(String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            return sdf.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Parses yyyy-MM-dd'T'HH:mm and shifts the parsed moment by numberOfDaysFromToday calendar
     * days; a negative count moves back. Unparseable input is logged and gives null.
     */
    public static Date getDate(String dailyTime, int numberOfDaysFromToday) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateConstant.YYYY_MM_DD_T_HH_MM);
        Date date = null;
        try {
            date = simpleDateFormat.parse(dailyTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Adding Calendar.DATE keeps the wall-clock time across daylight-saving changes,
            // unlike adding a fixed 24 hours of milliseconds.
            cal.add(Calendar.DATE, numberOfDaysFromToday);
            return cal.getTime();
        } catch (ParseException e) {
            L.e(e);
            return null;
        }
    }

    /**
     * Same shift as the two-argument form, but with a caller-supplied formatter whose own time
     * zone and leniency apply.
     */
    public static Date getDate(String dailyTime, int numberOfDaysFromToday, DateFormat customFormat) {
        Date date = null;
        try {
            date = customFormat.parse(dailyTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.DATE, numberOfDaysFromToday);
            return cal.getTime();
        } catch (ParseException e) {
            L.e(e);
            return null;
        }
    }

    /**
     * Reads a 24-hour H:mm time and writes it as hh:mm aa, so 18:05 becomes 06:05 PM in an English
     * locale. Unparseable input is logged and returned as given.
     */
    public static String convert24To12HourFormat(String hour) {
        try {

            SimpleDateFormat displayFormat = new SimpleDateFormat("H:mm");
            SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm aa");
            Date date = displayFormat.parse(hour);
            String time = parseFormat.format(date);
            return time;
        } catch (ParseException ex) {
            L.e(ex);
            return hour;
        }
    }

    /**
     * Parses with the shared SDF_YYYY_MM_DD_T_HH_MM. Every exception, including one from null
     * input, is logged and turned into null.
     */
    public static Calendar getCalendar(String datestike) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(SDF_YYYY_MM_DD_T_HH_MM.parse(datestike));
            return calendar;
        } catch (Exception e) {
            L.e(e);
        }
        return null;
    }

    /**
     * Only ParseException is caught here, so a null string or an invalid pattern propagates to the
     * caller.
     */
    public static Calendar getCalendar(String datestike, String pattern) {
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            calendar.setTime(simpleDateFormat.parse(datestike));
            return calendar;
        } catch (ParseException e) {
            L.e(e);
        }
        return null;
    }

    /**
     * Helper for isSameDay(String) and isTomorrow(String); text that does not match
     * yyyy-MM-dd'T'HH:mm is logged and gives null.
     */
    private static Date getDate(String date) {
        DateFormat formatter = new SimpleDateFormat(DateConstant.YYYY_MM_DD_T_HH_MM);
        try {
            return formatter.parse(date);
        } catch (ParseException exception) {
            L.e(exception);
        }
        return null;
    }

    /**
     * Parses English yyyy-MM-dd'T'HH:mm; the two-argument form decides what a failed parse
     * returns.
     */
    public static long getDateAsLong(String date) {
        DateFormat formatter = new SimpleDateFormat(DateConstant.YYYY_MM_DD_T_HH_MM, Locale.ENGLISH);
        return getDateAsLong(date, formatter);
    }

    /**
     * Null input is caught as NullPointerException alongside ParseException. Both are logged
     * locally and sent to Crashlytics with the raw text, so a bad date does not throw to the
     * caller.
     */
    public static long getDateAsLong(String date, DateFormat format) {
        Date parsedDate;
        try {
            parsedDate = format.parse(date);
        } catch (ParseException | NullPointerException e) {
            L.e(e);
            FirebaseCrashlytics.getInstance().log("Date is " + date);
            FirebaseCrashlytics.getInstance().recordException(e);
            parsedDate = null;
        }
        if (parsedDate != null) {
            return parsedDate.getTime();
        }
        // An unparseable date falls back to 17 days before now
        return new Date().getTime() - 1468800000L;
    }

    /**
     * Central parse-and-reformat used by many of the getters. Null throws
     * IllegalArgumentException, and an unparseable string is logged and gives "". Lenient parsing
     * ignores any text after a matching prefix.
     */
    public static String formatDate(String date, SimpleDateFormat oldFormat, SimpleDateFormat newFormat) {
        if (date != null) {
            try {
                Date oldDate = oldFormat.parse(date);
                return newFormat.format(oldDate);
            } catch (ParseException e) {
                L.e(e);
            }
        } else {
            throw new IllegalArgumentException("date Should not be null or empty");
        }
        return "";
    }

    /**
     * time is in epoch seconds; multiplying by 1000 gives milliseconds, so 86400 becomes 86400000,
     * one day after the epoch. A null Long throws on unboxing.
     */
    public static String convertEpoch(Long time, String format) {
        Date date = new Date(time * 1000);
        DateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        return formatter.format(date);
    }

    /**
     * Keeps the time of day from momentDate but replaces its date with today's. Both values are
     * formatted as yyyy-MM-dd'T'HH:mm:ss and split on T, and today's date half is joined to the
     * input's time half, which is then rewritten as dd-MM-yyyy HH:mm:ss. An input at 14:20:05
     * therefore gives today at 14:20:05. Any failure gives "".
     */
    public static String convertDateByCurrentTime(String momentDate, String originFormat) {
        String calculatedDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat(originFormat, Locale.getDefault());
        SimpleDateFormat dateFormatter = new SimpleDateFormat(DateConstant.YYYY_MM_DD_T_HH_MM_SS, Locale.getDefault());
        try {
            Date originTime = sdf.parse(momentDate);
            String[] currentTime = getCurrentTimeBasedOnPattern(DateConstant.YYYY_MM_DD_T_HH_MM_SS).split("T");
            String[] formatterDate = dateFormatter.format(originTime).split("T");
            String finalTime = currentTime[0] + "T" + formatterDate[1];
            calculatedDate = getDesiredDateAsString(finalTime, DateConstant.YYYY_MM_DD_T_HH_MM_SS, DateConstant.DD_MM_YYYY_HH_MM_SS);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return calculatedDate;
    }

    /**
     * daysToAdd counts from the current moment, keeping the time of day; negative values move
     * back.
     */
    public static String convertDateByCurrentTimeGeneric(int daysToAdd, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, daysToAdd);
        return sdf.format(calendar.getTime());
    }

    /**
     * Parses English yyyy-MM-dd HH:mm:ss into a default-zone Calendar; unparseable text is logged
     * and gives null.
     */
    public static Calendar convertDate(String momentDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date date = null;
        try {
            Calendar calendar = Calendar.getInstance();
            date = simpleDateFormat.parse(momentDate);
            calendar.setTime(date);
            return calendar;
        } catch (ParseException ex) {
            L.e(ex);
            return null;
        }
    }

    /**
     * Formats as dd-MMM-yyyy through the shared private formatter, in the default time zone.
     */
    public static String convertToDDMMYY(Calendar calendar) {
        return SDF_DD_MMM_YYYY.format(calendar.getTime());
    }

    /**
     * Joins a date with a time in one of three shapes. Text containing hrs keeps what comes before
     * it, trimmed, so 14:30 hrs gives 14:30. Exactly four characters get a colon after the second,
     * so 1430 gives 14:30. Anything else is replaced by 00:00.
     */
    public static String getTimeInStandardFormat(String dateString, String timeString) {
        if (timeString.contains("hrs")) {
            return dateString + "T" + timeString.split("hrs")[0].trim();
        } else if (timeString.length() == 4) {
            return dateString + "T" + new StringBuffer(timeString).insert(2, ":");
        }
        return dateString + "T" + "00:00";
    }

    /**
     * Reads a yyyy-MM-dd date as midnight in the device time zone and writes that instant in UTC
     * with the ISO-like pattern. On a device at UTC+05:30 the output therefore shows 18:30:00.000Z
     * on the previous day. Formatting on a clone leaves the shared formatter's zone unchanged.
     */
    public static String formatDojToUTCFormat(String dateOfJourney) {
        if (dateOfJourney == null) {
            return null;
        }
        SimpleDateFormat sdfAmerica = (SimpleDateFormat) SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z.clone();
        sdfAmerica.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatDate(dateOfJourney, SDF_YYYY_MM_DD, sdfAmerica);
    }

    /**
     * Input must be yyyy-MM-dd HH:mm:ss; output is MMM dd, yyyy.
     */
    public static String getDateAsMM_DD_YYYY(String date) {
        return formatDate(date, SDF_YYYY_MM_DD_HH_MM_SS, SDF_MMM_DD_YYYY);
    }

    /**
     * Gives the same MMM dd, yyyy output as getDateAsMM_DD_YYYY, but from the ISO-like input
     * pattern with milliseconds.
     */
    public static String getDateAsDD_MM_YYYY(String date) {
        return formatDate(date, SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z, SDF_MMM_DD_YYYY);
    }

    /**
     * Output is the 12-hour time, hh:mm a. Because Z is a literal, the time is shown as written in
     * the string and is not converted from UTC.
     */
    public static String getHourAndMinutes(String date) {
        return formatDate(date, SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z, SDF_HH_MM_A);
    }

    /**
     * time is in epoch milliseconds; output is the full weekday name in the default locale and
     * time zone.
     */
    public static String getDayOfWeek(long time) {
        DateFormat formatter = new SimpleDateFormat(DateConstant.EEEE, Locale.getDefault());
        return formatter.format(new Date(time));
    }

    /**
     * Takes epoch seconds. The day number comes from a UTC Calendar and is suffixed by
     * getDayNumberSuffix, and the month text comes from an English MMM formatter.
     */
    public static String getDayAndMonth(long epochSeconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(epochSeconds * 1000);
        String month = new SimpleDateFormat(DateConstant.MMM, Locale.ENGLISH).format(calendar.getTime());
        return getDayNumberSuffix(calendar.get(Calendar.DAY_OF_MONTH)) + " " + month;
    }

    /**
     * 11 to 13 are checked before the last digit, so 11 gives 11th, while 21 gives 21st, 22 gives
     * 22nd and 23 gives 23rd.
     */
    private static String getDayNumberSuffix(int day) {
        if (day >= 11 && day <= 13) {
            return day + "th";
        }
        int modulusValue = day % 10;
        if (modulusValue == 1) {
            return day + "st";
        } else if (modulusValue == 2) {
            return day + "nd";
        } else if (modulusValue == 3) {
            return day + "rd";
        }
        return day + "th";
    }

    /**
     * Keeps only the date part of a yyyy-MM-dd'T'HH:mm time.
     */
    public static String formatBoardingTimeToYYYYMMDD(String boardingTime) {
        return formatDate(boardingTime, SDF_YYYY_MM_DD_T_HH_MM, SDF_YYYY_MM_DD);
    }

    /**
     * Follows the same null and parse rules as formatDate; the weekday comes from the parsed
     * instant in the device time zone.
     */
    public static String getDayOfWeekFromDateString(String date) {
        if (date != null) {
            try {
                SimpleDateFormat sdf = SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z;
                Date mDate = sdf.parse(date);
                return getDayOfWeek(mDate.getTime());
            } catch (ParseException e) {
                L.e(e);
            }
        } else {
            throw new IllegalArgumentException("date Should not be null or empty");
        }
        return "";
    }

    /**
     * Integer division drops the milliseconds, so 1500 ms gives 1 second. A null Calendar throws.
     */
    public static Long getEpochFromCalender(Calendar selectedDateForFilter) {
        return (selectedDateForFilter.getTimeInMillis() / 1000);
    }

    /**
     * Treats the string as minutes since midnight and writes H:mm with the minute padded to two
     * digits. For example, 605 gives 10:05, and 1500 gives 25:00 because the hours are not
     * wrapped. Non-numeric input is returned unchanged.
     */
    public static String get24HrFormat(String time) {
        try {
            int totalMinutes = Integer.parseInt(time);
            return (totalMinutes / 60) + ":" + (totalMinutes % 60 >= 10 ? totalMinutes % 60 : "0" + totalMinutes % 60);
        } catch (Exception e) {
            return time;
        }
    }

    /**
     * Same suffix rule as getDayNumberSuffix, but built with String.format in Locale.ENGLISH, so
     * the digits do not follow the device locale.
     */
    public static String addSuffixToDate(int date) {
        int modulusValue = date % 10;
        if (date == 11 || date == 12 || date == 13) {
            return String.format(Locale.ENGLISH, "%dth", date);
        } else if (modulusValue == 1) {
            return String.format(Locale.ENGLISH, "%dst", date);
        } else if (modulusValue == 2) {
            return String.format(Locale.ENGLISH, "%dnd", date);
        } else if (modulusValue == 3) {
            return String.format(Locale.ENGLISH, "%drd", date);
        }
        return String.format(Locale.ENGLISH, "%dth", date);
    }

    /**
     * These three return fractional values since the epoch, so 1500 ms gives 1.5 seconds; nothing
     * is rounded.
     */
    public static double getcurrentTimeInSec() {
        return System.currentTimeMillis() / 1000.0;
    }

    public static double getcurrentTimeInMin() {
        return System.currentTimeMillis() / 60000.0;
    }

    public static double getcurrentTimeInHours() {
        return System.currentTimeMillis() / (1000.0 * 60 * 60);
    }

    /**
     * Pads minutes to two digits and adds hours only when there is at least one full hour. So 125
     * gives 2h:05m, 45 gives 45m and 5 gives 05m.
     */
    public static String convertMinutesToHours(int minutes) {
        int adjustedTime = minutes;
        int hours = adjustedTime / 60;
        if (hours > 0) {
            return hours + "h" + ":" + (adjustedTime % 60 >= 10 ? "" : "0") + (adjustedTime % 60) + "m";
        } else {
            return (adjustedTime % 60 >= 10 ? "" : "0") + (adjustedTime % 60) + "m";
        }
    }

    public static String convertMinutesToTime(int minutes) {
        String amOrPm = "AM";
        // Shifted by 330 minutes (UTC+5:30) before converting to a clock time
        int adjustedTime = (minutes + 330) % (24 * 60);
        // 0 minutes becomes 330 after the shift, giving hour 5 and minute 30, which prints 05:30
        // AM. 1000 becomes 1330, giving hour 22 and minute 10, which prints 10:10 PM. The modulo
        // wraps values past midnight back into one day.
        int hours = adjustedTime / 60;
        int remainingMinutes = adjustedTime % 60;

        if (hours >= 12) {
            amOrPm = "PM";
            hours = hours % 12;
        }

        // After the 12-hour reduction, hour 0 is shown as 12, so midnight reads 12:00 AM and noon
        // reads 12:00 PM.
        hours = (hours == 00 ? 12 : hours);
        String hoursText = hours < 10 ? "0" + hours : String.valueOf(hours);
        String minutesText = remainingMinutes < 10 ? "0" + remainingMinutes : String.valueOf(remainingMinutes);
        return hoursText + ":" + minutesText + " " + amOrPm;
    }

    /**
     * Returns milliseconds. The current moment is first rendered as UTC text, then read back
     * through the same formatter as dateStr before the two are subtracted, so the result is
     * positive when dateStr is earlier.
     */
    public static long getTImeDifference(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        SimpleDateFormat sdfUtc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdfUtc.setTimeZone(TimeZone.getTimeZone("utc"));

        String curTimeUtc = sdfUtc.format(new Date());
        Date dateUtc = null;
        Date curTimeUtdDate = null;

        try {
            dateUtc = sdf.parse(dateStr);
            curTimeUtdDate = sdf.parse(curTimeUtc);
        } catch (ParseException e) {
            L.e(e);
        }

        long diff = curTimeUtdDate.getTime() - dateUtc.getTime();
        return diff;
    }

    /**
     * Math.abs makes the order of the two dates irrelevant, and whole days are truncated, so 47
     * hours gives 1. Any failure, including null input, gives -1.
     */
    public static long getTimeDifferenceInDays(String date1, String pattern1, String date2, String pattern2) {
        SimpleDateFormat sdf1 = new SimpleDateFormat(pattern1, Locale.ENGLISH);
        SimpleDateFormat sdf2 = new SimpleDateFormat(pattern2, Locale.ENGLISH);
        long diffDays = -1;

        Date date1Str = null;
        Date date2Str = null;
        try {
            date2Str = sdf2.parse(date2);
            date1Str = sdf1.parse(date1);
            long diff = Math.abs(date2Str.getTime() - date1Str.getTime());
            diffDays = TimeUnit.MILLISECONDS.toDays(diff);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diffDays;
    }

    /**
     * Works like getTimeDifferenceInDays but counts whole minutes. -1 on any failure lets callers
     * tell a failure apart from a real 0.
     */
    public static long getTimeDifference(String date1, String pattern1, String date2, String pattern2) {
        SimpleDateFormat sdf1 = new SimpleDateFormat(pattern1, Locale.ENGLISH);
        SimpleDateFormat sdf2 = new SimpleDateFormat(pattern2, Locale.ENGLISH);
        long diffMinutes = -1;
        Date date1Str = null;
        Date date2Str = null;
        try {
            date1Str = sdf1.parse(date1);
            date2Str = sdf2.parse(date2);
            long diff = Math.abs(date1Str.getTime() - date2Str.getTime());
            diffMinutes = TimeUnit.MILLISECONDS.toMinutes(diff);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diffMinutes;
    }

    /**
     * Returns the time of day as minutes since midnight, so 14:30 gives 14 × 60 + 30 = 870. Null,
     * empty or unparseable input gives 0, which is also the value for midnight.
     */
    public static int getTimeInMinsFromDateCancelPolicy(String date) {
        if (date == null || TextUtils.isEmpty(date)) {
            return 0;
        }
        SimpleDateFormat str = SDF_YYYY_MM_DD_HH_MM_SS;
        int timeInMins = 0;
        try {
            Date date1 = str.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date1);
            timeInMins = calendar.get(Calendar.HOUR_OF_DAY) * 60;
            timeInMins = timeInMins + calendar.get(Calendar.MINUTE);
        } catch (Exception e) {
            return 0;
        }
        return timeInMins;
    }

    /**
     * Positive when the parsed time is in the past. The literal Z means the string is read as
     * device-local time. A failed parse is logged and gives 0.
     */
    public static long getTimeDifferenceFromCurrentTime(String date) {
        long mins = 0;

        SimpleDateFormat format = SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z;
        Date mDate = null;
        try {
            mDate = format.parse(date);
        } catch (ParseException ex) {
            L.e(ex.getMessage());
        }
        if (mDate != null) {
            long diff = System.currentTimeMillis() - mDate.getTime();
            mins = TimeUnit.MILLISECONDS.toMinutes(diff);

        }
        return mins;
    }

    /**
     * Same as getTimeDifferenceFromCurrentTime, but for yyyy-MM-dd HH:mm:ss input;
     * checkForBookingSessionExpiredOrNot relies on it.
     */
    public static long getTimeDifferenceFromCurrentTimeInMins(String date) {
        long mins = 0;

        SimpleDateFormat format = SDF_YYYY_MM_DD_HH_MM_SS;
        Date mDate = null;
        try {
            mDate = format.parse(date);
        } catch (ParseException ex) {
            L.e(ex.getMessage());
        }
        if (mDate != null) {
            long diff = System.currentTimeMillis() - mDate.getTime();
            mins = TimeUnit.MILLISECONDS.toMinutes(diff);

        }
        return mins;
    }

    /**
     * Compares a yyyy-MM-dd date with today's midnight, so neither side carries a time of day:
     * tomorrow gives 1 and yesterday gives -1. TimeUnit.convert truncates toward zero. A parse
     * failure gives 0, the same as today.
     */
    public static long getDaysDifferenceFromCurrentWithoutTime(String date) {
        SimpleDateFormat format = SDF_YYYY_MM_DD;

        try {
            Date mDate = format.parse(date);
            Date currentDate = getDateWithoutTimeUsingCalendar();
            long diff = mDate.getTime() - currentDate.getTime();
            return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Here now keeps its time of day, so a date-time 30 hours ahead gives 1 and one 20 hours ahead
     * gives 0.
     */
    public static long getDaysDifferenceFromNow(String date) {
        SimpleDateFormat format = SDF_YYYY_MM_DD_HH_MM_SS;

        try {
            Date mDate = format.parse(date);
            Date currentDate = Calendar.getInstance().getTime();
            long diff = mDate.getTime() - currentDate.getTime();
            return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Midnight today in the device time zone; getStartTimeOfDay called with no argument gives the
     * same instant.
     */
    public static Date getDateWithoutTimeUsingCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime();  // got request date without time.
    }

    /**
     * Whole days from date1 to date2, negative when date2 is earlier. A null date throws inside
     * the try and is caught, giving 0.
     */
    public static long getDateDiff(Date date1, Date date2) {
        long days = 0;
        try {
            long diff = date2.getTime() - date1.getTime();
            long mins = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
            days = mins;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * With no argument the current moment is used, and only the first of several dates is read;
     * clearTime and isNotPastDate depend on this.
     */
    private static Calendar getStartTimeOfDay(Date... dates) {
        Calendar calendar = Calendar.getInstance();
        if (dates.length > 0) {
            calendar.setTime(dates[0]);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static Calendar getEndTimeOfDay(Date... dates) {
        Calendar calendar = Calendar.getInstance();
        if (dates.length > 0) {
            calendar.setTime(dates[0]);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Same as clearTime: midnight of the date's day in the default zone, and null for null.
     */
    public static Date getStart(Date date) {
        return clearTime(date);
    }

    /**
     * True when any of hour, minute, second or millisecond is nonzero in the default time zone. A
     * date at exactly local midnight, or null, gives false.
     */
    public static boolean hasTime(Date date) {
        if (date == null) {
            return false;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        if (cal.get(Calendar.HOUR_OF_DAY) > 0) {
            return true;
        }
        if (cal.get(Calendar.MINUTE) > 0) {
            return true;
        }
        if (cal.get(Calendar.SECOND) > 0) {
            return true;
        }
        if (cal.get(Calendar.MILLISECOND) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Last millisecond of the date's day, 23:59:59.999 in the default time zone; null stays null.
     */
    public static Date getEnd(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    /**
     * True when selectedDate lies strictly between the two ends, or falls on the same day as
     * either end, so both end days count in full whatever their time; any null gives false.
     * Because && binds tighter than ||, the day checks are joined to the not-inside test rather
     * than the null checks. The null checks short-circuit first, so isSameDay is never reached
     * with null.
     */
    public static boolean isCalendarWithInRange(Calendar calendarRangeStart, Calendar calendarRangeEnd, Calendar selectedDate) {
        if (calendarRangeStart == null || calendarRangeEnd == null || selectedDate == null
                || (!(selectedDate.after(calendarRangeStart) && selectedDate.before(calendarRangeEnd))
                && !isSameDay(calendarRangeStart, selectedDate)) && !isSameDay(calendarRangeEnd, selectedDate)) {
            return false;
        }
        return true;
    }

    /**
     * Unparseable input is logged and replaced by the current time rather than null.
     */
    public static Date getJourneyDateObject(String date) {
        DateFormat formatter = new SimpleDateFormat(DateConstant.UNIXTIME_DATE_PATTERN_WITHOUT_SECONDS
                , Locale.getDefault());
        try {
            Date dateObject = formatter.parse(date);
            return dateObject;
        } catch (ParseException e) {
            L.print(e);
        }
        return new Date();
    }

    /**
     * Splits a yyyy-MM-dd'T'HH:mm string into day of month, zero-based month, year and day of
     * week, in that order, for DateOfJourneyData. Any failure gives null.
     */
    public static DateOfJourneyData convertReactToDateFormat(String dote) {
        String date = dote;

        Calendar cal = Calendar.getInstance();

        try {
            cal.setTime(new SimpleDateFormat(DateConstant.YYYY_MM_DD_T_HH_MM, Locale.getDefault()).parse(date));
            DateOfJourneyData dateOfJourneyData = new DateOfJourneyData(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH), cal.get(Calendar.YEAR),
                    cal.get(Calendar.DAY_OF_WEEK));
            return dateOfJourneyData;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same split as convertReactToDateFormat, but from a plain yyyy-MM-dd date parsed in the
     * default locale.
     */
    public static DateOfJourneyData convertFbCardDateToRbFormat(String dote) {
        String date = dote;

        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(new SimpleDateFormat(DateConstant.YYYY_MM_DD).parse(date));
            DateOfJourneyData dateOfJourneyData = new DateOfJourneyData(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH), cal.get(Calendar.YEAR),
                    cal.get(Calendar.DAY_OF_WEEK));
            return dateOfJourneyData;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * epochTime is in seconds. A time falling on today's date in the device zone becomes Today,
     * followed by hh:mm a; anything else uses expDateFormat.
     */
    public static String convertEpochToExpectedDateAndTimeFormat(Long epochTime, String expDateFormat) {
        Date date = new Date(epochTime * 1000);
        if (isToday(date)) {
            DateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            String time = formatter.format(date);
            return "Today, " + time;
        } else {
            DateFormat formatter = new SimpleDateFormat(expDateFormat, Locale.getDefault());
            return formatter.format(date);
        }
    }

    /**
     * epochTime here is in milliseconds, unlike the seconds taken by
     * convertEpochToExpectedDateAndTimeFormat.
     */
    public static Date convertEpochToExpFormat(Long epochTime, String expDateFormat) {
        Date date = new Date(epochTime);
        DateFormat formatter = new SimpleDateFormat(expDateFormat, Locale.getDefault());
        formatter.format(date);
        return date;
    }

    /**
     * Null or empty input gives null without parsing. Otherwise the string is read as English
     * dd-MMM-yyyy, with a short English month name between the hyphens.
     */
    @Nullable
    public static Calendar getCalendarFromDateString(String depDateString) {
        try {
            if (depDateString != null && depDateString.length() > 0) {
                SimpleDateFormat dateFormat = new SimpleDateFormat(DateConstant.DD_MMM_YYYY, Locale.ENGLISH);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dateFormat.parse(depDateString));
                return calendar;
            }
        } catch (ParseException exception) {
            L.e(exception);
        }
        return null;
    }

    /**
     * Pattern MMMM dd yyyy, EEEE expects a full month name, day and year, then a comma and the
     * full weekday, all read in the default locale. A parse failure is logged and gives null.
     */
    public static Calendar getDateOfJourneyFromRescheduleString(String rescheduleDate) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(DateConstant.MMMM_DD_YYYY);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dateFormat.parse(rescheduleDate).getTime());
            return calendar;
        } catch (ParseException exception) {
            L.e(exception);
            return null;
        }
    }

    /**
     * A null date throws from setTime. The Calendar step leaves the instant unchanged before
     * formatting in the default locale and zone.
     */
    public static String formatDate(Date date, String dateFormat) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return sdf.format(calendar.getTime());
    }

    /**
     * Today in the device time zone, as yyyy-MM-dd.
     */
    public static String getTodaysDate() {
        Date currentDate = new Date();
        return SDF_YYYY_MM_DD.format(currentDate);
    }

    /**
     * The current instant in UTC with milliseconds and a literal Z. Formatting on a clone keeps
     * the shared formatter in the default zone.
     */
    public static String getTodaysDateInUTCFormat() {
        Date currentDate = new Date();
        SimpleDateFormat format = (SimpleDateFormat) SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z.clone();
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(currentDate);
    }

    /**
     * Normalises a yyyy-MM-dd string through the US-locale formatter; null or empty input gives
     * "".
     */
    public static String getDateInYYYY_MM_DDformat(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        SimpleDateFormat sdfAmerica = SDF_YYYY_MM_DD_US;
        return formatDate(date, sdfAmerica, sdfAmerica);
    }

    /**
     * Null, or any instant before midnight today, counts as past, so every time later today
     * passes.
     */
    public static boolean isNotPastDate(final Calendar date) {
        final Calendar today = getStartTimeOfDay();
        return !(date == null
                || date.before(today));
    }

    public static boolean isNotFutureDate(final Date date, final Date today) {
        if (date == null || today == null) {
            return true;
        }
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.clear(Calendar.ZONE_OFFSET);
        return today.before(date);
    }

    /**
     * Whole seconds since the epoch, truncated by integer division.
     */
    public static Long getCurrentEpoch() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Now plus one calendar day, keeping the current time of day.
     */
    public static Calendar getNextDay() {
        Date currentDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.add(Calendar.DATE, 1);
        return calendar;
    }

    /**
     * Milliseconds from now until time; the result is negative once time has passed, and a null
     * Long throws on unboxing.
     */
    public static Long getMilliWithRespectToToday(Long time) {
        long currentMilli = Calendar.getInstance().getTimeInMillis();
        return (time - currentMilli);
    }

    /**
     * Both formatters use the caller's patterns in the default locale. A parse failure gives "",
     * while an invalid pattern or null input throws.
     */
    public static String getDesiredDateAsString(String inputDate, String inputDateFormat, String outputDateFormat) {
        SimpleDateFormat sdf1 = new SimpleDateFormat(inputDateFormat, Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat(outputDateFormat, Locale.getDefault());
        String date = "";
        try {
            Date date1 = sdf1.parse(inputDate);
            date = sdf2.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Parses the same string twice, once with its time and once as yyyy-MM-dd only, where the time
     * text is ignored as trailing. It returns the minutes between that day's midnight and the full
     * time, so 06:45:00 gives 405. A ParseException gives 0.
     */
    public static int getFirstBoardingTime(String travelTime) {
        int diff;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dojFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = null;
        Calendar calendar2 = null;
        try {
            calendar = Calendar.getInstance();
            Date actualTime = format.parse(travelTime);
            calendar.setTime(actualTime);
            calendar2 = Calendar.getInstance();
            Date startDate = dojFormat.parse(travelTime);
            calendar2.setTime(startDate);
            diff = (int) ((calendar.getTimeInMillis() - calendar2.getTimeInMillis()) / (1000 * 60));
        } catch (ParseException e) {
            L.e(e);
            return 0;
        }
        return diff;
    }

    /**
     * Sorts the hour into four six-hour bands, so hour 17 gives 12PM-5:59PM. HOUR_OF_DAY is always
     * 0 to 23, so the final "" is reached only after a failure. requireNonNull turns a null parse
     * result into an exception, which is logged.
     */
    public static String getDepartureTimeBand(String apiFormat, String depTime) {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat(apiFormat, Locale.ENGLISH);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(Objects.requireNonNull(fmt.parse(depTime)));
            int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            if (hourOfDay >= 0 && hourOfDay < 6) {
                return "12AM-5:59AM";
            } else if (hourOfDay >= 6 && hourOfDay < 12) {
                return "6AM-11:59AM";
            } else if (hourOfDay >= 12 && hourOfDay < 18) {
                return "12PM-5:59PM";
            } else if (hourOfDay >= 18 && hourOfDay < 24) {
                return "6PM-11:59PM";
            }
        } catch (Exception e) {
            L.e(e);
        }
        return "";
    }

    /**
     * A null on either side yields the other value; on equal instants d2 is returned.
     */
    public static Date max(Date d1, Date d2) {
        if (d1 == null && d2 == null) {
            return null;
        }
        if (d1 == null) {
            return d2;
        }
        if (d2 == null) {
            return d1;
        }
        return (d1.after(d2)) ? d1 : d2;
    }

    /**
     * Mirrors max: a null yields the other value, and on equal instants d2 is returned.
     */
    public static Date min(Date d1, Date d2) {
        if (d1 == null && d2 == null) {
            return null;
        }
        if (d1 == null) {
            return d2;
        }
        if (d2 == null) {
            return d1;
        }
        return (d1.before(d2)) ? d1 : d2;
    }

    /**
     * True only when boardingTime is later than the current moment as shown in timeZone. The
     * current time is rendered in that zone as MM/dd/yyyy hh:mm:ss a text and read back in the
     * device zone, so both values are compared as wall-clock readings. An unknown zone ID makes
     * TimeZone.getTimeZone use GMT. A failed parse retries the boarding time as dd/MM/yyyy
     * hh:mm:ss a, and a second failure gives false.
     */
    public static boolean isValidTime(String boardingTime, String timeZone) {
        boolean isValidTime = true;
        SimpleDateFormat sdfDateTime = new SimpleDateFormat(DateConstant.MM_DD_YYYY_HH_MM_SS_A, Locale.ENGLISH);
        if (boardingTime != null && !TextUtils.isEmpty(boardingTime)) {
            sdfDateTime.setTimeZone(TimeZone.getTimeZone(timeZone));
            String currentDateAndTime = sdfDateTime.format(new Date());
            SimpleDateFormat dt = new SimpleDateFormat(DateConstant.MM_DD_YYYY_HH_MM_SS_A, Locale.ENGLISH);
            // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
            // over.
            dt.setLenient(false);
            Date currentDate = null;
            Date boardingDate;
            try {
                currentDate = dt.parse(currentDateAndTime);
                boardingDate = dt.parse(boardingTime);
            } catch (Exception e) {
                SimpleDateFormat fallbackFormat = new SimpleDateFormat(DateConstant.DD_MM_YYYY_HH_MM_SS_A, Locale.ENGLISH);
                try {
                    if (currentDate == null) {
                        sdfDateTime = new SimpleDateFormat(DateConstant.DD_MM_YYYY_HH_MM_SS_A, Locale.ENGLISH);
                        sdfDateTime.setTimeZone(TimeZone.getTimeZone(timeZone));
                        currentDate = fallbackFormat.parse(currentDateAndTime);
                    }
                    boardingDate = fallbackFormat.parse(boardingTime);
                } catch (Exception ex) {
                    return false;
                }
            }

            // Equal times count as not valid, so the boarding time must be strictly later than
            // now.
            if (boardingDate.getTime() <= currentDate.getTime()) {
                isValidTime = false;
            } else {
                isValidTime = true;
            }

        } else {
            isValidTime = false;
        }
        return isValidTime;
    }

    /**
     * Null gives "". Otherwise the result is the hh:mm a time of a yyyy-MM-dd'T'HH:mm string, so a
     * time part of 21:05 gives 09:05 PM.
     */
    public static String getBoardingTimeInHouurs(String dateString) {
        if (dateString == null) {
            return "";
        }
        SimpleDateFormat sdf = SDF_YYYY_MM_DD_T_HH_MM;
        SimpleDateFormat sdfOutput = SDF_HH_MM_A;

        return formatDate(dateString, sdf, sdfOutput);
    }

    /**
     * English dd-MM-yyyy. A null newDoj throws, unlike getDate_YYYY_MM_DD, which returns null.
     */
    public static String getFormattedDateDefault(DateOfJourneyData newDoj) {
        SimpleDateFormat df = new SimpleDateFormat(DateConstant.DD_MM_YYYY, Locale.ENGLISH);
        String dateStr = df.format(newDoj.getDate());
        return dateStr;
    }

    /**
     * Gives the same yyyy-MM-dd output as getDate_YYYY_MM_DD, but without its null check.
     */
    public static String getFormattedDate(DateOfJourneyData newDoj) {
        SimpleDateFormat df = new SimpleDateFormat(DateConstant.YYYY_MM_DD, Locale.ENGLISH);
        String dateStr = df.format(newDoj.getDate());
        return dateStr;
    }

    private String getDate(DateOfJourneyData newDoj) {
        SimpleDateFormat df = new SimpleDateFormat(DateConstant.YYYY_MM_DD, Locale.ENGLISH);
        return df.format(newDoj.getDate());
    }

    /**
     * These three take second minus first and truncate toward zero through TimeUnit, so 36 hours
     * gives 1 day and -36 hours gives -1.
     */
    public static long daysBetween(Calendar first, Calendar second) {
        long millis = second.getTimeInMillis() - first.getTimeInMillis();
        return java.util.concurrent.TimeUnit.MILLISECONDS.toDays(millis);
    }

    public static long hoursBetween(Calendar first, Calendar second) {
        long millis = second.getTimeInMillis() - first.getTimeInMillis();
        return java.util.concurrent.TimeUnit.MILLISECONDS.toHours(millis);
    }

    public static long minutesBetween(Calendar first, Calendar second) {
        long millis = second.getTimeInMillis() - first.getTimeInMillis();
        return java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(millis);
    }

    /**
     * Tries dd/MM/yyyy hh:mm:ss a first, then yyyy-MM-dd HH:mm:ss. The hours until boarding are
     * rounded to the nearest whole hour, so 90 minutes gives 2 and a past time gives a negative
     * count. Null, or input matching neither pattern, gives 0.
     */
    public static long getTimeTillBoardingTimeInHours(String dateString) {
        Calendar currentDate = null;
        Calendar boardingTime = null;
        long hours = 0;
        if (dateString != null) {
            currentDate = Calendar.getInstance();
            boardingTime = Calendar.getInstance();
            try {
                SimpleDateFormat sd = new SimpleDateFormat(DateConstant.DD_MM_YYYY_HH_MM_SS_A, Locale.ENGLISH);
                boardingTime.setTime(sd.parse(dateString));
                hours = Math.round((boardingTime.getTimeInMillis() - currentDate.getTimeInMillis()) / (3600000f));
            } catch (ParseException e) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat(DateConstant.YYYY_MM_DD_HH_MM_SS, Locale.ENGLISH);
                    boardingTime.setTime(sdf.parse(dateString));
                    hours = Math.round((boardingTime.getTimeInMillis() - currentDate.getTimeInMillis()) / (3600000f));
                } catch (ParseException pe) {
                    return hours;
                }
            }
        }
        return hours;
    }

    /**
     * Parses MM/dd/yyyy hh:mm:ss a, steps back one hour and returns the time as HH.mm, so 01:15:00
     * AM gives 00.15. Calendar carries the step into the previous day when needed. A failure gives
     * "".
     */
    public static String getOneHourBackAsString(String selectedDate) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateConstant.MM_DD_YYYY_HH_MM_SS_A, Locale.getDefault());
        SimpleDateFormat sdfTime = new SimpleDateFormat(DateConstant.HH_MM_24, Locale.getDefault());
        try {
            cal.setTime(simpleDateFormat.parse(selectedDate));
            cal.add(Calendar.HOUR, -1);
            return sdfTime.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same one-hour step back, returned as epoch milliseconds; a failure gives 0.
     */
    public static long getOneHourBackTime(String selectedDate) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateConstant.MM_DD_YYYY_HH_MM_SS_A, Locale.getDefault());
        try {
            cal.setTime(simpleDateFormat.parse(selectedDate));
            cal.add(Calendar.HOUR, -1);
            return cal.getTime().getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Turns dd-MM-yyyy HH:mm:ss into the hour without padding, the minute padded, a bullet, then
     * the day and the locale's short month, so 9 and 5 give 9:05. Any failure is swallowed and the
     * input is returned unchanged, null for null.
     */
    public static String getSeatDateFormatV6(String date) {
        try {
            if (!date.isEmpty()) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(SDF_DD_MM_YYYY_HH_MM_SS.parse(date));
                String minutes = calendar.get(Calendar.MINUTE) < 10
                        ? "0" + calendar.get(Calendar.MINUTE) : "" + calendar.get(Calendar.MINUTE);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                date = calendar.get(Calendar.HOUR_OF_DAY) + ":" + minutes + " \u2022 " + day + " "
                        + getLocaleMonthName(calendar.get(Calendar.MONTH));
            }
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * Output is the day number, the locale's short month name, a comma and the year. Empty input,
     * or any failure, returns the input unchanged.
     */
    public static String getSeatDateFormatV7(String date) {
        try {
            if (!date.isEmpty()) {
                SimpleDateFormat sdf = new SimpleDateFormat(DateConstant.YYYY_MM_DD, Locale.getDefault());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(sdf.parse(date));
                date = calendar.get(Calendar.DAY_OF_MONTH) + " " + getLocaleMonthName(calendar.get(Calendar.MONTH))
                        + ", " + calendar.get(Calendar.YEAR);
            }
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * Formats through the shared formatter, which uses the default time zone rather than the
     * Calendar's own zone.
     */
    public static String getDate(Calendar calendar) {
        return SDF_YYYY_MM_DD.format(calendar.getTime());
    }

    public static String getFormattedDate(long dateInmillis, String format) {
        return formatDate(dateInmillis, format);
    }

    /**
     * timeInMillis is in epoch milliseconds and is formatted in the default locale and time zone.
     */
    public static String formatDate(long timeInMillis, String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(calendar.getTime());
    }

    /**
     * Accepts a time optionally followed by a bracketed note. When the text contains a
     * parenthesis, the first space-separated token is parsed and the second token is appended
     * afterwards. Parsing tries hh:mm a first, then HH:mm, so 21:30 (+1) fails the first pattern,
     * is read by the second, and in 12-hour mode gives 09:30 PM (+1).
     */
    public static String getFormattedTimeBasedOnConfigStr(String time, boolean is12HourFormate) {
        if (time == null) return "";

        String[] timeArray = null;
        boolean isTimeArrayInitialised = false;
        if (time.contains("(") || time.contains(")")) {
            isTimeArrayInitialised = true;
            timeArray = time.split(" ");
        }
        SimpleDateFormat sdf = new SimpleDateFormat(DateConstant.HH_MM_A);
        boolean isException = false;
        try {
            String formatTime = isTimeArrayInitialised ? timeArray[0] : time;
            time = getFormattedTimeBasedOnConfig(sdf.parse(formatTime), is12HourFormate);
        } catch (ParseException e) {
            isException = true;
        }
        if (!isException) {
            if (isTimeArrayInitialised && timeArray.length > 1) {
                time = time + " " + timeArray[1];
            }
            return time;
        } else {
            try {
                SimpleDateFormat sdfMain = new SimpleDateFormat(DateConstant.HH_MM_FORMAT);
                String formatTime = isTimeArrayInitialised ? timeArray[0] : time;
                time = getFormattedTimeBasedOnConfig(sdfMain.parse(formatTime), is12HourFormate);
            } catch (Exception ex) {
            }
            if (isTimeArrayInitialised && timeArray.length > 1) {
                time = time + " " + timeArray[1];
            }
        }
        return time;
    }

    /**
     * Null gives ""; otherwise the time is written as hh:mm a or HH:mm in the default locale and
     * zone.
     */
    public static String getFormattedTimeBasedOnConfig(@Nullable Date time, boolean is12HourFormate) {
        if (time == null) return "";
        String formattedTime = "";
        if (is12HourFormate) {
            formattedTime = formatDate(time.getTime(), DateConstant.HH_MM_A);
        } else {
            formattedTime = formatDate(time.getTime(), DateConstant.HH_MM_FORMAT);
        }
        return formattedTime;
    }

    /**
     * Writes epoch milliseconds as dd MMM yyyy in the default locale and time zone.
     */
    public static String getFormattedDateFromMillis(long timeInMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat(DateConstant.DD_MMM_YYYY_WITHSPACE, Locale.getDefault());
        return sdf.format(new Date(timeInMillis));
    }

    /**
     * Reads HHmm with no separator, such as 1430, and writes the hour with its marker as hha,
     * giving 02PM in an English locale. Unparseable input gives "".
     */
    public static String getFormattedTimeAsHHA(String time) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        SimpleDateFormat uncheckOutFormatter = new SimpleDateFormat(DateConstant.HH_MM, Locale.getDefault());
        SimpleDateFormat formatter = new SimpleDateFormat("hha", Locale.getDefault());

        String formattedTime = "";
        try {
            Date timeDate = uncheckOutFormatter.parse(time);
            formattedTime = formatter.format(timeDate);
        } catch (ParseException e) {
            L.e(e);
        }

        return formattedTime;
    }

    /**
     * Writes epoch milliseconds as EEE, dd MMM yyyy in the default locale and zone.
     */
    public static String getFormattedDateWithDayFromMillis(long timeInMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault());
        return sdf.format(new Date(timeInMillis));
    }

    /**
     * Exactly 12:00:00, compared ignoring case, is shown as 12:00 NOON. Other HH:mm:ss values
     * become hh:mm a, so 14:00:00 gives 02:00 PM. Null, empty or unparseable input gives "".
     */
    public static String getHotelCheckInFormattedTime(String time) {
        if (time == null || time.isEmpty()) {
            return "";
        } else if (time.equalsIgnoreCase("12:00:00")) {
            return "12:00 NOON";
        }
        SimpleDateFormat uncheckOutFormatter = new SimpleDateFormat(DateConstant.HH_MM_SS_COLON_SEPERATOR, Locale.getDefault());
        SimpleDateFormat formatter = new SimpleDateFormat(DateConstant.HH_MM_A, Locale.getDefault());

        String formattedTime = "";
        try {
            Date timeDate = uncheckOutFormatter.parse(time);
            formattedTime = formatter.format(timeDate);
        } catch (ParseException e) {
            L.e(e);
        }
        return formattedTime;
    }

    /**
     * The output constant EEE_DD_MMM_YY_HH_MM holds dd-MMM-yyyy, so only the date is kept, in
     * English. An unparseable timestamp is returned as given.
     */
    public static String getDateTimeFromTimeStamps(String timestamp) {
        if (timestamp == null || TextUtils.isEmpty(timestamp)) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(DateConstant.YYYY_MM_DD_T_HH_MM_SS, Locale.ENGLISH);
        try {
            Date date = sdf.parse(timestamp);
            SimpleDateFormat sdfNew = new SimpleDateFormat(DateConstant.EEE_DD_MMM_YY_HH_MM, Locale.ENGLISH);
            return sdfNew.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * The timestamp is read as UTC, and the output formatter, left in the default zone, shows it
     * as local wall-clock time, so 10:00 UTC appears as 15:30 on a UTC+05:30 device. The flag
     * picks hh:mm a over HH:mm. An unparseable timestamp is returned as given.
     */
    public static String getDateTimeFromTimeStamp(String timestamp, boolean is12HoursFormate) {
        if (timestamp == null || TextUtils.isEmpty(timestamp)) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(DateConstant.YYYY_MM_DD_T_HH_MM_SS, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = sdf.parse(timestamp);
            SimpleDateFormat sdfNew = null;
            if (is12HoursFormate) {
                sdfNew = new SimpleDateFormat(DateConstant.EEEE_DD_MMM_YY_HH_MM_A, Locale.ENGLISH);
            } else {
                sdfNew = new SimpleDateFormat(DateConstant.EEEE_DD_MMM_YY_HH_MM, Locale.ENGLISH);
            }
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdfNew.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * Reads yyyy-MM-dd'T'HH:mm:ss as UTC. Null, empty or unparseable input gives the current time
     * rather than an error value.
     */
    public static long getEpochMilliseconds(String timestamp) {
        if (timestamp == null || TextUtils.isEmpty(timestamp)) {
            return System.currentTimeMillis();
        }
        SimpleDateFormat sdf = new SimpleDateFormat(DateConstant.YYYY_MM_DD_T_HH_MM_SS, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = sdf.parse(timestamp);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return System.currentTimeMillis();
        }
    }

    /**
     * Unlike the boolean overload, the timestamp is read in the device zone, not UTC. Output uses
     * the caller's pattern in English, and a failure returns the input.
     */
    public static String getDateTimeFromTimeStamp(String timestamp, String outputFormat) {
        if (timestamp == null || TextUtils.isEmpty(timestamp)) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(DateConstant.YYYY_MM_DD_T_HH_MM_SS, Locale.ENGLISH);
        try {
            Date date = sdf.parse(timestamp);
            SimpleDateFormat sdfNew = new SimpleDateFormat(outputFormat, Locale.ENGLISH);
            return sdfNew.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * Wraps the Date in a default-zone Calendar and applies the private Calendar version, so both
     * overloads give the same answer; null throws IllegalArgumentException.
     */
    public static boolean isWithinDaysFuture(final Date fromDateTime, final int reschedule_days) {
        if (fromDateTime == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        final Calendar fromCal = Calendar.getInstance();
        fromCal.setTime(fromDateTime);
        return isWithinDaysFuture(fromCal, reschedule_days);
    }

    /**
     * Splits the text without parsing any date. For a value with T and a colon after it, it
     * returns the time part up to its last colon, so ...T14:30:00 gives 14:30 and ...T14:30 gives
     * 14. Anything else gives "".
     */
    public static String getTimeFromDate(String timeOfBoarding) {
        if (timeOfBoarding == null || TextUtils.isEmpty(timeOfBoarding)) {
            return "";
        }
        if (timeOfBoarding.contains("T")) {
            String[] dates = timeOfBoarding.split("T");
            if (dates.length > 1 && timeOfBoarding.split("T")[1].contains(":")) {
                String time = timeOfBoarding.split("T")[1];
                return time.substring(0, time.lastIndexOf(":"));
            }

        }
        return "";
    }

    /**
     * Parses the value as UTC and returns the absolute gap to now in whole minutes, so past and
     * future times both give positive values. A parse failure gives 0.
     */
    public static Long getTimeInISTFromUTC(String timeOfBoarding) {
        Date mDate = null;
        try {
            SimpleDateFormat format = (SimpleDateFormat) SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z.clone();
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            mDate = format.parse(timeOfBoarding);
            Date currentDate = Calendar.getInstance().getTime();
            long diff = Math.abs(mDate.getTime() - currentDate.getTime());
            return TimeUnit.MILLISECONDS.toMinutes(diff);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * Epoch milliseconds of the ISO-like string, read as device-local time because Z is a literal;
     * a parse failure gives null rather than 0.
     */
    public static Long getTimeInMilliSeconds(String timeOfBoarding) {
        try {
            SimpleDateFormat format = SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z;
            return format.parse(timeOfBoarding).getTime();
        } catch (ParseException exception) {
            L.e(exception);
        }
        return null;
    }

    /**
     * Reads dd/MM/yyyy through the shared formatter and passes ParseException on to the caller.
     * The Calendar holds midnight of that day in the device zone.
     */
    public static Calendar parseDate(String date) throws ParseException {
        Date d = DD_MM_YYYY_V2.parse(date);
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.setTime(d);
        return cal;
    }

    /**
     * Pattern strings for SimpleDateFormat. Names do not always match values: EEE_DD_MMM_YY_HH_MM
     * holds dd-MMM-yyyy and HH_MM holds HHmm, so check a constant's value before reusing it. The
     * capital Y and D in YY_MM_DD and DD_MMM_YYYY_SPACE mean week year and day of year in
     * SimpleDateFormat.
     */
    public interface DateConstant {
        String YYYY_MM_DD_T_HH_MM = "yyyy-MM-dd'T'HH:mm";
        String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
        String YYYY_MM_DD = "yyyy-MM-dd";
        String YYYY_MMM_DD = "yyyy-MMM-dd";
        String YYYY_M_DD = "yyyy-M-dd";
        String YYYY_MM_DD_T_HH_MM_SS = "yyyy-MM-dd'T'HH:mm:ss";
        String YYYY_MM_DD___HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
        String YYYY_MM_DD_T_HH_MM_SS_SSS_Z = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        String EEE_DD_MMM_YY_HH_MM = "dd-MMM-yyyy";
        String D_ST_MM_YY = "d'st' MMM, yyyy";
        String D_ND_SMM_YY = "d'nd' MMM, yyyy";
        String D_RD_MM_YY = "d'rd' MMM, yyyy";
        String D_TH_MM_YY = "d'th' MMM, yyyy";
        String D_EEE_YY = "d'th' MMM, yy";
        String DD_MMM_YYYY = "dd-MMM-yyyy";
        String DD_MMM_YYYY_HH_MM_Z = "dd MMM yyyy , hh:mm a";
        String DD_MMM_YY_HH_MM_Z = "dd MMM yyyy, hh:mm a";
        String DD_MM_YYYY = "dd-MM-yyyy";
        String DD_MM_YYYY_ = "dd/MM/yyyy";
        String DD_MM_YYYY_V2 = "dd/MM/yyyy";
        String DD_MM_YYYY_HH_MM = "dd/MM/yyyy, HH:mm";
        String DD_MM_YYYY_HH_MM_SS = "dd-MM-yyyy HH:mm:ss";
        String EEE_DD_MMM_hh_mm_a = "EEE, dd MMM, hh:mm a";
        String YYYY_MM_DD_T_HH_MM_SS_Z = "yyyy-MM-dd'T'HH:mm:ss'Z'";
        String DD_MM = "dd-MM";
        String DD_MMM = "dd MMM";
        String DD_MM_YY = "dd/MM/yy";
        String MMMM_YYYY = "MMMM yyyy";
        String MM_YYYY = "MM/yyyy";
        String EEE_DD_MMM = "EEE, dd MMM";
        String E_DD_MMM = "E, dd MMM";
        String EEE = "EEE";
        String EEEE_DD_MMM = "EEEE, dd MMM";
        String EEEE = "EEEE";
        String HH_MM_A = "hh:mm a";
        String HH_MM_V2 = "hh:mm";
        String HH_MM_12_HOUR_FORMAT = "hh:mm";
        String HH_MM_FORMAT = "HH:mm";
        String HH_MM = "HHmm";
        String HH = "hh";
        String HH_CAP = "HH";
        String HH_MM_24 = "HH.mm";
        String HH_MM_SS = "HH.mm.ss";
        String DD = "dd";
        String yyyy = "yyyy";
        String MMM = "MMM";
        String MM_DD_YYYY_HH_MM_SS_A = "MM/dd/yyyy hh:mm:ss a";
        String DD_MMM_YYYY_WITHSPACE = "dd MMM yyyy";
        String DD_MMM_YYYY_FORMAT = "dd MMM, yyyy";
        String MMM_YYYY = "MMM yyyy";
        String DD_MM_YYYY_HH_MM_SS_A = "dd/MM/yyyy hh:mm:ss a";
        String DD_MMM_YYYY_SPACE = "DD MMM YYYY";
        String UNIXTIME_DATE_PATTERN_WITHOUT_SECONDS = "yyyy-MM-dd'T'HH:mm";
        String DD_MMM_YYYY_WITH_SPACE = "dd MMM yyyy";
        String DD_MMMM_YYYY = "dd MMMM yyyy";
        String DD_MMM_HH_MM_A = "dd, MMM, hh:mm a";
        String DD_MMM_HH_MM_A_WITHSPACE = "dd MMM, hh:mm a";
        String HH_MM_SS_COLON_SEPERATOR = "HH:mm:ss";
        String DD_MMM_YYYY_HH_MM_SS = "dd-MMM-yyyy hh:mm:ss";
        String EEEE_DD_MMM_YY_HH_MM = "EEE, dd MMM yyyy, HH:mm";
        String EEEE_DD_MM_YY_HH_MM_A = "EEEE,dd-MM-yy hh:mm a";
        String EEEE_DD_MMM_YY_HH_MM_A = "EEE, dd MMM yyyy, hh:mm a";
        String EEEE_DD_MM_YYYY = "EEEE, dd MMM yyyy, hh:mm a";
        String MM_DD_YYYY_HH_MM_SS = "MM/dd/yyyy HH:mm:ss";
        String DD_MM_YYYY_HH_MM_SS_COLON_SEPERATOR = "dd:MM:yyyy HH:mm:ss";
        String MMM_DD = "MMM dd";
        String MMM_DD_YYYY = "MMM dd, yyyy";
        String MMM_DD_h_mm_a = "MMM dd, h:mm a";
        String YY_MM_DD = "YYYY-MM-DD";
        String MMMM_DD_YYYY = "MMMM dd yyyy, EEEE";
        String YYYY_DD_MM_T_HH_MM_SS = "yyyy-dd-MM'T'HH:mm:ss";
    }

    /**
     * Each constant carries one IANA zone ID in the form TimeZone.getTimeZone accepts, read back
     * through getTimeZoneId.
     */
    public enum TimeZones {
        INDIA("Asia/Kolkata"),
        PERU("America/Lima"),
        COLOMBIA("America/Bogota"),
        INDONESIA("Asia/Jakarta"),
        SINGAPORE("Asia/Singapore"),
        MALAYSIA("Asia/Kuala_Lumpur");

        String timeZoneId;

        TimeZones(String timeZoneId) {
            this.timeZoneId = timeZoneId;
        }

        public String getTimeZoneId() {
            return timeZoneId;
        }
    }
}
