package com.lorralin.redpay.foundationv2.domain.sideeffects.wallet

import com.lorralin.feature.payment.ui.openPaymentScreen
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * On the payment screen of a signed-in user, a wallet the server reports unlinked with linking on (MobiKwik)
 * asks for the phone number to link; a number the server can't take gives the linking error, a good one sends the link
 * request and hands over to the wallet's own page (the stand-in never reports the wallet linked).
 */
@RunWith(RobolectricTestRunner::class)
class WalletLinkAtPaymentTest : StandInServerTest() {

    @Test
    fun linkingWalletHandsOverToItsPage() {
        StartHarness.signIn("9800000001")
        val pay = openPaymentScreen()
        assertTrue(StartHarness.idleUntil { "Link" in StartHarness.visibleTexts(pay) })
        HomeScreenStart.tap(pay, "MobiKwik")
        assertTrue(StartHarness.idleUntil { "Pay with MobiKwik" in StartHarness.visibleTexts(pay) })
        HomeScreenStart.typeInto(pay, 0, "98765")
        HomeScreenStart.tapInTopWindow("Link and pay")
        assertTrue(StartHarness.idleUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("Error linking account", ShadowToast.getTextOfLatestToast())
        assertNull(StartHarness.server.walletLinkRequest("252"))
        assertTrue(StartHarness.idleUntil { "Pay with MobiKwik" !in StartHarness.visibleTexts(pay) })
        StartHarness.idleUntil(Duration.ofSeconds(3)) { false }   // the sheet's exit and the progress it showed

        HomeScreenStart.tap(pay, "MobiKwik")
        assertTrue(StartHarness.idleUntil { "Pay with MobiKwik" in StartHarness.visibleTexts(pay) })
        HomeScreenStart.typeInto(pay, 0, "9876543210")
        HomeScreenStart.tapInTopWindow("Link and pay")
        assertTrue(StartHarness.idleUntil { "Link a wallet" !in StartHarness.visibleTexts(pay) })
        assertEquals(1, ShadowToast.shownToastCount())
        // MobiKwik's link request reached the stand-in with the number (the sheet puts India's code 91 before it).
        assertEquals("919876543210", StartHarness.server.walletLinkRequest("252"))
    }
}
