package com.lorralin.feature.payment.ui

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * A code typed in the payment screen's coupon field is checked by the server's offer rules. An unknown code
 * comes back invalid with the server's message shown in the coupon panel and leaves the total at 950; FIRSTBUS (10% of
 * the fare, at most 150) then lowers it to 855.
 */
@RunWith(RobolectricTestRunner::class)
class OfferCodeTest : StandInServerTest() {

    @Test
    fun typedOfferCodeCheckedByServerRules() {
        val pay = openPaymentScreen()
        HomeScreenStart.tap(pay, "Have a coupon code?")
        assertTrue(StartHarness.idleUntil { "Apply" in StartHarness.visibleTexts(pay) })
        HomeScreenStart.typeInto(pay, 0, "NOSUCHCODE")
        HomeScreenStart.tap(pay, "Apply")
        // The coupon panel shows the server's message under the code.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { StartHarness.visibleTexts(pay).containsAll(listOf("The offer code NOSUCHCODE is not valid.", "Pay ₹950.00")) })
        assertTrue("Pay ₹950.00" in StartHarness.visibleTexts(pay))

        HomeScreenStart.typeInto(pay, 0, "FIRSTBUS")
        HomeScreenStart.tap(pay, "Apply")
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { "Pay ₹855.00" in StartHarness.visibleTexts(pay) })
        assertTrue(StartHarness.idleUntil { "Offer applied: you save 95 on this booking." in StartHarness.visibleTexts(pay) })
    }
}
