/*
 * Adds bus or trip journeys to the device calendar through CalendarContract with a 30-minute alert
 * reminder, and keeps a Gson JSON list of the inserted events in common shared preferences under
 * "calendarEventId". Each insertEvent overload fills the shared fields for title, description,
 * location and times. It then calls isEventNotSaved, which matches title plus departure millis
 * against that list. Only when there is no match and the device reports an account email is the
 * first account's Google calendar looked up, the event inserted and its ID recorded. removeEvent
 * rebuilds the same title and departure key, and deleteCalendarEvent removes the provider row and
 * prunes the list.
 */
package in.redbus.android.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;

import in.redbus.android.App;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimeZone;

public class CalendarEventHandler {

    /**
     * Set once at construction; all provider queries, inserts and deletes go through it.
     */
    public final ContentResolver contentResolver;
    public String title;
    public String description;
    public String eventLocation;
    public String departureDateTime;
    /**
     * Together with title, this forms the key that identifies a saved event; it is stored as the
     * string bpTime.
     */
    public long departureMillis;
    public long startTime, endTime;

    /**
     * Uses the application-wide context from App rather than a caller's context.
     */
    public CalendarEventHandler() {
        contentResolver = App.getContext().getContentResolver();
    }

    public CalendarEventHandler(Context context) {
        contentResolver = context.getContentResolver();
    }

    /**
     * Here the phones calendar id is retrieved and a event is created into the calendar database.
     */
    public void insertEvent(String destination, String description, String eventLocation, String departureDateTime) {

        title = "Bus To " + destination;
        this.description = description;
        this.eventLocation = eventLocation;
        this.departureDateTime = departureDateTime;
        // Parses the departureDateTime field just assigned; on a parse failure the value is 0 and
        // the error is logged, so unparsable journeys to the same destination all share one key.
        departureMillis = parseDepartureTime();
        if (isEventNotSaved()) {
            // A departure at 10:00 gives an event from 09:00 to 09:30.
            startTime = departureMillis - 3600*1000; // one hour before departure
            endTime = startTime + 60 * 30 * 1000; // 30 minutes long
            // Without any account email nothing is inserted or saved, although the fields above
            // have already been updated.
            if (Utils.getEmailsArrayListInTheDevice() == null || Utils.getEmailsArrayListInTheDevice().isEmpty()) {
                return;
            }
            // queryCalendarId returns -1 when no Google calendar matches the account, and that
            // value is still passed on as the calendar ID.
            long calID = queryCalendarId(Utils.getEmailsArrayListInTheDevice().get(0));
            long eventIdFromCalendar = insertCalendarEvent(calID);
            // Only positive IDs are recorded, so a failed insert, which returns -1, leaves the
            // saved list unchanged.
            if (eventIdFromCalendar > 0) {
                saveCalendarEvent(eventIdFromCalendar);
            }
        }
    }

    /**
     * Here the phones calendar id is retrieved and a event is created into the calendar database.
     */
    public void insertEvent(String destination, String description, String eventLocation, String departureDateTime, String arrivalTime) {

        // In this overload the event spans the journey itself, from departure to arrival. The
        // duplicate key still comes from parseDepartureTime, which parses the same string with the
        // same pattern.
        title = "Bus To " + destination;
        this.description = description;
        this.eventLocation = eventLocation;
        this.departureDateTime = departureDateTime;
        String departureTime = departureDateTime;
        SimpleDateFormat formatterDepartureTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        long departureTimeInMillis = 0;
        try {
            // On a parse failure the value stays 0 and the error is only logged.
            departureTimeInMillis = formatterDepartureTime.parse(departureTime).getTime();

        } catch (ParseException e) {
            L.e(e);
        }

        SimpleDateFormat formatterArrivalTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        long arrivalTimeInMillis=0;
        try {
            arrivalTimeInMillis = formatterArrivalTime.parse(arrivalTime).getTime();
        } catch (ParseException e) {
            L.e(e);
        }
        departureMillis = parseDepartureTime();
        if (isEventNotSaved()) {
            startTime = departureTimeInMillis;
            endTime = arrivalTimeInMillis;
            if (Utils.getEmailsArrayListInTheDevice() == null || Utils.getEmailsArrayListInTheDevice().isEmpty()) {
                return;
            }
            long calID = queryCalendarId(Utils.getEmailsArrayListInTheDevice().get(0));
            long eventIdFromCalendar = insertCalendarEvent(calID);
            if (eventIdFromCalendar > 0) {
                saveCalendarEvent(eventIdFromCalendar);
            }
        }
    }

