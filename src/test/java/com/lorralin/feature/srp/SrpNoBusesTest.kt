package com.lorralin.feature.srp

import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 8, its empty branch: a search for a pair of cities no bus runs between shows the "no buses" state naming both cities. */
@RunWith(RobolectricTestRunner::class)
class SrpNoBusesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StartHarness.server.javaClass.getDeclaredField("verbose").apply { isAccessible = true }.setBoolean(StartHarness.server, true)
        }
    }

    @Test
    fun routeWithoutBusesShowsNoBusesState() {
        val home = HomeScreenStart.returningUserHome()
        // The stand-in's data set has no bus from Bangalore to Pune.
        HomeScreenStart.chooseCity(home, "Starting from", "Bangalore")
        HomeScreenStart.chooseCity(home, "To city", "Pune")
        HomeScreenStart.tap(home, "Tomorrow")
        val srp = StartHarness.launch(StartHarness.awaitNextScreen()!!)

        StartHarness.idleUntil { "No buses found" in StartHarness.visibleTexts(srp) }
        val shown = StartHarness.visibleTexts(srp).joinToString(" | ")
        assertTrue(shown, shown.contains("No buses found | No buses run from Bangalore to Pune on this day"))
        assertTrue(shown, shown.contains("Bangalore | Pune | 0 buses"))
    }
}
