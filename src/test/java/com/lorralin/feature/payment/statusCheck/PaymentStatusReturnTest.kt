package com.lorralin.feature.payment.statusCheck

import android.content.Intent
import android.net.Uri
import com.lorralin.feature.payment.ui.payWithPaytm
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
 * Paying with a wallet hands over to the wallet; back from it, the return link opens the status check for the
 * order, which shows the status the server reports: unpaid, the payment can't be confirmed yet and the user may check
 * again; once paid, checking again opens the booked ticket.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentStatusReturnTest : StandInServerTest() {

    @Test
    fun returnFromWalletShowsServerStatusOfOrder() {
        val orderId = payWithPaytm()

        // Back from the wallet, its return link opens the status check for the order.
        StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelapp.in/payment/momo?orderId=$orderId")))
        val status = StartHarness.launch(StartHarness.awaitNextScreen()!!) as PaymentRedirectionActivity
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(60)) { "We are not able to confirm your payment status" in StartHarness.visibleTexts(status) })

        StartHarness.server.markOrderPaid(orderId)
        HomeScreenStart.tap(status, "Check payment status")
        assertEquals("TT" + orderId.substring(0, 8).uppercase(), StartHarness.awaitNextScreen()!!.getStringExtra("ticket_id"))
    }
}
