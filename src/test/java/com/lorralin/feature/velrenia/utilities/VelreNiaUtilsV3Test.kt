/*
 * Parses minimal ticket JSON into TicketDetailPoko with Gson and checks two VelreNiaUtilsV3
 * results: the journey timestamps it derives and the itinerary it copies from the ticket.
 */
package com.lorralin.feature.velrenia.utilities

import com.google.gson.Gson
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Locale

class VelreNiaUtilsV3Test {

    @Test
    fun missingDropTimeFallsBackToEightHoursAfterBoardingWithoutMovingBoarding() {
        // Only the boarding time is served and the dropping details are empty, so the dropping
        // time has to be derived.
        val ticket = Gson().fromJson(
            """{"BPDetails":{"DateTimeValue":"2024-01-15T21:30"},"DPDetails":{}}""",
            TicketDetailPoko::class.java
        )
        // SimpleDateFormat with no zone set parses in the JVM's default time zone.
        val boarding = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH).parse("2024-01-15T21:30")!!.time

        val (_, boardingMillis, droppingMillis) = VelreNiaUtilsV3.getJourneyTimestamps(ticket)

        assertEquals(boarding, boardingMillis)
        // Eight hours in milliseconds is 8 × 60 × 60 × 1000 = 28,800,000, added to the boarding
        // instant.
        assertEquals(boarding + 8 * 60 * 60 * 1000L, droppingMillis)
    }

    @Test
    fun legacyItineraryCarriesTheTicketsExclusions() {
        val ticket = Gson().fromJson(
            """{"PassengerDetails":[],"TicketFare":{},"BPDetails":{},"DPDetails":{},
               "ItineraryData":{"inclusions":[{"key":1,"value":"Breakfast"}],
                                "exclusions":[{"key":2,"value":"Entry tickets"}]}}""",
            TicketDetailPoko::class.java
        )

        val itinerary = VelreNiaUtilsV3.getLegacyJourneyFeatureData(ticket).itineraryData!!

        assertEquals(listOf("Breakfast"), itinerary.inclusions.map { it.value })
        // Comparing key and value pairs makes a lost or changed key fail too, not only a wrong
        // text.
        assertEquals(listOf(2 to "Entry tickets"), itinerary.exclusions.map { it.key to it.value })
    }
}
