package `in`.redbus.buspass

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.util.splitInstallManager.OnDemandModuleDownload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A bus pass link opens the home on its bus pass tab; the bus pass module is not installed, so the home hands
 * the module's name and route info screen to OnDemandModuleDownload, which asks Play Feature Delivery for the module.
 */
@RunWith(RobolectricTestRunner::class)
class BusPassLinkTest : StandInServerTest() {

    @Test
    fun busPassLinkAsksForTheBusPassModule() {
        val download = HomeScreenStart.openLinkedTab("https://www.travelapp.in/busPass", "BUS_PASS")
        assertEquals(OnDemandModuleDownload::class.java.name, download.component?.className)
        assertEquals("busPass", download.getStringExtra("moduleName"))
        assertEquals("in.redbus.buspass.busPassInfo.BusPassRouteInfoActivity", download.getStringExtra("destination"))
        val screen = StartHarness.launch(download)
        assertTrue(StartHarness.idleUntil { screen.isFinishing })
    }
}
