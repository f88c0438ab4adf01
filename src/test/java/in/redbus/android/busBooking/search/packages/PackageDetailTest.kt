package `in`.redbus.android.busBooking.search.packages

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorralin.core.entities.common.PackageInfo
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.busBooking.BusBookingFlow
import `in`.redbus.android.busBooking.search.packages.view.HotelDetailsActivity
import `in`.redbus.android.busBooking.search.packages.view.PackageDetailActivity
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

/**
 * Job 40: a package bus handed to BusBookingFlow.onPackageDetailsSelected as the legacy results list does (the served
 * configuration picks the new results screen, which has no package details; package 701 on the served Bangalore -
 * Chennai route 310002, tomorrow) opens PackageDetailActivity with the served itinerary (bus leg,
 * hotel stay, darshan, meal) and the route's reviews; the bus leg opens the route's boarding points (BusDetailsActivity),
 * the stay the hotel's details (its amenities, HotelDetailsActivity).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class PackageDetailTest : StandInServerTest() {

    @Test
    fun packageShowsServedItineraryHotelAndReviews() {
        val home = HomeScreenStart.returningUserHome()
        BookingDataStore.getInstance().setDateOfJourneyData(DateOfJourneyData(Calendar.getInstance().apply { add(Calendar.DATE, 1) }))
        val bus = BusData().apply {
            sourceId = 122; destinationId = 123; routeId = 310002; operatorId = 20745; src = "Bangalore"; dst = "Chennai"
            travelsName = "Sahyadri Express"; busTravel = "Sahyadri Express"; fareList = listOf(520.0); dm = 0
            cancellationPolicy = "0:12:100;12:24:50;24:-1:10"; packageInfo = PackageInfo(701, "Chennai Temple Darshan", 2, 1)
        }
        BusBookingFlow.getInstance().onPackageDetailsSelected(home, bus)
        val next = StartHarness.awaitNextScreen()!!
        assertEquals(PackageDetailActivity::class.java.name, next.component?.className)
        val screen = StartHarness.launch(next)
        var texts = emptyList<String>()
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
        BusBookingFlow.getInstance().onPackageDetailsSelected(home, bus)
        val missing = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        assertTrue(StartHarness.idleUntil { "Oops something went wrong" in StartHarness.visibleTexts(missing) })
    }
}

private fun click(view: View, text: String): Boolean =
    if (view is TextView && view.isShown && view.text.toString() == text) view.performClick()
    else view is ViewGroup && (0 until view.childCount).any { click(view.getChildAt(it), text) }
