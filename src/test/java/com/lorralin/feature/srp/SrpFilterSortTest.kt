package com.lorralin.feature.srp

import android.app.Activity
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** On the results screen the filter sheet narrows the served buses, clearing restores them, a sort reorders them. */
@RunWith(RobolectricTestRunner::class)
class SrpFilterSortTest : StandInServerTest() {

    /**
     * Bangalore to Chennai tomorrow lists Sahyadri Express (06:15) before Kaveri Travels (21:30). The operator Kaveri
     * Travels keeps only its bus; adding the morning departures leaves none, and the screen says so with a "Clear
     * filter" button, once, which brings both back; sorting by best rated puts Kaveri Travels (4.4) first. The sleeper bus type,
     * the boarding point KR Puram and the dropping point Guindy each keep only the bus that fits.
     */
    @Test
    fun filtersNarrowClearRestoresSortReorders() {
        val home = HomeScreenStart.returningUserHome()
        val srp = HomeScreenStart.searchTomorrow(home, "Bangalore", "Chennai")
        // The filter bar comes with the served filter meta, whichever of it and the list comes first.
        assertTrue(StartHarness.idleUntil { "Filter" in StartHarness.visibleTexts(srp) && shows(srp, "Kaveri Travels", "Sahyadri Express") } || throw AssertionError(StartHarness.visibleTexts(srp).toString()))
        assertTrue(order(srp).toString(), order(srp) == listOf("Sahyadri Express", "Kaveri Travels"))

        choose(srp, "Filter", "Bus operator", "Kaveri Travels")
        assertTrue(StartHarness.idleUntil { shows(srp, "Kaveri Travels") && !shows(srp, "Sahyadri Express") })

        // Kaveri Travels runs no morning bus: no bus is left, and the screen offers to clear the filters.
        choose(srp, "Filter", "Departure time", "Morning")
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(srp).containsAll(listOf("Clear filter", "No bus matches the filters you chose")) })
        val shown = StartHarness.visibleTexts(srp)
        assertTrue(shown.toString(), "No bus matches the filters you chose" in shown && shown.count { it == "Clear filter" } == 1 && !shows(srp, "Kaveri Travels"))
        assertTrue(HomeScreenStart.tapInTopWindow("Clear filter"))
        // Both buses come back, and the filter button's badge no longer counts the two cleared filters.
        assertTrue(StartHarness.idleUntil { shows(srp, "Kaveri Travels", "Sahyadri Express") && "2" !in StartHarness.visibleTexts(srp) })

        choose(srp, "Sort", "Sort by", "Best rated first")
        assertTrue(StartHarness.idleUntil { order(srp) == listOf("Kaveri Travels", "Sahyadri Express") })

        // Bus type, boarding and dropping points narrow the list too; an option chosen again is taken off.
        for ((group, option, left) in listOf(Triple("Bus type", "Sleeper", "Kaveri Travels"),
                Triple("Boarding points", "KR Puram", "Sahyadri Express"), Triple("Dropping points", "Guindy", "Kaveri Travels"))) {
            choose(srp, "Filter", group, option)
            assertTrue(option, StartHarness.idleUntil { order(srp) == listOf(left) })
            choose(srp, "Filter", group, option)
            assertTrue(option, StartHarness.idleUntil { order(srp).size == 2 })
        }
    }

    /** Opens the sheet from the filter bar's [chip], picks [option] in its [group] and applies it. */
    private fun choose(srp: Activity, chip: String, group: String, option: String) {
        assertTrue(StartHarness.idleUntil { chip in HomeScreenStart.windowTexts() && HomeScreenStart.tapInTopWindow(chip) && StartHarness.idleUntil(java.time.Duration.ofSeconds(2)) { group in HomeScreenStart.windowTexts() } })
        HomeScreenStart.tapInTopWindow(group)
        assertTrue(StartHarness.idleUntil { option in HomeScreenStart.windowTexts() })
        assertTrue(HomeScreenStart.tapInTopWindow(option))
        StartHarness.idleUntil(java.time.Duration.ofSeconds(1)) { false }
        assertTrue(HomeScreenStart.tapInTopWindow("Apply"))
        StartHarness.idleUntil { "Apply" !in HomeScreenStart.windowTexts() }
    }

    private fun shows(srp: Activity, vararg operators: String) = operators.all { op -> StartHarness.visibleTexts(srp).any { it.contains(op) } }

    private fun order(srp: Activity) = StartHarness.visibleTexts(srp).mapNotNull { shown -> listOf("Kaveri Travels", "Sahyadri Express").firstOrNull { shown.contains(it) } }
}
