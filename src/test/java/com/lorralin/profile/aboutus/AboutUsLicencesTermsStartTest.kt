package com.lorralin.profile.aboutus

import com.lorralin.profile.aboutus.AboutUsType.LIBRARY_LICENSE
import com.lorralin.profile.aboutus.AboutUsType.T_C
import `in`.redbus.android.root.licenses.LicenseActivity
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** About us' licences and terms rows, reached from the home's account tab of a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class AboutUsLicencesTermsStartTest : StandInServerTest() {

    /** The licences row lists the app's libraries; the terms row opens the served website terms page. */
    @Test
    fun licencesAndTermsRowsOpenTheirScreens() {
        val aboutUs = HomeScreenStart.openAccountScreen("9800000002", "Vikram Shetty", "About us", AboutUsV2Activity::class.java)
        val rows = AboutUsDataProvider.getAboutUsContent()
        StartHarness.idleUntil { StartHarness.visibleTexts(aboutUs).containsAll(rows.map { it.title }) }

        HomeScreenStart.tap(aboutUs, rows.first { it.type == LIBRARY_LICENSE }.title)
        val licensesIntent = StartHarness.awaitNextScreen()!!
        assertEquals(LicenseActivity::class.java.name, licensesIntent.component?.className)
        val licenses = StartHarness.launch(licensesIntent)
        // Each GitHub library is named after its repository and credited to its owner.
        val shown = listOf("Android SDK", "facebook-android-sdk", "facebook", "https://github.com/facebook/facebook-android-sdk")
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(licenses).containsAll(shown) })

        val terms = rows.first { it.type == T_C }
        val webViewer = tapOpensPage(aboutUs, terms.title, StartHarness.server.baseUrl + "STATIC_PAGES_BASE_URL/IND/en/WebsiteTnC.html")
        assertTrue(terms.title in StartHarness.visibleTexts(webViewer))
    }
}
