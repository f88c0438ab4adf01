package com.lorralin.feature.payment.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.busBooking.custInfo.CustInfoView
import `in`.redbus.android.busBooking.custInfo.collect
import `in`.redbus.android.busBooking.custInfo.tapGender
import `in`.redbus.android.busBooking.custInfo.tapPoint
import `in`.redbus.android.busBooking.custInfo.template.MpaxGenderRadioButton
import `in`.redbus.android.busBooking.custInfo.template.MpaxPhoneNumber
import `in`.redbus.android.busBooking.custInfo.template.MpaxSingleLineTextInputLayout
import `in`.redbus.android.busBooking.seatlayout.tapBerth
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * The payment screen the passenger details step opens lists the instruments the server serves for the order
 * with its amount (berth L1 of Kaveri Travels at 950); a card number that fails the card check is refused, a good one (a
 * Mastercard, whose logo the field shows) sends the payment request for the order's amount and hands over to the
 * gateway's web page, and the order stays unpaid (the gateway's stand-in never reports success).
 */
@RunWith(RobolectricTestRunner::class)
class PaymentInstrumentsTest : StandInServerTest() {

    @Test
    fun servedInstrumentsListedAndCardPaymentHandedToGateway() {
        val pay = openPaymentScreen()
        val shown = StartHarness.visibleTexts(pay)
        assertTrue(shown.toString(), listOf("Credit / Debit card", "UPI", "Google Pay", "Net banking", "Wallets", "Paytm").all { it in shown })
        val orderId = pay.viewModel.state().redPayState.orderState!!.orderId
        assertEquals("UNPAID", StartHarness.server.orderStatus(orderId))

        // The chosen instrument shows its own pay button, which opens the card form.
        HomeScreenStart.tap(pay, "Add a credit or debit card")
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(pay).count { it == "Pay ₹950.00" } == 2 })
        HomeScreenStart.tap(pay, "Pay ₹950.00")
        assertTrue(StartHarness.idleUntil { "Card number" in StartHarness.visibleTexts(pay) })
        // A number that fails the card check is refused and nothing is asked of the gateway.
        HomeScreenStart.typeInto(pay, 0, "5500000000000005")
        HomeScreenStart.typeInto(pay, 1, "Asha Rao")
        HomeScreenStart.typeInto(pay, 2, "1230")
        HomeScreenStart.typeInto(pay, 3, "123")
        HomeScreenStart.tap(pay, "Pay ₹950.00")
        assertTrue(StartHarness.idleUntil { "Please enter valid card number" in StartHarness.visibleTexts(pay) })
        assertEquals("UNPAID", StartHarness.server.orderStatus(orderId))

        HomeScreenStart.typeInto(pay, 0, "5500000000000004")
        assertTrue(StartHarness.idleUntil { "Please enter valid card number" !in StartHarness.visibleTexts(pay) })
        // The number is a Mastercard's: the field shows that brand's logo.
        assertEquals("MASTERCARD", pay.viewModel.state().redPayState.paymentInstrumentsState.selectedPaymentSectionState
            ?.selectedPaymentInstrumentState?.cardDraftState?.card?.name)
        StartHarness.idleUntil(Duration.ofSeconds(3)) { false }
        HomeScreenStart.tap(pay, "Pay ₹950.00")
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(60)) { webPayment(pay) != null })
        val web = webPayment(pay)!!
        assertEquals("950.0", web.webPaymentData.amount)
        assertTrue(web.webPaymentData.url, web.webPaymentData.url.endsWith("/Gateway/Pay?orderId=$orderId&token=$orderId"))
        assertTrue("Processing payment" in StartHarness.visibleTexts(pay))
        assertTrue(StartHarness.server.orderStatus(orderId), StartHarness.idleUntil(Duration.ofSeconds(30)) { StartHarness.server.orderStatus(orderId) == "UNPAID payment requested for 950.0" })
    }

    private fun webPayment(pay: RPaymentV3Activity) =
        (pay.viewModel.state().redPayState.paymentCollectionState as? RedPayState.PaymentCollectionState.PaymentCollectionInProgressState)?.webState
}

