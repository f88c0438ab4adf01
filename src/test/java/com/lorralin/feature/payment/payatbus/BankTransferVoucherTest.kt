package com.lorralin.feature.payment.payatbus

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.mvp.network.SeatLayoutRequestBuilder
import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.feature.payment.offlinevouchers.ui.OfflineVoucherDetailsActivity
import com.lorralin.feature.payment.ui.RPaymentV3Activity
import com.lorralin.feature.payment.ui.openPaymentScreen
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.payment.bus.dbt.DBTActivity
import `in`.redbus.android.payment.bus.voucher.OfflineVoucherActivity
import com.lorralin.core.utils.AppUtils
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
 * Job 20, bank transfer: Indonesia's served configuration picks the newer payment screen, and its served instruments
 * include bank transfers. Bandung to Yogyakarta tomorrow, seat 1A of Nusantara Trans at Rp 280.000: choosing BCA and
 * paying sends the order's payment request with it; the gateway's page sends the browser on to the end URL with the
 * transfer's reference, and the app's URL processing opens the voucher screen the served configuration picks
 * (OfflineVoucherDetailsActivity): the account the server names for the order, the amount to send, the reference and the
 * time left to pay; paid at the bank, it opens the ticket. Another seat paid at a store (Indomaret) gets a store voucher:
 * its payment code, the amount and the time to pay. The older screens (DBTActivity, OfflineVoucherActivity) show the same.
 */
@RunWith(RobolectricTestRunner::class)
class BankTransferVoucherTest : StandInServerTest() {

    @Test
    fun bankTransferVoucherShowsServedAccountAmountAndTimeToPay() {
        val pay = openIndonesianPaymentScreen()
        val orderId = pay.viewModel.state().redPayState.orderState!!.orderId
        val shown = StartHarness.visibleTexts(pay)
        assertTrue(shown.toString(), listOf("Bank transfer", "BCA", "Mandiri").all { it in shown })
        HomeScreenStart.tap(pay, "BCA")
        assertTrue(StartHarness.idleUntil { "Generate voucher" in StartHarness.visibleTexts(pay) })
        HomeScreenStart.tap(pay, "Generate voucher")
        // The gateway's page hands over to the end URL; the served configuration picks the newer voucher screen.
        val next = gatewayEnd(pay)
        assertEquals("UNPAID payment requested for 280000.0", StartHarness.server.orderStatus(orderId))
        assertEquals(OfflineVoucherDetailsActivity::class.java.name, next.component!!.className)
        val voucher = StartHarness.launch(next)
        val reference = "DBT" + orderId.take(8).uppercase()
        assertTrue(StartHarness.idleUntil { "8730 4455 2190" in StartHarness.visibleTexts(voucher) })
        val texts = StartHarness.visibleTexts(voucher).joinToString(" | ")
        assertTrue(texts, texts.contains("$reference | Voucher account number | 8730 4455 2190 | Voucher account holder name | PT Travel Hub Indonesia"))
        assertTrue(texts, texts.contains("Pay  280.000"))
        // The served three hours to pay count down from the moment the voucher was issued.
        // the time left counts down from the served 180 minutes: read before its first tick or after
        assertTrue(texts, Regex("^Complete your payment in (02h : 5|03h : 00)").containsMatchIn(texts))

        // The older bank transfer screen (DBTActivity, which the app opens where the served flag turns the newer payment
        // off) on the same intent shows the same account, amount, reference and time to pay.
        val older = StartHarness.launch(Intent(next).setClass(voucher, DBTActivity::class.java))
        assertTrue(StartHarness.idleUntil { older.findViewById<TextView>(R.id.text_account_number)?.text?.toString() == "8730 4455 2190" })
        val olderTexts = StartHarness.visibleTexts(older).joinToString(" | ")
        assertTrue(olderTexts, Regex("PT Travel Hub Indonesia \\| 8730 4455 2190 \\|  280\\.000 \\| Enter reference code $reference \\| Complete your payment within (02h : 5|03h : 00)").containsMatchIn(olderTexts))

        // Paid at the bank (the test's own call, as the bank's system does), "I have completed my payment" asks the
        // order's status and opens the ticket it names.
        StartHarness.server.markOrderPaid(orderId)
        HomeScreenStart.tap(voucher, "I have completed my payment")
        val trip = StartHarness.awaitNextScreen(Duration.ofSeconds(30))!!
        assertEquals("TT" + orderId.take(8).uppercase(), trip.getStringExtra("ticket_id"))
        // The ticket opens over the voucher, which pauses as on a device: its countdown stops saving the time left
        StartHarness.controllerOf(voucher).pause().stop()

        // Another seat paid at a store (Indomaret): its voucher shows the payment code and the amount to pay there.
        val store = openIndonesianPaymentScreen("1B")
        val storeOrder = store.viewModel.state().redPayState.orderState!!.orderId
        HomeScreenStart.tap(store, "Indomaret")
        assertTrue(StartHarness.idleUntil { "Generate voucher" in StartHarness.visibleTexts(store) })
        HomeScreenStart.tap(store, "Generate voucher")
        val storeVoucher = StartHarness.launch(gatewayEnd(store))
        assertTrue(StartHarness.idleUntil { "IDM" + storeOrder.take(8).uppercase() in StartHarness.visibleTexts(storeVoucher) })
        val storeTexts = StartHarness.visibleTexts(storeVoucher).joinToString(" | ")
        assertTrue(storeTexts, storeTexts.contains("Indomaret payment code | IDM${storeOrder.take(8).uppercase()} | Amount to be paid at Indomaret |  280.000"))
        assertTrue(storeTexts, Regex("^Complete your payment in (01h : 5|02h : 00)").containsMatchIn(storeTexts))
        // The older store voucher (OfflineVoucherActivity) on the same intent: the code, the amount and the time to pay.
        val olderStore = StartHarness.launch(Intent(storeVoucher.intent).setClass(storeVoucher, OfflineVoucherActivity::class.java))
        assertTrue(StartHarness.idleUntil { "Voucher code IDM${storeOrder.take(8).uppercase()}" in StartHarness.visibleTexts(olderStore) })
        val olderStoreTexts = StartHarness.visibleTexts(olderStore).joinToString(" | ")
        assertTrue(olderStoreTexts, olderStoreTexts.startsWith(" 280.000") && Regex("Complete your payment within (01:5|02:00:00)").containsMatchIn(olderStoreTexts))
    }

