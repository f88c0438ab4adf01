package `in`.redbus.android.root

import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.App
import `in`.redbus.android.StartHarness
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The splash's decideLaunchingScreen, reached through the start (one start per JVM: the app keeps per-process state). */
@RunWith(RobolectricTestRunner::class)
class DecideLaunchingScreenTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StartHarness.server
        }
    }

    /** A returning user (country chosen, onboarding done, no trip soon): once the configuration is saved, home. */
    @Test
    fun returningUserGoesHome() {
        SharedPreferenceManager.setIsFirstTimeCountryDetectionDone(true)
        App.setAppOnBoarding(true)
        AppUtils.preferenceManagerPrefs!!.edit().putString("pref_country", "IND").apply()
        StartHarness.launch(StartHarness.launcherIntent())
        val next = StartHarness.awaitNextScreen()
        assertEquals(Navigator.getHomeScreenClass().name, next?.component?.className)
    }
}
