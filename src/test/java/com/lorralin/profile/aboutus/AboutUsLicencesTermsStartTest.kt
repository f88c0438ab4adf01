package com.lorralin.profile.aboutus

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.lorralin.profile.aboutus.AboutUsType.LIBRARY_LICENSE
import com.lorralin.profile.aboutus.AboutUsType.T_C
import com.lorralin.profile.webViewer.WebViewActivity
import `in`.redbus.android.root.licenses.LicenseActivity
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** About us' licences and terms rows, reached from the home's account tab of a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class AboutUsLicencesTermsStartTest : StandInServerTest() {

    /** The licences row lists the app's libraries; the terms row opens the served website terms page. */
    @Test
    fun licencesAndTermsRowsOpenTheirScreens() {
        StartHarness.signIn("9800000002")
        val home = HomeScreenStart.returningUserHome()
        StartHarness.idleUntil { "Search bus" in StartHarness.visibleTexts(home) }
        HomeScreenStart.tap(home, "My account")
        StartHarness.idleUntil { "Vikram Shetty" in StartHarness.visibleTexts(home) }
        HomeScreenStart.scrollTo(home, "About us")
        HomeScreenStart.tap(home, "About us")
        val aboutUs = StartHarness.launch(StartHarness.awaitNextScreen()!!)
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
        HomeScreenStart.tap(aboutUs, terms.title)
        val page = StartHarness.awaitNextScreen()!!
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        val url = StartHarness.server.baseUrl + "STATIC_PAGES_BASE_URL/IND/en/WebsiteTnC.html"
        assertEquals(url, page.getStringExtra("URL"))
        val webViewer = StartHarness.launch(page)
        StartHarness.idleUntil { findWebView(webViewer.window.decorView) != null }
        assertEquals(url, shadowOf(findWebView(webViewer.window.decorView)).lastLoadedUrl)
        assertTrue(terms.title in StartHarness.visibleTexts(webViewer))
    }

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
