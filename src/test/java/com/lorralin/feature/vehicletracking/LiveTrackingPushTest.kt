package com.lorralin.feature.vehicletracking

import android.content.Intent
import android.net.Uri
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * A live tracking push (sid 34) for tomorrow's Bangalore - Chennai trip TS7K2Q9A opens the tracking screen,
 * which asks the stand-in tracking socket for the trip: the bus (KA 01 AF 4521) waits at its first stop, Majestic,
 * the boarding point's ETA is the schedule plus the served 12 minute delay, and the route's stops follow. The trackbus link
 * for the ticket tracks the same bus; one that names no ticket opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTrackingPushTest : StandInServerTest() {

    @Test
    fun trackingPushShowsServedBusAndStops() {
        val home = HomeScreenStart.signedInHome("9800000001")

        val next = StartHarness.openPush("0:1700000000%push28", "sid" to "34", "title" to "Track your bus",
            "message" to "Your bus to Chennai is on its way", "tin" to "TS7K2Q9A")
        assertEquals(VehicleTrackingActivity::class.java.name, next.component?.className)
        val screen = StartHarness.launch(next) as VehicleTrackingActivity
        var texts = emptyList<String>()
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(screen); "KA 01 AF 4521" in texts })
        // Boarding at Majestic 21:30, expected 21:42; Silk Board 22:10, the rest stops and Koyambedu follow.
        assertEquals(texts.toString(), listOf("21:30", "21:42", "Majestic", "Your Boarding Point", "22:10", "Silk Board"),
            texts.subList(texts.indexOf("21:30"), texts.indexOf("Silk Board") + 1))
        assertTrue(texts.toString(), texts.containsAll(listOf("Kaveri Travels", "Krishnagiri Food Court", "Koyambedu", "Your Dropping Point")))
        val bus = screen.viewModel.state().mapState.vehicleCurrentPosition!!
        assertEquals(12.9767 to 77.5713, bus.latitude to bus.longitude)

        // The trackbus link: one that names no ticket opens nothing, one for the ticket tracks the same bus.
        StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelapp.in/trackbus")))
        assertEquals(null, StartHarness.awaitNextScreen(Duration.ofSeconds(3)))
        StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelapp.in/trackbus?tin=TS7K2Q9A")))
        val linked = StartHarness.launch(StartHarness.awaitNextScreen()!!) as VehicleTrackingActivity
        assertTrue(StartHarness.idleUntil { "KA 01 AF 4521" in StartHarness.visibleTexts(linked) })
    }
}
