package `in`.redbus.android.addonsVariantB

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.busBooking.custInfo.fillTwoPassengers
import `in`.redbus.android.busBooking.custInfo.openPassengerDetails
import `in`.redbus.android.data.objects.BookingDataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * Meals: boarding at Majestic, where the server sells meal boxes, going on from the passenger details screen
 * opens the add-ons sheet with them; a veg meal box added there goes on to payment, and the order the server creates
 * is priced with it.
 */
@RunWith(RobolectricTestRunner::class)
class AddonsSheetTest : StandInServerTest() {

    @Test
    fun mealAddedInTheSheetGoesIntoTheOrder() {
        val screen = openPassengerDetails(boardingRow = 0)
        val extras = screen.findViewById<RecyclerView>(R.id.addons_recycler_view)
        assertTrue(StartHarness.idleUntil { (extras?.adapter?.itemCount ?: 0) > 0 })
        fillTwoPassengers(screen)
        StartHarness.tap(screen.findViewById<View>(R.id.proceed_to_payment))

        // The sheet lists the served meals, each at its price.
        assertTrue(StartHarness.idleUntil { (screen.supportFragmentManager.findFragmentByTag("AddonsBottomSheet") as AddonsBottomSheet?)?.view != null })
        val sheet = screen.supportFragmentManager.findFragmentByTag("AddonsBottomSheet") as AddonsBottomSheet
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.addonsAdapter)
        assertTrue(StartHarness.idleUntil { (list.adapter?.itemCount ?: 0) == 2 && list.findViewHolderForAdapterPosition(0) != null })
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Veg meal box", row.findViewById<TextView>(R.id.title).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.addonPrice).text.toString().replace(",", "").contains("120"))

        // Added, the sheet's total is its price; going on, payment gets it with the passengers.
        StartHarness.tap(row.findViewById<View>(R.id.addonCount))
        assertTrue(StartHarness.idleUntil { sheet.binding.itemProceedButton.proceedContainer.isShown })
        assertTrue(sheet.binding.itemProceedButton.tvTotalFare.text.toString().replace(",", "").contains("120"))
        StartHarness.tap(sheet.binding.itemProceedButton.proceedButton)
        val payment = StartHarness.awaitNextScreen()!!
        val meal = JsonParser.parseString(payment.getStringExtra("addon_info_list")).asJsonArray.single().asJsonObject
        assertEquals(listOf("veg-meal-5001", "GENERIC_ITEM", "1", "120.0"), listOf("uuid", "type", "adultCount", "price").map { meal[it].asString })
        val fares = BookingDataStore.getInstance().selectedSeats.sumOf { (if (it.discountPrice > 0) it.discountPrice else it.originalPrice).toDouble() }
        val pay = StartHarness.launch(payment)
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(30)) { "Pay ₹%,.2f".format(fares + 120) in StartHarness.visibleTexts(pay) })
    }
}
