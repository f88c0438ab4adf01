package `in`.redbus.android.busBooking.otbBooking.summary

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.getkeepsafe.taptargetview.TapTargetView
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.payment.bus.OTBBusPaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/**
 * A payment link of an order an agent made (unpaid, no ticket yet) opens the OTB summary, which asks the stand-in
 * to seat the order's passengers on its bus and shows the bus, the seats and the passengers; continuing within the
 * link's time hands the order over to payment.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentLinkUnpaidSummaryTest : StandInServerTest() {

    @Test
    fun paymentLinkOfUnpaidOrderShowsSummary() {
        StartHarness.signIn("9800000001")
        HomeScreenStart.returningUserHome()
        val order = UUID.nameUUIDFromBytes("order/AMB1001".toByteArray()).toString()
        StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelapp.in/payment?id=$order")).addCategory(Intent.CATEGORY_BROWSABLE))
        StartHarness.launch(StartHarness.awaitNextScreen()!!)
        val summaryIntent = StartHarness.awaitNextScreen()!!
        assertEquals(OTBSummaryActivity::class.java.name, summaryIntent.component?.className)
        val summary = StartHarness.launch(summaryIntent)
        var texts = emptyList<String>()
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(summary); "Kaveri Travels" in texts && texts.containsAll(listOf("Bangalore To Chennai", "L3, L6", "Kiran Rao", "Latha Rao", "Majestic")) })
        // the order's seats as the stand-in's layout has them, at 950 each; its passengers; the route
        assertTrue(texts.toString(), texts.containsAll(listOf("Bangalore To Chennai", "L3, L6", "Kiran Rao", "Latha Rao", "Majestic")))
        assertTrue(texts.toString(), texts.any { "1900.0" in it } && !summary.isFinishing)
        // the first visit's tutorial on the seats' edit lies over the summary: tapped away, as a user does
        val decor = summary.window.decorView as ViewGroup
        val tutorial = (0 until decor.childCount).map(decor::getChildAt).single { it is TapTargetView }
        assertTrue(StartHarness.idleUntil { !tutorial.isShown || run { StartHarness.tap(tutorial); false } })
        StartHarness.tap(summary.findViewById<View>(R.id.otb_conitnue))
        val pay = StartHarness.awaitNextScreen()!!
        assertEquals(OTBBusPaymentActivity::class.java.name, pay.component?.className)
        assertEquals(420000L, pay.getLongExtra("remaining_time", 0))
    }
}
