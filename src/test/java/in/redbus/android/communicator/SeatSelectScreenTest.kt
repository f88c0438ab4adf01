package `in`.redbus.android.communicator

import android.graphics.Canvas
import android.view.ViewGroup
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A bus tapped in the search results opens the seat screen the app picks, which shows that bus's served seat map. */
@RunWith(RobolectricTestRunner::class)
class SeatSelectScreenTest : StandInServerTest() {

    /**
     * Bangalore to Chennai tomorrow from the home's search, the Kaveri Travels sleeper tapped: the results screen starts
     * the seat screen SeatSelectCommunicator chooses with the tapped bus, and that screen lays out the bus's served
     * berths, 18 a deck, of which tomorrow's bookings leave 16 free on each.
     */
    @Test
    fun tappedBusOpensSeatScreenForThatBus() {
        val srp = HomeScreenStart.tapKaveriBus()
        val next = StartHarness.awaitNextScreen()
        assertEquals(SeatSelectCommunicator.getSeatSelectActivityIntent(srp).component, next?.component)
        val bus = next!!.getParcelableExtra<BusData>(SeatSelectCommunicator.SELECTED_BUS)
        assertNotNull(bus)
        assertEquals(310001, bus!!.routeId)

        val seats = StartHarness.launch(next)
        StartHarness.idleUntil { StartHarness.visibleTexts(seats).containsAll(listOf("Lower (16)", "Upper (16)", "Kaveri Travels", "A/C Sleeper (2+1)")) }
        val shown = StartHarness.visibleTexts(seats)
        assertTrue(shown.toString(), shown.containsAll(listOf("Lower (16)", "Upper (16)", "Kaveri Travels", "A/C Sleeper (2+1)")))
        // Robolectric draws no frames: the lower deck is drawn once, as a frame would, and its drawn berths read back
        // (L2 booked by a woman, L5 booked, L1 free).
        val deck = seats.findViewById<ViewGroup>(R.id.seatLayoutLower).getChildAt(0)
        deck.draw(Canvas())
        val drawn = deck.contentDescription.toString()
        for (berth in listOf("Id_L1,IsLadies_false,IsAvailable_true", "Id_L2,IsLadies_true,IsAvailable_false", "Id_L5,IsLadies_false,IsAvailable_false")) {
            assertTrue(drawn, drawn.contains(berth))
        }
    }
}
