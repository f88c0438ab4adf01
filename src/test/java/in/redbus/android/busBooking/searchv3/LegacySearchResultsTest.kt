package `in`.redbus.android.busBooking.searchv3

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The search and its filters on the legacy results screen (SearchBuses, which the app's home search opens for a user whom the
 * stand-in serves IS_SRP_V2_ENABLED off): Bangalore to Chennai tomorrow lists the served buses as bus rows, and
 * the legacy filter screen's morning departures keep only the 06:15 bus; clearing the filters brings both back.
 */
@RunWith(RobolectricTestRunner::class)
class LegacySearchResultsTest : StandInServerTest() {

    @Test
    fun legacyResultsListBusesAndFilterNarrowsThem() {
        val srp = HomeScreenStart.legacyResultsTomorrow("Bangalore", "Chennai")

        assertTrue(StartHarness.idleUntil { rows(srp).size == 2 && "2 BUSES FOUND" in StartHarness.visibleTexts(srp) } || throw AssertionError(rows(srp).toString()))
        assertTrue(StartHarness.visibleTexts(srp).toString(), "2 BUSES FOUND" in StartHarness.visibleTexts(srp))
        val (first, second) = rows(srp)
        assertTrue(first.toString(), first.containsAll(listOf("Sahyadri Express", "06:15", "₹ 520")))
        assertTrue(second.toString(), second.containsAll(listOf("Kaveri Travels", "21:30", "₹ 950")))

        // Morning departures (06:00 - 12:00, the first frame the screen lists: departure before arrival)
        filter(srp) { tap(it, "06:00 - 12:00") }
        assertTrue(StartHarness.idleUntil { operators(srp) == listOf("Sahyadri Express") } || throw AssertionError(rows(srp).toString()))

        filter(srp) { tap(it, "Clear") }
        assertTrue(StartHarness.idleUntil { operators(srp) == listOf("Sahyadri Express", "Kaveri Travels") } || throw AssertionError(rows(srp).toString()))
    }

    /** Opens the legacy filter screen from the results' filter button, does [choose] there and applies it. */
    private fun filter(srp: Activity, choose: (Activity) -> Unit) {
        StartHarness.tap(srp.findViewById<View>(R.id.moreFilterButton))
        val intent = StartHarness.awaitNextScreen() ?: throw AssertionError("the filter button opens no screen")
        assertEquals(BusSrpFiltersActivity::class.java.name, intent.component?.className)
        val filters = StartHarness.launch(intent)
        StartHarness.idleUntil { "Departure time" in StartHarness.visibleTexts(filters) }
        choose(filters)
        // Apply takes a tap once the screen has settled from the one before (its clicks are debounced to one a frame)
        assertTrue(StartHarness.idleUntil { tap(filters, "Apply"); filters.isFinishing })
        shadowOf(srp).receiveResult(intent, shadowOf(filters).resultCode, shadowOf(filters).resultIntent)
    }

    /** Taps the first view showing [text] (or the clickable row around it), as a touch would. */
    private fun tap(activity: Activity, text: String) {
        fun find(view: View): View? = if (view is TextView && view.text.toString() == text) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        var view = find(activity.window.decorView) ?: throw AssertionError("nothing shows \"$text\"")
        while (!view.isClickable) view = view.parent as View
        StartHarness.tap(view)
    }

    /** The operator of each bus row. */
    private fun operators(srp: Activity) = rows(srp).map { row -> row.first { it in OPERATORS } }

    /** The texts of each bus row (one naming an operator) of the results list, scrolled to one by one as a user does. */
    private fun rows(srp: Activity): List<List<String>> {
        val list = srp.findViewById<RecyclerView>(R.id.srp_list) ?: return emptyList()
        val rows = ArrayList<List<String>>()
        for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()   // the list lays the row out
            val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            val texts = ArrayList<String>()
            fun collect(view: View) {
                if (!view.isShown) return
                if (view is TextView && !view.text.isNullOrBlank()) texts.add(view.text.toString())
                if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
            }
            collect(row)
            if (texts.any { it in OPERATORS }) rows.add(texts)
        }
        return rows
    }

    companion object {
        /** The operators of the served buses from Bangalore to Chennai: a row showing one is a bus row. */
        private val OPERATORS = setOf("Sahyadri Express", "Kaveri Travels")
    }
}
