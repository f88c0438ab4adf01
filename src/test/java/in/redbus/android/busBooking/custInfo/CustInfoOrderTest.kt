package `in`.redbus.android.busBooking.custInfo

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.busBooking.custInfo.template.MpaxGenderRadioButton
import `in`.redbus.android.busBooking.custInfo.template.MpaxPhoneNumber
import `in`.redbus.android.busBooking.custInfo.template.MpaxSingleLineTextInputLayout
import `in`.redbus.android.busBooking.seatlayout.tapBerth
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.LocalDate
import java.time.Period

/**
 * After berths L1 and L4 of Kaveri Travels and the points Silk Board and Guindy, the passenger details screen
 * asks, as the server's passenger attributes say, a name, age and gender for each berth and an e-mail and phone (a
 * signed-in user's served co-traveller, picked for a berth, fills in its form); an
 * empty name and a malformed e-mail are refused with the screen's messages; going on hands the passengers, contact,
 * berths and points to the payment screen (which creates the order at the server).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // (the screens' PNGs at a phone's size, under target/screens)
class CustInfoOrderTest : StandInServerTest() {

    @Test
    fun passengersAndContactGoOnToPayment() {
        StartHarness.signIn("9800000002")   // Vikram Shetty, who saved Lata Shetty (born 1990-03-12) as a co-traveller
        val screen = openPassengerDetails(shots = File("target/screens"))
        // One form a berth, in the order of the berths chosen, each with the served name, age and gender fields.
        val berths = BookingDataStore.getInstance().selectedSeats.map { it.id }
        assertEquals(setOf("L1", "L4"), berths.toSet())
        val forms = screen.passengersView.mpaxCollectionViews.map { form -> form.mpaxViews.associateBy { it.mpaxInfo.id } }
        forms.forEach { assertEquals(setOf(4, 1, 2), it.keys) }
        val shown = StartHarness.visibleTexts(screen)
        assertTrue(shown.toString(), "Silk Board,Bangalore To Guindy,Chennai" in shown && berths.all { "Seat number $it" in shown })

        // The served co-traveller, picked for the first berth, fills in its form.
        StartHarness.tap((screen.passengersView.mpaxCollectionViews[0] as View).findViewById<View>(R.id.choose_passenger))
        val saved = screen.coPassengerSelectionView.recyclerView
        assertTrue(StartHarness.idleUntil { (saved.adapter?.itemCount ?: 0) > 0 })
        StartHarness.tap(saved.findViewHolderForAdapterPosition(0)!!.itemView)
        val age = Period.between(LocalDate.of(1990, 3, 12), LocalDate.now()).years.toString()
        assertEquals(mapOf("4" to "Lata Shetty", "1" to age, "23" to "F"), forms[0].values.flatMap { it.mpaxData.entries }.associate { it.toPair() })

        fun text(form: Int, id: Int) = forms[form][id] as MpaxSingleLineTextInputLayout
        val contacts = ArrayList<View>().also { collect(screen.contactsView, it) }
        val email = contacts.filterIsInstance<MpaxSingleLineTextInputLayout>().first { it.mpaxInfo.id == 5 }
        val phone = contacts.filterIsInstance<MpaxPhoneNumber>().first()
        text(0, 4).setText("Asha Rao"); text(0, 1).setText("34"); tapGender(forms[0][2] as MpaxGenderRadioButton, "Female")
        text(1, 1).setText("36"); tapGender(forms[1][2] as MpaxGenderRadioButton, "Male")
        email.setText("asha.mail.example")
        phone.phoneEditText.setText("9876543210")

        // The second name left empty and an e-mail without "@": the fields say so, and no screen opens.
        StartHarness.tap(screen.findViewById<View>(R.id.proceed_to_payment))
        ShadowLooper.idleMainLooper()
        assertEquals("Please enter valid data", ShadowToast.getTextOfLatestToast())
        assertEquals("Name is not valid", text(1, 4).error?.toString())
        assertEquals("Email ID is not valid", email.error?.toString())
        assertNull(StartHarness.nextStartedActivity())

        text(1, 4).setText("Ravi Rao")
        email.setText("asha@mail.example")
        StartHarness.tap(screen.findViewById<View>(R.id.proceed_to_payment))
        val payment = StartHarness.awaitNextScreen()!!
        // The payment screen gets each berth's passenger (the first with the contact), the bus and both points.
        val passengers = JsonParser.parseString(payment.getStringExtra("BusCreteOrderRequest")).asJsonArray[0].asJsonArray
            .associate { it.asJsonObject["seatNumber"].asString to it.asJsonObject["PaxList"].asJsonObject }
        assertEquals(berths.toSet(), passengers.keys)
        val first = passengers.getValue(berths[0])
        val second = passengers.getValue(berths[1])
        assertEquals(listOf("Asha Rao", "34", "F", "asha@mail.example", "919876543210", "+91"),
            listOf(first["4"], first["1"], first["23"], first["5"], first["6"], first["1000"]).map { it.asString })
        assertEquals(listOf("Ravi Rao", "36", "M"), listOf(second["4"], second["1"], second["22"]).map { it.asString })
        assertEquals(5002, JsonParser.parseString(payment.getStringExtra("boardingPoint")).asJsonObject["Id"].asInt)
        assertEquals(6001, JsonParser.parseString(payment.getStringExtra("droppingPoint")).asJsonObject["Id"].asInt)
        assertEquals(310001, JsonParser.parseString(payment.getStringExtra("selected_bus")).asJsonObject["rid"].asInt)
    }
}

/**
 * The passenger details screen as a user reaches it: Bangalore to Chennai tomorrow from home, Kaveri Travels, berths L1
 * and L4, Silk Board (or the boarding point in that row) and Guindy; it opens with a form a berth.
 */
