package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.lorralin.feature.velrenia.tapTripInBookings
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.busBooking.velrenia.ui.VelreNiaV3Activity
import `in`.redbus.android.myBookings.busBooking.NewCancellationScreen
import `in`.redbus.android.root.reschedule.RescheduleCalenderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Cancellation from the newer ticket screen (VelreNiaV3Activity, which the Bookings tab opens for trip TS7K2Q9A, tomorrow,
 * L2 and L5 at INR 950, where the stand-in serves isNewVelreNiaEnabled): the served check (Ticket/v1/checkCancel)
 * enables Cancel, which shows the served policy's current slot (Bus/v1/GetCancelPolicyForTicket: 25% of INR 1,900)
 * beside the date change's charge; cancelling opens the cancellation screen with the refund the server computes for
 * both seats. Its Change date opens the reschedule screen for the ticket.
 */
@RunWith(RobolectricTestRunner::class)
class CancelPolicyTest : StandInServerTest() {

    @Test
    fun cancelShowsPolicyAndRefund() {
        val ticket = newerTicketScreen() as FragmentActivity
        var sheet = cancelSheet(ticket, R.id.cancellation_charges)
        val charges = sheet.findViewById<TextView>(R.id.cancellation_charges).text.toString()
        assertTrue(charges, "INR 475.0" in charges && "25%" in charges)
        assertTrue("INR 190.0" in sheet.findViewById<TextView>(R.id.reschedule_charges).text)
        val labels = listOf(R.id.cancellation_title, R.id.reschedule_title, R.id.change_date_button, R.id.cancel_button)
        assertEquals(listOf("Cancellation charges", "Date change charges", "Change date", "Cancel ticket"),
            labels.map { sheet.findViewById<TextView>(it).text.toString() })

        // Change date: the reschedule screen Navigator picks, for this ticket
        StartHarness.tap(sheet.findViewById<View>(R.id.change_date_button))
        val reschedule = StartHarness.awaitNextScreen()!!
        assertEquals(RescheduleCalenderActivity::class.java.name, reschedule.component?.className)
        assertEquals("TS7K2Q9A", reschedule.getStringExtra("ticket_id"))

        sheet = cancelSheet(ticket, R.id.cancellation_charges)
        StartHarness.tap(sheet.findViewById<View>(R.id.cancel_button))
        val screen = StartHarness.launch(StartHarness.awaitNextScreen()!!) as NewCancellationScreen
        assertTrue(StartHarness.idleUntil { screen.mTotalRefundableTxt.isShown })
        assertEquals("INR 1425.0", screen.mTotalRefundableTxt.text.toString())
    }
}

/**
 * The Bookings tab's trip TS7K2Q9A where the stand-in serves isNewVelreNiaEnabled, as a back end does for a part of its
 * users (India's configuration picks the legacy screen): the newer ticket screen, VelreNiaV3Activity, that the app opens.
 */
internal fun newerTicketScreen(): Activity {
    StartHarness.server.serveConfig("IND", "FeatureConfig", "isNewVelreNiaEnabled", true)
    val ticket = tapTripInBookings("Bangalore - Chennai")
    assertEquals(VelreNiaV3Activity::class.java.name, ticket.component?.className)
    return StartHarness.launch(ticket)
}

/**
 * The newer ticket's Cancel (below the ticket's header, scrolled into the window; dimmed, alpha .5, until the served
 * check answers) tapped: its policy sheet, once the sheet shows [shown].
 */
internal fun cancelSheet(ticket: FragmentActivity, shown: Int): View {
    assertTrue(StartHarness.idleUntil {
        ticket.findViewById<View>(R.id.button_cancel)?.let { StartHarness.scrolledIntoWindow(it) && it.alpha == 1f } == true
    })
    var sheet: View? = null
    assertTrue(StartHarness.idleUntil {
        if (ticket.supportFragmentManager.fragments.none { it is DialogFragment }) StartHarness.tap(ticket.findViewById<View>(R.id.button_cancel))
        sheet = ticket.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.view
        sheet?.findViewById<View>(shown)?.isShown == true
    })
    return sheet!!
}
