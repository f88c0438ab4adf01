package `in`.redbus.android.deeplink

import android.content.Intent
import android.net.Uri
import com.lorralin.core.entities.common.CityData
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

/**
 * A bus-tickets route page link has its cities resolved by the server (Seo/v1/CityId) and opens the results
 * for them; a route page naming a city the server doesn't know goes home with the app's error.
 */
@RunWith(RobolectricTestRunner::class)
class SeoRouteLinkTest : StandInServerTest() {

    private fun open(link: String): Intent {
        while (StartHarness.nextStartedActivity() != null) { }
        StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        return StartHarness.awaitNextScreen()!!
    }

    @Test
    fun routePageLinkOpensResults() {
        HomeScreenStart.returningUserHome()
        assertEquals(Navigator.getHomeScreenClass().name, open("https://www.travelapp.in/bus-tickets/bangalore-to-atlantis-bus").component?.className)
        assertEquals(App.getContext().getString(R.string.oops_something_went_wrong), ShadowToast.getTextOfLatestToast())

        val next = open("https://www.travelapp.in/bus-tickets/bangalore-to-chennai-bus")
        assertEquals(Navigator.getSrpScreenClass().name, next.component?.className)
        assertEquals(listOf(122L, 123L), listOf("SOURCE", "DESTINATION").map { next.getParcelableExtra<CityData>(it)!!.cityId })
        val srp = StartHarness.launch(next)
        // (today's results: which served buses are still to leave depends on the hour, the route's header doesn't)
        assertTrue(StartHarness.idleUntil { Regex("Bangalore \\| Chennai \\| \\d+ bus(es)?").containsMatchIn(StartHarness.visibleTexts(srp).joinToString(" | ")) })
    }
}
