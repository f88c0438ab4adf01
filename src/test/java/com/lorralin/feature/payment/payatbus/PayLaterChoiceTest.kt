package com.lorralin.feature.payment.payatbus

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.lorralin.feature.payment.ui.RPaymentV3Activity
import com.lorralin.feature.payment.ui.openPaymentScreen
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.payment.bus.voucher.PayAtBusVoucherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Job 20: for an order in India the server also serves paying later at the bus; choosing it and paying asks to
 * reserve the seat to pay at the bus. Signed out, reserving asks to sign in first; signed in, it sends the order's
 * payment request with that instrument, the order staying unpaid, and the voucher opens with its code, the amount and
 * the time to pay by.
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

        // The request hands over to the gateway's page, which for paying later sends the browser on to the end URL with
        // the voucher. The page loads nothing here: its redirect, as the server answers it, is played on the payment
        // SDK's web view, whose client reports the end URL; the app's URL processing opens the voucher the served
        // configuration picks (the older pay-at-bus screen), which reads the order's details from the server.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(60)) { webView(pay.window.decorView) != null })
        val page = pay.viewModel.state().redPayState.paymentCollectionInProgressState!!.webState!!.webPaymentData.url
        val endUrl = (URL(page).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }.getHeaderField("Location")
        val web = webView(pay.window.decorView)!!
        shadowOf(web).webViewClient.onPageStarted(web, endUrl, null)
        val next = StartHarness.awaitNextScreen(Duration.ofSeconds(30))!!
        assertEquals(PayAtBusVoucherActivity::class.java.name, next.component!!.className)
        val voucher = StartHarness.launch(next)
        assertTrue(StartHarness.idleUntil { voucher.findViewById<TextView>(R.id.textCurrencyAmount).text.isNotEmpty() })
        assertEquals("PAB" + orderId.take(8).uppercase(), voucher.findViewById<TextView>(R.id.textVoucherCode).text.toString())
        assertEquals(" 950", voucher.findViewById<TextView>(R.id.textCurrencyAmount).text.toString())
        // Pay by: the served hour before the 21:30 departure.
        assertTrue(voucher.findViewById<TextView>(R.id.payDateTime).text.endsWith(", 20:30"))
        assertEquals("UNPAID payment requested for 950.0", StartHarness.server.orderStatus(orderId))
        // The newer voucher screen (PayAtBusVoucherActivityV2, served off) on the same intent shows the order's request
        // and the amount to pay.
        val newer = StartHarness.launch(Intent(next).setClass(voucher, PayAtBusVoucherActivityV2::class.java))
        assertTrue(StartHarness.idleUntil { "Pab request received" in StartHarness.visibleTexts(newer) })
        assertTrue(StartHarness.visibleTexts(newer).toString(), StartHarness.visibleTexts(newer).any { it.contains("950") })
    }

    private fun webView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    private fun reserveSeat(pay: RPaymentV3Activity) {
        // The pay button opens the sheet once the screen has settled (also after the return from signing in).
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(40)) {
            runCatching { HomeScreenStart.tapInTopWindow("Reserve seat") }.isSuccess ||
                HomeScreenStart.tap(pay, "Pay 950.00").let { StartHarness.idleUntil(Duration.ofSeconds(3)) { false } }
        })
    }
}
