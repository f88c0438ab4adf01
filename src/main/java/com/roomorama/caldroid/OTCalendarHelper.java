package com.roomorama.caldroid;

import java.util.ArrayList;
import java.util.Date;

import hirondelle.date4j.DateTime;

/**
 * Date helpers of the OT calendar: the date4j conversions and month grids of caldroid's
 * CalendarHelper.
 */
public class OTCalendarHelper extends CalendarHelper {

    /** Every day from fromDate to toDate, both included (as OTCaldroidFragment.setSelectedDates builds them). */
    public static ArrayList<DateTime> getDaysBetweenDates(Date fromDate, Date toDate) {
        ArrayList<DateTime> days = new ArrayList<>();
        if (fromDate == null || toDate == null || fromDate.after(toDate)) return days;
        DateTime to = convertDateToDateTime(toDate);
        for (DateTime date = convertDateToDateTime(fromDate); date.lteq(to); date = date.plusDays(1)) {
            days.add(date);
        }
        return days;
    }
}
