package com.roomorama.caldroid;

/**
 * Date helpers of the OT calendar: the date4j conversions and month grids of caldroid's
 * CalendarHelper.
 */
public class OTCalendarHelper extends CalendarHelper {
}
