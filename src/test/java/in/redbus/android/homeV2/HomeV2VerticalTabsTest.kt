package `in`.redbus.android.homeV2

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.util.splitInstallManager.OnDemandModuleDownload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The vertical tabs the home serves for India (one start per JVM: the app keeps per-process state). */
@RunWith(RobolectricTestRunner::class)
class HomeV2VerticalTabsTest : StandInServerTest() {

    /**
     * The served tabs are Bus and Train. Train opens the rails home, whose module the tree lacks: the home goes back to
     * its bus search and hands the rails module's name and home screen to OnDemandModuleDownload. Bus shows the bus search.
     */
    @Test
    fun eachServedTabOpensItsScreen() {
        val home = HomeScreenStart.returningUserHome() as HomeV2Activity
        assertTrue(StartHarness.idleUntil { "Search bus" in StartHarness.visibleTexts(home) })
        assertEquals(listOf("Bus tickets", "Train tickets"), StartHarness.visibleTexts(home).take(2))

        HomeScreenStart.tap(home, "Train tickets")
        val download = StartHarness.awaitNextScreen() ?: throw AssertionError("Train tickets opens nothing")
        assertEquals(OnDemandModuleDownload::class.java.name, download.component?.className)
        assertEquals("dordeniaDynamicModule", download.getStringExtra("moduleName"))
        assertEquals("com.module.rails.red.home.ui.RailsHomeActivity", download.getStringExtra("destination"))

        HomeScreenStart.tap(home, "Bus tickets")
        assertTrue(StartHarness.idleUntil { "Search bus" in StartHarness.visibleTexts(home) })
        assertEquals("BUS", home.viewModel.topBarSelectedValue.value)
        assertTrue(StartHarness.visibleTexts(home).containsAll(listOf("Starting from", "To city", "Date of journey")))
    }
}
