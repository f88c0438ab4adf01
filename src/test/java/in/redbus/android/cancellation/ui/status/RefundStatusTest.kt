package `in`.redbus.android.cancellation.ui.status

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.busBooking.velrenia.ui.VelreNiaV3Activity
import `in`.redbus.android.StartHarness.visibleTexts as texts
import `in`.redbus.android.cancellation.ui.CancellationV2Activity
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/**
 * The refund of a cancelled ticket, from My trips: the Bookings tab's Cancelled page lists the ticket; tapped, it opens
 * on the ticket screen India's configuration picks (VelreNiaV3Activity), whose cancelled card shows the refund the
 * stand-in server serves (Ticket/v2/RefundStatus); its "view refund status" opens the refund status screen with the
 * stages and the amount.
 */
@RunWith(RobolectricTestRunner::class)
class RefundStatusTest : StandInServerTest() {

    /** Account 9800000003 cancelled all three seats (1, 2, 7) of TS7K2R1C (tomorrow): its refund is initiated, not yet credited. */
    @Test
    fun cancelledTicketShowsRefundStages() {
        val refund = cancelAtServer("9800000003", "TS7K2R1C", "meera@mail.example")["RefundAmount"].asDouble

        StartHarness.signIn("9800000003")
        val home = HomeScreenStart.returningUserHome()
        HomeScreenStart.tap(home, "Bookings")
        StartHarness.idleUntil { tapText(home.window.decorView, "Cancelled") }
        // the page the tab moved to, settled
        val pager = home.findViewById<ViewPager>(R.id.pager)
        assertTrue(StartHarness.idleUntil { pager.currentItem == 1 && pager.scrollX == pager.width })
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.scrollX }
        assertTrue(StartHarness.visibleTexts(home).toString(), StartHarness.idleUntil { tapText(page, "Bangalore - Chennai") })
        val intent = StartHarness.awaitNextScreen()!!
        assertEquals(listOf(VelreNiaV3Activity::class.java.name, "TS7K2R1C"), listOf(intent.component?.className, intent.getStringExtra("ticket_id")))

        val ticket = StartHarness.launch(intent)
        // the cancelled card comes in above the cards shown first: scrolled up to, as a user does
        assertTrue(StartHarness.idleUntil {
            ticket.findViewById<RecyclerView>(R.id.recyclerView_velreNia)?.scrollToPosition(0)
            ticket.findViewById<View>(R.id.button_view_refund_status_quick)?.isShown == true && texts(ticket).any { "%,.0f".format(refund) in it }
        })
        assertTrue(texts(ticket).toString(), texts(ticket).any { "%,.0f".format(refund) in it })
        StartHarness.tap(ticket.findViewById(R.id.button_view_refund_status_quick))
        val statusIntent = StartHarness.awaitNextScreen()!!
        assertEquals(listOf(CancellationV2Activity::class.java.name, "REFUND_STATUS"), listOf(statusIntent.component?.className, statusIntent.getStringExtra("screen")))

        val screen = StartHarness.launch(statusIntent)
        StartHarness.idleUntil { texts(screen).containsAll(listOf("Ticket cancelled", "Refund initiated", "Refund credited")) }
        val texts = texts(screen)
        for (stage in listOf("Ticket cancelled", "Refund initiated", "Refund credited")) assertTrue("$stage not in $texts", stage in texts)
        val total = texts.indexOf(screen.getString(R.string.total_refund_amount))
        assertTrue(texts.toString(), total >= 0 && "%,.2f".format(refund) in texts[total + 1])
    }

    /** Taps the [text] shown in [root] where it can be tapped (the text or the row or tab holding it); whether it was shown. */
    private fun tapText(root: View, text: String): Boolean {
        fun find(view: View): View? {
            if (view is TextView && view.isShown && view.text.toString() == text) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        var view = find(root) ?: return false
        while (!view.hasOnClickListeners() && !view.isClickable && view.parent is View) view = view.parent as View
        return StartHarness.tap(view)
    }

    /** The user's earlier cancellation of the whole ticket, as the cancellation screen sends it (Ticket/v1/Cancel). */
    private fun cancelAtServer(account: String, tin: String, email: String): JsonObject {
        val connection = URL(StartHarness.server.baseUrl.trimEnd('/') + "/cApiUrl/Ticket/v1/Cancel").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("AuthToken", account)
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"ticketNo":"$tin","emailId":"$email","selectedSeat":""}""".toByteArray()) }
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
    }
}
