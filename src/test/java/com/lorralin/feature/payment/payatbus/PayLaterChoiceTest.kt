package com.lorralin.feature.payment.payatbus

import com.lorralin.feature.payment.ui.RPaymentV3Activity
import com.lorralin.feature.payment.ui.openPaymentScreen
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * Job 20: for an order in India the server also serves paying later at the bus; choosing it and paying asks to
 * reserve the seat to pay at the bus. Signed out, reserving asks to sign in first; signed in, it sends the order's
 * payment request with that instrument, the order staying unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class PayLaterChoiceTest : StandInServerTest() {

    @Test
    fun payAtBusServedForOrderAndReserved() {
        val pay = openPaymentScreen()
        val orderId = pay.viewModel.state().redPayState.orderState!!.orderId
        assertTrue("Pay later" in StartHarness.visibleTexts(pay))
        HomeScreenStart.tap(pay, "Pay at bus")
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(pay).count { it == "Pay 950.00" } == 2 })
        // The sheet over the payment screen asks to reserve the seat and pay at the bus; that needs a signed-in user.
        reserveSeat(pay)
        assertTrue(StartHarness.awaitNextScreen()!!.component!!.className.contains("Login"))
        StartHarness.signIn("9876543210")
        reserveSeat(pay)
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(60)) { StartHarness.server.orderStatus(orderId) == "UNPAID payment requested for 950.0" })
        assertEquals("Pay at bus", pay.viewModel.state().redPayState.selectedPaymentInstrumentData?.name)
    }

    private fun reserveSeat(pay: RPaymentV3Activity) {
        // The pay button opens the sheet once the screen has settled (also after the return from signing in).
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(40)) {
            runCatching { HomeScreenStart.tapInTopWindow("Reserve seat") }.isSuccess ||
                HomeScreenStart.tap(pay, "Pay 950.00").let { StartHarness.idleUntil(Duration.ofSeconds(3)) { false } }
        })
    }
}