internal fun openPassengerDetails(boardingRow: Int = 1, shots: File? = null): CustInfoView {
    val seats = HomeScreenStart.openKaveriSeats()
    assertTrue(StartHarness.idleUntil { "Lower (16)" in StartHarness.visibleTexts(seats) })
    val deck = seats.findViewById<ViewGroup>(R.id.seatLayoutLower).getChildAt(0)
    tapBerth(deck, "L1")
    tapBerth(deck, "L4")
    shots?.let { StartHarness.savePng(seats, File(it, "seats.png")) }
    assertTrue(StartHarness.inWindow(seats.findViewById(R.id.doneButton)))
    StartHarness.tap(seats.findViewById<View>(R.id.doneButton))
    val points = StartHarness.launch(StartHarness.awaitNextScreen()!!)
    val pager = points.findViewById<ViewPager>(R.id.view_pager_bp_dp_point)
    assertTrue(StartHarness.idleUntil { pager.childCount > 1 })
    tapPoint(pager, 0, boardingRow)   // 0 Majestic, 1 Silk Board
    assertTrue(StartHarness.idleUntil { BookingDataStore.getInstance().nullableBoardingPoint != null })
    StartHarness.tap(points.findViewById<View>(R.id.proceedButton))
    assertTrue(StartHarness.idleUntil { pager.currentItem == 1 })
    tapPoint(pager, 1, 0)   // Guindy
    assertTrue(StartHarness.idleUntil { BookingDataStore.getInstance().nullableDroppingPoint != null })
    shots?.let { StartHarness.savePng(points, File(it, "points.png")) }
    assertTrue(StartHarness.inWindow(points.findViewById(R.id.proceedButton)))
    StartHarness.tap(points.findViewById<View>(R.id.proceedButton))

    val next = StartHarness.awaitNextScreen()!!
    assertEquals(CustInfoView::class.java.name, next.component?.className)
    val screen = StartHarness.launch(next) as CustInfoView
    assertTrue(StartHarness.idleUntil { screen.passengersView.mpaxCollectionViews.size == 2 })
    shots?.let { StartHarness.savePng(screen, File(it, "passengers.png")) }
    assertTrue(StartHarness.inWindow(screen.findViewById(R.id.proceed_to_payment)))
    return screen
}

/** Taps a row of the point list on the pager's page, scrolled to it. */
internal fun tapPoint(pager: ViewPager, page: Int, row: Int) {
    val list = pager.getChildAt(page).findViewById<RecyclerView>(R.id.recycler_location_points)
    assertTrue(StartHarness.idleUntil { IntArray(2).also { list.getLocationInWindow(it) }[0] == 0 })   // the page the pager moved to, settled
    list.scrollToPosition(row)
    assertTrue(StartHarness.idleUntil { list.findViewHolderForAdapterPosition(row) != null })
    StartHarness.tap(list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.layout_location_point))
}

/** Fills in both berths' passengers (Asha Rao 34 female, Ravi Rao 36 male) and the contact, as a user does. */
internal fun fillTwoPassengers(screen: CustInfoView) {
    val forms = screen.passengersView.mpaxCollectionViews.map { form -> form.mpaxViews.associateBy { it.mpaxInfo.id } }
    fun text(form: Int, id: Int) = forms[form][id] as MpaxSingleLineTextInputLayout
    val contacts = ArrayList<View>().also { collect(screen.contactsView, it) }
    text(0, 4).setText("Asha Rao"); text(0, 1).setText("34"); tapGender(forms[0][2] as MpaxGenderRadioButton, "Female")
    text(1, 4).setText("Ravi Rao"); text(1, 1).setText("36"); tapGender(forms[1][2] as MpaxGenderRadioButton, "Male")
    contacts.filterIsInstance<MpaxSingleLineTextInputLayout>().first { it.mpaxInfo.id == 5 }.setText("asha@mail.example")
    contacts.filterIsInstance<MpaxPhoneNumber>().first().phoneEditText.setText("9876543210")
}

internal fun tapGender(field: MpaxGenderRadioButton, label: String) {
    val button = (0 until field.radioGroup.childCount).map { field.radioGroup.getChildAt(it) as RadioButton }.first { it.text == label }
    assertTrue(StartHarness.settledIntoWindow(button))   // (its touch listener takes the tap, not a click)
    val t = SystemClock.uptimeMillis()
    button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1f, 1f, 0))
}

internal fun collect(view: View, into: MutableList<View>) {
    into.add(view)
    if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
}
