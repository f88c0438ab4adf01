package com.lorralin.feature.seatlayout

import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties.HorizontalScrollAxisRange
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatData
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.ui.layout.CanvasDetailsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * Seat choice on the newer seat screen, which the Kaveri Travels bus tapped in tomorrow's Bangalore to Chennai results opens
 * for a user served isRDLSeatLayoutEnabled (Navigator.isRDlNewSeatLayoutScreen): it lays out the seat map the
 * stand-in server computes for that bus and day; tapped free berths are selected and their fares summed, a booked one is
 * refused; below the map, the bus's details from the served data.
 */
@RunWith(RobolectricTestRunner::class)
class NewSeatLayoutTest : StandInServerTest() {

    @Test
    fun servedBusOpensNewerSeatMap() {
        StartHarness.server.serveConfig("IND", "FeatureConfig", "isRDLSeatLayoutEnabled", true)
        HomeScreenStart.tapKaveriBus()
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
        // Tapped as a finger does: free L1 and L4 are selected and the fare adds up; booked L5 is refused (the mistake).
        for ((id, total) in listOf("L1" to "₹950", "L4" to "₹1,900", "L5" to null, "L7" to "₹2,850")) {
            tapBerth(seats, id)
            if (total != null) assertTrue(id, StartHarness.idleUntil { StartHarness.visibleTexts(seats).dropWhile { it != "Seats selected" }.getOrNull(1) == total })
        }
        assertEquals(setOf("L1", "L4", "L7"), state().selectedSeatList[0].keys)

        // Its bus details below the map, from the served details, rest stops and policy: the bus, rest stops with their
        // times on the day, the five amenities, the charges on the 950 fare and the operator's other policies.
        assertTrue(StartHarness.idleUntil { state().cancelPolicyV2 != null && state().restStopData.isNotEmpty() })
        // Each section that comes in replaces its leg's tabs, so there are as many tab lists as legs' details, no more.
        assertEquals(state().seatLayoutDetailUiItems.size, state().tabList.size)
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

/**
 * A tap on lower berth [id] where the deck's canvas hit-tests it: the rects getCanvasDetails computes (RDeckCanvas checks
 * each seat's rect), in the deck row (as tall as the deck) from its left, its 16dp padding and the centring of its decks
 * (16dp apart) less its scroll.
 */
private fun tapBerth(seats: SeatLayoutActivity, id: String) {
    val decks = (seats.viewModel.state() as SeatLayoutScreenState).deckData[0]
    val canvas = { deck: com.lorralin.feature.seatlayout.entities.states.SeatLayoutCanvasData -> CanvasDetailsProvider(deck, Density(seats), " ", true, false)() }
    val lower = canvas(decks.lowerDeckData!!)
    val rect = lower.seatCanvasDetails.first { it.seatDetails.id == id }.rect
    fun row(n: SemanticsNode): SemanticsNode? = if (n.config.getOrNull(HorizontalScrollAxisRange) != null && n.size.height == lower.height.toInt()) n else n.children.firstNotNullOfOrNull(::row)
    val (owner, row) = HomeScreenStart.composeViews(seats.window.decorView).firstNotNullOf { r -> row(r.semanticsOwner.unmergedRootSemanticsNode)?.let { r to it } }
    val pad = 16 * seats.resources.displayMetrics.density
    val content = lower.width + (decks.upperDeckData?.let { pad + canvas(it).width } ?: 0f)
    val x = row.positionInRoot.x + pad + maxOf(0f, (row.size.width - 2 * pad - content) / 2) - row.config[HorizontalScrollAxisRange].value() + rect.center.x
    val y = row.positionInRoot.y + rect.center.y
    // where a finger can touch it: in the part of the deck its list shows in the window
    if (!row.boundsInWindow.contains(row.positionInWindow - row.positionInRoot + androidx.compose.ui.geometry.Offset(x, y))) throw AssertionError("berth $id lies out of the window")
    val t = SystemClock.uptimeMillis()
    owner.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    owner.view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
}
