package `in`.redbus.android.root

import `in`.redbus.android.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start: the app Robolectric creates, its launcher screen, and where the splash's own routing goes. */
@RunWith(RobolectricTestRunner::class)
class SplashScreenStartTest {

    companion object {
        /** Before the app is created: its URL table reads the server's address once. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StartHarness.server
        }
    }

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
