package `in`.redbus.android.addons.ui.views

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An add-ons push (sid 35) for ticket TS7K2Q9A opens the add-ons screen with the add-ons the server offers for
 * the ticket's journey; adding the boarding pass puts it in the fare breakup, removing it there takes it out, and added
 * again it goes on to payment, which orders it for the ticket's order at the server, priced for both seats; leaving
 * payment discards that add-on order there and closes the payment screen.
 */
@RunWith(RobolectricTestRunner::class)
class AddonPushTest : StandInServerTest() {

    @Test
    fun pushListsServedAddonsForTheTicket() {
        val home = HomeScreenStart.signedInHome("9800000001")
        val screen = StartHarness.launch(StartHarness.openPush("0:1700000000%push35", "sid" to "35", "tin" to "TS7K2Q9A",
            "title" to "Add-ons for your trip", "message" to "Add a boarding pass"))

        // The add-ons the server offers for the ticket's boarding point (Majestic, 5001), each at its price.
        val list = screen.findViewById<RecyclerView>(R.id.notificationRecyclerView)
        assertTrue(StartHarness.idleUntil { list.findViewHolderForAdapterPosition(0) != null })
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Boarding pass", row.findViewById<TextView>(R.id.addon_title).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.addon_price).text.endsWith(" 49.0"))

        // Added for both seats, it is the fare breakup's one line and total; removed there, the breakup is empty.
        StartHarness.tap(row.findViewById<View>(R.id.add_button))
        StartHarness.tap(plus(list))
        val bar = screen.findViewById<AddonsProceedButtonView>(R.id.proceedBtnLayout)
        assertEquals(listOf("Boarding pass x 2", "₹98.0"), bar.binding.addonBreakupView.getChildAt(0).let { line ->
            listOf(line.findViewById<TextView>(R.id.addonTitle).text.toString(), line.findViewById<TextView>(R.id.addonAmount).text.toString()) })
        assertTrue(bar.binding.addonsTotalAmount.text.endsWith(" 98.0"))
        StartHarness.tap(bar.binding.fareBreakupBtn)   // the breakup shown
        val remove = bar.binding.addonBreakupView.getChildAt(0).findViewById<View>(R.id.addonRemoveBtn)
        assertTrue(StartHarness.idleUntil { remove.isShown && remove.height > 0 })
        StartHarness.tap(remove)
        assertEquals(0, bar.binding.addonBreakupView.childCount)
        assertEquals(View.INVISIBLE, bar.visibility)

        // Added again for both seats, the payment screen (out of the funnel) creates the ticket's add-on order at the server.
        val add = { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.add_button) }   // (the row bound again)
        assertTrue(StartHarness.idleUntil { add()?.isShown == true })
        StartHarness.tap(add()!!)
        StartHarness.tap(plus(list))
        StartHarness.tap(bar.binding.proceedToPayment)
        val payment = StartHarness.awaitNextScreen()!!
        assertEquals(listOf("ADDONS", false), listOf(payment.getStringExtra("item_type"), payment.getBooleanExtra("inFunnel", true)))
        val pay = StartHarness.launch(payment) as FragmentActivity
        val ticketOrder = payment.getStringExtra("orderUUid")!!
        assertTrue(StartHarness.idleUntil { StartHarness.server.addOnOrdersOf(ticketOrder) == listOf("UNPAID 98.0") })

        // Leaving payment through its exit sheet discards the unpaid add-ons at the server (DiscardItem) and closes the screen.
        pay.onBackPressed()
        val leave = { (pay.supportFragmentManager.findFragmentByTag("javaClass") as DialogFragment?)?.view?.findViewById<TextView>(R.id.button_go_back) }
        assertTrue(StartHarness.idleUntil { leave()?.text == "Leave booking" })
        StartHarness.tap(leave()!!)
        assertTrue(StartHarness.idleUntil { StartHarness.server.addOnOrdersOf(ticketOrder) == listOf("UNPAID 98.0 DISCARDED") })
        assertTrue(StartHarness.idleUntil { pay.isFinishing })
    }

    /** The first add-on's plus, once the row shows its count (added, the list binds the row again). */
    private fun plus(list: RecyclerView): View {
        val plus = { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.addon_plus) }
        assertTrue(StartHarness.idleUntil { plus()?.isShown == true })
        return plus()!!
    }
}
