/*
 * Holds one journey date as separate fields: day of month, zero-based month, year and
 * Calendar-style day of week (1 = Sunday), plus cached short names and a Calendar rebuilt from
 * those fields. A separate check-in/check-out pair is kept with one-based months and is filled
 * only through setCheckInCheckOut or its setters. Constructors, the parse methods and modifyDate
 * fill the journey fields, and getDateOfJourney turns them into one of many string formats chosen
 * by an integer code. Parcelling writes the plain fields in a fixed order and rebuilds the
 * Calendar afterwards, so the Calendar's time of day is not carried across. toString is the Gson
 * JSON of the object.
 */
package com.lorralin.core.utils.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.DateUtils;
import com.lorralin.core.utils.R;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@SuppressWarnings({"unused", "WeakerAccess"})
public class DateOfJourneyData implements Parcelable {

    // month follows Calendar.MONTH (0 = January); dayOfWeek follows Calendar.DAY_OF_WEEK, which is
    // also the index into DateFormatSymbols weekday arrays, whose slot 0 is empty.
    private int dayOfWeek, month, dayOfMonth, year;

    // These months are one-based (setCheckInCheckOut adds 1), unlike the journey month field.
    private int checkOut_Year, checkOut_Month, checkOut_DayofMonth;
    private int checkIn_Year, checkIn_Month, checkIn_DayofMonth;
    // Holds the journey date with the time of day taken from when initCalendar ran.
    private Calendar calendar;

    // Cached short names; the constructors and modifyDate set them, but the plain setters leave
    // them alone.
    private String monthString;
    private String dayOfWeekString;

    public DateOfJourneyData() {
    }

    // Short names come from English symbols, so month 0 gives "Jan" and dayOfWeek 1 gives "Sun"
    // whatever the device locale.
    public DateOfJourneyData(int dayOfMonth, int month, int year, int dayOfWeek) {

        this.dayOfMonth = dayOfMonth;
        this.month = month;
        this.year = year;
        this.dayOfWeek = dayOfWeek;

        monthString = new DateFormatSymbols(Locale.ENGLISH).getShortMonths()[month].toString();
        dayOfWeekString = new DateFormatSymbols(Locale.ENGLISH).getShortWeekdays()[dayOfWeek].toString();
        initCalendar();
    }

    // Unlike the int constructor, the names here use the default locale, so monthString may not be
    // English.
    public DateOfJourneyData(Calendar calendar) {
        this.dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        this.month = calendar.get(Calendar.MONTH);
        this.year = calendar.get(Calendar.YEAR);
        this.dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        monthString = new DateFormatSymbols().getShortMonths()[month].toString();
        dayOfWeekString = new DateFormatSymbols().getShortWeekdays()[dayOfWeek].toString();
        initCalendar();
    }

    private void initCalendar() {
        // The Calendar starts at the current instant and only the date fields are overwritten, so
        // hour, minute and second remain those of the moment it was built.
        calendar = Calendar.getInstance(Locale.getDefault());
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
    }

    // The legacy Date getters need mapping: getMonth is already zero-based, getYear counts from
    // 1900, and getDay is 0 for Sunday, so +1 gives Calendar.DAY_OF_WEEK (a Tuesday: getDay 2,
    // stored 3 = Calendar.TUESDAY).
    public static DateOfJourneyData parse(String date) throws ParseException {
        SimpleDateFormat simpleDate = new SimpleDateFormat("d-MMM-yyyy", Locale.ENGLISH);
        Date dateObject = simpleDate.parse(date);

        DateOfJourneyData dateOfJourneyData = new DateOfJourneyData(dateObject.getDate(), dateObject.getMonth(),
                dateObject.getYear() + 1900, dateObject.getDay() + 1);

        return dateOfJourneyData;
    }

    // Same as parse, but the month abbreviation must match the device locale's names.
    public static DateOfJourneyData parseDOJWithDefaultLocale(String date) throws ParseException {
        SimpleDateFormat simpleDate = new SimpleDateFormat("d-MMM-yyyy", Locale.getDefault());
        Date dateObject = simpleDate.parse(date);

        DateOfJourneyData dateOfJourneyData = new DateOfJourneyData(dateObject.getDate(), dateObject.getMonth(),
                dateObject.getYear() + 1900, dateObject.getDay() + 1);

        return dateOfJourneyData;
    }

