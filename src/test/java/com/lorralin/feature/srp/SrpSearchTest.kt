package com.lorralin.feature.srp

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.navigate.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The home's bus search for two cities and a date opens the results screen, which lists the buses the server serves. */
@RunWith(RobolectricTestRunner::class)
class SrpSearchTest : StandInServerTest() {

    /**
     * Bangalore to Chennai tomorrow, chosen on the home's search widget: the results are the day's two served buses, each
     * with its times, its journey's duration and its free seats, under a header counting them.
     */
    @Test
    fun searchShowsServedBuses() {
        val home = HomeScreenStart.returningUserHome()
        HomeScreenStart.chooseCity(home, "Starting from", "Bangalore")
        HomeScreenStart.chooseCity(home, "To city", "Chennai")
        // The widget's "Tomorrow" sets the date and searches.
        HomeScreenStart.tap(home, "Tomorrow")
        val next = StartHarness.awaitNextScreen()
        assertEquals(Navigator.getSrpScreenClass().name, next?.component?.className)

        val srp = StartHarness.launch(next!!)
        StartHarness.idleUntil { StartHarness.visibleTexts(srp).any { it.contains("Kaveri Travels") } }
        val shown = StartHarness.visibleTexts(srp).joinToString(" | ")
        val day = SimpleDateFormat("dd MMM", Locale.US).format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }.time)
        // Sahyadri Express 06:15-12:15, 29 of 32 seats free; Kaveri Travels 21:30-04:00, 32 of 36 berths free.
        for (text in listOf("06:15 | 12:15 | 6h 00m | 29 | seats left", "Sahyadri Express",
                "21:30 | 04:00 | 6h 30m | 32 | seats left", "Kaveri Travels", "Bangalore | Chennai | 2 buses | $day")) {
            assertTrue("$text in $shown", shown.contains(text))
        }
    }
}
