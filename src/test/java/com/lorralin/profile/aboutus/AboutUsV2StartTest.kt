package com.lorralin.profile.aboutus

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.lorralin.profile.aboutus.AboutUsType.BLOG
import com.lorralin.profile.aboutus.AboutUsType.LIBRARY_LICENSE
import com.lorralin.profile.aboutus.AboutUsType.PRIVACY
import com.lorralin.profile.aboutus.AboutUsType.SHARE
import com.lorralin.profile.aboutus.AboutUsType.T_C
import com.lorralin.profile.aboutus.AboutUsType.USER_AGREEMENT
import com.lorralin.profile.webViewer.WebViewActivity
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** About us, reached from the home's account tab of a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class AboutUsV2StartTest : StandInServerTest() {

    /** The account tab shows the served account and menu; about us lists its rows; the privacy row opens the served privacy page. */
    @Test
    fun privacyRowOpensServedPrivacyPage() {
        val home = HomeScreenStart.signedInHome("9800000002")
        HomeScreenStart.tap(home, "My account")
        // The served account's card (User/v1/ProfileMeta for the signed-in number) heads the menu.
        assertTrue(StartHarness.idleUntil { "Vikram Shetty" in StartHarness.visibleTexts(home) })
        HomeScreenStart.scrollTo(home, "About us")
        HomeScreenStart.tap(home, "About us")
        val aboutUsIntent = StartHarness.awaitNextScreen()!!
        assertEquals(AboutUsV2Activity::class.java.name, aboutUsIntent.component?.className)

        val aboutUs = StartHarness.launch(aboutUsIntent)
        val rows = AboutUsDataProvider.getAboutUsContent()
        assertEquals(listOf(BLOG, SHARE, PRIVACY, T_C, USER_AGREEMENT, LIBRARY_LICENSE), rows.map { it.type })
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(aboutUs).containsAll(rows.map { it.title }) })
        val privacy = rows.first { it.type == PRIVACY }
        val webViewer = tapOpensPage(aboutUs, privacy.title, StartHarness.server.baseUrl + "STATIC_PAGES_BASE_URL/IND/en/privacy.html")
        assertTrue(privacy.title in StartHarness.visibleTexts(webViewer))
    }
}

/** Tapping [title] on About us opens the web page screen (WebViewActivity) on [url], whose WebView loads it: that screen. */
internal fun tapOpensPage(aboutUs: Activity, title: String, url: String): Activity {
    HomeScreenStart.tap(aboutUs, title)
    val page = StartHarness.awaitNextScreen()!!
    assertEquals(listOf(WebViewActivity::class.java.name, url), listOf(page.component?.className, page.getStringExtra("URL")))
    val webViewer = StartHarness.launch(page)
    fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
    StartHarness.idleUntil { findWebView(webViewer.window.decorView) != null }
    assertEquals(url, shadowOf(findWebView(webViewer.window.decorView)).lastLoadedUrl)
    return webViewer
}