    /**
     * Here the phones calendar id is retrieved and a event is created into the calendar database.
     * @param calendarType 1 for a bus journey, 2 for a trip starting on a date in yyyy-MM-dd form.
     */
    public void insertEvent(String destination, String description, String eventLocation, String departureDateTime, String arrivalTime, int calendarType) {

        this.description = description;
        this.eventLocation = eventLocation;
        this.departureDateTime = departureDateTime;
        // For a calendarType other than 1 or 2, title, departureMillis, startTime and endTime keep
        // whatever an earlier call on this instance left in them.
        switch (calendarType) {
            case 1:
                title = "Bus To " + destination;
                // convert to milliseconds from given departure time
                SimpleDateFormat formatterDepartureTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
                long departureTimeInMillis = 0;
                try {
                    departureTimeInMillis = formatterDepartureTime.parse(this.departureDateTime).getTime();
                } catch (ParseException e) {
                    L.e(e);
                }

                departureMillis = departureTimeInMillis;
                // 3600000 ms is one hour, so the event starts an hour before departure and lasts
                // 30 minutes.
                startTime = departureTimeInMillis - 3600000;
                endTime = startTime + 60 * 30 * 1000;
                break;
            case 2:
                title = "Trip To " + destination;
                //convert to milliseconds from start date with format yyyy-MM-dd
                SimpleDateFormat formatterCheckInDate = new SimpleDateFormat("yyyy-MM-dd");
                long checkInDateInMillis = 0;
                try {
                    checkInDateInMillis = formatterCheckInDate.parse(this.departureDateTime).getTime();
                } catch (ParseException e) {
                    L.e(e);
                }
                departureMillis = checkInDateInMillis;
                // The event starts a full day before check-in; a check-in at local midnight gives
                // a start at the previous midnight.
                startTime = checkInDateInMillis - 86400000;//24 hrs in millis
                endTime = Utils.timeInMills("yyyy-MM-dd", arrivalTime);
                break;
            default:
                break;
        }
        // As in the other overloads, a device without accounts inserts nothing.
        if (isEventNotSaved()) {
            if (Utils.getEmailsArrayListInTheDevice() == null || Utils.getEmailsArrayListInTheDevice().isEmpty()) {
                return;
            }
            long calID = queryCalendarId(Utils.getEmailsArrayListInTheDevice().get(0));
            long eventIdFromCalendar = insertCalendarEvent(calID);
            if (eventIdFromCalendar > 0) {
                saveCalendarEvent(eventIdFromCalendar);
            }
        }
    }