/**
 * The payment screen as the passenger details step opens it for one passenger on berth L1 of Kaveri Travels (Bangalore
 * to Chennai tomorrow, Silk Board, where no meals are offered before payment, to Guindy), once it shows the order's pay
 * button.
 */
internal fun openPaymentScreen(): RPaymentV3Activity {
    val pay = openPaymentScreen(HomeScreenStart.openKaveriSeats(), "L1",
        mapOf(4 to "Asha Rao", 1 to "30", 2 to "Male", 5 to "asha@example.com", 6 to "9876543210"), boardingRow = 1)
    assertTrue(StartHarness.idleUntil(Duration.ofSeconds(30)) { StartHarness.visibleTexts(pay).containsAll(listOf("Add a credit or debit card", "Pay ₹950.00")) })
    return pay
}

/**
 * The payment screen that the passenger details step opens, reached from the seat screen [seats] as a user does: [seat]
 * tapped, the boarding point in [boardingRow] and the first dropping point, and the one passenger's form and the contact
 * filled in with [passenger] (by field id: the text typed, or the gender's label).
 */
internal fun openPaymentScreen(seats: Activity, seat: String, passenger: Map<Int, String>, boardingRow: Int = 0): RPaymentV3Activity {
    assertTrue(StartHarness.idleUntil { (seats.findViewById<ViewGroup>(R.id.seatLayoutLower)?.childCount ?: 0) > 0 })
    tapBerth(seats.findViewById<ViewGroup>(R.id.seatLayoutLower).getChildAt(0), seat)
    StartHarness.tap(seats.findViewById(R.id.doneButton))
    val points = StartHarness.launch(StartHarness.awaitNextScreen()!!)
    val pager = points.findViewById<ViewPager>(R.id.view_pager_bp_dp_point)
    assertTrue(StartHarness.idleUntil { pager.childCount > 1 })
    tapPoint(pager, 0, boardingRow)
    assertTrue(StartHarness.idleUntil { BookingDataStore.getInstance().nullableBoardingPoint != null })
    StartHarness.tap(points.findViewById(R.id.proceedButton))
    assertTrue(StartHarness.idleUntil { pager.currentItem == 1 })
    tapPoint(pager, 1, 0)
    assertTrue(StartHarness.idleUntil { BookingDataStore.getInstance().nullableDroppingPoint != null })
    StartHarness.tap(points.findViewById(R.id.proceedButton))

    val details = StartHarness.launch(StartHarness.awaitNextScreen()!!) as CustInfoView
    assertTrue(StartHarness.idleUntil { details.passengersView.mpaxCollectionViews.size == 1 })
    ArrayList<View>().also { collect(details.passengersView, it); collect(details.contactsView, it) }.forEach { field ->
        when (field) {
            is MpaxSingleLineTextInputLayout -> passenger[field.mpaxInfo.id]?.let { field.setText(it) }
            is MpaxPhoneNumber -> passenger[field.mpaxInfo.id]?.let { field.phoneEditText.setText(it) }
            is MpaxGenderRadioButton -> passenger[field.mpaxInfo.id]?.let { tapGender(field, it) }
        }
    }
    StartHarness.tap(details.findViewById(R.id.proceed_to_payment))
    val next = StartHarness.awaitNextScreen()!!
    assertEquals(RPaymentV3Activity::class.java.name, next.component?.className)
    return StartHarness.launch(next) as RPaymentV3Activity
}

/** The id of [openPaymentScreen]'s order, paid with Paytm: handed over to the wallet once the server holds its request for 950. */
internal fun payWithPaytm(): String {
    val pay = openPaymentScreen()
    val orderId = pay.viewModel.state().redPayState.orderState!!.orderId
    HomeScreenStart.tap(pay, "Paytm")
    assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(pay).count { it == "Pay ₹950.00" } == 2 })
    HomeScreenStart.tap(pay, "Pay ₹950.00")
    assertTrue(StartHarness.idleUntil(Duration.ofSeconds(60)) { StartHarness.server.orderStatus(orderId) == "UNPAID payment requested for 950.0" })
    return orderId
}

