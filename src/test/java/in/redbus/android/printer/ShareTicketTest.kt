package `in`.redbus.android.printer

import android.content.Intent
import android.view.View
import com.lorralin.feature.velrenia.tapTripInBookings
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Sharing a booked ticket from the trip screen (the legacy one India's configuration picks, opened from the Bookings
 * tab): the share button starts the print/share screen for the ticket, which fetches the ticket's page from the server
 * (Ticket/v1/HTML/{tin}) and loads it into its WebView; once the page has loaded, the screen writes the WebView's drawing
 * to an image and shares it through the chooser (Robolectric's WebView draws no page: the image's pixels aren't read).
 */
@RunWith(RobolectricTestRunner::class)
class ShareTicketTest : StandInServerTest() {

    /** The account 9800000001's ticket TS7K2Q9A (Bangalore - Chennai, Kaveri Travels, seats L2 and L5). */
    @Test
    fun shareLoadsTheServedTicketPage() {
        val ticket = StartHarness.launch(tapTripInBookings("Bangalore - Chennai"))
        StartHarness.idleUntil { "21:30" in StartHarness.visibleTexts(ticket) }
        StartHarness.tap(ticket.findViewById<View>(R.id.shareButton))

        val intent = StartHarness.awaitNextScreen()!!
        assertEquals(PrintTicketActivity::class.java.name, intent.component?.className)
        assertEquals("TS7K2Q9A", intent.getStringExtra("ticket_id"))
        assertEquals(PrintTicketActivity.SHARE, intent.getIntExtra("menu_action", -1))

        val screen = StartHarness.launch(intent) as PrintTicketActivity
        StartHarness.idleUntil { shadowOf(screen.webView).lastLoadDataWithBaseURL != null }
        val page = shadowOf(screen.webView).lastLoadDataWithBaseURL!!.data
        for (shown in listOf("Ticket TS7K2Q9A", "Bangalore - Chennai", "Kaveri Travels", ">L2<", ">L5<")) {
            assertTrue("$shown not in $page", shown in page)
        }
        val chooser = StartHarness.awaitNextScreen()!!
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("content://in.redbus.android/cache/redbus_Tickets/TS7K2Q9A.png", send.data.toString())
    }
}
