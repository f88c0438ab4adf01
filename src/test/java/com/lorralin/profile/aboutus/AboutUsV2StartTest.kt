package com.lorralin.profile.aboutus

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.aboutus.AboutUsType.BLOG
import com.lorralin.profile.aboutus.AboutUsType.LIBRARY_LICENSE
import com.lorralin.profile.aboutus.AboutUsType.PRIVACY
import com.lorralin.profile.aboutus.AboutUsType.SHARE
import com.lorralin.profile.aboutus.AboutUsType.T_C
import com.lorralin.profile.aboutus.AboutUsType.USER_AGREEMENT
import com.lorralin.profile.webViewer.WebViewActivity
import `in`.redbus.android.App
import `in`.redbus.android.StartHarness
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** About us, reached from the account screen's entry, after the start has saved the served country configuration. */
@RunWith(RobolectricTestRunner::class)
class AboutUsV2StartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StartHarness.server.javaClass.getDeclaredField("verbose").apply { isAccessible = true }.setBoolean(StartHarness.server, true)
        }
    }

    /** The screen lists its rows; the privacy row opens the web view on the served country's privacy page. */
    @Test
    fun privacyRowOpensServedPrivacyPage() {
        SharedPreferenceManager.setIsFirstTimeCountryDetectionDone(true)
        App.setAppOnBoarding(true)
        AppUtils.preferenceManagerPrefs!!.edit().putString("pref_country", "IND").apply()
        StartHarness.launch(StartHarness.launcherIntent())
        assertEquals(Navigator.getHomeScreenClass().name, StartHarness.awaitNextScreen()?.component?.className)

        // Its Compose content can't be drawn here (the images are shape placeholders painterResource rejects): the screen is
        // created, and the rows it draws come from its provider, a tap on one runs its navigator.
        val aboutUs = Robolectric.buildActivity(AboutUsV2Activity::class.java, Intent(App.getContext(), AboutUsV2Activity::class.java)).create().get()
        val rows = AboutUsDataProvider.getAboutUsContent()
        assertEquals(listOf(BLOG, SHARE, PRIVACY, T_C, USER_AGREEMENT, LIBRARY_LICENSE), rows.map { it.type })
        val privacy = rows.first { it.type == PRIVACY }
        AboutUsNavigator.aboutUsNavigator(privacy.type, aboutUs, privacy.title)
        val page = StartHarness.awaitNextScreen()!!
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        val url = StartHarness.server.baseUrl + "STATIC_PAGES_BASE_URL/IND/en/privacy.html"
        assertEquals(url, page.getStringExtra("URL"))

        val webViewer = StartHarness.launch(page)
        StartHarness.idleUntil { findWebView(webViewer.window.decorView) != null }
        assertEquals(url, shadowOf(findWebView(webViewer.window.decorView)).lastLoadedUrl)
        assertTrue(privacy.title in StartHarness.visibleTexts(webViewer))
    }

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
