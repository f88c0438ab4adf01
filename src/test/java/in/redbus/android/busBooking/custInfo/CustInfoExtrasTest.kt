package `in`.redbus.android.busBooking.custInfo

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.busBooking.custInfo.addons.AddOnVerticalCardView
import `in`.redbus.android.data.objects.BookingDataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * With berths L1 and L4 of Kaveri Travels from Silk Board, the passenger details screen offers the boarding pass
 * the server lists for that point (India serves IS_BOARDING_PASS_ENABLED); switching it on adds its price for each berth
 * to the total, switching it off restores the total, and switched on again it goes on to payment with the passengers.
 * Its View details shows the add-on's details.
 * Free cancellation, the card the server serves with India's IS_INT_ADDON_ENABLED, is added and taken out the same way;
 * ticked, the order the server creates is priced with it.
 */
@RunWith(RobolectricTestRunner::class)
class CustInfoExtrasTest : StandInServerTest() {

    @Test
    fun boardingPassAddsToTheTotalAndGoesOnToPayment() {
        val screen = openPassengerDetails()

        // The boarding pass the server offers for Silk Board, at its price a berth.
        val list = screen.findViewById<RecyclerView>(R.id.addons_recycler_view)
        assertTrue(StartHarness.idleUntil { list.findViewHolderForAdapterPosition(0) != null })
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Boarding pass", row.findViewById<android.widget.TextView>(R.id.addon_title_txt).text.toString())
        val offer = row.findViewById<android.widget.TextView>(R.id.addonDescription).text.toString()
        assertTrue(offer, offer.startsWith("Priority boarding for each seat at") && offer.endsWith("49.0"))
        val switch = row.findViewById<SwitchCompat>(R.id.addonOptIn)
        val fares = BookingDataStore.getInstance().selectedSeats.sumOf { (if (it.discountPrice > 0) it.discountPrice else it.originalPrice).toDouble() }
        fun total() = screen.totalPayableText.text.toString().filter { it.isDigit() || it == '.' }.toDouble().toInt()
        // Switched on, its price for each of the two berths is added to the total shown; switched off, it is taken out.
        StartHarness.tap(switch)
        assertTrue(screen.totalPayableText.isShown)
        assertEquals(fares.toInt() + 2 * 49, total())
        StartHarness.tap(switch)
        assertEquals(fares.toInt(), total())
        StartHarness.tap(switch)
        // Its View details shows the add-on's details: its description under Details and its price a berth.
        StartHarness.tap(row.findViewById<View>(R.id.addon_view_details))
        assertTrue(StartHarness.idleUntil { screen.findViewById<View>(R.id.addon_details_view).isShown })
        val details = StartHarness.visibleTexts(screen)
        assertTrue(details.toString(), details.containsAll(listOf("Priority boarding for each seat at", "₹ 49.0")))
        // Free cancellation, the server's card at 60 a berth: ticked, it is added for both berths; unticked, taken out.
        val card = ArrayList<View>().also { collect(screen.window.decorView, it) }.filterIsInstance<AddOnVerticalCardView>().single()
        assertEquals("Add free cancellation for 60 a seat", card.binding.inputCheckBox.text.toString())
        StartHarness.tap(card.binding.inputCheckBox)
        assertEquals(fares.toInt() + 2 * 49 + 2 * 60, total())
        StartHarness.tap(card.binding.inputCheckBox)
        assertEquals(fares.toInt() + 2 * 49, total())
        StartHarness.tap(card.binding.inputCheckBox)

        fillTwoPassengers(screen)
        StartHarness.tap(screen.findViewById<View>(R.id.proceed_to_payment))
        val payment = StartHarness.awaitNextScreen()!!
        val addons = JsonParser.parseString(payment.getStringExtra("addon_info_list")).asJsonArray.map { it.asJsonObject }
        val addon = addons.single { it["type"].asString == "BOARDING_PASS" }
        // The boarding pass goes on to payment with the order's items, for Silk Board's leg on the day of the trip, a pass a
        // berth; the order the payment screen creates at the server is priced with them.
        assertEquals(listOf("boarding-pass-5002", "BOARDING_PASS", "BOARDING_PASS", "ONWARD", java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH).format(BookingDataStore.getInstance().dateOfJourneyData.calendar.time), "2", "98.0"),
            listOf("uuid", "type", "itemType", "journeyType", "date", "adultCount", "price").map { addon[it].asString })
        assertEquals(listOf("free-cancellation-5002", "2", "120.0"), addons.single { it["type"].asString == "ASSURANCE_SERVICE" }.let { fc -> listOf("uuid", "adultCount", "price").map { fc[it].asString } })
        // The server prices the order it creates with both, each at its own price a berth.
        val pay = StartHarness.launch(payment)
        assertTrue(StartHarness.idleUntil(java.time.Duration.ofSeconds(30)) { "Pay ₹%,.2f".format(fares + 98 + 120) in StartHarness.visibleTexts(pay) })
    }
}
