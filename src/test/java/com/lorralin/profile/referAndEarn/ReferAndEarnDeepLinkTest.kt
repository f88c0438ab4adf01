package com.lorralin.profile.referAndEarn

import android.app.Activity
import android.content.Intent
import android.net.Uri
import `in`.redbus.android.App
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.deeplink.DeepLinkingActivity
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.navigate.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The refer-and-earn link: an rbrefer link opens the refer-and-earn screen Navigator.getReferAndEarnClass picks; signed out, it asks to log in first, then shows the served code. */
@RunWith(RobolectricTestRunner::class)
class ReferAndEarnDeepLinkTest : StandInServerTest() {

    @Test
    fun referLinkShowsServedCode() {
        val home = HomeScreenStart.returningUserHome()
        assertTrue(StartHarness.idleUntil { "Search bus" in StartHarness.visibleTexts(home) })
        while (StartHarness.nextStartedActivity() != null) { }
        StartHarness.launch(Intent(App.getContext(), DeepLinkingActivity::class.java).setData(Uri.parse("travelapp://rbrefer")))
        val next = StartHarness.awaitNextScreen()!!
        assertEquals(Navigator.getReferAndEarnClass().name, next.component?.className)
        val refer = StartHarness.launch(next)
        // Signed out, the screen first asks the user to log in; once logged in, it shows the account's code.
        val login = StartHarness.awaitNextScreen()!!
        assertEquals("Refer n earn", login.getStringExtra("login_context"))
        StartHarness.signIn("9800000001")
        shadowOf(refer).receiveResult(login, Activity.RESULT_OK, null)
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(refer).containsAll(listOf("ASHA150", "Refer a friend and earn 100 for each booking")) })
    }
}
