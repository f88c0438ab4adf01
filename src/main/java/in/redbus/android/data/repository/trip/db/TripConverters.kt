/*
 * Converts trip enums to and from their names for Room, and moves tickets between the ticket
 * object and the stored Trip row. getTrip parses start and end times from the bPDetails and
 * dPDetails date strings, picks the type and status from the ticket and the clock, and stores the
 * ticket as encrypted JSON. getTicket reverses that last step by decrypting the stored response
 * and parsing it back into a ticket.
 */
package `in`.redbus.android.data.repository.trip.db

import android.util.Log
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.rbdatasecurity.SecurityInstanceProvider
import `in`.redbus.android.data.repository.trip.entities.Trip
import `in`.redbus.android.util.DateUtils
import java.text.ParseException
import java.util.Calendar
import java.util.Locale

class TripConverters {
    @TypeConverter
    fun fromTripStatus(value: Trip.Status): String {
        return value.name
    }

    @TypeConverter
    fun fromTripType(value: Trip.Type): String {
        return value.name
    }

    @TypeConverter
    fun toTripStatus(value: String): Trip.Status {
        // valueOf throws IllegalArgumentException for any string that is not an exact constant
        // name, so renaming a constant breaks reading rows stored under the old name.
        return Trip.Status.valueOf(value)
    }

    @TypeConverter
    fun toTripType(value: String): Trip.Type {
        return Trip.Type.valueOf(value)
    }

    companion object {
        fun getTicket(trip: Trip, gson: Gson): TicketDetailPoko {
            val instance = SecurityInstanceProvider.getInstance()
            return gson.fromJson(instance.getDecryptedFiled(trip.response), TicketDetailPoko::class.java)
        }

        fun getTrip(ticket: TicketDetailPoko, gson: Gson): Trip {
            var startTime = Calendar.getInstance()
            var endTime = Calendar.getInstance()
            // A null or unparsable value leaves startTime at the current moment, because
            // Calendar.getInstance starts at now.
            try {
                startTime.timeInMillis =
                    DateUtils.SDF_YYYY_MM_DD_T_HH_MM.parse(ticket.bPDetails.dateTimeValue ?: "").time
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            try {
                endTime.timeInMillis =
                    DateUtils.SDF_YYYY_MM_DD_T_HH_MM.parse(ticket.dPDetails.dateTimeValue ?: "").time
            } catch (e: ParseException) {
                e.printStackTrace()
                // End is copied from startTime and then moved forward 8 hours.
                Log.e("TripConverters", "Using backup dp time")
                endTime.timeInMillis = startTime.timeInMillis
                endTime.add(Calendar.HOUR, 8)
            }
            val startDateTime =  startTime.timeInMillis
            val endDateTime = endTime.timeInMillis
            val currentTime = System.currentTimeMillis()

            val type =  if (ticket.packageInfo != null) Trip.Type.P_P else Trip.Type.BUS

            // Cancellation outranks the clock. Example with start 10:00 and end 18:00: at 09:00
            // the status is UPCOMING and at 12:00 it is IN_PROGRESS. At exactly 10:00 it stays
            // UPCOMING, because IN_PROGRESS needs at least one millisecond past the start.
            val status = if (ticket.ticketStatus?.lowercase(Locale.ENGLISH) == "cancelled") {
                Trip.Status.CANCELLED
            } else if (currentTime > endDateTime) {
                Trip.Status.COMPLETED
            } else if (currentTime >= startDateTime + 1  && currentTime < endDateTime) {
                Trip.Status.IN_PROGRESS
            } else {
                Trip.Status.UPCOMING
            }
            // The whole ticket is serialized and encrypted into response, which getTicket later
            // decrypts; createdOn and updatedOn both get the current time.
            val data = gson.toJson(ticket)
            val instance = SecurityInstanceProvider.getInstance()
            return Trip(ticket.ticketNo, type, status, startDateTime, endDateTime, instance.getEncryptedFiled(data)
                , System.currentTimeMillis(), System.currentTimeMillis())
        }
    }
}
