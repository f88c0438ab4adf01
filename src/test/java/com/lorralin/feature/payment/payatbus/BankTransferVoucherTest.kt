package com.lorralin.feature.payment.payatbus

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.lorralin.feature.payment.offlinevouchers.ui.OfflineVoucherDetailsActivity
import com.lorralin.feature.payment.ui.RPaymentV3Activity
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.payment.bus.dbt.DBTActivity
import `in`.redbus.android.busBooking.custInfo.CustInfoView
import `in`.redbus.android.busBooking.custInfo.collect
import `in`.redbus.android.busBooking.custInfo.tapGender
import `in`.redbus.android.busBooking.custInfo.tapPoint
import `in`.redbus.android.busBooking.custInfo.template.MpaxGenderRadioButton
import `in`.redbus.android.busBooking.custInfo.template.MpaxPhoneNumber
import `in`.redbus.android.busBooking.custInfo.template.MpaxSingleLineTextInputLayout
import `in`.redbus.android.busBooking.seatlayout.tapBerth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * Bank transfer: Indonesia's served configuration picks the newer payment screen, and its served instruments
 * include bank transfers. Bandung to Yogyakarta tomorrow, seat 1A of Nusantara Trans at Rp 280.000: choosing BCA and
 * paying sends the order's payment request with it; the gateway's page sends the browser on to the end URL with the
 * transfer's reference, and the app's URL processing opens the voucher screen the served configuration picks
 * (OfflineVoucherDetailsActivity): the account the server names for the order, the amount to send, the reference and the
 * time left to pay. Unpaid, it waits on Bookings' My vouchers (served to this signed-in user), whose bank row opens the
 * older bank transfer screen (DBTActivity) with the same account, amount, reference and time left. Paid at the bank, the
 * voucher opens the ticket. Another seat paid at a store (Indomaret) gets a store voucher:
 * its payment code, the amount and the time to pay.
 */
@RunWith(RobolectricTestRunner::class)
class BankTransferVoucherTest : StandInServerTest() {

    @Test
    fun bankTransferVoucherShowsServedAccountAmountAndTimeToPay() {
        // Signed in, with the account's vouchers list served to this user (a part of Indonesia's users)
        StartHarness.signIn("81200000001")
        StartHarness.server.serveConfig("IDN", "FeatureConfig", "IS_MY_VOUCHERS_SCREEN_ENABLED", true)
        val pay = openIndonesianPaymentScreen(email = "budi@mail.example", phone = "81200000001")
        val orderId = pay.viewModel.state().redPayState.orderState!!.orderId
        val shown = StartHarness.visibleTexts(pay)
        assertTrue(shown.toString(), listOf("Bank transfer", "BCA", "Mandiri").all { it in shown })
        HomeScreenStart.tap(pay, "BCA")
        assertTrue(StartHarness.idleUntil { "Generate voucher" in StartHarness.visibleTexts(pay) })
        HomeScreenStart.tap(pay, "Generate voucher")
        // The gateway's page hands over to the end URL; the served configuration picks the newer voucher screen.
        val next = voucherScreen(pay)
        assertEquals("UNPAID payment requested for 280000.0", StartHarness.server.orderStatus(orderId))
        assertEquals(OfflineVoucherDetailsActivity::class.java.name, next.component!!.className)
        val voucher = StartHarness.launch(next)
        val reference = "DBT" + orderId.take(8).uppercase()
        assertTrue(StartHarness.idleUntil { "8730 4455 2190" in StartHarness.visibleTexts(voucher) })
        val texts = StartHarness.visibleTexts(voucher).joinToString(" | ")
        assertTrue(texts, texts.contains("$reference | Account number | 8730 4455 2190 | Account holder name | PT Travel Hub Indonesia"))
        assertTrue(texts, texts.contains("Pay Rp 280.000"))
        // The served three hours to pay count down from the moment the voucher was issued.
        // the time left counts down from the served 180 minutes: read before its first tick or after
        assertTrue(texts, Regex("^Complete your payment in (02h : 5|03h : 00)").containsMatchIn(texts))

        // Unpaid, the voucher waits on Bookings' My vouchers: its row (the bank) opens the bank transfer screen the list picks.
        val dbt = voucherFromMyVouchers("BCA")
        assertEquals(DBTActivity::class.java.name, dbt.component!!.className)
        val listed = StartHarness.launch(dbt)
        assertTrue(StartHarness.idleUntil { "8730 4455 2190" in StartHarness.visibleTexts(listed) })
        val listedTexts = StartHarness.visibleTexts(listed).joinToString(" | ")
        assertTrue(listedTexts, listedTexts.contains("PT Travel Hub Indonesia | 8730 4455 2190 | Rp 280.000 | Enter reference code $reference"))
        assertTrue(listedTexts, Regex("Complete your payment within (02h : 5|03h : 00)").containsMatchIn(listedTexts))

        // Paid at the bank (the test's own call, as the bank's system does), "I have completed my payment" asks the
        // order's status and opens the ticket it names.
        StartHarness.server.markOrderPaid(orderId)
        HomeScreenStart.tap(voucher, "I have completed my payment")
        val trip = StartHarness.awaitNextScreen(Duration.ofSeconds(30))!!
        assertEquals("TT" + orderId.take(8).uppercase(), trip.getStringExtra("ticket_id"))
        // The ticket opens over the voucher, which pauses as on a device: its countdown stops saving the time left
        StartHarness.controllerOf(voucher).pause().stop()

        // Another seat paid at a store (Indomaret): its voucher shows the payment code and the amount to pay there.
        val store = openIndonesianPaymentScreen("1B")
        val storeOrder = store.viewModel.state().redPayState.orderState!!.orderId
        HomeScreenStart.tap(store, "Indomaret")
        assertTrue(StartHarness.idleUntil { "Generate voucher" in StartHarness.visibleTexts(store) })
        HomeScreenStart.tap(store, "Generate voucher")
        val storeVoucher = StartHarness.launch(voucherScreen(store))
        assertTrue(StartHarness.idleUntil { "IDM" + storeOrder.take(8).uppercase() in StartHarness.visibleTexts(storeVoucher) })
        val storeTexts = StartHarness.visibleTexts(storeVoucher).joinToString(" | ")
        assertTrue(storeTexts, storeTexts.contains("Indomaret payment code | IDM${storeOrder.take(8).uppercase()} | Amount to be paid at Indomaret | Rp 280.000"))
        assertTrue(storeTexts, Regex("^Complete your payment in (01h : 5|02h : 00)").containsMatchIn(storeTexts))
    }
}

