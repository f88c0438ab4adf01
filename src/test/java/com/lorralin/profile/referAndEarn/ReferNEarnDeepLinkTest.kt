package com.lorralin.profile.referAndEarn

import android.content.Intent
import android.net.Uri
import `in`.redbus.android.App
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.deeplink.DeepLinkingActivity
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.referral.ReferNEarnActivity
import `in`.redbus.android.wallets.WalletEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The older screens Navigator picks for a user served IS_RDL_PROFILE_ENABLED off (one start per JVM, so apart from
 * ReferAndEarnDeepLinkTest and WalletDeepLinkTest): the wallet push (sid 14) opens WalletEntryActivity, which says
 * India's served configuration enables no wallets there and closes; the rbrefer link opens ReferNEarnActivity,
 * which shows the account's served code.
 */
@RunWith(RobolectricTestRunner::class)
class ReferNEarnDeepLinkTest : StandInServerTest() {

    @Test
    fun olderWalletAndReferScreens() {
        StartHarness.server.serveConfig("IND", "FeatureConfig", "IS_RDL_PROFILE_ENABLED", false)
        StartHarness.signIn("9800000001")
        val home = HomeScreenStart.returningUserHome()
        assertTrue(StartHarness.idleUntil { "Search bus" in StartHarness.visibleTexts(home) })
        while (StartHarness.nextStartedActivity() != null) { }
        val wallet = StartHarness.openPush("0:1700000000%push36w", "sid" to "14", "title" to "Your wallet", "message" to "See your wallet")
        assertEquals(WalletEntryActivity::class.java.name, wallet.component?.className)
        val other = StartHarness.launch(wallet)
        assertTrue(StartHarness.idleUntil { other.isFinishing })
        assertEquals("Wallets not available", ShadowToast.getTextOfLatestToast())
        while (StartHarness.nextStartedActivity() != null) { }
        StartHarness.launch(Intent(App.getContext(), DeepLinkingActivity::class.java).setData(Uri.parse("travelapp://rbrefer")))
        val next = StartHarness.awaitNextScreen()!!
        assertEquals(ReferNEarnActivity::class.java.name, next.component?.className)
        StartHarness.launch(next)
        val details = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        var texts = emptyList<String>()
        assertTrue(texts.toString(), StartHarness.idleUntil { texts = StartHarness.visibleTexts(details); "ASHA150" in texts && "Refer a friend and earn 100 for each booking" in texts })
        assertTrue(texts.toString(), "Refer a friend and earn 100 for each booking" in texts)
    }
}