    // Accepts numeric dates such as "yyyy-MM-dd"; the field mapping is the same as in parse.
    public static DateOfJourneyData parseDate(String date) throws ParseException {
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date dateObject = simpleDate.parse(date);

        DateOfJourneyData dateOfJourneyData = new DateOfJourneyData(dateObject.getDate(), dateObject.getMonth(),
                dateObject.getYear() + 1900, dateObject.getDay() + 1);

        return dateOfJourneyData;
    }

    // The suffix includes a trailing space; 11, 12 and 13 fall through to "th ", and 21 gives "st
    // ".
    private String postfix(int date) {
        if (date == 1 || date == 21 || date == 31)
            return "st ";
        else if (date == 2 || date == 22)
            return "nd ";
        else if (date == 3 || date == 23)
            return "rd ";
        else
            return "th ";

    }

    // Only the journey fields and the Calendar are copied; the check-in and check-out fields keep
    // their current values.
    public void copy(DateOfJourneyData data) {
        this.dayOfMonth = data.dayOfMonth;
        this.month = data.month;
        this.year = data.year;
        this.dayOfWeek = data.dayOfWeek;

        this.monthString = data.monthString;
        this.dayOfWeekString = data.dayOfWeekString;

        // The Calendar is cloned, so modifyDate on either object leaves the other's calendar alone.
        this.calendar = data.calendar == null ? null : (Calendar) data.calendar.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Builds the Calendar on demand when it is null, for example after the no-argument constructor
    // or setCalendar(null).
    public Calendar getCalendar() {
        if (calendar == null)
            initCalendar();
        return calendar;
    }

    // Pads the one-based month and the day to two digits: month 3 and day 9 give "-03" and "-09"
    // after the year.
    public String getCheckInDateAsYYYYMMDD() {

        String month = checkIn_Month < 10 ? "-0" + checkIn_Month : "-" + Integer.toString(checkIn_Month);
        String date = checkIn_DayofMonth < 10 ? "-0" + checkIn_DayofMonth : "-" + Integer.toString(checkIn_DayofMonth);

        return checkIn_Year + month + date;
    }

    public int getCheckIn_DayofMonth() {
        return checkIn_DayofMonth;
    }

    public int getCheckIn_Month() {
        return checkIn_Month;
    }

    public int getCheckIn_Year() {
        return checkIn_Year;
    }

    public String getCheckOutDateAsYYYYMMDD() {

        String month = checkOut_Month < 10 ? "-0" + checkOut_Month : "-" + Integer.toString(checkOut_Month);
        String date = checkOut_DayofMonth < 10 ? "-0" + checkOut_DayofMonth : "-" + Integer.toString(checkOut_DayofMonth);

        return checkOut_Year + month + date;
    }

    public int getCheckOut_DayofMonth() {
        return checkOut_DayofMonth;
    }

    public int getCheckOut_Month() {
        return checkOut_Month;
    }

    public int getCheckOut_Year() {
        return checkOut_Year;
    }

    // Reads the calendar field directly, not getCalendar(), so it expects the Calendar to have
    // been built. It returns 0 for today and 1 for tomorrow; otherwise it returns the
    // DateUtils.daysBetween result plus one.
    public int getDOJ_DOI_Difference() {
        DateUtils dateUtils = DateUtils.INSTANCE;
        int difference = 0;
        if(dateUtils.isToday(calendar)){
            difference = 0;
        }else if(dateUtils.isTomorrow(calendar)){
            difference = 1;
        }else{
            long diff = dateUtils.daysBetween(Calendar.getInstance(), calendar) + 1 ;
            difference = (int)diff;
        }
        return difference;
    }

    // The time of day is whatever the Calendar holds, usually the moment it was built.
    public Date getDate() {
        return calendar.getTime();
    }

    // Each code picks a fixed layout and unknown codes return null. Codes 8–15 read the
    // check-in/check-out fields, whose months are one-based, hence the "- 1" before indexing month
    // names. The other codes read the journey fields, where the month needs "+ 1" for display.
    public String getDateOfJourney(int formatType) {

        switch (formatType) {
            case 1:
                return dayOfMonth + "-" + (month + 1) + "-" + year;

            case 2:
                return dayOfMonth + "-" + monthString + "-" + year;

            case 3:
                // Only the month gets a leading zero here; code 11 also pads the day.
                if ((month + 1) >= 10)
                    return year + "-" + (month + 1) + "-" + dayOfMonth;
                else
                    return year + "-0" + (month + 1) + "-" + dayOfMonth;

            case 4:
                return dayOfWeekString + ", " + dayOfMonth + postfix(dayOfMonth) + monthString;

            case 5:
                // Full weekday name in the default locale, while monthString stays whatever the
                // constructor cached.
                StringBuilder weekDays =
                        new StringBuilder(new DateFormatSymbols().getWeekdays()[dayOfWeek]).append(", ");

                weekDays.append(monthString).append(" ").append(dayOfMonth).append(", ");
                weekDays.append(year).toString();
                return weekDays.toString();

            case 6:
                return dayOfMonth + "/" + (month + 1) + "/" + year;

            case 7:
                return dayOfMonth + " " + monthString;

            case 8:
                return checkIn_DayofMonth + "-" + checkIn_Month + "-" + checkIn_Year;

            case 9:
                return checkOut_DayofMonth + "-" + checkOut_Month + "-" + checkOut_Year;

            case 10:
                return checkIn_DayofMonth + "-" + new DateFormatSymbols(Locale.ENGLISH).getShortMonths()[checkIn_Month - 1].toString()
                        + "-" + checkIn_Year;

            case 11:
                String date = dayOfMonth < 10 ? "0" + dayOfMonth : Integer.toString(dayOfMonth);
                if ((month + 1) >= 10)
                    return year + "-" + (month + 1) + "-" + date;
                else
                    return year + "-0" + (month + 1) + "-" + date;

            case 12:
                return checkIn_DayofMonth + " " + new DateFormatSymbols(Locale.ENGLISH).getShortMonths()[checkIn_Month - 1].toString();
            case 13:
                return checkOut_DayofMonth + " " + new DateFormatSymbols(Locale.ENGLISH).getShortMonths()[checkOut_Month - 1].toString();
            case 14:
                return checkIn_Year + "-" + checkIn_Month + "-" + checkIn_DayofMonth;
            case 15:
                return checkOut_Year + "-" + checkOut_Month + "-" + checkOut_DayofMonth;
            case 16:
                // Default-locale full weekday and short month, for example "Tuesday, 5 Mar"
                // followed by the year in English.
                StringBuilder date16 =
                        new StringBuilder(new DateFormatSymbols().getWeekdays()[dayOfWeek]).append(", ");
                date16.append(dayOfMonth).append(" ").append(getLocaleMonthString()).append(" ").append(year).toString();
                return date16.toString();

            case 17:
                // Padding by separator position: day 5 and month 3 give "5-3-…"; charAt(1) is '-'
                // so it becomes "05-3-…"; charAt(4) is then '-' so it becomes "05-03-…".
                String date17 = dayOfMonth + "-" + (month + 1) + "-" + year;
                if (date17.charAt(1) == '-') {
                    date17 = "0" + date17;
                }
                if (date17.charAt(4) == '-') {
                    date17 = date17.substring(0, 3) + "0" + date17.substring(3);
                }
                return date17;
            case 18:
                // year % 100 keeps the last two digits; the day and month are padded by the same
                // position checks as code 17.
                String dob = dayOfMonth + " " + monthString + " " + (year % 100);

                if (dob.charAt(1) == ' ') {
                    dob = "0" + dob;
                }
                if (dob.charAt(4) == ' ') {
                    dob = dob.substring(0, 3) + "0" + dob.substring(3);
                }
                return dob;
            case 19:
                String dateOfBirth = dayOfMonth + "-" + monthString + "-" + year;
                if (dateOfBirth.charAt(1) == '-') {
                    dateOfBirth = "0" + dateOfBirth;
                }
                return dateOfBirth;
            case 20:
                String dateOfBirthDD = dayOfMonth + "/" + (month + 1) + "/" + year;
                if (dateOfBirthDD.charAt(1) == '/') {
                    dateOfBirthDD = "0" + dateOfBirthDD;
                }
                return dateOfBirthDD;
            case 21:

                return dayOfMonth + " " + monthString;
            case 22:
                return dayOfWeekString + ", " + dayOfMonth + " " + monthString;
            case 23:
                // The suffix is always "th", unlike codes 4 and 27, which use postfix.
                return dayOfMonth + "th " + monthString + " " + year;
            case 24:
                StringBuilder date24 =
                        new StringBuilder(new DateFormatSymbols().getWeekdays()[dayOfWeek]).append(", ");
                date24.append(dayOfMonth).append("th ").append(getLocaleMonthString()).append(" ").append(year);
                return date24.toString();
            case 25:
                return dayOfMonth + " " + monthString + " " + year;
            case 26:
                 // Calendar.HOUR is the 12-hour field and none of the time parts are zero-padded.
                 if(calendar != null)
                return dayOfMonth + "-" + (month + 1) + "-" + year + " " + calendar.get(Calendar.HOUR)  + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND);
                 else
                    return dayOfMonth + "-" + (month + 1) + "-" + year;
            case 27:

                return dayOfMonth + postfix(dayOfMonth) + monthString;
            case 28:

                String ddmmyyyy = "";
                // Same position-based padding as code 17, with '/' as the separator: "5/3/…"
                // becomes "05/03/…".
                ddmmyyyy = dayOfMonth + "/" + (month + 1) + "/"
                        + year;

                if (ddmmyyyy.charAt(1) == '/') {
                    ddmmyyyy = "0" + ddmmyyyy;
                }

                if (ddmmyyyy.charAt(4) == '/') {
                    ddmmyyyy = ddmmyyyy.substring(0, 3) + "0" + ddmmyyyy.substring(3);
                }
                return ddmmyyyy;
            case 29:
                return dayOfWeekString + " " +dayOfMonth+ " " + monthString;
            case 30:
                // Both names come from the default locale on each call, not from the cached
                // English strings.
                return getLocaleDayOfWeekString() + " " +dayOfMonth+ " " + getLocaleMonthString();
            case 31:
                return getLocaleDayOfWeekString() + ", " + dayOfMonth + postfix(dayOfMonth) + getLocaleMonthString();
            default:
                return null;
        }

    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public Integer getDayOfWeek() {
        return dayOfWeek;
    }

    public String getDayOfWeekString() {
        return dayOfWeekString;
    }

    // The millisecond gap is truncated toward zero, so a 36-hour gap gives 1 and a negative gap
    // gives a non-positive count.
    public long getDifferenceDays(Date d1, Date d2) {
        long diff = d2.getTime() - d1.getTime();
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

    public String getLocaleDayOfWeekString() {
        return new DateFormatSymbols(Locale.getDefault()).getShortWeekdays()[dayOfWeek].toString();
    }

    public String getLocaleMonthString() {
        return new DateFormatSymbols(Locale.getDefault()).getShortMonths()[month].toString();
    }

    // Builds "weekday day-month" from default-locale names. The getStringResource texts for
    // text_th_caps and text_month, each followed by a space, are replaced with text_t and
    // text_th_camel. The full month name is then cut to three characters.
    public String getLocalisedDateOfJourney() {
        String dayOfMonth = String.valueOf(getDayOfMonth());

        String doj = getLocaleDayOfWeekString();

        if (doj != null && doj.contains(AppUtils.INSTANCE.getStringResource(R.string.text_th_caps) + " ")) {
            doj = doj.replace(AppUtils.INSTANCE.getStringResource(R.string.text_th_caps) + " ", AppUtils.INSTANCE.getStringResource(R.string.text_t));
        }

        String month = new DateFormatSymbols().getMonths()[getMonth()];

        if (month.contains(AppUtils.INSTANCE.getStringResource(R.string.text_month) + " ")) {
            month = month.replace(AppUtils.INSTANCE.getStringResource(R.string.text_month) + " ", AppUtils.INSTANCE.getStringResource(R.string.text_th_camel));
        }

        if (month.length() > 3)
            month = month.substring(0, 3);

        String journeyDate = doj + " " + dayOfMonth + "-" + month;

        return journeyDate;
    }

    public int getMonth() {
        return month;
    }

    public String getMonthString() {
        return monthString;
    }

    // Returns the current hour (0–23) from the device clock; the stored date is not involved.
    public int getSearchHourOfDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getYear() {
        return year;
    }

    // Updates the existing Calendar in place, so the Calendar must already exist; names switch
    // back to English even if the Calendar constructor stored default-locale names.
    public void modifyDate(Calendar date) {
        this.dayOfMonth = date.get(Calendar.DAY_OF_MONTH);
        this.month = date.get(Calendar.MONTH);
        this.year = date.get(Calendar.YEAR);

        this.monthString = new DateFormatSymbols(Locale.ENGLISH).getShortMonths()[month].toString();
        this.dayOfWeek = date.get(Calendar.DAY_OF_WEEK);
        this.dayOfWeekString = new DateFormatSymbols(Locale.ENGLISH).getShortWeekdays()[dayOfWeek].toString();

        this.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        this.calendar.set(Calendar.MONTH, month);
        this.calendar.set(Calendar.YEAR, year);
    }

    // Stores the given reference without copying it and does not update the separate date fields.
    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    // Both arguments are epoch milliseconds read in the default time zone, and months are stored
    // one-based: a March check-in stores checkIn_Month 3.
    public void setCheckInCheckOut(long checkIn, long checkOut) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(checkIn);
        checkIn_Year = calendar.get(Calendar.YEAR);
        checkIn_Month = calendar.get(Calendar.MONTH) + 1;
        checkIn_DayofMonth = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTimeInMillis(checkOut);
        checkOut_Year = calendar.get(Calendar.YEAR);
        checkOut_Month = calendar.get(Calendar.MONTH) + 1;
        checkOut_DayofMonth = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public void setCheckIn_DayofMonth(int checkIn_DayofMonth) {
        this.checkIn_DayofMonth = checkIn_DayofMonth;
    }

    public void setCheckIn_Month(int checkIn_Month) {
        this.checkIn_Month = checkIn_Month;
    }

    public void setCheckIn_Year(int checkIn_Year) {
        this.checkIn_Year = checkIn_Year;
    }

    public void setCheckOut_DayofMonth(int checkOut_DayofMonth) {
        this.checkOut_DayofMonth = checkOut_DayofMonth;
    }

    public void setCheckOut_Month(int checkOut_Month) {
        this.checkOut_Month = checkOut_Month;
    }

    public void setCheckOut_Year(int checkOut_Year) {
        this.checkOut_Year = checkOut_Year;
    }

    // These setters change a single field only; the cached names and the Calendar are not
    // recomputed.
    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public void setDayOfWeek(Integer dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setDayOfWeekString(String dayOfWeekString) {
        this.dayOfWeekString = dayOfWeekString;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setMonthString(String monthString) {
        this.monthString = monthString;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here must match the read order in the Parcel constructor exactly; the
        // Calendar is not written.
        dest.writeInt(dayOfMonth);
        dest.writeInt(month);
        dest.writeInt(year);
        dest.writeInt(dayOfWeek);
        dest.writeString(monthString);
        dest.writeString(dayOfWeekString);

        dest.writeInt(checkIn_DayofMonth);
        dest.writeInt(checkIn_Month);
        dest.writeInt(checkIn_Year);

        dest.writeInt(checkOut_DayofMonth);
        dest.writeInt(checkOut_Month);
        dest.writeInt(checkOut_Year);
    }

    public DateOfJourneyData(Parcel in) {
        dayOfMonth = in.readInt();
        month = in.readInt();
        year = in.readInt();
        dayOfWeek = in.readInt();
        monthString = in.readString();
        dayOfWeekString = in.readString();

        checkIn_DayofMonth = in.readInt();
        checkIn_Month = in.readInt();
        checkIn_Year = in.readInt();

        checkOut_DayofMonth = in.readInt();
        checkOut_Month = in.readInt();
        checkOut_Year = in.readInt();

        // The Calendar is rebuilt from the restored fields, so the receiving side gets the current
        // time of day, not the sender's.
        initCalendar();
    }

    public static final Creator<DateOfJourneyData> CREATOR = new Creator<DateOfJourneyData>() {

        @Override
        public DateOfJourneyData createFromParcel(Parcel source) {
            return new DateOfJourneyData(source);
        }

        @Override
        public DateOfJourneyData[] newArray(int size) {
            return new DateOfJourneyData[size];
        }

    };
}
