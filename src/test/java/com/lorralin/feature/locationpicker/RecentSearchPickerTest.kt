package com.lorralin.feature.locationpicker

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A finished search is offered as a recent search the next time the location picker opens. */
@RunWith(RobolectricTestRunner::class)
class RecentSearchPickerTest : StandInServerTest() {

    /**
     * After a search from Bangalore to Chennai the user picks Mumbai as the start; the picker opened again lists
     * "Bangalore - Chennai" under recent searches, and tapping it puts both cities back into the home widget. The app
     * started again lists it too.
     */
    @Test
    fun finishedSearchIsRecentInPicker() {
        val home = HomeScreenStart.returningUserHome()
        val srp = HomeScreenStart.searchTomorrow(home, "Bangalore", "Chennai")
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(srp).any { it.contains("Kaveri Travels") } })
        HomeScreenStart.chooseCity(home, "Starting from", "Mumbai")
        assertEquals(listOf("Mumbai", "Chennai"), widgetCities(home))

        HomeScreenStart.tap(home, "Mumbai")
        val pickerIntent = StartHarness.awaitNextScreen()!!
        val picker = StartHarness.launch(pickerIntent)
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(picker).containsAll(listOf("Recent searches", "Bangalore - Chennai")) })
        HomeScreenStart.tap(picker, "Bangalore - Chennai")
        assertTrue(StartHarness.idleUntil { picker.isFinishing })
        shadowOf(home).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertTrue(StartHarness.idleUntil { widgetCities(home) == listOf("Bangalore", "Chennai") })

        // The next start of the app offers the search again.
        val again = HomeScreenStart.returningUserHome()
        StartHarness.idleUntil { "Starting from" in StartHarness.visibleTexts(again) }
        HomeScreenStart.tap(again, "Starting from")
        val nextPicker = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(nextPicker).containsAll(listOf("Recent searches", "Bangalore - Chennai")) })
    }
}

/** The home search widget's cities: what it shows after "Starting from" and after "To city". */
private fun widgetCities(home: android.app.Activity): List<String> =
    StartHarness.visibleTexts(home).let { texts -> listOf("Starting from", "To city").map { texts[texts.indexOf(it) + 1] } }
