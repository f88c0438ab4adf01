package `in`.redbus.android.payment.bus

import android.content.Intent
import android.view.View
import com.lorralin.feature.payment.ui.RPaymentV3Activity
import com.lorralin.feature.payment.ui.openPaymentScreen
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import `in`.redbus.android.R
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
 * Paying by net banking (HDFC Bank) hands over to the bank's page, and the payment screen listens to the live
 * updates of the order's payment, which report its status as the server holds it. Once the server has the payment
 * failed, the failure screen opens and says the payment was not received; retry goes back to payment.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentFailedLiveUpdateTest : StandInServerTest() {

    @Test
    fun failedPaymentReportedLiveOpensFailureScreenAndRetry() {
        val pay = openPaymentScreen()
        val orderId = pay.viewModel.state().redPayState.orderState!!.orderId
        // Choosing the bank pays at once: its page opens, and after the served delay the screen subscribes to the
        // order's live updates. (Tapped again until the options take the tap, as a loaded machine may drop the first.)
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(60)) {
            collection(pay) != null || HomeScreenStart.tap(pay, "HDFC Bank").let { StartHarness.idleUntil(Duration.ofSeconds(5)) { collection(pay) != null } && false }
        })
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(60)) { collection(pay)?.isPubSubActive == true })
        assertEquals("UNPAID payment requested for 950.0", StartHarness.server.orderStatus(orderId))

        StartHarness.server.markOrderPaymentFailed(orderId)
        val next = StartHarness.awaitNextScreen(Duration.ofSeconds(60))!!
        assertEquals(BusPaymentFailureActivity::class.java.name, next.component!!.className)
        assertEquals(orderId, next.getStringExtra("payment_failure_reference"))
        // The live update said FAILED: the screen shows the payment was not received (WFT); the order stays unpaid.
        assertEquals("WFT", next.getStringExtra("payment_failure_type"))
        val failure = StartHarness.launch(next)
        assertTrue(StartHarness.visibleTexts(failure).toString(), "Payment not recieved" in StartHarness.visibleTexts(failure))
        assertEquals("UNPAID payment requested for 950.0, failed", StartHarness.server.orderStatus(orderId))

        // Retry brings the payment screen under it back to the front, where paying again sends a new request.
        val retry = failure.findViewById<View>(R.id.retry_btn)
        assertEquals(View.VISIBLE, retry.visibility)   // retry is served on (IS_RETRY_BOOKING_ENABLED)
        StartHarness.tap(retry)
        val back = StartHarness.awaitNextScreen()!!
        assertEquals(RPaymentV3Activity::class.java.name, back.component!!.className)
        assertTrue(back.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        HomeScreenStart.tap(pay, "HDFC Bank")
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(60)) { StartHarness.server.orderStatus(orderId) == "UNPAID payment requested for 950.0" })
    }

    private fun collection(pay: RPaymentV3Activity) =
        pay.viewModel.state().redPayState.paymentCollectionState as? RedPayState.PaymentCollectionState.PaymentCollectionInProgressState
}
