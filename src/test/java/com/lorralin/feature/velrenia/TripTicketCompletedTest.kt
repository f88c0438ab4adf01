package com.lorralin.feature.velrenia

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Compose trip screen (VelreNiaActivity, the one Indonesia's served IS_RUBICON_VELRENIA_ENABLED picks; India's
 * configuration picks VelreNiaV3Activity for a past trip) that the Bookings tab's Completed page starts for a trip: its
 * journey status, a ticket whose served journey is over shows as completed.
 */
@RunWith(RobolectricTestRunner::class)
class TripTicketCompletedTest : StandInServerTest() {

    /** The account's Jakarta - Bandung trip 20 days ago (TS9A1C3H): "Completed" where an upcoming trip shows its duration. */
    @Test
    fun pastTripShowsCompleted() {
        val ticket = HomeScreenStart.openTrip("TS9A1C3H")
        StartHarness.idleUntil { StartHarness.visibleTexts(ticket).let { texts ->
            "Nusantara Trans" in texts && listOf("Jakarta", "Pasar Minggu", "15:30", "Bandung", "Completed").all { shown -> texts.any { shown in it } } } }

        val texts = StartHarness.visibleTexts(ticket)
        for (shown in listOf("Jakarta", "Pasar Minggu", "15:30", "Bandung", "Completed")) {
            assertTrue("$shown not in $texts", texts.any { shown in it })
        }
        assertFalse(texts.toString(), texts.any { "3h 30m" in it })
    }
}
