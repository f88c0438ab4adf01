/*
 * Converts between decoded ticket details and the Room trip row, and maps the row's enum columns
 * to text. getTrip parses the boarding and drop times and picks a type and a status from the
 * ticket and the current clock. It then serializes the ticket with Gson and encrypts it into the
 * row's response field, and getTicket reverses that by decrypting the field and parsing the JSON
 * back. Room uses the enum converters when it reads and writes Trip columns.
 */
package com.lorralin.core.network.velrenia.repository.trip.db

import android.util.Log
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.network.velrenia.repository.trip.entities.Trip
import com.lorralin.core.utils.DateUtils
import com.lorralin.rbdatasecurity.SecurityInstanceProvider
import java.text.ParseException
import java.util.Calendar
import java.util.Locale

class TripConverters {

    companion object {

        fun getTicket(trip: Trip, gson: Gson): TicketDetailPoko {
            val tripStr = SecurityInstanceProvider.getInstance().getDecryptedFiled(trip.response)
            return gson.fromJson(tripStr, TicketDetailPoko::class.java)
        }

        fun getTrip(ticket: TicketDetailPoko, gson: Gson): Trip {
            // Both calendars start at the current time, so a boarding time that fails to parse
            // leaves the start at now, and the drop fallback below then counts eight hours from
            // now.
            var startDate = Calendar.getInstance()
            var endDate = Calendar.getInstance()
            try {
                startDate.timeInMillis = DateUtils.SDF_YYYY_MM_DD_T_HH_MM.parse(
                    ticket.bPDetails.dateTimeValue ?: ""
                ).time
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            try {
                endDate.timeInMillis = DateUtils.SDF_YYYY_MM_DD_T_HH_MM.parse(
                    ticket.dPDetails.dateTimeValue ?: ""
                ).time
            } catch (e: ParseException) {
                e.printStackTrace()
                // Fall back to eight hours after boarding when the drop time can't be parsed
                endDate.timeInMillis = startDate.timeInMillis
                Log.e("TripConverters", "Using backup dp time")
                // Only the end is moved; the start stays the boarding time.
                endDate.add(Calendar.HOUR, 8)
            }

            val start = startDate.timeInMillis
            val end = endDate.timeInMillis
            val curr = System.currentTimeMillis()

            val type: Trip.Type
            // A ticket with package info becomes P_P and every other ticket becomes BUS, so this
            // method never produces OPEN.
            type = if (ticket.packageInfo != null) {
                Trip.Type.P_P
            } else Trip.Type.BUS
            val status: Trip.Status
            // The status is a snapshot taken against the device clock at conversion time, and a
            // cancellation matched without regard to case takes priority. With start 1000 and end
            // 5000, now 6000 gives COMPLETED, now 3000 gives IN_PROGRESS, and now 1000 gives
            // UPCOMING, because the start+1 check needs now to be strictly after the start.
            status = if (ticket.ticketStatus?.lowercase(Locale.ENGLISH)
                == "cancelled"
            ) {
                Trip.Status.CANCELLED
            } else if (curr > end) {
                Trip.Status.COMPLETED
            } else if (start + 1 <= curr && curr < end) {
                Trip.Status.IN_PROGRESS
            } else {
                Trip.Status.UPCOMING
            }
            val response = gson.toJson(ticket)
            // Only the encrypted JSON is stored, so reading the ticket back has to go through
            // getTicket.
            val securedReponse = SecurityInstanceProvider.getInstance().getEncryptedFiled(response)
            // Both createdOn and updatedOn get the time of this call.
            return Trip(
                ticket.ticketNo, type,
                status, start, end, securedReponse,
                System.currentTimeMillis(), System.currentTimeMillis()
            )
        }
    }

    /**
     * Enums are stored by constant name, and valueOf throws IllegalArgumentException for a name
     * the enum no longer has, so renaming a constant breaks reading existing rows.
     */
    @TypeConverter
    fun fromTripType(value: Trip.Type): String {
        return value.name
    }

    @TypeConverter
    fun toTripType(value: String): Trip.Type {
        return Trip.Type.valueOf(value)
    }

    @TypeConverter
    fun fromTripStatus(value: Trip.Status): String {
        return value.name
    }

    @TypeConverter
    fun toTripStatus(value: String): Trip.Status {
        return Trip.Status.valueOf(value)
    }
}
