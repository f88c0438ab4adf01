package `in`.redbus.android.printer

import android.view.View
import com.lorralin.feature.velrenia.tapTripInBookings
import `in`.redbus.android.R
import `in`.redbus.android.ShadowPrintSpooler
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Printing a booked ticket from the trip screen's action bar (the legacy screen India's configuration picks, opened from the
 * Bookings tab): Print opens the print/share screen in its print mode, which fetches the ticket's page (Ticket/v1/HTML/{tin})
 * into the WebView and, once the page has loaded, hands the WebView's document to the print manager. The print service
 * (ShadowPrintSpooler) takes the request; the system's print dialog that would write the pages isn't here.
 */
@RunWith(RobolectricTestRunner::class)
class PrintTicketTest : StandInServerTest() {

    /** The account 9800000001's ticket TS7K2Q9A (Bangalore - Chennai, Kaveri Travels). */
    @Test
    fun printHandsTheServedTicketPageToThePrintManager() {
        val ticket = StartHarness.launch(tapTripInBookings("Bangalore - Chennai"))
        StartHarness.idleUntil { "21:30" in StartHarness.visibleTexts(ticket) }
        // Print, as the screen's action bar shows it
        assertTrue(StartHarness.idleUntil { ticket.findViewById<View>(R.id.menu_print)?.isShown == true })
        StartHarness.tap(ticket.findViewById<View>(R.id.menu_print))

        val intent = StartHarness.awaitNextScreen()!!
        assertEquals(PrintTicketActivity.PRINT, intent.getIntExtra("menu_action", -1))
        val screen = StartHarness.launch(intent) as PrintTicketActivity
        StartHarness.idleUntil { shadowOf(screen.webView).lastLoadDataWithBaseURL != null }
        assertEquals(screen.getString(R.string.print), screen.title)
        assertTrue(shadowOf(screen.webView).lastLoadDataWithBaseURL!!.data.contains("Ticket TS7K2Q9A"))
        assertTrue(StartHarness.idleUntil { ShadowPrintSpooler.requests.isNotEmpty() })
        val request = ShadowPrintSpooler.requests.single()
        assertEquals("Bus tickets_ticket", request.name)
        assertTrue(request.adapter is PrintTicketActivity.PrintDocumentAdapterWrapper)
    }
}
