package `in`.redbus.android.busBooking.openTicket

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputEditText
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.busBooking.custInfo.collect
import `in`.redbus.android.busBooking.custInfo.template.MpaxSingleLineTextInputWithIcon
import `in`.redbus.android.busBooking.openTicket.purchase.view.OpenTktCustInfoActivity
import `in`.redbus.android.data.objects.Passenger
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.payment.paymentv3.ui.activity.PaymentV3Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.DayOfWeek
import java.time.LocalDate

/**
 * Job 48, buying an open ticket: Bangalore to Chennai tomorrow, Sahyadri Express (its route sells an open ticket, at
 * 480 on a weekday); the older seat screen offers the open ticket beside the normal seat, and choosing it opens the
 * open-ticket customer info, which prices it at that fare; an empty name is refused; a name, e-mail and phone go on to
 * payment as an open ticket, where the order is created at the server for that fare.
 */
@RunWith(RobolectricTestRunner::class)
class OpenTicketPurchaseTest : StandInServerTest() {

    @Test
    fun openTicketChosenOnSeatScreenGoesOnToPayment() {
        val srp = HomeScreenStart.searchTomorrow(HomeScreenStart.returningUserHome(), "Bangalore", "Chennai")
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(srp).any { it.contains("Sahyadri Express") } })
        HomeScreenStart.tap(srp, StartHarness.visibleTexts(srp).first { it.contains("Sahyadri Express") })
        val seatIntent = StartHarness.awaitNextScreen()!!
        assertTrue(seatIntent.getBooleanExtra("is_open_tkt_service", false))
        // The seat screen offers the open ticket only on a short-route search (its "is_short_routes" extra, which the
        // short-route module the tree lacks would set): given here as that step hands it over.
        val seats = StartHarness.launch(seatIntent.putExtra("is_short_routes", true)) as FragmentActivity
        assertTrue(StartHarness.idleUntil { seats.supportFragmentManager.findFragmentByTag("SeatFlexibilityBottomSheet") != null })
        val sheet = (seats.supportFragmentManager.findFragmentByTag("SeatFlexibilityBottomSheet") as DialogFragment).requireView()
        val offered = ArrayList<View>().also { collect(sheet, it) }.filterIsInstance<TextView>().map { it.text.toString() }
        // The open ticket at its fare for the day (the weekend fare on Saturday and Sunday) beside the seat's 520.
        val fare = if (LocalDate.now().plusDays(1).dayOfWeek in setOf(DayOfWeek.SATURDAY, DayOfWeek.SUNDAY)) "540.0" else "480.0"
        assertTrue(offered.toString(), "Open ticket" in offered && offered.any { it.contains(fare) } && offered.any { it.contains("520.0") })

        sheet.findViewById<View>(R.id.text_ot_title).performClick()
        sheet.findViewById<View>(R.id.btn_continue).performClick()
        val next = StartHarness.awaitNextScreen()!!
        assertEquals(OpenTktCustInfoActivity::class.java.name, next.component?.className)
        assertEquals(listOf("Bangalore", "Chennai"), listOf(next.getStringExtra("src"), next.getStringExtra("dest")))

        val info = StartHarness.launch(next)
        val form = info.findViewById<View>(R.id.openTicketPassengerDetailsView)
        assertTrue(StartHarness.idleUntil { ArrayList<View>().also { collect(form, it) }.any { it is MpaxSingleLineTextInputWithIcon } })
        // The price shown is the open ticket the sheet offered, at the day's fare, for one traveller.
        val price = info.findViewById<TextView>(R.id.textPaxCountPrice).text.toString()
        assertTrue(price, price.endsWith(" $fare"))
        val fields = ArrayList<View>().also { collect(form, it) }.filterIsInstance<TextInputEditText>()
        // Name, e-mail, phone as the served fields come; the name left empty is refused and nothing opens.
        fields[1].setText("asha@mail.example")
        fields[2].setText("9876543210")
        info.findViewById<View>(R.id.textProceed).performClick()
        assertEquals(info.getString(R.string.incomplete_fields), ShadowToast.getTextOfLatestToast())
        assertNull(StartHarness.nextStartedActivity())

        fields[0].setText("Asha Rao")
        info.findViewById<View>(R.id.textProceed).performClick()
        val payment = StartHarness.awaitNextScreen()!!
        assertEquals(PaymentV3Activity::class.java.name, payment.component?.className)
        assertTrue(payment.getBooleanExtra("isOpenTicket", false))
        @Suppress("DEPRECATION")
        val passenger = payment.getParcelableArrayListExtra<Passenger>(Passenger::class.java.name)!!.single()
        assertEquals(listOf("Asha Rao", "asha@mail.example", "919876543210"), listOf(passenger.userName, passenger.emailId, passenger.mobileNo))

        // The payment screen creates the open-ticket order at the server: one ticket at the day's fare, unpaid.
        val pay = StartHarness.launch(payment) as PaymentV3Activity
        val model = pay.paymentScreenViewModel
        assertTrue(StartHarness.idleUntil { model.orderInfoState.value?.response != null })
        val orderId = model.paymentScreenState.value!!.createOrderV3Response!!.orderUUId
        assertEquals(fare, model.orderInfoState.value!!.response!!.orderFareSplitResponse!!.totalPayable.toString())
        assertEquals("UNPAID", StartHarness.server.orderStatus(orderId))
    }
}
