package com.lorralin.feature.locationpicker

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The home widget's cities are chosen in the location picker, by typing letters that the server's city search matches. */
@RunWith(RobolectricTestRunner::class)
class LocationPickerSearchTest : StandInServerTest() {

    /**
     * "co" typed in the "Starting from" picker lists Coimbatore (not one of the top cities it opens with), whose pick fills
     * the widget; the same city picked as "To city" too is refused by the search with the app's message, and nothing opens.
     */
    @Test
    fun typedLettersListMatchingCities() {
        val home = HomeScreenStart.returningUserHome()
        HomeScreenStart.chooseCity(home, "Starting from", "Coimbatore", typed = "co")
        HomeScreenStart.chooseCity(home, "To city", "Coimbatore", typed = "Coim")
        val shown = StartHarness.visibleTexts(home)
        assertTrue("$shown", shown.containsAll(listOf("Starting from", "Coimbatore", "To city")))
        assertEquals(2, shown.count { it == "Coimbatore" })

        HomeScreenStart.tap(home, "Search bus")
        StartHarness.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Please enter a valid input", ShadowToast.getTextOfLatestToast())
        assertNull(StartHarness.nextStartedActivity())
    }
}
