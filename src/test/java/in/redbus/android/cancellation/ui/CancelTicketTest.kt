package `in`.redbus.android.cancellation.ui

import android.app.Activity
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.cancellation.ui.CancellationScreenHarness.click
import `in`.redbus.android.cancellation.ui.CancellationScreenHarness.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Confirming the cancellation on the review screen cancels the ticket (Ticket/v1/Cancel): the screen closes with
 * RESULT_OK and the server's trips then show the booking cancelled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class CancelTicketTest : StandInServerTest() {

    /** Account 9800000002's ticket TS7K2Q9B (seats U1 and U4, tomorrow): both seats cancelled, the booking CANCELLED. */
    @Test
    fun confirmingCancelsTheTicket() {
        val screen = CancellationScreenHarness.openForNextTrip("9800000002")
        StartHarness.idleUntil { texts(screen).any { "U4" in it } }
        click(screen, screen.getString(R.string.review_selection))
        StartHarness.idleUntil { texts(screen).contains(screen.getString(R.string.cancel_ticket)) && texts(screen).any { "1,425" in it } }

        click(screen, screen.getString(R.string.cancel_ticket))
        val yes = screen.getString(R.string.yes).uppercase()
        StartHarness.idleUntil { yes in texts(screen) }
        click(screen, yes)
        StartHarness.idleUntil { screen.isFinishing }

        assertTrue(texts(screen).toString(), screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val trip = CancellationScreenHarness.servedTrips("9800000002", "ALL").single { it["ExtraData"].asJsonObject["orderItemReferenceNo"].asString == "TS7K2Q9B" }
        assertEquals("CANCELLED", trip["Status"].asString)
    }
}
