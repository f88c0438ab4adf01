package `in`.redbus.android.busBooking.search.packages

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorralin.core.entities.common.PackageInfo
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.busBooking.BusBookingFlow
import `in`.redbus.android.busBooking.search.SearchBuses
import `in`.redbus.android.busBooking.searchv3.view.TransformToBusData
import `in`.redbus.android.busBooking.searchv3.view.fragment.BaseSearchFragment
import `in`.redbus.android.busBooking.search.packages.view.HotelDetailsActivity
import `in`.redbus.android.busBooking.search.packages.view.PackageDetailActivity
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 40: Bangalore to Chennai tomorrow searched from home, on the legacy results (SearchBuses, on the search's own
 * intent: the new results screen has no package path): the filter screen offers the route's served package ("Chennai
 * Temple Darshan"); applied, the results list only its bus, carrying package 701. Handed on as a package row hands it,
 * PackageDetailActivity shows the served itinerary (bus leg, hotel stay, darshan, meal) and the route's reviews; the bus
 * leg opens the route's boarding points (BusDetailsActivity), the stay the hotel's details (its amenities,
 * HotelDetailsActivity).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class PackageDetailTest : StandInServerTest() {

    @Test
    fun packageShowsServedItineraryHotelAndReviews() {
        val home = HomeScreenStart.returningUserHome()
        val srp = HomeScreenStart.legacyResultsTomorrow(home, "Bangalore", "Chennai")
        assertTrue(StartHarness.idleUntil { "2 BUSES FOUND" in StartHarness.visibleTexts(srp) })
        srp.findViewById<View>(R.id.moreFilterButton).performClick()
        val filterIntent = StartHarness.awaitNextScreen()!!
        val filters = StartHarness.launch(filterIntent)
        assertTrue(StartHarness.idleUntil { "Chennai Temple Darshan" in StartHarness.visibleTexts(filters) })
        click(filters.window.decorView, "Chennai Temple Darshan")
        assertTrue(StartHarness.idleUntil { click(filters.window.decorView, "Apply"); filters.isFinishing })
        shadowOf(srp).receiveResult(filterIntent, shadowOf(filters).resultCode, shadowOf(filters).resultIntent)
        var texts = emptyList<String>()
        assertTrue(texts.toString(), StartHarness.idleUntil { texts = StartHarness.visibleTexts(srp); "Sahyadri Express" in texts && "2 BUSES FOUND" !in texts })
        // The served configuration leaves package rows off (IS_PILGRIMAGE_PACKAGE_ENABLED; serving it would also move tickets
        // to VelreNiaV3Activity), so the package's bus is a plain row: it goes on as a package row's tap hands it
        // (SrpListFragment: TransformToBusData, selectPackageBus).
        val results = srp.supportFragmentManager.findFragmentById(R.id.search_bus_fragment) as BaseSearchFragment
        val bus = TransformToBusData(results.searchResultListHolder.first { it.inventory?.travelsName == "Sahyadri Express" }).busData
        assertEquals(701, bus.packageInfo.id)
        results.selectPackageBus(bus)
        val next = StartHarness.awaitNextScreen()!!
        assertEquals(PackageDetailActivity::class.java.name, next.component?.className)
        val screen = StartHarness.launch(next)
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(screen); "Hotel Marina Residency" in texts && "4.0" in texts })
        assertTrue(texts.toString(), texts.containsAll(listOf("Sahyadri Express", "Non A/C Seater (2+2)", "06:15 AM", "Deluxe double room",
            "Kapaleeshwarar Temple", "Day 2", "4.2", "218")))

        click(screen.window.decorView, "View boarding points")
        val busDetails = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        StartHarness.idleUntil { texts = StartHarness.visibleTexts(busDetails); "KR Puram" in texts }
        assertTrue(texts.toString(), texts.containsAll(listOf("Majestic", "KR Puram")))

        click(screen.window.decorView, "Hotel details")
        val hotel = StartHarness.awaitNextScreen()!!
        assertEquals(HotelDetailsActivity::class.java.name, hotel.component?.className)
        assertEquals(listOf("Free Parking", "Free WiFi", "Laundry"), hotel.getStringArrayListExtra(HotelDetailsActivity.AMENITIES_LIST)!!.sorted())

        // A package the server doesn't hold: the itinerary says the load went wrong.
        bus.packageInfo = PackageInfo(702, "Unknown", 1, 0)
        BusBookingFlow.getInstance().onPackageDetailsSelected(srp, bus)
        val missing = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        assertTrue(StartHarness.idleUntil { "Oops something went wrong" in StartHarness.visibleTexts(missing) })
    }
}

/** Taps the shown view with [text] (or the clickable row around it), as a touch would. */
private fun click(view: View, text: String): Boolean =
    if (view is TextView && view.isShown && view.text.toString() == text) generateSequence(view as View) { it.parent as? View }.first { it.isClickable }.performClick()
    else view is ViewGroup && (0 until view.childCount).any { click(view.getChildAt(it), text) }
