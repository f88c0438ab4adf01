package `in`.redbus.android.busBooking.travelProtection

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.busBooking.custInfo.fillTwoPassengers
import `in`.redbus.android.busBooking.custInfo.openPassengerDetails
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * With berths L1 and L4 of Kaveri Travels, the passenger details screen offers the travel protection plan the
 * server prices at 5% of the berths' fares (India serves IS_TRAVEL_PROTECTION_PLAN_ENABLED); switched on, the order the
 * payment screen creates at the server is priced with it; leaving payment and switching it off, the next order is not.
 */
@RunWith(RobolectricTestRunner::class)
class TravelProtectionOrderTest : StandInServerTest() {

    @Test
    fun planAddsItsShareOfTheFaresToTheOrder() {
        val screen = openPassengerDetails()
        val list = screen.findViewById<RecyclerView>(R.id.addons_recycler_view)
        assertTrue(StartHarness.idleUntil { list.findViewHolderForAdapterPosition(1) != null })
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        val fares = BookingDataStore.getInstance().selectedSeats.sumOf { it.fareBreakUp.basicFare.toDouble() }
        val share = Math.round(fares * 5 / 100)
        assertEquals("Travel protection", row.findViewById<TextView>(R.id.addon_title_txt).text.toString())
        val offer = row.findViewById<TextView>(R.id.addonDescription).text.toString()
        assertTrue(offer, offer.startsWith("Protect your trip for") && offer.endsWith(" $share.0"))
        val plan = row.findViewById<SwitchCompat>(R.id.addonOptIn)
        StartHarness.tap(plan)
        // With the passengers not filled in, the screen says so and nothing goes on to payment.
        StartHarness.tap(screen.findViewById<View>(R.id.proceed_to_payment))
        ShadowLooper.idleMainLooper()
        assertEquals("Please enter valid data", ShadowToast.getTextOfLatestToast())
        assertNull(StartHarness.nextStartedActivity())

        fillTwoPassengers(screen)
        // The payment screen creates the order with the plan; the server prices it at the plan's share of the fares.
        fun pay(total: Double): Activity {
            StartHarness.tap(screen.findViewById<View>(R.id.proceed_to_payment))
            val pay = StartHarness.launch(StartHarness.awaitNextScreen()!!)
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(30)) { "Pay ₹%,.2f".format(total) in StartHarness.visibleTexts(pay) })
            return pay
        }
        val payment = pay(fares + share)
        // Leaving payment (back, then its exit sheet's leave button) and switching the plan off, the next order is priced
        // at the fares alone.
        payment.onBackPressed()
        val leave = payment.getString(R.string.payment_exit_dialog_secondary_cta_bus)
        assertTrue(StartHarness.idleUntil { leave in StartHarness.visibleTexts(payment) })
        HomeScreenStart.tap(payment, leave)
        assertTrue(StartHarness.idleUntil { payment.isFinishing })
        StartHarness.tap(plan)
        pay(fares)
    }
}
