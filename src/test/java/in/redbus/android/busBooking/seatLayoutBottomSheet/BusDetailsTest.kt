package `in`.redbus.android.busBooking.seatLayoutBottomSheet

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.vr.sdk.widgets.pano.VrPanoramaView
import com.lorralin.core.panoramaview.PanoramaViewActivity
import `in`.redbus.android.view.element.MMRImagesActivity
import `in`.redbus.android.data.objects.MMRBOResponse
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * On the seat screen of Kaveri Travels tomorrow, "More about bus" opens the bus's details as the stand-in
 * server serves them for the route and day: amenities, photos, boarding and dropping points, rest stops with their
 * arrival times, and the cancellation charges on the fare; a photo opens the photo viewer on the served pictures
 * (with the travellers' photos from their reviews), and the 360-degree button opens the panorama on the served image.
 * The sheet hides the seats under it, and why book this bus (the bus has neither persuasion values nor
 * programs) says there are no details, with no empty blocks above the boarding points. The policy's slots stack.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // (the window drawn as a device draws it)
class BusDetailsTest : StandInServerTest() {

    @Test
    fun moreAboutBusShowsServedDetails() {
        val seats = HomeScreenStart.openKaveriSeats()
        HomeScreenStart.openBusDetails(seats, "Krishnagiri Food Court")
        val shown = StartHarness.visibleTexts(seats)
        // Three amenities and "+2" for the other two of the bus's five.
        assertTrue(shown.toString(), shown.containsAll(listOf("Water bottle", "Blankets", "Charging point", "+2")))
        // Route: the boarding and dropping points with their times on the day.
        assertTrue(shown.toString(), shown.containsAll(listOf("Majestic", "21:30", "Koyambedu", "04:00")))
        // Rest stops: 150 and 250 minutes after the 21:30 departure.
        assertTrue(shown.toString(), shown.containsAll(listOf("Arrives at 00:00", "Stops for 15 min", "Vellore Highway Plaza", "Arrives at 01:40")))
        // Policy: within 12 hours of departure the whole 950 fare is charged, 12 to 24 hours half of it; the slots stacked,
        // the third (before 24 hours) within the window too.
        assertTrue(shown.toString(), shown.any { "950" in it && "100%" in it } && shown.any { "475" in it && "50%" in it } && "Before 24 hrs of departure" in shown)
        // Why book this bus: no details, and the pay-at-bus, recommendation and primo blocks take no room above the points.
        assertTrue(shown.toString(), "No bus details" in shown)
        val why = seats.findViewById<View>(R.id.tv_why_book_this_bus_container)
        assertEquals(listOf(0, 0, 0), listOf(R.id.layoutPayAtBus, R.id.layout_perz_recommendation, R.id.layout_primo_buses).map { why.findViewById<View>(it).height })
        // The sheet as the tap leaves it, over the seats: where the deck draws berth L1, under the sheet, the window shows
        // the sheet's background, not the berth.
        val sheet = seats.findViewById<View>(R.id.info_holder)
        val window = StartHarness.drawWindow(seats)
        val deck = seats.findViewById<ViewGroup>(R.id.seatLayoutLower).getChildAt(0)
        val (x, y) = Regex("X_(\\d+),Y_(\\d+),Id_L1,").find(deck.contentDescription)!!.groupValues.drop(1).map { it.toInt() + 5 }
        val at = IntArray(2).also { deck.getLocationInWindow(it) }
        assertTrue(Rect().also { sheet.getGlobalVisibleRect(it) }.contains(at[0] + x, at[1] + y))
        val background = TypedValue().also { seats.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data
        val berth = Bitmap.createBitmap(deck.width, deck.height, Bitmap.Config.ARGB_8888).also { deck.draw(Canvas(it)) }.getPixel(x, y)
        assertNotEquals(background, berth)   // (the deck alone shows the berth there)
        assertEquals(Integer.toHexString(background), Integer.toHexString(window.getPixel(at[0] + x, at[1] + y)))
        // Photos: four served pictures (the fourth carries "view all"), in the section of the bus facilities' tab.
        StartHarness.tap(HomeScreenStart.busDetailsTab(seats, "Bus facilities").view)
        val photos = seats.findViewById<ViewGroup>(R.id.busPhotosLayout)
        assertEquals(4, photos.childCount)
        // A photo opens the photo viewer on the bus's served pictures: the operator's four and two travellers'.
        StartHarness.tap(photos.getChildAt(0).findViewById<View>(R.id.img_bus_image))
        val viewer = StartHarness.awaitNextScreen()!!
        assertEquals(MMRImagesActivity::class.java.name, viewer.component?.className)
        val bo = viewer.getParcelableExtra<MMRBOResponse>("bo_response")!!
        assertEquals(listOf("EXT/front.png", "INT/berths.png", "INT/aisle.png", "XR/cabin360.png"), bo.imagePath)
        val images = StartHarness.launch(viewer)
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(images).containsAll(listOf("Kaveri Travels", "1", "/ 6")) })
        assertTrue(StartHarness.visibleTexts(images).toString(), StartHarness.visibleTexts(images).containsAll(listOf("1", "/ 6")))

        // The sheet dragged back down to its peek, the 360-degree view opens on the bus's served panorama image.
        BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_COLLAPSED
        StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
        StartHarness.tap(seats.findViewById<View>(R.id.panorama))
        val next = StartHarness.awaitNextScreen()!!
        assertEquals(PanoramaViewActivity::class.java.name, next.component?.className)
        assertTrue(next.getStringExtra("IMAGE")!!.endsWith("/BusImages/B1/XR/cabin360.png"))
        val panorama = StartHarness.launch(next)
        val view = panorama.findViewById<VrPanoramaView>(com.lorralin.core.ui.R.id.viewPanaroma)
        assertTrue(StartHarness.idleUntil { ((view.getChildAt(0) as ImageView).drawable as? BitmapDrawable)?.bitmap?.width == 256 })
    }
}

/**
 * On Kaveri's details (from its seat screen), a tab above the details brings its section's title to the top of the
 * details and is selected; a swipe down to a later section selects that section's tab.
 */
@RunWith(RobolectricTestRunner::class)
class BusDetailsTabsTest : StandInServerTest() {

    @Test
    fun tabsFollowTheDetailsSections() {
        val seats = HomeScreenStart.openKaveriSeats()
        HomeScreenStart.openBusDetails(seats, "Krishnagiri Food Court")
        val details = seats.findViewById<NestedScrollView>(R.id.nested_scroll_bus_details)
        fun selected(name: String) = HomeScreenStart.busDetailsTab(seats, name).view.isSelected
        val ratings = seats.findViewById<View>(R.id.tv_rating_reviews_title)
        StartHarness.tap(HomeScreenStart.busDetailsTab(seats, "Ratings and reviews").view)
        assertTrue(StartHarness.idleUntil { details.scrollY in ratings.top - 1 until ratings.bottom && selected("Ratings and reviews") })
        // (the swipe's stand-in: the details scrolled down to the policies' title)
        details.smoothScrollTo(0, seats.findViewById<View>(R.id.tv_booking_policy).top)
        assertTrue(StartHarness.idleUntil { selected("Booking policies") })
    }
}
