package com.lorralin.profile.accountSettings

import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Account settings, reached from the home's account tab of a signed-in user: deleting the account, signing out. */
@RunWith(RobolectricTestRunner::class)
class SignOutTest : StandInServerTest() {

    /** The server keeps an account with a trip still to come (the sheet says so); signing out ends the session and opens home. */
    @Test
    fun deletionIsRefusedWithATripAheadAndSignOutClearsTheSession() {
        val settings = HomeScreenStart.openAccountScreen("9800000002", "Vikram Shetty", "Account settings", AccountSettingsActivity::class.java)
        StartHarness.idleUntil { "Delete account" in StartHarness.visibleTexts(settings) }

        HomeScreenStart.tap(settings, "Delete account")
        StartHarness.idleUntil { "Delete my account" in StartHarness.visibleTexts(settings) }
        HomeScreenStart.tap(settings, "Delete my account")
        StartHarness.idleUntil { "Yes delete" in StartHarness.visibleTexts(settings) }
        HomeScreenStart.tap(settings, "Yes delete")
        // Vikram's trip TS7K2Q9B leaves tomorrow: the server counts it and keeps the account.
        assertTrue(StartHarness.idleUntil { "1 trip still to come" in StartHarness.visibleTexts(settings) })
        assertTrue(AuthUtils.isUserSignedIn())

        // Back closes the sheets, then the delete screen.
        for (step in 1..3) {
            (settings as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
            if (StartHarness.idleUntil(java.time.Duration.ofSeconds(2)) { "Log out" in StartHarness.visibleTexts(settings) }) break
        }
        HomeScreenStart.tap(settings, "Log out")
        StartHarness.idleUntil { "Yes log out" in StartHarness.visibleTexts(settings) }
        // The analytics client id outlives the session; the user's cached files do not.
        AppUtils.getCommonSharedPrefs()!!.edit().putString("MRI_ClientID", "client-7").commit()
        val ticket = java.io.File(settings.cacheDir, "ticket.pdf").apply { writeText("TS7K2Q9B") }
        HomeScreenStart.tap(settings, "Yes log out")
        assertTrue(StartHarness.idleUntil { settings.isFinishing })
        assertEquals("client-7", AppUtils.getCommonSharedPrefs()!!.getString("MRI_ClientID", ""))
        assertFalse(ticket.exists())
        assertFalse(AuthUtils.isUserSignedIn())
        assertNull(Utils.getAuthToken())
        assertEquals(Navigator.getHomeScreenClass().name, StartHarness.nextStartedActivity()?.component?.className)
    }
}
