package com.lorralin.profile.accountSettings

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.AuthUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Deleting the account of a signed-in user with no trip to come, from the account tab's settings. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest : StandInServerTest() {

    /** Kiran Rao has no trip ahead: the server deactivates the account, the app signs out and opens home. */
    @Test
    fun deletionDeactivatesTheAccountAndSignsOut() {
        val home = HomeScreenStart.signedInHome("9800000077")
        val settings = StartHarness.launch(HomeScreenStart.openAccountRow(home, "Kiran Rao", "Account settings"))
        for ((text, next) in listOf("Delete account" to "Delete my account", "Delete my account" to "Yes delete")) {
            StartHarness.idleUntil { text in StartHarness.visibleTexts(settings) }
            HomeScreenStart.tap(settings, text)
            StartHarness.idleUntil { next in StartHarness.visibleTexts(settings) }
        }
        HomeScreenStart.tap(settings, "Yes delete")

        assertTrue(StartHarness.idleUntil { !AuthUtils.isUserSignedIn() })
        assertNull(StartHarness.server.accountName("9800000077"))
        assertTrue(StartHarness.idleUntil { settings.isFinishing })
        assertEquals(Navigator.getHomeScreenClass().name, StartHarness.nextStartedActivity()?.component?.className)
    }
}
