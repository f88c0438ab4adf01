package com.lorralin.profile.wallet

import android.content.Intent
import android.net.Uri
import `in`.redbus.android.App
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.deeplink.DeepLinkingActivity
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The wallet link: an rbwallet link opens the wallet screen Navigator.getWalletClass picks for India's served configuration,
 * with the account's served balance (the older screen, for a user served the RDL profile off: ReferNEarnDeepLinkTest).
 */
@RunWith(RobolectricTestRunner::class)
class WalletDeepLinkTest : StandInServerTest() {

    @Test
    fun walletLinkShowsServedBalance() {
        StartHarness.signIn("9800000001")
        val home = HomeScreenStart.returningUserHome()
        assertTrue(StartHarness.idleUntil { "Search bus" in StartHarness.visibleTexts(home) })
        while (StartHarness.nextStartedActivity() != null) { }
        StartHarness.launch(Intent(App.getContext(), DeepLinkingActivity::class.java).setData(Uri.parse("travelapp://rbwallet")))
        val next = StartHarness.awaitNextScreen()!!
        assertEquals(WalletActivity::class.java.name, next.component?.className)
        val wallet = StartHarness.launch(next)
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(wallet).containsAll(listOf("₹330.00", "Your cash ₹230.00", "Offer cash ₹100.00")) })
    }
}
