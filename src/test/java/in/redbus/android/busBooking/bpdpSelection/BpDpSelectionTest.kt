package `in`.redbus.android.busBooking.bpdpSelection

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.busBooking.custInfo.collect
import `in`.redbus.android.busBooking.seatlayout.tapBerth
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** After a seat choice, the point screen lists the boarding and dropping points the server serves for the bus. */
@RunWith(RobolectricTestRunner::class)
class BpDpSelectionTest : StandInServerTest() {

    @Test
    fun seatChoiceListsServedPoints() {
        val screen = openPointScreen()
        val pager = screen.findViewById<ViewPager>(R.id.view_pager_bp_dp_point)
        // Boarding page, then (swiped to) the dropping page: each point with its time on the day.
        val boarding = listOf("Majestic" to "21:30", "Silk Board" to "22:10")
        var rows = emptyList<String>()
        StartHarness.idleUntil { pointRows(screen).also { rows = it }.size == boarding.size }
        assertPoints(boarding, rows)
        pager.currentItem = 1
        val dropping = listOf("Guindy" to "03:30", "Koyambedu" to "04:00")
        StartHarness.idleUntil { pointRows(screen).also { rows = it }.any { it.contains("Koyambedu") } }
        assertPoints(dropping, rows)
    }

    private fun assertPoints(served: List<Pair<String, String>>, rows: List<String>) {
        assertEquals(rows.joinToString(" | "), served.size, rows.size)
        served.forEachIndexed { i, (name, time) ->
            assertTrue("$name $time in ${rows[i]}", rows[i].contains(name) && rows[i].contains(time))
        }
    }
}

/**
 * The point screen as a user reaches it: Bangalore to Chennai tomorrow from home, Kaveri Travels (route 310001, leaving
 * 21:30), berth L1 tapped on the seat screen and its Done.
 */
internal fun openPointScreen(): BpDpSelectionActivity {
    val seats = HomeScreenStart.openKaveriSeats()
    assertTrue(StartHarness.idleUntil { "Lower (16)" in StartHarness.visibleTexts(seats) })
    tapBerth(seats.findViewById<ViewGroup>(R.id.seatLayoutLower).getChildAt(0), "L1")
    StartHarness.tap(seats.findViewById(R.id.doneButton))
    val next = StartHarness.awaitNextScreen()
    assertEquals(BpDpSelectionActivity::class.java.name, next?.component?.className)
    return StartHarness.launch(next!!) as BpDpSelectionActivity
}

/** The rows the point list on the page the screen shows lists, each brought into the window as a swipe does. */
internal fun pointRows(screen: BpDpSelectionActivity): List<String> {
    val pager = screen.findViewById<ViewPager>(R.id.view_pager_bp_dp_point)
    val lists = ArrayList<View>().also { collect(pager, it) }.filterIsInstance<RecyclerView>()
        .filter { it.id == R.id.recycler_location_points && it.isShown && IntArray(2).also { at -> it.getLocationInWindow(at) }[0] in 0 until pager.width }
    val list = lists.singleOrNull() ?: return emptyList()
    val count = list.adapter?.itemCount ?: 0
    return (0 until count).mapNotNull { position ->
        list.scrollToPosition(position)
        StartHarness.idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: return@mapNotNull null
        if (!StartHarness.settledIntoWindow(row)) throw AssertionError("a swipe can't bring point row $position into the window")
        texts(row).joinToString(" ")
    }
}

private fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
