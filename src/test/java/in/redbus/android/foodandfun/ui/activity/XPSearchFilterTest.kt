package `in`.redbus.android.foodandfun.ui.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Things to do: on the activities search that the things-to-do home's treks category opens (a food and fun push
 * for Bangalore opens the home), the filter screen's rating of 4 and more has the server list only the treks rated so;
 * a rating of 5, which none of them has, leaves the screen saying that no deal has such filters.
 */
@RunWith(RobolectricTestRunner::class)
class XPSearchFilterTest : StandInServerTest() {

    @Test
    fun ratingFilterNarrowsTheResults() {
        val search = openXPSearch()
        assertEquals(listOf("Nandi Hills Sunrise Trek", "Cubbon Park Cycling Tour"), listedTitles(search))

        filterByRating(search, 4)
        assertTrue(StartHarness.idleUntil { listedTitles(search) == listOf("Nandi Hills Sunrise Trek") })
        filterByRating(search, 5)
        assertTrue(StartHarness.visibleTexts(search).toString(), StartHarness.idleUntil { "No deals match these filters" in StartHarness.visibleTexts(search) })
    }

    /** Opens the search's filter screen, taps its rating chip [stars] and applies the filters. */
    private fun filterByRating(search: Activity, stars: Int) {
        StartHarness.tap(search.findViewById<View>(R.id.filtBtn))
        val ratings = { search.findViewById<ViewGroup>(R.id.ratingFilterView)?.findViewById<View>(stars) }
        assertTrue("the filter screen shows no rating $stars", StartHarness.idleUntil { ratings()?.isShown == true })
        StartHarness.tap(ratings()!!)
        StartHarness.tap(search.findViewById<View>(R.id.applyFilters))
        StartHarness.idleUntil { search.findViewById<View>(R.id.ratingFilterView) == null }
    }
}
