package `in`.redbus.android.deeplink

import android.content.Intent
import android.net.Uri
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.navigate.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A search link on the Indian site, opened from the web, reaches DeepLinkingActivity, which opens the results
 * for the link's cities and date; a search link without a date, or without its cities' ids, is refused and goes home.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkSearchTest : StandInServerTest() {

    @Test
    fun searchLinkOpensResults() {
        HomeScreenStart.returningUser()

        // A search link without its date is refused: the app says so and goes home.
        StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelapp.in/search?fromCityName=Bangalore&fromCityId=122&toCityName=Chennai&toCityId=123")))
        assertEquals(Navigator.getHomeScreenClass().name, StartHarness.awaitNextScreen()?.component?.className)
        assertEquals(App.getContext().getString(R.string.oops_something_went_wrong), ShadowToast.getTextOfLatestToast())

        val doj = LocalDate.now().plusDays(2)
        val date = doj.format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH))
        // One that names its cities without their ids is refused the same way, not left on the link's screen.
        StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelapp.in/search?fromCityName=Bangalore&toCityName=Chennai&doj=$date")))
        assertEquals(Navigator.getHomeScreenClass().name, StartHarness.awaitNextScreen()?.component?.className)
        assertEquals(2, ShadowToast.shownToastCount())

        val link = "https://www.travelapp.in/search?fromCityName=Bangalore&fromCityId=122&toCityName=Chennai&toCityId=123&doj=$date"
        StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE))
        val next = StartHarness.awaitNextScreen()!!
        assertEquals(Navigator.getSrpScreenClass().name, next.component?.className)
        val srp = StartHarness.launch(next)
        val doJourney = next.getParcelableExtra<DateOfJourneyData>("DOJ")!!
        assertEquals(doj.dayOfMonth, doJourney.dayOfMonth)
        // The results the stand-in server computed for Bangalore to Chennai on that day.
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(srp).map { it.trim() }.let { shown -> shown.any { it.contains("Kaveri Travels") } &&
            "Bangalore" in shown && "Chennai" in shown && shown.any { it.startsWith("Sahyadri Express") } } })
        val shown = StartHarness.visibleTexts(srp).map { it.trim() }
        assertTrue(shown.toString(), "Bangalore" in shown && "Chennai" in shown && shown.any { it.startsWith("Sahyadri Express") })
    }
}
