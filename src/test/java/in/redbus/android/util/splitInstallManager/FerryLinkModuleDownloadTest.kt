package `in`.redbus.android.util.splitInstallManager

import android.content.Intent
import android.net.Uri
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.App
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 51: a ferry link opens the home on its ferry tab; the ferry module is not installed, so the home hands the module's
 * name and home screen to OnDemandModuleDownload, which asks Play Feature Delivery for the module.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class FerryLinkModuleDownloadTest : StandInServerTest() {

    @Test
    fun ferryLinkAsksForTheFerryModule() {
        HomeScreenStart.stopInfiniteAnimations()
        SharedPreferenceManager.setIsFirstTimeCountryDetectionDone(true)
        App.setAppOnBoarding(true)
        AppUtils.preferenceManagerPrefs!!.edit().putString("pref_country", "IND").apply()

        StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelapp.in/ferry")).addCategory(Intent.CATEGORY_BROWSABLE))
        val homeIntent = StartHarness.awaitNextScreen()!!
        assertEquals(Navigator.getHomeScreenClass().name, homeIntent.component?.className)
        assertEquals("FERRY", homeIntent.getStringExtra("vertical"))
        StartHarness.launch(homeIntent)

        val download = StartHarness.awaitNextScreen() ?: throw AssertionError("the ferry tab opens nothing")
        assertEquals(OnDemandModuleDownload::class.java.name, download.component?.className)
        assertEquals("ferry", download.getStringExtra("moduleName"))
        assertEquals("in.redbus.android.ferry.FerryHome.FerryHomeActivity", download.getStringExtra("destination"))
        val screen = StartHarness.launch(download)
        assertTrue(StartHarness.idleUntil { screen.isFinishing })
    }
}
