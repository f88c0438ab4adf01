package com.lorralin.profile.gstDetails

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** My account's "GST details": a GSTIN the served rule refuses is flagged; valid details are saved at the server and come back. */
@RunWith(RobolectricTestRunner::class)
class GstDetailsSaveTest : StandInServerTest() {

    @Test
    fun invalidGstinIsFlaggedAndValidDetailsSaved() {
        StartHarness.signIn("9800000004")
        val home = HomeScreenStart.returningUserHome()
        val intent = HomeScreenStart.openAccountRow(home, "Rohan Das", "GST details")
        assertEquals(GstDetailActivity::class.java.name, intent.component?.className)
        val screen = StartHarness.launch(intent)
        StartHarness.idleUntil { "GSTIN" in StartHarness.visibleTexts(screen) }
        // Each typed field settles before the next (the screen's side effect reads the latest state for each field)
        fun type(field: String, text: String) { HomeScreenStart.tap(screen, field); HomeScreenStart.typeText(screen, text); StartHarness.idleUntil(Duration.ofSeconds(1)) { false } }
        type("Business name", "Das Travels")
        type("Business address", "12 Park Street, Kolkata")
        type("Business email", "accounts@dastravels.example")
        type("GSTIN", "19ABCDE1234F1Z")
        assertTrue(StartHarness.idleUntil { "Enter a valid 15-character GSTIN" in StartHarness.visibleTexts(screen) })

        type("GSTIN", "19ABCDE1234F1Z5")
        assertTrue(StartHarness.idleUntil { "Enter a valid 15-character GSTIN" !in StartHarness.visibleTexts(screen) })
        HomeScreenStart.tap(screen, "Save GST details")
        assertTrue(StartHarness.idleUntil { "Changes saved" in StartHarness.visibleTexts(screen) })
        val again = StartHarness.launch(intent)
        assertTrue(StartHarness.idleUntil { "19ABCDE1234F1Z5" in StartHarness.visibleTexts(again) })
    }
}
