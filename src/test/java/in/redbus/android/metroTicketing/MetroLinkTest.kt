/*
 * Opens the home from a metro link, then drives its station search by typing text and tapping
 * names, checking each step by polling the visible texts until idle. The private pick helper
 * bundles typing, waiting and tapping, so the first pick fills From and a later distinct one fills
 * To. Tapping a fare must start the payment screen, whose intent carries the created order as JSON
 * that the test parses and checks.
 */
package `in`.redbus.android.metroTicketing

import com.google.gson.Gson
import com.lorralin.core.entities.payment.reqres.CreateOrderInitResponse
import com.lorralin.feature.payment.ui.RPaymentV3Activity
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An ONDC metro link for Bengaluru opens the home on its METRO tab, the metro module's home: typed letters list
 * the city's served stations, the journey's stations are picked from them (the same one twice is refused), the
 * journey's fares show, and the fare picked books the ticket: its order goes to the payment screen.
 */
@RunWith(RobolectricTestRunner::class)
class MetroLinkTest : StandInServerTest() {

    @Test
    fun metroLinkSearchesStationsAndBooksAFare() {
        val home = StartHarness.launch(HomeScreenStart.openLink(
            "https://www.travelapp.in/ondc?message.intent.fulfillments.vehicle.category=METRO&context.city.code=std:080"))
        assertTrue(StartHarness.idleUntil { "From station" in StartHarness.visibleTexts(home) })
        HomeScreenStart.typeText(home, "ma")
        // Krishna Rajendra Market is expected too, so a match need not start the name;
        // Indiranagar, lacking "ma", must stay unlisted.
        val served = listOf("Mahatma Gandhi Road", "Majestic", "Magadi Road", "Mahalakshmi", "Mantri Square Sampige Road", "Krishna Rajendra Market")
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(home).containsAll(served) })
        assertFalse("Indiranagar" in StartHarness.visibleTexts(home))
        pick(home, "indira", "Indiranagar")
        assertTrue(StartHarness.idleUntil { "From: Indiranagar" in StartHarness.visibleTexts(home) })
        // The same station picked again, now for To, must be refused with a message instead of
        // being set.
        pick(home, "indira", "Indiranagar")
        assertTrue(StartHarness.idleUntil { "From and To stations can't be the same" in StartHarness.visibleTexts(home) })
        // Fares show only once a distinct To station is set: 40 single, 80 return.
        pick(home, "maj", "Majestic")
        assertTrue(StartHarness.idleUntil {
            StartHarness.visibleTexts(home).containsAll(listOf("To: Majestic", "Single Journey: ₹40", "Return Journey: ₹80"))
        })
        HomeScreenStart.tap(home, "Single Journey: ₹40")
        // A missing next screen fails here with a readable message, not a null dereference later.
        val payment = StartHarness.awaitNextScreen() ?: throw AssertionError("booking the ticket opens no payment")
        assertEquals(listOf(RPaymentV3Activity::class.java.name, "METRO"), listOf(payment.component?.className, payment.getStringExtra("item_type")))
        // The order travels as a JSON string extra, so Gson maps it back onto the response type
        // for field checks.
        val order = Gson().fromJson(payment.getStringExtra("initOrderResponse"), CreateOrderInitResponse::class.java)
        assertEquals(listOf("Indiranagar", "Majestic", "SJT", 1L, 40L),
            listOf(order.sourceStation, order.destinationStation, order.ticketCode, order.ticketQuantity, order.initPrice.totalPayableAmount))
    }

    /**
     * Waiting for the station to be listed before tapping keeps the tap from missing a list still
     * loading.
     */
    private fun pick(home: android.app.Activity, typed: String, station: String) {
        HomeScreenStart.typeText(home, typed)
        assertTrue(StartHarness.idleUntil { station in StartHarness.visibleTexts(home) })
        HomeScreenStart.tap(home, station)
    }
}
