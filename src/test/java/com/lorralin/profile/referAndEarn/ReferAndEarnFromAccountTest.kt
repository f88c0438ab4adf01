package com.lorralin.profile.referAndEarn

import android.content.Intent
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.navigate.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Refer and earn (one start per JVM: the app keeps per-process state). */
@RunWith(RobolectricTestRunner::class)
class ReferAndEarnFromAccountTest : StandInServerTest() {

    /**
     * My account's Referrals opens the refer-and-earn screen Navigator.getReferAndEarnClass picks, with the account's
     * served code (ASHA150); its history lists the friends referred (Meera booked: 100 credited; Rohan pending), and
     * Refer now shares the code with its link.
     */
    @Test
    fun referralsShowServedCodeHistoryAndShare() {
        val home = HomeScreenStart.signedInHome("9800000001")
        val next = HomeScreenStart.openAccountRow(home, "Referrals", "Referrals")
        assertEquals(Navigator.getReferAndEarnClass().name, next.component?.className)

        val refer = StartHarness.launch(next)
        var texts = emptyList<String>()
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(refer); "ASHA150" in texts && "Refer a friend and earn 100 for each booking" in texts })
        assertTrue(texts.toString(), "Refer a friend and earn 100 for each booking" in texts)

        HomeScreenStart.tap(refer, "Referral history")
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(refer); "Meera Nair" in texts })
        val meera = texts.indexOf("Meera Nair")
        assertEquals(texts.toString(), "+ ₹100.00", texts[meera + 2])
        assertTrue(texts.toString(), texts[meera + 1].endsWith(" · Booked a bus ticket"))
        assertEquals(texts.toString(), listOf("Rohan Das", "Pending"), listOf(texts[meera + 3], texts[meera + 5]))

        HomeScreenStart.tap(refer, "Refer now")
        val share = StartHarness.awaitNextScreen()!!
        val sent = (share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: share).getStringExtra(Intent.EXTRA_TEXT)
        assertEquals("Use my code ASHA150 to get 150 off your first bus ticket: https://www.travelapp.example/refer?referralCode=ASHA150&referralAmount=150", sent)
    }
}
