package `in`.redbus.android.foodandfun.ui.activity

import android.app.Activity
import `in`.redbus.android.App
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.data.objects.foodmodel.search.request.SearchRequest
import `in`.redbus.android.data.objects.foodmodel.search.response.Data
import `in`.redbus.android.data.objects.foodmodel.xpsearch.FilterState
import `in`.redbus.android.data.objects.foodmodel.xpsearch.LocationParams
import `in`.redbus.android.data.objects.foodmodel.xpsearch.XPSearchParams
import `in`.redbus.android.foodandfun.helper.SearchHelper
import `in`.redbus.android.foodandfun.network.FoodDataService
import `in`.redbus.android.foodandfun.network.FoodRemoteDataRepository
import `in`.redbus.android.navigate.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Things to do: the activities search a city's category opens (XPDetailsBookingTest hosts the screen itself): the
 * Navigator's intent, the request the screen's view model builds from its navParams, and the app's XP API client against
 * the stand-in server, with the curated results and the metadata the filters are built from.
 */
@RunWith(RobolectricTestRunner::class)
class XPSearchActivityTest : StandInServerTest() {

    @Test
    fun categorySearchListsTheCitysActivities() {
        val navParams = openXPSearchFromHome()
        // XPSearchViewModel.createSearchRequest on the first page: metadata wanted, no filters yet.
        val data = searchXPActivities(SearchHelper.createActivitySearchRequestBody(navParams, FilterState(), true, emptyList(), 0, null))

        assertEquals(listOf("Nandi Hills Sunrise Trek", "Old Bangalore Food Walk", "Cubbon Park Cycling Tour"),
            data.activities.map { it.title })
        assertEquals(3, data.totalCount)
        assertEquals(listOf("Nandi Hills Sunrise Trek"), data.curatedActivities!!.map { it.title })
        assertEquals(599, data.metaData!!.priceStats.min)
    }
}

/** What FoodHomeActivity.redirectToXPPage passes for a category of the chosen city, as XPSearchActivity gets it. */
internal fun openXPSearchFromHome(): XPSearchParams {
    val home = Robolectric.buildActivity(Activity::class.java).setup().get()
    val category = XPSearchParams("Things to do", null, LocationParams(cityId = 122, cityName = "Bangalore"))
    Navigator.navigateToXPSearchActivity(home, category, false)
    val next = StartHarness.nextStartedActivity()!!
    assertEquals(XPSearchActivity::class.java.name, next.component?.className)
    return next.getParcelableExtra("navParams")!!
}

/** The search call of XPSearchDataParser, through the app's XP API client. */
internal fun searchXPActivities(request: SearchRequest): Data {
    val service = App.getAppComponent().provideXPRetrofit().create(FoodDataService::class.java)
    val response = FoodRemoteDataRepository(service).getActivitySearchResult(request).blockingGet()
    assertTrue(response.toString(), response.isSuccessful)
    return response.body()!!.data
}
