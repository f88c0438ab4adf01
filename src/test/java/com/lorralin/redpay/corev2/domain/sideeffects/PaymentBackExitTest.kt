package com.lorralin.redpay.corev2.domain.sideeffects

import com.lorralin.feature.payment.ui.openPaymentScreen
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A back press on the payment screen goes through RedPay's back handling: on its first screen the payment screen is
 * asked, and it shows its exit sheet instead of closing.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentBackExitTest : StandInServerTest() {

    @Test
    fun backOnPaymentShowsExitSheet() {
        val pay = openPaymentScreen()
        pay.onBackPressedDispatcher.onBackPressed()
        assertTrue(StartHarness.idleUntil { "Continue booking" in StartHarness.visibleTexts(pay) })
        assertFalse(pay.isFinishing)
    }
}
