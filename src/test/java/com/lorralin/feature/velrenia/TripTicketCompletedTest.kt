package com.lorralin.feature.velrenia

import com.lorralin.core.entities.velrenia.VelreNiaV3LaunchInfo
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.myBookings.busBooking.OldVelreNiaActivity
import `in`.redbus.android.navigate.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Compose trip screen (VelreNiaActivity, the one a served IS_RUBICON_VELRENIA_ENABLED picks; India's configuration
 * picks the legacy screen, see TripTicketTest) on the same input the app builds for a trip: its journey status, a
 * ticket whose served journey is over shows as completed.
 */
@RunWith(RobolectricTestRunner::class)
class TripTicketCompletedTest : StandInServerTest() {

    /** The account's Chennai - Bangalore trip 20 days ago (TS7K2R4D): "Completed" where an upcoming trip shows its duration. */
    @Test
    fun pastTripShowsCompleted() {
        StartHarness.signIn("9800000001")
        val home = HomeScreenStart.returningUserHome()
        // As the booking list opens a trip (MyBookingAdapter); the served configuration picks the legacy screen.
        Navigator.navigateToVelreNiaScreen(home, VelreNiaV3LaunchInfo("TS7K2R4D", true, true, "IND", false, false, null,
                false, "my_trips", null, null, null))
        val intent = StartHarness.awaitNextScreen()!!
        assertEquals(OldVelreNiaActivity::class.java.name, intent.component?.className)

        val ticket = StartHarness.launch(intent.setClass(RuntimeEnvironment.getApplication(), VelreNiaActivity::class.java))
        StartHarness.idleUntil { "Kaveri Travels" in StartHarness.visibleTexts(ticket) }

        val texts = StartHarness.visibleTexts(ticket)
        for (shown in listOf("Chennai", "Koyambedu", "22:00", "Bangalore", "Completed")) {
            assertTrue("$shown not in $texts", texts.any { shown in it })
        }
        assertFalse(texts.toString(), texts.any { "6h 20m" in it })
    }
}
