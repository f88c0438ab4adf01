package `in`.redbus.android.busBooking.intShortRoutes

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.srp.routes.ShortRouteShuttleMeta
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.util.splitInstallManager.OnDemandModuleDownload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Short routes as the served configuration reaches them: Jakarta - Bandung is a short route of Indonesia's
 * served configuration, so the home's search asks the server for the day's shuttles and offers their departure slots;
 * a chosen slot opens the short-route module through the on-demand download screen (the module is not installed
 * here, and Play's feature delivery, which would install it, is missing on this host: the screen closes).
 */
@RunWith(RobolectricTestRunner::class)
class ShortRouteSearchTest : StandInServerTest() {

    @Test
    fun shortRouteSlotOpensTheShortRouteModule() {
        val home = HomeScreenStart.returningUserHome("IDN")
        HomeScreenStart.chooseCity(home, "Starting from", "Jakarta")
        HomeScreenStart.chooseCity(home, "To city", "Bandung")
        HomeScreenStart.tap(home, "Tomorrow")
        // The served buses leave at 07:00 and 15:30: one shuttle in each of two slots (empty slots are left out).
        assertTrue(StartHarness.idleUntil { "Choose slot" in HomeScreenStart.windowTexts() })
        val sheet = HomeScreenStart.windowTexts().joinToString(" | ")
        assertTrue(sheet, sheet.contains("Choose slot | 06:00 - 12:00 | 1 Shuttle | 12:00 - 18:00 | 1 Shuttle"))

        assertTrue(HomeScreenStart.tapInTopWindow("12:00 - 18:00"))
        val download = StartHarness.awaitNextScreen()!!
        assertEquals(OnDemandModuleDownload::class.java.name, download.component?.className)
        assertEquals("shortroute", download.getStringExtra("moduleName"))
        assertEquals("com.lorralin.feature.shortroute.ShortRouteActivity", download.getStringExtra("destination"))
        @Suppress("DEPRECATION")
        val slot = download.getParcelableExtra<ShortRouteShuttleMeta.ShortRouteSlotInfoList>("slot")!!
        assertEquals("2" to "12:00 - 18:00", slot.slotId to slot.slotDisplay)
        assertEquals("Jakarta", download.getParcelableExtra<CityData>("source")?.name)
        assertEquals("Bandung", download.getParcelableExtra<CityData>("dest")?.name)
        assertEquals(2, download.getIntExtra("totalServices", 0))

        // The install request fails without Play's feature delivery, and the screen closes.
        val screen = StartHarness.launch(download)
        assertTrue(StartHarness.idleUntil { screen.isFinishing })
    }
}

/**
 * Where the stand-in serves IS_SRP_V2_ENABLED off (Indonesia's is on), the same slot opens the older short-route results,
 * IntShortRoutesSRPScreen (its own class: the app's start runs once per test JVM): the chosen slot's buses grouped by
 * boarding point; their places search (PlacesSearchActivity) and sort screen (SRPSortActivity) then reorder them.
 */
@RunWith(RobolectricTestRunner::class)
class ShortRouteOlderResultsTest : StandInServerTest() {

    @Test
    fun shortRouteSlotOpensTheOlderResults() {
        StartHarness.server.serveConfig("IDN", "FeatureConfig", "IS_SRP_V2_ENABLED", false)
        val home = HomeScreenStart.returningUserHome("IDN")
        HomeScreenStart.chooseCity(home, "Starting from", "Jakarta")
        HomeScreenStart.chooseCity(home, "To city", "Bandung")
        HomeScreenStart.tap(home, "Tomorrow")
        assertTrue(StartHarness.idleUntil { "Choose slot" in HomeScreenStart.windowTexts() })
        assertTrue(HomeScreenStart.tapInTopWindow("12:00 - 18:00"))
        val results = StartHarness.awaitNextScreen()!!
        assertEquals(IntShortRoutesSRPScreen::class.java.name, results.component?.className)
        val legacy = StartHarness.launch(results)
        // Only the 15:30 bus leaves in the chosen slot: from Pasar Minggu (the 07:00 one boards at Kampung Rambutan).
        assertTrue(StartHarness.idleUntil { "Nusantara Trans - 1" in StartHarness.visibleTexts(legacy) })
        val shown = StartHarness.visibleTexts(legacy).joinToString(" | ")
        assertTrue(shown, shown.contains("Pasar Minggu | 1 Buses available | Rp 150.000 | Nusantara Trans - 1"))
        assertTrue(shown, shown.contains("Jakarta - Bandung | 12:00 - 18:00") && !shown.contains("Kampung Rambutan"))

        // Its places search (the maps stand-in's search of its places, their address and distances): "Pasar" lists
        // Pasar Minggu Station; picked, the boarding points show their distance from it.
        StartHarness.tap(legacy.findViewById<View>(R.id.layoutLocationName))
        val placesIntent = StartHarness.awaitNextScreen()!!
        val places = StartHarness.launch(placesIntent)
        places.findViewById<EditText>(R.id.autocomplete).setText("Pasar")
        assertTrue(StartHarness.idleUntil { "Pasar Minggu Station" in StartHarness.visibleTexts(places) })
        tap(places.window.decorView, "Pasar Minggu Station")
        assertTrue(StartHarness.idleUntil { places.isFinishing })
        shadowOf(legacy).receiveResult(placesIntent, shadowOf(places).resultCode, shadowOf(places).resultIntent)
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(legacy).let { it.joinToString(" | ").contains("Pasar Minggu | 1 Buses available | Rp 150.000 | 0.1 km") &&
            "Showing boarding points Near Pasar Minggu Station" in it } })
        assertTrue("Showing boarding points Near Pasar Minggu Station" in StartHarness.visibleTexts(legacy))

        // The sort screen opens on that distance order; lowest price first lists them again without distances.
        tap(legacy.window.decorView, "Sort")
        val sortIntent = StartHarness.awaitNextScreen()!!
        val sort = StartHarness.launch(sortIntent)
        assertTrue(sort.findViewById<RadioButton>(R.id.radioDistance).isChecked)
        tap(sort.window.decorView, "Lowest price first")
        assertTrue(sort.isFinishing)
        shadowOf(legacy).receiveResult(sortIntent, shadowOf(sort).resultCode, shadowOf(sort).resultIntent)
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(legacy).let { "Nusantara Trans - 1" in it && "0.1 km" !in it } })

        // The slot sheet: another day drops the chosen slot, and confirming without picking one is refused.
        StartHarness.tap(legacy.findViewById<View>(R.id.textTimeSlot))
        var calendar: CalendarBottomSheet? = null
        val slots = { calendar?.view?.findViewById<RecyclerView>(R.id.recyclerTimeSlots)?.takeIf { it.isShown && it.childCount > 0 } }
        assertTrue(StartHarness.idleUntil { calendar = (legacy as IntShortRoutesSRPScreen).supportFragmentManager.fragments.filterIsInstance<CalendarBottomSheet>().firstOrNull(); slots() != null })
        val days = calendar!!.requireView().findViewById<RecyclerView>(R.id.recyclerDayDate)
        // the strip shows the chosen day (tomorrow) first: the day after it is tapped (today's buses may all have left)
        val day = days.getChildAdapterPosition(days.getChildAt(0)) + 1
        days.scrollToPosition(day)
        assertTrue(StartHarness.idleUntil { days.findViewHolderForAdapterPosition(day) != null })
        StartHarness.tap(days.findViewHolderForAdapterPosition(day)!!.itemView)
        assertTrue(StartHarness.idleUntil { slots() != null })
        StartHarness.tap(calendar!!.requireView().findViewById<View>(R.id.textSetTravelTime))
        assertEquals("Select time slot", ShadowToast.getTextOfLatestToast())
        assertTrue(calendar!!.isAdded)
    }
}

/** Taps the view showing [text] (or the clickable row around it), as a touch would. */
private fun tap(root: View, text: String) {
    fun find(view: View): View? = if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    var view = find(root) ?: throw AssertionError("nothing shows \"$text\"")
    while (!view.isClickable) view = view.parent as View
    StartHarness.tap(view)
}
