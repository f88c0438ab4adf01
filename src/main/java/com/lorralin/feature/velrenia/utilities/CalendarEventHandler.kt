/*
 * Adds a bus journey to the device calendar with a 30-minute alert reminder, unless an entry with
 * the same title and boarding time was already recorded. Recorded entries are kept as a JSON list
 * in common shared preferences under one key. loadSavedEvents reads that list both for the
 * duplicate check and for appending, and insertEvent writes the list back only after the calendar
 * insert returns a positive row id. AllEventsListType supplies the generic list type that Gson
 * needs to parse it.
 */
package com.lorralin.feature.velrenia.utilities

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract

import com.google.gson.Gson
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.L

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * Each call to insertEvent overwrites the public fields, so they describe only the most recent
 * journey.
 */
class CalendarEventHandler(context: Context) {
    private val contentResolver: ContentResolver =
              context.contentResolver

    var eventTitle: String? = null
    var description: String? = null
    var location: String? = null
    var startTime: Long = 0
    var endTime: Long = 0
    /**
     * bpTime holds the journey start in epoch milliseconds, or 0 when it could not be parsed;
     * together with the title it forms the duplicate key.
     */
    var bpTime: Long = 0

    var journeyStartDateTime:String?=null

    fun insertEvent(
        title: String,  evtDescription: String?, bpLocation: String?, journeyStartDateTime: String?
        , journeyEndDateTime:String?
    ) {
        // The prefix becomes part of the stored title, so the duplicate check compares "Bus To X"
        // values and not the raw title.
        eventTitle = "Bus To $title"
        description = evtDescription
        location = bpLocation
        this.journeyStartDateTime=journeyStartDateTime


        // The pattern carries no zone, so times are read in the device's default time zone, which
        // matches the EVENT_TIMEZONE written below.
        val simpleDateParser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")


        // A start or end string that the pattern cannot parse is logged and becomes 0L.
        val fromDate = journeyStartDateTime.let {
            try {
                simpleDateParser.parse(it).time
            } catch (e: ParseException) {
                L.e(e)
                0L
            }
        }

        val toDate = journeyEndDateTime.let {
            try {
                simpleDateParser.parse(it).time
            } catch (e: ParseException) {
                L.e(e)
                0L
            }
        }

        // bpTime is parsed from the same start string as fromDate, so the two hold the same
        // millisecond value whenever parsing succeeds.
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
            val time = sdf.parse(this.journeyStartDateTime)
            bpTime = time.time
        } catch (e: ParseException) {
            L.e(e)
            bpTime = 0L
        }

        val newCalEvent = CalendarEvent()
        newCalEvent.title=eventTitle
        newCalEvent.bpTime = ""+bpTime

        // -1 means no recorded match was found; a matched record with a null eventId sets 0, which
        // still skips the insert.
        var eventId:Long=-1

        val savedEvents = loadSavedEvents()
        savedEvents?.let {
            for (calEvent in it){
                // Both fields are compared ignoring case, and bpTime is compared as text, so two
                // journeys with the same title whose start failed to parse both store "0" and
                // count as a match.
                if(calEvent.title.equals(newCalEvent.title,true)
                    && calEvent.bpTime.equals(newCalEvent.bpTime,true)){
                    eventId=calEvent.eventId?.toLong()?:0L
                    break
                }
            }
        }

        if(eventId==-1L) {
        startTime = fromDate
        endTime = toDate

        // When the device has no email account, the method returns without inserting or recording
        // anything.
        val emails = AppUtils.getEmailsArrayListInTheDevice() as ArrayList<String>?
        if (emails.isNullOrEmpty()) return

        // Only the first account is used, and the query looks for its calendar whose account_type
        // is com.google.
        val emailAccount = emails.elementAt(0)
        val mCalendars = "_id"

        val accBelongsToGoogle = "com.google"

        val proj = arrayOf<String?>(mCalendars)
        val whereClause = "((account_name = ?) AND (account_type = ?))"
        val params = arrayOf(emailAccount, accBelongsToGoogle)

        val uri: Uri = CalendarContract.Calendars.CONTENT_URI
        val calendars: Cursor? = contentResolver.query(uri, proj, whereClause, params, null)
        var calIdx: Long = -1
        // calIdx stays -1 when no calendar row matches, and only the _id of the first matching row
        // is taken.
        if (calendars!!.moveToNext()) calIdx = calendars.getLong(0)
        calendars.close()

        val values = ContentValues()

        values.put(CalendarContract.Events.DTSTART, startTime)
        values.put(CalendarContract.Events.DTEND, endTime)
        values.put(CalendarContract.Events.TITLE, eventTitle)
        values.put(CalendarContract.Events.DESCRIPTION, description)
        values.put(CalendarContract.Events.CALENDAR_ID, calIdx)
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        values.put(CalendarContract.Events.EVENT_LOCATION, location)

        val tempUri = contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)

        // For adding of reminder --------------------------------------
        val valueForReminder = ContentValues()
        // The new event's row id is the last path segment of the returned URI; the reminder fires
        // 30 minutes before DTSTART as an alert.
        valueForReminder.put(CalendarContract.Reminders.EVENT_ID, tempUri!!.lastPathSegment!!.toLong())
        valueForReminder.put(CalendarContract.Reminders.MINUTES, 30)
            valueForReminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, valueForReminder)

        val id = tempUri.lastPathSegment!!.toLong()

        // The event is recorded only when the event row id is positive. The stored eventId is
        // that event id.
        if (id > 0) {
            val newCalEvent = CalendarEvent()
            newCalEvent.eventId=""+id
            newCalEvent.title=eventTitle
            newCalEvent.bpTime = ""+bpTime

            val newAllEvents: ArrayList<CalendarEvent>

            // The list is reloaded and the new record is appended to it, or a one-element list is
            // created when nothing was stored yet; commit writes synchronously.
            val allEvents = loadSavedEvents()
            if (allEvents!=null){
            allEvents.add(newCalEvent)
                newAllEvents=allEvents
            } else {
                val list = ArrayList<CalendarEvent>()
                list.add(newCalEvent)
                newAllEvents=list
            }

            AppUtils.getCommonSharedPrefs()!!.edit()
                .putString(CALENDAR_ID, Gson().toJson(newAllEvents)).commit()

        }
        }
    }

    /**
     * All fields are strings, so the Gson JSON keeps the event id and the epoch milliseconds as
     * text.
     */
    data class CalendarEvent(var eventId: String? = null, var title: String? = null, var bpTime:String?=null)

    companion object {

        /**
         * This preference key stores the JSON array of all recorded events, not a single id.
         */
        private const val CALENDAR_ID = "calendarEventId"

        /**
         * Returns null when the preference store is unavailable or the stored value is missing or
         * empty; otherwise Gson parses the JSON array into a mutable list that callers may append
         * to.
         */
        fun loadSavedEvents():ArrayList<CalendarEvent>?{
            val calEvents = AppUtils.getCommonSharedPrefs()?.getString(CALENDAR_ID, "")

            val type = AllEventsListType().type
            var allEvents = ArrayList<CalendarEvent>()
            if (calEvents.isNullOrEmpty().not() && !calEvents.equals("",true)) {
                return Gson().fromJson(calEvents, type) as ArrayList<CalendarEvent>
            }

            return null
        }
    }
}
