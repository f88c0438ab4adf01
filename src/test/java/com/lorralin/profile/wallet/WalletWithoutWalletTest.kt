package com.lorralin.profile.wallet

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A wallet check: a wallet push for an account the server keeps no wallet for opens the wallet screen, which says so. */
@RunWith(RobolectricTestRunner::class)
class WalletWithoutWalletTest : StandInServerTest() {

    @Test
    fun accountWithoutWalletIsToldSomethingWentWrong() {
        val home = HomeScreenStart.signedInHome("9800000003")
        val wallet = StartHarness.launch(StartHarness.openPush("0:1700000000%push21b", "sid" to "14",
            "title" to "Your wallet", "message" to "See your wallet"))
        assertEquals(WalletActivity::class.java, wallet.javaClass)
        var texts = emptyList<String>()
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(wallet); "Something went wrong" in texts })
        assertEquals(texts.toString(), listOf("Recent activity", "Uh oh!", "Something went wrong"), texts.take(3))
    }
}
