package `in`.redbus.android.airporttransfers

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.airporttransfers.views.AirportTransSearchActivity
import `in`.redbus.android.airporttransfers.views.AirportTransferCustomerInfoActivity
import `in`.redbus.android.airporttransfers.views.AirportTransferTicketDetailsActivity
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.payment.paymentv3.ui.activity.PaymentV3Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A bus search to an airport (Chennai to Meenambakkam Airport, tomorrow) on the legacy results (the stand-in
 * serving IS_SRP_V2_ENABLED off), where the served route carries an airport transfer: the results offer it in a sheet
 * (the served title and benefits); its book button opens the airport transfer search on the same cities and day, which
 * shows the transfer the server finds there with its served fares and the bundled schedule
 * (src/main/assets/schedule.json); one way -> its customer details (an empty form refused) -> payment gets the airport
 * transfer, the passenger and one seat at the one-way fare, and creates its order; once paid, the Bookings tab lists it
 * and opens its ticket: operator, ticket number, fare, trip type and day, and its link to the schedule.
 */
@RunWith(RobolectricTestRunner::class)
class AirportTransferSearchTest : StandInServerTest() {

    @Test
    fun resultsOfferTheAirportTransferUpToItsTicket() {
        val srp = HomeScreenStart.legacyResultsTomorrow("Chennai", "Meenambakkam Airport", "Meena")

        var sheet: DialogFragment? = null
        assertTrue(StartHarness.idleUntil { sheet = srp.supportFragmentManager.findFragmentByTag("AirportTransferSrpBottomSheet") as DialogFragment?; sheet?.view?.let { texts(it).containsAll(listOf("Airport Express to the terminals", "Every 30 minutes from 05:30")) } == true })
        val offer = texts(sheet!!.requireView())
        assertTrue(offer.toString(), offer.containsAll(listOf("Airport Express to the terminals", "Every 30 minutes from 05:30")))
        StartHarness.tap(sheet!!.requireView().findViewById<View>(R.id.book_tickets_btn))

        val next = StartHarness.awaitNextScreen() ?: throw AssertionError("book opens nothing")
        assertEquals(AirportTransSearchActivity::class.java.name, next.component?.className)
        val transfer = StartHarness.launch(next)
        var texts = emptyList<String>()
        assertTrue(texts.toString(), StartHarness.idleUntil { texts = StartHarness.visibleTexts(transfer); "Airport Express" in texts &&
            texts.containsAll(listOf("Chennai - Meenambakkam Airport", "₹ 180.0Adult", "₹ 320.0Adult", "First Train")) } || throw AssertionError(texts.toString()))
        // the served one-way and round-trip adult fares, the child fares, and the bundled schedule's first train
        assertTrue(texts.toString(), texts.containsAll(listOf("Chennai - Meenambakkam Airport", "₹ 180.0Adult", "₹ 320.0Adult", "First Train")))
        assertTrue(texts.toString(), texts.any { "90.0" in it && "160.0" in it })

        // one way: the transfer's customer details at the served fares
        StartHarness.tap(transfer.findViewById<View>(R.id.oneWayButton))
        val next2 = StartHarness.awaitNextScreen() ?: throw AssertionError("one way opens nothing")
        assertEquals(AirportTransferCustomerInfoActivity::class.java.name, next2.component?.className)
        val info = StartHarness.launch(next2)
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(info).containsAll(listOf("₹ 180.0Adult | ₹ 90.0Child", "One way")) } || throw AssertionError(StartHarness.visibleTexts(info).toString()))
        // nothing filled in: refused
        StartHarness.tap(info.findViewById<View>(R.id.proceedButton))
        assertEquals(info.getString(R.string.please_enter_valid_data), ShadowToast.getTextOfLatestToast())
        assertNull(StartHarness.nextStartedActivity())

        // the traveller's age and gender, then the contact's name, e-mail and phone, as the served form asks
        val fields = edits(info.findViewById(R.id.passenger_count_view)) + edits(info.findViewById(R.id.passenger_detail_view))
        listOf("28", "Asha Rao", "asha@mail.example", "9800000001").forEachIndexed { i, text -> fields[i].setText(text) }
        tap(info.window.decorView, "Female")
        StartHarness.tap(info.findViewById<View>(R.id.proceedButton))
        val payment = StartHarness.awaitNextScreen() ?: throw AssertionError("proceed opens nothing")
        assertEquals(PaymentV3Activity::class.java.name, payment.component?.className)
        assertTrue(payment.getBooleanExtra("IsAirportTransferFlow", false))
        assertEquals("ONWARD", payment.getStringExtra("journey_type"))
        @Suppress("DEPRECATION")
        val passenger = payment.getParcelableArrayListExtra<BusCreteOrderRequest.Passenger>(BusCreteOrderRequest.Passenger::class.java.name)!!.single()
        assertEquals(listOf("Asha Rao", "asha@mail.example", "919800000001"), listOf("4", "5", "6").map { passenger.paxList[it] })
        // one seat at the transfer's one-way fare
        assertEquals(listOf(180f), BookingDataStore.getInstance().selectedSeats.map { it.fare })

        // the payment screen creates the order at the server; paid (the test's own call), it is the user's booking, which
        // the Bookings tab lists as an airport transfer: it opens the transfer's ticket as the server serves it
        val pay = StartHarness.launch(payment) as PaymentV3Activity
        assertTrue(StartHarness.idleUntil { pay.paymentScreenViewModel.paymentScreenState.value?.createOrderV3Response != null })
        val orderId = pay.paymentScreenViewModel.paymentScreenState.value!!.createOrderV3Response!!.orderUUId
        StartHarness.server.markOrderPaid(orderId)
        StartHarness.signIn("9800000001")
        val trips = HomeScreenStart.returningUserHome()
        HomeScreenStart.tap(trips, "Bookings")
        assertTrue(StartHarness.idleUntil { "Chennai - Meenambakkam Airport" in StartHarness.visibleTexts(trips) })
        var row = find(trips.window.decorView, "Chennai - Meenambakkam Airport")
        while (row != null && row.parent !is RecyclerView) row = row.parent as? View
        StartHarness.tap(row!!)
        val opened = StartHarness.awaitNextScreen() ?: throw AssertionError("the booking opens nothing")
        assertEquals(AirportTransferTicketDetailsActivity::class.java.name, opened.component?.className)
        val ticket = StartHarness.launch(opened)
        val tin = "TT" + orderId.take(8).uppercase()
        assertTrue(StartHarness.idleUntil { tin in StartHarness.visibleTexts(ticket) })
        val day = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("EEE, dd MMM", Locale.ENGLISH))
        assertEquals(listOf("INR 180.0", "Ticket confirmation", "Airport Express", tin, "One way payment : 1 Travellers", day, "View schedule"), StartHarness.visibleTexts(ticket))
    }

    private fun edits(view: View): List<EditText> =
        if (view is EditText) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { edits(g.getChildAt(it)) } } ?: emptyList()

    private fun find(v: View, text: String): View? =
        if (v is TextView && v.text.toString() == text) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    private fun tap(view: View, text: String) = StartHarness.tap((find(view, text) ?: throw AssertionError("nothing shows \"$text\"")))

    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString()) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
}
