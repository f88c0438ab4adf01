package com.lorralin.feature.seatlayout

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.communicator.SeatSelectCommunicator
import `in`.redbus.android.communicator.appCommunicator.SeatUtlis
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.homeV2.HomeScreenStart
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatData
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * Job 13 on the newer seat screen (the served flag picks the older one): opened on the intent the app's own SeatUtlis
 * builds for the Kaveri Travels bus tapped in tomorrow's Bangalore to Chennai results, it lays out the seat map the
 * stand-in server computes for that bus and day, and below it the bus's details (job 11) from the served data.
 */
@RunWith(RobolectricTestRunner::class)
class NewSeatLayoutTest : StandInServerTest() {

    @Test
    fun servedBusOpensNewerSeatMap() {
        val home = HomeScreenStart.returningUserHome()
        val srp = HomeScreenStart.searchTomorrow(home, "Bangalore", "Chennai")
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(srp).any { it.contains("Kaveri Travels") } })
        HomeScreenStart.tap(srp, StartHarness.visibleTexts(srp).first { it.contains("Kaveri Travels") })
        val bus = StartHarness.awaitNextScreen()!!.getParcelableExtra<BusData>(SeatSelectCommunicator.SELECTED_BUS)!!
        // The served flag opens the older screen there; SeatUtlis builds the newer one's intent for the same bus and day.
        val store = BookingDataStore.getInstance()
        SeatUtlis.loadNewSeatLayout(srp, SeatUtlis.transformOldBusDataToNewBusData(bus, 0), store.sourceCity, store.destCity,
            store.dateOfJourneyData, null, false, false, false, null, null, null, null)
        val next = StartHarness.awaitNextScreen()!!
        assertEquals(SeatLayoutActivity::class.java.name, next.component?.className)

        val seats = StartHarness.launch(next) as SeatLayoutActivity
        val state = { seats.viewModel.state() as SeatLayoutScreenState }
        val legend = listOf("Bangalore → Chennai", "Available", "Already booked")
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(40)) {
            state().deckData.isNotEmpty() && StartHarness.visibleTexts(seats).containsAll(legend)
        })
        // The served berths at the route's sleeper fare of 950, 18 a deck: L2 and L5 booked (L2 by a woman, so L3 beside it
        // is kept for women), L1 free; the bus allows 6 a booking.
        val deck = state().deckData[0]
        assertEquals(18, deck.upperDeckData!!.seats.size)
        val lower = deck.lowerDeckData!!.seats.mapValues { it.value.data }
        assertEquals(18, lower.size)
        assertTrue(lower.values.all { it.seatOriginalPrice == 950f })
        assertEquals(listOf("L2", "L5"), lower.filterValues { !it.isAvailable }.keys.sorted())
        assertEquals(SeatData.SeatReservationStatus.RESERVED_FOR_FEMALE, lower["L3"]!!.reservationType)
        assertEquals(SeatData.SeatReservationStatus.NOT_RESERVED, lower["L1"]!!.reservationType)
        assertEquals(6, state().maxAllowedSelection)

        // Its bus details below the map, from the served details, rest stops and policy: the bus, rest stops with their
        // times on the day, the five amenities, the charges on the 950 fare and the operator's other policies.
        assertTrue(StartHarness.idleUntil { state().cancelPolicyV2 != null && state().restStopData.isNotEmpty() })
        assertTrue(StartHarness.visibleTexts(seats).containsAll(listOf("Kaveri Travels", "A/C Sleeper (2+1)")))
        HomeScreenStart.scrollTo(seats, "Krishnagiri Food Court")
        assertTrue(StartHarness.visibleTexts(seats).containsAll(listOf("00:00", "15 Mins stop", "Vellore Highway Plaza", "01:40")))
        HomeScreenStart.scrollTo(seats, "CCTV")
        assertTrue(StartHarness.visibleTexts(seats).containsAll(listOf("Amenities 5", "Water bottle")))
        HomeScreenStart.scrollTo(seats, "Luggage policy")
        assertTrue(StartHarness.visibleTexts(seats).containsAll(listOf("Within 12 hrs of departure", "950",
            "Between 12 and 24 hrs of departure", "475", "Date change allowed up to 12 hrs before departure")))
    }
}
