package com.lorralin.profile.wallet

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.navigate.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A wallet push (sid 14) for a signed-in user whose app has run opens the wallet screen that
 * Navigator.getWalletClass picks for the served configuration, with the account's served balance and history.
 */
@RunWith(RobolectricTestRunner::class)
class WalletPushTest : StandInServerTest() {

    @Test
    fun walletPushShowsServedBalanceAndHistory() {
        val home = HomeScreenStart.signedInHome("9800000001")

        val next = StartHarness.openPush("0:1700000000%push21", "sid" to "14", "title" to "Cashback added",
            "message" to "Cashback was added to your wallet")
        assertEquals(Navigator.getWalletClass().name, next.component?.className)
        assertEquals(WalletActivity::class.java.name, next.component?.className)

        // Balance: 350 refund less 120 used is the account's own cash, 150 cashback less 50 expired its offer cash.
        val wallet = StartHarness.launch(next)
        var texts = emptyList<String>()
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(wallet); "Recent activity" in texts && "-₹120.00" in texts && texts.containsAll(listOf("₹330.00", "Wallet balance", "Your cash ₹230.00", "Offer cash ₹100.00")) })
        assertTrue(texts.toString(), texts.containsAll(listOf("₹330.00", "Wallet balance", "Your cash ₹230.00", "Offer cash ₹100.00")))
        assertEquals(texts.toString(), listOf("-₹50.00", "-₹120.00", "+₹150.00", "+₹350.00"), texts.filter { Regex("[+-]₹[0-9.]+").matches(it) })
        assertTrue(texts.toString(), "Your cash · Used for ticket TS7K2Q9A" in texts)

        // Added: the server's credits only.
        HomeScreenStart.tap(wallet, "Added")
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(wallet); "-₹120.00" !in texts && "+₹150.00" in texts })
        assertEquals(texts.toString(), listOf("+₹150.00", "+₹350.00"), texts.filter { Regex("[+-]₹[0-9.]+").matches(it) })
    }
}
