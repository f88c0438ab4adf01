package `in`.redbus.android.addons.ui.views

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.notification.FCMService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 16: an add-ons push (sid 35) for ticket TS7K2Q9A opens the add-ons screen with the add-ons the server offers for
 * the ticket's journey; adding the boarding pass puts it in the fare breakup, removing it there takes it out, and added
 * again it goes on to payment, which orders it for the ticket's order at the server, priced for both seats.
 */
@RunWith(RobolectricTestRunner::class)
class AddonPushTest : StandInServerTest() {

    @Test
    fun pushListsServedAddonsForTheTicket() {
        StartHarness.signIn("9800000001")
        val home = HomeScreenStart.returningUserHome()
        assertTrue(StartHarness.idleUntil { "Search bus" in StartHarness.visibleTexts(home) })
        Robolectric.buildService(FCMService::class.java).create().get().handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("from", "1234567890").putExtra("google.message_id", "0:1700000000%push35")
            .putExtra("sid", "35").putExtra("tin", "TS7K2Q9A").putExtra("title", "Add-ons for your trip").putExtra("message", "Add a boarding pass"))
        val notifications = shadowOf(App.getContext().getSystemService(NotificationManager::class.java))
        assertTrue(StartHarness.idleUntil { notifications.allNotifications.isNotEmpty() })
        notifications.allNotifications.first().contentIntent.send()
        val screen = StartHarness.launch(StartHarness.awaitNextScreen()!!)

        // The add-ons the server offers for the ticket's boarding point (Majestic, 5001), each at its price.
        val list = screen.findViewById<RecyclerView>(R.id.notificationRecyclerView)
        assertTrue(StartHarness.idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Boarding pass", row.findViewById<TextView>(R.id.addon_title).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.addon_price).text.endsWith(" 49.0"))

        // Added for both seats, it is the fare breakup's one line and total; removed there, the breakup is empty.
        row.findViewById<View>(R.id.add_button).performClick()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.addon_plus).performClick()
        val bar = screen.findViewById<AddonsProceedButtonView>(R.id.proceedBtnLayout)
        assertEquals(listOf("Boarding pass x 2", "₹98.0"), bar.binding.addonBreakupView.getChildAt(0).let { line ->
            listOf(line.findViewById<TextView>(R.id.addonTitle).text.toString(), line.findViewById<TextView>(R.id.addonAmount).text.toString()) })
        assertTrue(bar.binding.addonsTotalAmount.text.endsWith(" 98.0"))
        bar.binding.addonBreakupView.getChildAt(0).findViewById<View>(R.id.addonRemoveBtn).performClick()
        assertEquals(0, bar.binding.addonBreakupView.childCount)
        assertEquals(View.INVISIBLE, bar.visibility)

        // Added again for both seats, the payment screen (out of the funnel) creates the ticket's add-on order at the server.
        row.findViewById<View>(R.id.add_button).performClick()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.addon_plus).performClick()
        bar.binding.proceedToPayment.performClick()
        val payment = StartHarness.awaitNextScreen()!!
        assertEquals(listOf("ADDONS", false), listOf(payment.getStringExtra("item_type"), payment.getBooleanExtra("inFunnel", true)))
        StartHarness.launch(payment)
        val ticketOrder = payment.getStringExtra("orderUUid")!!
        assertTrue(StartHarness.idleUntil { StartHarness.server.addOnOrdersOf(ticketOrder) == listOf("UNPAID 98.0") })
    }
}
