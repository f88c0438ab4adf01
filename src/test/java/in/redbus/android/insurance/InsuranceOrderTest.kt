package `in`.redbus.android.insurance

import android.view.View
import android.widget.TextView
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.busBooking.custInfo.collect
import `in`.redbus.android.busBooking.custInfo.openPassengerDetails
import `in`.redbus.android.busBooking.custInfo.tapGender
import `in`.redbus.android.busBooking.custInfo.template.MpaxGenderRadioButton
import `in`.redbus.android.busBooking.custInfo.template.MpaxPhoneNumber
import `in`.redbus.android.busBooking.custInfo.template.MpaxSingleLineTextInputLayout
import `in`.redbus.android.data.objects.BookingDataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/**
 * With berths L1 and L4 of Kaveri Travels, the passenger details screen offers the trip insurance the server
 * serves for India at 15 a passenger; opted in, the total adds it for both; a passenger over its age limit is refused
 * with the limits; within them, the order the payment screen creates at the server is priced with it.
 */
@RunWith(RobolectricTestRunner::class)
class InsuranceOrderTest : StandInServerTest() {

    @Test
    fun insuranceAddsItsFareForEachPassengerToTheOrder() {
        val screen = openPassengerDetails()
        val card = screen.findViewById<InsuranceView>(R.id.insuranceview)
        assertTrue(StartHarness.idleUntil { card.isShown })
        assertEquals("Medical and baggage cover on this trip, 15 a passenger", card.findViewById<TextView>(R.id.insurancedetails).text.toString())
        val fares = BookingDataStore.getInstance().selectedSeats.sumOf { it.fareBreakUp.basicFare.toDouble() }
        fun total() = screen.totalPayableText.text.toString().filter { it.isDigit() || it == '.' }.toDouble()
        // Opted in, its fare is added for each of the two passengers.
        StartHarness.tap(card.findViewById<View>(R.id.yesroot))
        assertEquals(fares + 2 * 15, total(), 0.0)

        val forms = screen.passengersView.mpaxCollectionViews.map { form -> form.mpaxViews.associateBy { it.mpaxInfo.id } }
        fun text(form: Int, id: Int) = forms[form][id] as MpaxSingleLineTextInputLayout
        val contacts = ArrayList<View>().also { collect(screen.contactsView, it) }
        text(0, 4).setText("Asha Rao"); text(0, 1).setText("34"); tapGender(forms[0][2] as MpaxGenderRadioButton, "Female")
        text(1, 4).setText("Ravi Rao"); text(1, 1).setText("75"); tapGender(forms[1][2] as MpaxGenderRadioButton, "Male")
        contacts.filterIsInstance<MpaxSingleLineTextInputLayout>().first { it.mpaxInfo.id == 5 }.setText("asha@mail.example")
        contacts.filterIsInstance<MpaxPhoneNumber>().first().phoneEditText.setText("9876543210")
        StartHarness.tap(screen.findViewById<View>(R.id.proceed_to_payment))
        // A passenger of 75 is over its limit: the screen says which ages it covers, drops it and stays.
        ShadowLooper.idleMainLooper()
        assertTrue("Insurance covers passengers from 5 to 70 years of age" in StartHarness.visibleTexts(screen))
        assertEquals(fares, total(), 0.0)
        assertNull(StartHarness.nextStartedActivity())

        // At 36 and opted in again, the order the payment screen creates at the server is priced with it.
        text(1, 1).setText("36")
        StartHarness.tap(card.findViewById<View>(R.id.yesroot))
        StartHarness.tap(screen.findViewById<View>(R.id.proceed_to_payment))
        val pay = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(30)) { "Pay ₹%,.2f".format(fares + 30) in StartHarness.visibleTexts(pay) })
    }
}
