package `in`.redbus.android.util.splitInstallManager

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A ferry link opens the home on its ferry tab; the ferry module is not installed, so the home hands the module's
 * name and home screen to OnDemandModuleDownload, which asks Play Feature Delivery for the module.
 */
@RunWith(RobolectricTestRunner::class)
class FerryLinkModuleDownloadTest : StandInServerTest() {

    @Test
    fun ferryLinkAsksForTheFerryModule() {
        val download = HomeScreenStart.openLinkedTab("https://www.travelapp.in/ferry", "FERRY")
        assertEquals(OnDemandModuleDownload::class.java.name, download.component?.className)
        assertEquals("ferry", download.getStringExtra("moduleName"))
        assertEquals("in.redbus.android.ferry.FerryHome.FerryHomeActivity", download.getStringExtra("destination"))
        val screen = StartHarness.launch(download)
        assertTrue(StartHarness.idleUntil { screen.isFinishing })
    }
}
