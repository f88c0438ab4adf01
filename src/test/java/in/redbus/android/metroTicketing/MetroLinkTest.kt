package `in`.redbus.android.metroTicketing

import android.content.Intent
import android.net.Uri
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.splitInstallManager.OnDemandModuleDownload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 43: an ONDC metro link for a city opens the home on its METRO tab; the metro module (its station search,
 * booking and tickets) is absent, so the tab hands the module's name, its home screen and the link's city to
 * OnDemandModuleDownload and the home goes back to its bus search.
 */
@RunWith(RobolectricTestRunner::class)
class MetroLinkTest : StandInServerTest() {

    @Test
    fun metroLinkHandsCityToMetroModule() {
        HomeScreenStart.returningUserHome()
        StartHarness.launch(Intent(Intent.ACTION_VIEW,
            Uri.parse("https://www.travelapp.in/ondc?message.intent.fulfillments.vehicle.category=METRO&context.city.code=std:080")))
        val next = StartHarness.awaitNextScreen() ?: throw AssertionError("the metro link opens nothing")
        assertEquals(Navigator.getHomeScreenClass().name, next.component?.className)
        val home = StartHarness.launch(next)
        val download = StartHarness.awaitNextScreen() ?: throw AssertionError("the METRO tab opens nothing")
        assertEquals(OnDemandModuleDownload::class.java.name, download.component?.className)
        assertEquals(listOf("metroticketing", "in.redbus.metroticketing.ui.MetroTicketingActivity", "std:080"),
            listOf("moduleName", "destination", "cityId").map { download.getStringExtra(it) })
        assertTrue(StartHarness.idleUntil { "Search bus" in StartHarness.visibleTexts(home) })
    }
}
