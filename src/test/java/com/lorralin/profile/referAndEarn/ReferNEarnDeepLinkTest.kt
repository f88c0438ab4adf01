package com.lorralin.profile.referAndEarn

import android.content.Intent
import android.net.Uri
import `in`.redbus.android.App
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.deeplink.DeepLinkingActivity
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.referral.ReferNEarnActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 36's older screen: ReferNEarnActivity, which Navigator.getReferAndEarnClass picks with the RDL profile off, opens on
 * the rbrefer link's intent and shows the account's served code (one start per JVM, so apart from ReferAndEarnDeepLinkTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class ReferNEarnDeepLinkTest : StandInServerTest() {

    @Test
    fun olderReferScreenShowsServedCode() {
        StartHarness.signIn("9800000001")
        val home = HomeScreenStart.returningUserHome()
        assertTrue(StartHarness.idleUntil { "Search bus" in StartHarness.visibleTexts(home) })
        while (StartHarness.nextStartedActivity() != null) { }
        StartHarness.launch(Intent(App.getContext(), DeepLinkingActivity::class.java).setData(Uri.parse("travelapp://rbrefer")))
        StartHarness.launch(Intent(StartHarness.awaitNextScreen()!!).setClass(App.getContext(), ReferNEarnActivity::class.java))
        val details = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        var texts = emptyList<String>()
        assertTrue(texts.toString(), StartHarness.idleUntil { texts = StartHarness.visibleTexts(details); "ASHA150" in texts })
        assertTrue(texts.toString(), "Refer a friend and earn 100 for each booking" in texts)
    }
}