/**
 * The newer payment screen as a returning user in Indonesia reaches it: Bandung to Yogyakarta tomorrow from home, Nusantara
 * Trans, [seat], its boarding and dropping points, and the passenger Budi Santoso (30, male) with the contact [email] and
 * [phone] on the served passenger form, once it shows the served bank transfers.
 */
/** Home (Indonesia) -> Bookings -> My vouchers: the row of the voucher showing [label] tapped, the screen the app starts. */
internal fun voucherFromMyVouchers(label: String): android.content.Intent {
    val home = HomeScreenStart.returningUserHome("IDN")
    HomeScreenStart.tap(home, "Bookings")
    fun row() = ArrayList<View>().also { collect(home.window.decorView, it) }.firstOrNull { it.isShown && (it as? TextView)?.text?.toString() == label }
    assertTrue(StartHarness.idleUntil { row() != null })
    StartHarness.tap(generateSequence(row()) { it.parent as? View }.first { it.hasOnClickListeners() })
    return StartHarness.awaitNextScreen()!!
}

internal fun openIndonesianPaymentScreen(seat: String = "1A", email: String = "budi@example.com", phone: String = "81234567890"): RPaymentV3Activity {
    val srp = HomeScreenStart.searchTomorrow(HomeScreenStart.returningUserHome("IDN"), "Bandung", "Yogyakarta")
    assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(srp).any { it.contains("Nusantara Trans") } })
    HomeScreenStart.tap(srp, StartHarness.visibleTexts(srp).first { it.contains("Nusantara Trans") })
    val seats = StartHarness.launch(StartHarness.awaitNextScreen()!!)
    assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(seats).any { it.startsWith("Lower (") } })
    tapBerth(seats.findViewById<ViewGroup>(R.id.seatLayoutLower).getChildAt(0), seat)
    StartHarness.tap(seats.findViewById<View>(R.id.doneButton))
    val points = StartHarness.launch(StartHarness.awaitNextScreen()!!)
    val pager = points.findViewById<ViewPager>(R.id.view_pager_bp_dp_point)
    assertTrue(StartHarness.idleUntil { pager.childCount > 1 })
    tapPoint(pager, 0, 0)   // Terminal Leuwipanjang
    assertTrue(StartHarness.idleUntil { BookingDataStore.getInstance().nullableBoardingPoint != null })
    StartHarness.tap(points.findViewById<View>(R.id.proceedButton))
    assertTrue(StartHarness.idleUntil { pager.currentItem == 1 })
    tapPoint(pager, 1, 0)   // Terminal Giwangan
    assertTrue(StartHarness.idleUntil { BookingDataStore.getInstance().nullableDroppingPoint != null })
    StartHarness.tap(points.findViewById<View>(R.id.proceedButton))
    val screen = StartHarness.launch(StartHarness.awaitNextScreen()!!) as CustInfoView
    assertTrue(StartHarness.idleUntil { screen.passengersView.mpaxCollectionViews.size == 1 })
    // The form the server's passenger attributes make: name, age and gender, and an e-mail and phone.
    val form = screen.passengersView.mpaxCollectionViews[0].mpaxViews.associateBy { it.mpaxInfo.id }
    (form[4] as MpaxSingleLineTextInputLayout).setText("Budi Santoso")
    (form[1] as MpaxSingleLineTextInputLayout).setText("30")
    tapGender(form[2] as MpaxGenderRadioButton, "Male")
    val contacts = ArrayList<View>().also { collect(screen.contactsView, it) }
    contacts.filterIsInstance<MpaxSingleLineTextInputLayout>().first { it.mpaxInfo.id == 5 }.setText(email)
    contacts.filterIsInstance<MpaxPhoneNumber>().first().phoneEditText.setText(phone)
    StartHarness.tap(screen.findViewById<View>(R.id.proceed_to_payment))
    val next = StartHarness.awaitNextScreen()!!
    assertEquals(RPaymentV3Activity::class.java.name, next.component?.className)
    val pay = StartHarness.launch(next) as RPaymentV3Activity
    assertTrue(StartHarness.visibleTexts(pay).toString(), StartHarness.idleUntil(Duration.ofSeconds(30)) { "BCA" in StartHarness.visibleTexts(pay) })
    return pay
}