    /**
     * The screen the app opens at the gateway's end URL. The page loads nothing here: its redirect, as the server answers
     * it, is played on the payment SDK's web view, whose client reports the end URL to the app's URL processing.
     */
    private fun gatewayEnd(pay: RPaymentV3Activity): Intent {
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(60)) { webView(pay.window.decorView) != null })
        val page = pay.viewModel.state().redPayState.paymentCollectionInProgressState!!.webState!!.webPaymentData.url
        val endUrl = (URL(page).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }.getHeaderField("Location")
        val web = webView(pay.window.decorView)!!
        shadowOf(web).webViewClient.onPageStarted(web, endUrl, null)
        return StartHarness.awaitNextScreen(Duration.ofSeconds(30))!!
    }

    private fun webView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }
}

/** The newer payment screen of an Indonesian booking of [seat] on Nusantara Trans, Bandung to Yogyakarta tomorrow, for the passenger [paxList]. */
internal fun openIndonesianPaymentScreen(
    seat: String = "1A",
    paxList: HashMap<String, String> = hashMapOf("4" to "Budi Santoso", "5" to "budi@example.com", "6" to "81234567890", "1" to "30", "22" to "true")
): RPaymentV3Activity {
    val home = HomeScreenStart.returningUserHome("IDN")
    val srp = HomeScreenStart.searchTomorrow(home, "Bandung", "Yogyakarta")
    assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(srp).any { it.contains("Nusantara Trans") } })
    HomeScreenStart.tap(srp, StartHarness.visibleTexts(srp).first { it.contains("Nusantara Trans") })
    val seats = StartHarness.launch(StartHarness.awaitNextScreen()!!)
    // The seat layout the seat step loaded.
    var layout: SeatLayoutData? = null
    val store = BookingDataStore.getInstance()
    RbNetworkRxAdapter.getResponseAsSingle(
        SeatLayoutRequestBuilder().getSeatLayoutData(
            320003, store.dateOfJourneyData.getDateOfJourney(3), 30512, AppUtils.getAppCurrencyName(),
            false, false, null, null, false, "1", 70002, 70003
        )
    ).subscribe({ layout = it }, { throw AssertionError(it) })
    assertTrue(StartHarness.idleUntil { layout != null })
    val pay = openPaymentScreen(seats, layout!!, seat, paxList)
    assertTrue(StartHarness.visibleTexts(pay).toString(), StartHarness.idleUntil(Duration.ofSeconds(30)) { "BCA" in StartHarness.visibleTexts(pay) })
    return pay
}
