package com.lorralin.redpay.corev2.domain.sideeffects

import com.lorralin.feature.payment.ui.RPaymentV3Activity
import com.lorralin.feature.payment.ui.openPaymentScreen
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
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
 * Backing out of the gateway's page (the payment SDK reports the transaction cancelled) brings the payment
 * screen back to its options with the order unpaid; paying again sends a new payment request to the server.
 */
@RunWith(RobolectricTestRunner::class)
class GatewayBackRetryTest : StandInServerTest() {

    @Test
    fun backAtGatewayReturnsToPaymentForRetry() {
        val pay = openPaymentScreen()
        val orderId = pay.viewModel.state().redPayState.orderState!!.orderId
        HomeScreenStart.tap(pay, "Paytm")
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(pay).count { it == "Pay ₹950.00" } == 2 })
        HomeScreenStart.tap(pay, "Pay ₹950.00")
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(60)) { gateway(pay) != null })

        pay.onBackPressedDispatcher.onBackPressed()
        assertTrue(StartHarness.idleUntil { gateway(pay) == null && "Pay ₹950.00" in StartHarness.visibleTexts(pay) })
        assertEquals("UNPAID payment requested for 950.0", StartHarness.server.orderStatus(orderId))

        // Pay again once the options have settled after the back press (a tap before that is not taken).
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(60)) {
            gateway(pay)?.webPaymentData?.url?.contains("orderId=$orderId") == true ||
                HomeScreenStart.tap(pay, "Pay ₹950.00").let { StartHarness.idleUntil(Duration.ofSeconds(5)) { gateway(pay) != null } && false }
        })
        assertEquals("UNPAID payment requested for 950.0", StartHarness.server.orderStatus(orderId))
    }

    private fun gateway(pay: RPaymentV3Activity) =
        (pay.viewModel.state().redPayState.paymentCollectionState as? RedPayState.PaymentCollectionState.PaymentCollectionInProgressState)?.webState
}
