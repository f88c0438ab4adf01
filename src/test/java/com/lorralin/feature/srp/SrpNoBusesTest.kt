package com.lorralin.feature.srp

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bus search's empty branch: a search for a pair of cities no bus runs between shows the "no buses" state naming both cities. */
@RunWith(RobolectricTestRunner::class)
class SrpNoBusesTest : StandInServerTest() {

    @Test
    fun routeWithoutBusesShowsNoBusesState() {
        val home = HomeScreenStart.returningUserHome()
        // The stand-in's data set has no bus from Bangalore to Pune.
        val srp = HomeScreenStart.searchTomorrow(home, "Bangalore", "Pune")

        StartHarness.idleUntil { "No buses found" in StartHarness.visibleTexts(srp) }
        val shown = StartHarness.visibleTexts(srp).joinToString(" | ")
        assertTrue(shown, shown.contains("No buses found | No buses run from Bangalore to Pune on this day"))
        assertTrue(shown, shown.contains("Bangalore | Pune | 0 buses"))
    }
}
