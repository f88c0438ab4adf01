package `in`.redbus.android.payment.bus.buspaymentfailuregft

import android.content.Intent
import android.net.Uri
import com.lorralin.feature.payment.ui.payWithPaytm
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * The wallet took the payment but the seats could not be booked (the server reports GFT for the order): back
 * from the wallet, the status check opens the failure screen, which shows the trip and the amount to refund that the
 * server holds for the order; the refund to the bank account is asked of the server and the order's refund status opens.
 */
@RunWith(RobolectricTestRunner::class)
class BookingFailedRefundTest : StandInServerTest() {

    @Test
    fun failedBookingShowsRefund() {
        val orderId = payWithPaytm()
        StartHarness.server.markOrderBookingFailed(orderId)

        StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelapp.in/payment/momo?orderId=$orderId")))
        StartHarness.launch(StartHarness.awaitNextScreen()!!)
        val next = StartHarness.awaitNextScreen(Duration.ofSeconds(60))!!
        assertEquals(BusPaymentFailureGFTActivity::class.java.name, next.component!!.className)
        val failure = StartHarness.launch(next)
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(failure).let { texts -> texts.any { it.endsWith(" 950.00") } &&
            texts.containsAll(listOf("Bangalore", "Chennai", "Kaveri Travels", "Selected seats L1", "Refund to bank account")) } })
        assertTrue(StartHarness.visibleTexts(failure).containsAll(listOf("Bangalore", "Chennai", "Kaveri Travels", "Selected seats L1", "Refund to bank account")))

        StartHarness.tap(failure.findViewById<android.view.View>(R.id.source_refund_button))
        val refund = StartHarness.awaitNextScreen()!!
        assertEquals("in.redbus.android.cancellation.ui.CancellationV2Activity", refund.component!!.className)
        assertEquals(orderId, refund.getStringExtra("orderUuid"))
        assertEquals("REFUNDED BACK_TO_SOURCE", StartHarness.server.orderStatus(orderId).substringBefore(" payment"))
    }
}
