package com.lorralin.profile.referAndEarn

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
import org.robolectric.annotation.Config

/** Job 36's link: an rbrefer link opens the refer-and-earn screen Navigator.getReferAndEarnClass picks, with the served code. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class ReferAndEarnDeepLinkTest : StandInServerTest() {

    @Test
    fun referLinkShowsServedCode() {
        StartHarness.signIn("9800000001")
        val home = HomeScreenStart.returningUserHome()
        assertTrue(StartHarness.idleUntil { "Search bus" in StartHarness.visibleTexts(home) })
        while (StartHarness.nextStartedActivity() != null) { }
        StartHarness.launch(Intent(App.getContext(), DeepLinkingActivity::class.java).setData(Uri.parse("travelapp://rbrefer")))
        val next = StartHarness.awaitNextScreen()!!
        assertEquals(Navigator.getReferAndEarnClass().name, next.component?.className)
        val refer = StartHarness.launch(next)
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(refer).containsAll(listOf("ASHA150", "Refer a friend and earn 100 for each booking")) })
    }
}
