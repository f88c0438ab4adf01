package `in`.redbus.android.root

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start: the app Robolectric creates, its launcher screen, and where the splash's own routing goes. */
@RunWith(RobolectricTestRunner::class)
class SplashScreenStartTest : StandInServerTest() {

    /**
     * First run: the served configuration names no country, so the splash offers the country list (and
     * waits for its result: root/CountryLanguageChoiceTest).
     */
    @Test
    fun firstRunOffersCountryList() {
        val splash = StartHarness.launch(StartHarness.launcherIntent())
        assertEquals(SplashScreen::class.java, splash.javaClass)
        val started = ArrayList<String?>()
        StartHarness.idleUntil {
            StartHarness.nextStartedActivity()?.let { started.add(it.component?.className) }
            LanguageSelection::class.java.name in started
        }
        assertTrue(started.toString(), LanguageSelection::class.java.name in started)
    }
}
