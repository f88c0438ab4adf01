package `in`.redbus.android.foodandfun.ui.activity

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.data.objects.foodmodel.xpsearch.FilterState
import `in`.redbus.android.foodandfun.helper.SearchHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Things to do: the filters a user applies on the activities search narrow what the server lists (see XPSearchActivityTest). */
@RunWith(RobolectricTestRunner::class)
class XPSearchFilterTest : StandInServerTest() {

    @Test
    fun appliedFiltersNarrowTheResults() {
        val navParams = openXPSearchFromHome()
        val firstPage = searchXPActivities(SearchHelper.createActivitySearchRequestBody(navParams, FilterState(), true, emptyList(), 0, null))
        // The filter screen's choice (an essence and a price range), searched again as XPSearchFragment.setFilters does.
        val filters = FilterState(essences = setOf(3), priceRange = 500.0 to 1000.0)
        val data = searchXPActivities(SearchHelper.createActivitySearchRequestBody(navParams, filters, false, emptyList(), 0, firstPage.metaData))

        assertEquals(listOf("Cubbon Park Cycling Tour"), data.activities.map { it.title })
        assertEquals(1, data.totalCount)
        assertEquals(emptyList<String>(), data.curatedActivities!!.map { it.title })
    }
}
