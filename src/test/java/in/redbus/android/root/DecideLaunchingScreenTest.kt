package `in`.redbus.android.root

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.navigate.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The splash's decideLaunchingScreen, reached through the start (one start per JVM: the app keeps per-process state). */
@RunWith(RobolectricTestRunner::class)
class DecideLaunchingScreenTest : StandInServerTest() {

    /** A returning user (country chosen, onboarding done, no trip soon): once the configuration is saved, home. */
    @Test
    fun returningUserGoesHome() {
        HomeScreenStart.returningUser()
        StartHarness.launch(StartHarness.launcherIntent())
        val next = StartHarness.awaitNextScreen()
        assertEquals(Navigator.getHomeScreenClass().name, next?.component?.className)
    }
}
