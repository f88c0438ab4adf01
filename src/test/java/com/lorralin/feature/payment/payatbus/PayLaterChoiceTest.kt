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
import java.time.Duration

/**
 * For an order in India the server also serves paying later at the bus; choosing it and paying asks to
 * reserve the seat to pay at the bus. Signed out, reserving asks to sign in first; signed in, it sends the order's
 * payment request with that instrument, the order staying unpaid, and the voucher the served configuration picks opens
 * with its code, the amount and the time to pay by.
 */
@RunWith(RobolectricTestRunner::class)
class PayLaterChoiceTest : StandInServerTest() {

    @Test
    fun payAtBusServedForOrderAndReserved() {
        val pay = openPaymentScreen()
        val orderId = pay.viewModel.state().redPayState.orderState!!.orderId
        assertTrue("Pay later" in StartHarness.visibleTexts(pay))
        HomeScreenStart.tap(pay, "Pay at bus")
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(pay).count { it == "Pay ₹950.00" } == 2 })
        // The sheet over the payment screen asks to reserve the seat and pay at the bus; that needs a signed-in user.
        reserveSeat(pay)
        assertTrue(StartHarness.awaitNextScreen()!!.component!!.className.contains("Login"))
        StartHarness.signIn("9876543210")
        reserveSeat(pay)
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(60)) { StartHarness.server.orderStatus(orderId) == "UNPAID payment requested for 950.0" })
        assertEquals("Pay at bus", pay.viewModel.state().redPayState.selectedPaymentInstrumentData?.name)

        val next = voucherScreen(pay)
        // The served configuration (no ISNEWPAYATBUS for India) picks the older pay-at-bus screen, which reads the order's
        // details from the server.
        assertEquals(PayAtBusVoucherActivity::class.java.name, next.component!!.className)
        val voucher = StartHarness.launch(next)
        assertTrue(StartHarness.idleUntil { voucher.findViewById<TextView>(R.id.textCurrencyAmount).text.isNotEmpty() })
        assertEquals("PAB" + orderId.take(8).uppercase(), voucher.findViewById<TextView>(R.id.textVoucherCode).text.toString())
        assertEquals(" 950", voucher.findViewById<TextView>(R.id.textCurrencyAmount).text.toString())
        // Pay by: the served hour before the 21:30 departure.
        assertTrue(voucher.findViewById<TextView>(R.id.payDateTime).text.endsWith(", 20:30"))
        assertEquals("UNPAID payment requested for 950.0", StartHarness.server.orderStatus(orderId))
    }
}

/**
 * Where the server serves ISNEWPAYATBUS (to a part of its users), the app opens the newer voucher screen,
 * PayAtBusVoucherActivityV2 (its own class: the app's start runs once per test JVM): the order's request and the amount
 * to pay.
 */
@RunWith(RobolectricTestRunner::class)
class NewerPayAtBusVoucherTest : StandInServerTest() {

    @Test
    fun newerPayAtBusVoucherWhereServed() {
        StartHarness.server.serveConfig("IND", "FeatureConfig", "ISNEWPAYATBUS", true)
        StartHarness.signIn("9876543210")
        val pay = openPaymentScreen()
        HomeScreenStart.tap(pay, "Pay at bus")
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(pay).count { it == "Pay ₹950.00" } == 2 })
        reserveSeat(pay)
        val next = voucherScreen(pay)
        assertEquals(PayAtBusVoucherActivityV2::class.java.name, next.component!!.className)
        val newer = StartHarness.launch(next)
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(newer).let { texts -> "Pab request received" in texts && texts.any { it.contains("950") } } })
        assertTrue(StartHarness.visibleTexts(newer).toString(), StartHarness.visibleTexts(newer).any { it.contains("950") })
    }
}

/**
 * The screen the app opens once the order's request hands over to the gateway's page, which for a voucher (paying later,
 * at a bank or a store) sends the browser on to the end URL with it. The page loads nothing here: its redirect, as the
 * server answers it, is played on the payment SDK's web view, whose client reports the end URL to the app's URL processing.
 */
internal fun voucherScreen(pay: RPaymentV3Activity): Intent {
    assertTrue(StartHarness.idleUntil(Duration.ofSeconds(60)) { webView(pay.window.decorView) != null })
    val page = pay.viewModel.state().redPayState.paymentCollectionInProgressState!!.webState!!.webPaymentData.url
    StartHarness.playRedirect(webView(pay.window.decorView)!!, page)
    return StartHarness.awaitNextScreen(Duration.ofSeconds(30))!!
}

private fun webView(view: View): WebView? =
    view as? WebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

private fun reserveSeat(pay: RPaymentV3Activity) {
    // The pay button opens the sheet once the screen has settled (also after the return from signing in).
    assertTrue(StartHarness.idleUntil(Duration.ofSeconds(40)) {
        runCatching { HomeScreenStart.tapInTopWindow("Reserve seat") }.isSuccess ||
            HomeScreenStart.tap(pay, "Pay ₹950.00").let { StartHarness.idleUntil(Duration.ofSeconds(3)) { false } }
    })
}