    /**
     * Returns the ID from the event insert's URI, which the callers store, or -1 when the event
     * insert returns a null URI.
     */
    public final long insertCalendarEvent(long calID) {

        // DTSTART and DTEND take epoch milliseconds; the event time zone is the device's default
        // zone ID.
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.DTSTART, startTime);
        values.put(CalendarContract.Events.DTEND, endTime);
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DESCRIPTION, description);
        values.put(CalendarContract.Events.CALENDAR_ID, calID);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Events.EVENT_LOCATION, eventLocation);
        Uri uri = contentResolver.insert(CalendarContract.Events.CONTENT_URI, values);
        if (uri == null) {
            return -1;
        }

        // get the event ID that is the last element in the Uri
        ContentValues reminderValues = new ContentValues();
        reminderValues.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(uri.getLastPathSegment()));
        // The alert fires 30 minutes before DTSTART; for a bus event that starts an hour before
        // departure, this is 90 minutes before departure.
        reminderValues.put(CalendarContract.Reminders.MINUTES, 30); //This means 30mins before starttime
        reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues);
        // The event ID is the last path segment of the returned URI; Long.parseLong throws
        // NumberFormatException if that segment is not numeric.
        return Long.parseLong(uri.getLastPathSegment());
    }

    public final long parseDepartureTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        long sdTime = 0;
        try {
            sdTime = formatter.parse(departureDateTime).getTime();
        } catch (ParseException e) {
            L.e(e);
        }

        return sdTime;
    }


    /**
     * Matches calendars whose account name equals the given email and whose account type is
     * "com.google"; returns the first row's ID, or -1 when none match.
     */
    public final long queryCalendarId(String userName) {
        String[] projection = new String[]{
                CalendarContract.Calendars._ID};
        Uri calendars = CalendarContract.Calendars.CONTENT_URI;

        String selection = "((" + CalendarContract.Calendars.ACCOUNT_NAME + " = ?) AND ("
                + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?))";
        String[] selectionArgs = new String[]{userName, "com.google"};
        Cursor cursor = contentResolver.query(calendars, projection, selection, selectionArgs, null);
        int idIndex = 0;
        if (cursor.moveToNext()) {
            long calendarId = cursor.getLong(idIndex);
            cursor.close();
            return calendarId;
            //can have multiple calendars, for now we use the first one
            //we can have multiple calendars for each email account
        } else {
            cursor.close();
            return -1;
        }
    }

    public final void deleteCalendarEvent(CalendarEvent calendarEvent) {
        L.d("calendar event removed");

        // The event is found by title and bpTime in the saved list, not in the provider, so an
        // event missing from the list is never deleted.
        long eventId = findEventId(calendarEvent);
        if (eventId != -1) {
            Uri eventsUri = CalendarContract.Events.CONTENT_URI;
            Uri eventUri = ContentUris.withAppendedId(eventsUri, eventId);
            int rows = contentResolver.delete(eventUri, null, null);
            // The list is pruned only when the provider actually deleted a row; every entry with
            // that ID is removed.
            if (rows > 0) {
                final ArrayList<CalendarEvent> calendarEventList = getSavedEvents();
                if (calendarEventList != null) {
                    Iterator<CalendarEvent> itr = calendarEventList.iterator();
                    while (itr.hasNext()) {
                        CalendarEvent row = itr.next();
                        if (row.getEventId().equalsIgnoreCase(eventId + "")) {
                            itr.remove();
                        }
                    }
                }
                // An emptied list is stored as "" so that getSavedEvents returns null next time
                // rather than an empty list.
                if (calendarEventList != null && calendarEventList.size() > 0) {
                    AppUtils.INSTANCE.getCommonSharedPrefs().edit().
                            putString("calendarEventId", new Gson().toJson(calendarEventList)).commit();
                } else {
                    AppUtils.INSTANCE.getCommonSharedPrefs().edit().
                            putString("calendarEventId", "").commit();
                }

            }
        }
    }

    /**
     * Appends without checking for duplicates; the insert paths call isEventNotSaved first. commit
     * writes synchronously.
     */
    public final void saveCalendarEvent(long eventId) {
        final CalendarEvent calendarEvent = new CalendarEvent();
        calendarEvent.setEventId(eventId + "");
        calendarEvent.setTitle(title);
        calendarEvent.setBpTime(departureMillis + "");
        ArrayList<CalendarEvent> calendarEventList = getSavedEvents();
        if (calendarEventList != null) {
            calendarEventList.add(calendarEvent);
        } else {
            calendarEventList = new ArrayList<>();
            calendarEventList.add(calendarEvent);
        }
        AppUtils.INSTANCE.getCommonSharedPrefs().edit().
                putString("calendarEventId", new Gson().toJson(calendarEventList)).commit();
    }

    /**
     * True when no saved entry has the same title and bpTime, compared without regard to case.
     */
    public final boolean isEventNotSaved() {

        CalendarEvent calendarEvent = new CalendarEvent();
        calendarEvent.setTitle(title);
        calendarEvent.setBpTime(departureMillis + "");
        long eventId = findEventId(calendarEvent);
        return (eventId == -1);
    }

    /**
     * Returns the ID of the first matching entry, or -1 when nothing matches or the list is
     * absent.
     */
    public static long findEventId(CalendarEvent calendarEvent) {
        final ArrayList<CalendarEvent> calendarEventList = getSavedEvents();
        if (calendarEventList != null) {
            for (CalendarEvent row : calendarEventList) {
                if (row.getTitle().equalsIgnoreCase(calendarEvent.getTitle()) &&
                        row.getBpTime().equalsIgnoreCase(calendarEvent.getBpTime())) {
                    return Long.parseLong(row.getEventId());
                }
            }
        }
        return -1;
    }

    /**
     * Returns null, not an empty list, when nothing is stored, so every caller checks for null.
     */
    public static ArrayList<CalendarEvent> getSavedEvents() {
        final String savedEvents = AppUtils.INSTANCE.getCommonSharedPrefs().getString("calendarEventId", "");
        Type type = new TypeToken<ArrayList<CalendarEvent>>() {
        }.getType();
        ArrayList<CalendarEvent> calendarEventsList = new ArrayList<>();
        if (!savedEvents.equalsIgnoreCase("")) {
            calendarEventsList = new Gson().fromJson(savedEvents, type);
        } else {
            return null;
        }
        return calendarEventsList;
    }

    public void removeEvent(String destination, String departureDateTime) {
        try {
            // Only "Bus To" titles are rebuilt here, so trip events titled "Trip To" never match.
            title = "Bus To " + destination;
            this.departureDateTime = departureDateTime;
            departureMillis = parseDepartureTime();
            CalendarEvent calendarEvent = new CalendarEvent();
            calendarEvent.setTitle(title);
            calendarEvent.setBpTime(departureMillis + "");
            // The returned ID is discarded. Any exception in this block, including from the
            // account lookup, is logged and the deletion skipped.
            queryCalendarId(Utils.getEmailsArrayListInTheDevice().get(0));
            deleteCalendarEvent(calendarEvent);
        } catch (Exception e) {
            L.e(e);
        }
    }

    /**
     * Entries are serialised by Gson into the preference string, with eventId and bpTime kept as
     * strings.
     */
    public class CalendarEvent {
        public String eventId;
        public String title;
        public String bpTime;

        public String getBpTime() {
            return bpTime;
        }

        public String getEventId() {
            return eventId;
        }

        public String getTitle() {
            return title;
        }

        public void setBpTime(String bpTime) {
            this.bpTime = bpTime;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
