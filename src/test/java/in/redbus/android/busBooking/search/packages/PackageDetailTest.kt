package `in`.redbus.android.busBooking.search.packages

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ScrollView
import android.widget.TextView
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.busBooking.search.packages.view.HotelDetailsActivity
import `in`.redbus.android.busBooking.search.packages.view.PackageDetailActivity
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * For a user the stand-in serves package rows (IS_PILGRIMAGE_PACKAGE_ENABLED) and the legacy results
 * (IS_SRP_V2_ENABLED off; the new results hand over to them only for a package filter the server applies by itself):
 * Bangalore to Chennai tomorrow searched from home, the filter screen offers the route's served package ("Chennai Temple
 * Darshan"); applied, the results list only its bus, as a package row of package 701. Tapped, PackageDetailActivity
 * shows the served itinerary (bus leg, hotel stay, darshan, meal) and the route's reviews; the bus leg opens the
 * route's boarding points (BusDetailsActivity), the stay the hotel's details (its amenities, HotelDetailsActivity).
 * Its section tags scroll the page (package_scroll) that holds the sections, and follow its scroll.
 * The cancellation policy's rows stack (the second one within the window). The reviews' liked tags ("+2 More") open.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // (texts measured as a device measures them)
class PackageDetailTest : StandInServerTest() {

    @Test
    fun packageShowsServedItineraryHotelAndReviews() {
        StartHarness.server.serveConfig("IND", "FeatureConfig", "IS_PILGRIMAGE_PACKAGE_ENABLED", true)
        val srp = HomeScreenStart.legacyResultsTomorrow("Bangalore", "Chennai")
        assertTrue(StartHarness.idleUntil { "2 BUSES FOUND" in StartHarness.visibleTexts(srp) })
        StartHarness.tap(srp.findViewById<View>(R.id.moreFilterButton))
        val filterIntent = StartHarness.awaitNextScreen()!!
        val filters = StartHarness.launch(filterIntent)
        assertTrue(StartHarness.idleUntil { "Chennai Temple Darshan" in StartHarness.visibleTexts(filters) })
        click(filters.window.decorView, "Chennai Temple Darshan")
        assertTrue(StartHarness.idleUntil { click(filters.window.decorView, "Apply"); filters.isFinishing })
        shadowOf(srp).receiveResult(filterIntent, shadowOf(filters).resultCode, shadowOf(filters).resultIntent)
        var texts = emptyList<String>()
        // The package's bus alone, as a package row (2 days, 1 night)
        assertTrue(texts.toString(), StartHarness.idleUntil { texts = StartHarness.visibleTexts(srp); "1 BUSES FOUND" in texts && "Sahyadri Express" in texts && texts.any { it.endsWith(", 2 Days") } })
        assertTrue(texts.toString(), "Sahyadri Express" in texts && texts.any { it.endsWith(", 2 Days") })
        click(srp.window.decorView, "Sahyadri Express")
        val next = StartHarness.awaitNextScreen()!!
        assertEquals(PackageDetailActivity::class.java.name, next.component?.className)
        assertEquals(701, next.getIntExtra(PackageDetailActivity.ITINERARY_ID, 0))
        val screen = StartHarness.launch(next)
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(screen); "Hotel Marina Residency" in texts && "4.0" in texts &&
            texts.containsAll(listOf("Sahyadri Express", "Non A/C Seater (2+2)", "06:15 AM", "Deluxe double room", "Kapaleeshwarar Temple", "Day 2", "4.2", "218", "Between 12 and 24 hrs of departure")) })
        assertTrue(texts.toString(), texts.containsAll(listOf("Sahyadri Express", "Non A/C Seater (2+2)", "06:15 AM", "Deluxe double room",
            "Kapaleeshwarar Temple", "Day 2", "4.2", "218", "Between 12 and 24 hrs of departure")))

        click(screen.window.decorView, "View boarding points")
        val busDetails = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        StartHarness.idleUntil { texts = StartHarness.visibleTexts(busDetails); "KR Puram" in texts && "Majestic" in texts }
        assertTrue(texts.toString(), texts.containsAll(listOf("Majestic", "KR Puram")))

        click(screen.window.decorView, "Hotel details")
        val hotel = StartHarness.awaitNextScreen()!!
        assertEquals(HotelDetailsActivity::class.java.name, hotel.component?.className)
        assertEquals(listOf("Free Parking", "Free WiFi", "Laundry"), hotel.getStringArrayListExtra(HotelDetailsActivity.AMENITIES_LIST)!!.sorted())

        // The section tags: a tapped tag brings its section's title to the top of the page; a swipe on selects the next one's
        val scroll = screen.findViewById<ScrollView>(R.id.package_scroll)
        val tagList = screen.findViewById<ViewGroup>(R.id.itinerary_tag_list)
        val tags = { (0 until tagList.childCount).map { tagList.getChildAt(it).findViewById<CheckBox>(R.id.scroll_position_tag) } }
        val selected = { tags().filter { it.isChecked }.map { it.text.toString() } }
        StartHarness.tap(tags().first { it.text == "Dress code" })
        val dressCode = screen.findViewById<View>(R.id.dress_code_text)
        assertTrue(StartHarness.idleUntil { scroll.scrollY == dressCode.top && selected() == listOf("Dress code") })
        scroll.smoothScrollTo(0, screen.findViewById<View>(R.id.rating_summary_text).top)   // (a swipe down to the reviews)
        assertTrue(selected().toString(), StartHarness.idleUntil { selected() == listOf("Reviews") })

        // The liked tags past the configured count (0, as served) collapse into "+2 More"; tapped, each shows with its count
        assertTrue(click(screen.window.decorView, "+2 More"))
        texts = StartHarness.visibleTexts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Punctuality - 1", "Seat comfort - 1")))
    }
}

/** Taps the shown view with [text] (or the clickable row around it), as a touch would. */
private fun click(view: View, text: String): Boolean =
    if (view is TextView && view.isShown && view.text.toString() == text) StartHarness.tap(generateSequence(view as View) { it.parent as? View }.first { it.isClickable })
    else view is ViewGroup && (0 until view.childCount).any { click(view.getChildAt(it), text) }
