package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.copassengerdetails

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.newerTicketScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A co-passenger's phone: the Bookings tab's trip TS7K2Q9A on the ticket screen that holds the card
 * (VelreNiaV3Activity, where the stand-in serves isNewVelreNiaEnabled; India's configuration picks the legacy screen) opens
 * the co-passengers' form; a number the served rule refuses shows the error and sends nothing; a valid one goes to
 * User/v1/AddCoPassengerDetails, which keeps it and answers whom the details went to.
 */
@RunWith(RobolectricTestRunner::class)
class CoPassengerPhoneTest : StandInServerTest() {

    @Test
    fun coPassengerPhoneIsSent() {
        val ticket = newerTicketScreen()
        val send = { ticket.findViewById<TextView>(R.id.textWhatsAppCTA) }
        assertTrue(StartHarness.idleUntil {   // the card comes last: scrolled into the window
            send()?.let { StartHarness.scrolledIntoWindow(it) && it.text.toString() == "Send ticket details" } == true
        })
        StartHarness.tap(send())
        val form = StartHarness.launch(StartHarness.awaitNextScreen()!!) as CoPassengerPhoneNumberInputActivity
        val row = form.passengerPhoneNumberLayouts[1]
        assertEquals("Passenger 2", row.tvPassengerName.text.toString())
        assertTrue(StartHarness.inWindow(row.phoneNumberTextInputEditText) && StartHarness.inWindow(form.binding.buttonSendTicketDetails))

        row.phoneNumberTextInputEditText.setText("12345678")
        StartHarness.tap(form.binding.buttonSendTicketDetails)
        assertTrue("Enter valid mobile number" in StartHarness.visibleTexts(form))

        row.phoneNumberTextInputEditText.setText("9876543210")
        StartHarness.tap(form.binding.buttonSendTicketDetails)
        var message: CharSequence? = null
        assertTrue(StartHarness.idleUntil {
            message = (form as FragmentActivity).supportFragmentManager.findFragmentByTag("CoPassengerPhoneNumberBSDialog")
                ?.view?.findViewById<TextView>(R.id.tvMessage)?.text
            message != null
        })
        assertEquals("Ticket TS7K2Q9A details sent to Passenger 2 (+91 9876543210)", message.toString())
    }
}
