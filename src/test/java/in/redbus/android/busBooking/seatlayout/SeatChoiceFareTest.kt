package `in`.redbus.android.busBooking.seatlayout

import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lorralin.core.entities.seat.SeatLayoutData
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.busBooking.bpdpSelection.BpDpSelectionActivity
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * On the seat map served for Kaveri Travels tomorrow, tapped free berths are selected and their fares
 * summed, a berth reserved for women says so, a booked berth is not taken, the sixth berth is the most allowed, and
 * Done hands those berths on to the boarding and dropping point screen.
 */
@RunWith(RobolectricTestRunner::class)
class SeatChoiceFareTest : StandInServerTest() {

    @Test
    fun tappedBerthsAddUpAndGoOnToPoints() {
        val seats = HomeScreenStart.openKaveriSeats()
        assertTrue(StartHarness.idleUntil { "Lower (16)" in StartHarness.visibleTexts(seats) })
        val deck = seats.findViewById<ViewGroup>(R.id.seatLayoutLower).getChildAt(0)
        // The bus-details sheet peeks from the window's bottom while no berth is chosen, leaves the window once one is (the
        // fare in reach here, Done at the end) and is back at its peek once the last is let go.
        val sheet = seats.findViewById<View>(R.id.info_holder)
        val peek = seats.resources.getDimensionPixelSize(R.dimen.seat_layout_bottom_bar_height)
        fun top() = IntArray(2).also { sheet.getLocationInWindow(it) }[1]
        assertEquals(sheet.rootView.height - peek, top())
        tapBerth(deck, "L1")
        assertTrue(StartHarness.idleUntil { top() >= sheet.rootView.height })
        StartHarness.tap(seats.findViewById<View>(R.id.fare))
        tapBerth(deck, "L1")
        assertTrue(StartHarness.idleUntil { BottomSheetBehavior.from(sheet).state == BottomSheetBehavior.STATE_COLLAPSED && top() == sheet.rootView.height - peek })

        // Free berths L1 and L4 at the route's sleeper fare of 950 each; L5 is booked and stays out.
        tapBerth(deck, "L1")
        tapBerth(deck, "L4")
        tapBerth(deck, "L5")
        var shown = StartHarness.visibleTexts(seats)
        assertTrue(shown.toString(), "L1,L4" in shown && shown.any { it.trim() == "₹ 1,900.00" })
        // L3, beside L2 that a woman booked, is reserved for women: taking it says so (then it is let go).
        tapBerth(deck, "L3")
        assertTrue(StartHarness.idleUntil { "Reserved ladies seat L3" in StartHarness.visibleTexts(seats) })
        tapBerth(deck, "L3")
        // The bus allows 6 berths a booking: the seventh tap (L10) is refused.
        for (id in listOf("L6", "L7", "L8", "L9", "L10")) tapBerth(deck, id)
        shown = StartHarness.visibleTexts(seats)
        assertTrue(shown.toString(), "L1,L4,L6,L7,L8,L9" in shown && shown.any { it.trim() == "₹ 5,700.00" })

        StartHarness.tap(seats.findViewById<View>(R.id.doneButton))
        val next = StartHarness.awaitNextScreen()!!
        assertEquals(BpDpSelectionActivity::class.java.name, next.component?.className)
        assertEquals(setOf("L1", "L4", "L6", "L7", "L8", "L9"), BookingDataStore.getInstance().selectedSeats.map { it.id }.toSet())
        val layout = next.getParcelableExtra<SeatLayoutData>("SEAT_LAYOUT")!!
        assertEquals(listOf("Majestic", "Silk Board"), layout.boardingPoints.map { it.name })
        // The point screen opens on it and lists the boarding points in its first page.
        val points = StartHarness.launch(next)
        val pager = points.findViewById<ViewGroup>(R.id.view_pager_bp_dp_point)
        assertTrue(StartHarness.idleUntil { pager.childCount > 0 })
        assertEquals(2, pager.getChildAt(0).findViewById<RecyclerView>(R.id.recycler_location_points).adapter!!.itemCount)
    }
}

/** A finger's tap on the berth where the deck draws it (Robolectric draws no frames: the deck is drawn once first). */
internal fun tapBerth(deck: View, id: String) {
    deck.contentDescription = ""
    deck.draw(Canvas())
    val at = Regex("X_(\\d+),Y_(\\d+),Id_$id,").find(deck.contentDescription)!!.groupValues
    val (x, y) = at[1].toFloat() + 5 to at[2].toFloat() + 5
    // where a finger can touch it: the deck's scrolling parents asked to show the berth, which then lies in the shown part of the deck
    deck.requestRectangleOnScreen(android.graphics.Rect(x.toInt() - 5, y.toInt() - 5, x.toInt() + 5, y.toInt() + 5), true)
    val shown = android.graphics.Rect()
    val from = IntArray(2).also { deck.getLocationInWindow(it) }
    if (!deck.getGlobalVisibleRect(shown) || !shown.contains(from[0] + x.toInt(), from[1] + y.toInt())) throw AssertionError("berth $id lies out of the window")
    val t = SystemClock.uptimeMillis()
    deck.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    deck.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    ShadowLooper.idleMainLooper()
}
