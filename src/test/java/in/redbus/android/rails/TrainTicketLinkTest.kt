package `in`.redbus.android.rails

import android.content.Intent
import android.net.Uri
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.splitInstallManager.OnDemandModuleDownload
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * A train-ticket link names two places; the app looks their stations up at the rails server and, the rails
 * module being absent, hands them with the module's name and home screen to OnDemandModuleDownload (a PNR link
 * through the home's RAILS tab). A place no station serves is refused: the app says so and goes home.
 */
@RunWith(RobolectricTestRunner::class)
class TrainTicketLinkTest : StandInServerTest() {

    private fun open(link: String): Intent {
        while (StartHarness.nextStartedActivity() != null) { }   // screens started before the link don't count
        StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE))
        return StartHarness.awaitNextScreen() ?: throw AssertionError("$link opens nothing")
    }

    @Test
    fun trainTicketLinkHandsStationsToRailsModule() {
        HomeScreenStart.returningUser()

        val download = open("https://www.travelapp.in/train-ticket/bangalore-to-chennai-train")
        assertEquals(OnDemandModuleDownload::class.java.name, download.component?.className)
        assertEquals("dordeniaDynamicModule", download.getStringExtra("moduleName"))
        assertEquals("com.module.rails.red.home.ui.RailsHomeActivity", download.getStringExtra("destination"))
        assertEquals(listOf("SBC", "KSR Bengaluru City Junction", "MAS", "MGR Chennai Central"),
            listOf("source_code", "source_name", "destination_code", "destination_name").map { download.getStringExtra(it) })

        // A PNR link's screen is in the module too: the home opens on its RAILS tab, which hands over the same way.
        val rails = open("https://www.travelapp.in/pnr-status")
        assertEquals("RAILS", rails.getStringExtra("vertical"))
        StartHarness.launch(rails)
        assertEquals("dordeniaDynamicModule", StartHarness.awaitNextScreen()?.getStringExtra("moduleName"))

        val home = open("https://www.travelapp.in/train-ticket/atlantis-to-chennai-train")
        assertEquals(Navigator.getHomeScreenClass().name, home.component?.className)
        assertEquals(App.getContext().getString(R.string.oops_something_went_wrong), ShadowToast.getTextOfLatestToast())
    }
}
