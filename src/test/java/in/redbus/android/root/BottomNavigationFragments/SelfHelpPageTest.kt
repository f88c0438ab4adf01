package `in`.redbus.android.root.BottomNavigationFragments

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Indonesia's served help tab is the self-help page, loaded from its served address with the app's settings for it. */
@RunWith(RobolectricTestRunner::class)
class SelfHelpPageTest : StandInServerTest() {

    @Test
    fun helpTabLoadsServedSelfHelpPage() {
        val page = openSelfHelpPage(HomeScreenStart.returningUserHome("IDN"))
        val url = Uri.parse(shadowOf(page.webView).lastLoadedUrl)
        assertEquals(StartHarness.server.baseUrl + "STATIC_PAGES_BASE_URL/IDN/en/selfhelp.html", url.buildUpon().clearQuery().build().toString())
        // the app's settings the page reads: the country and its currency
        assertEquals(listOf("IDN", "IDR"), listOf(url.getQueryParameter("Country_Name"), url.getQueryParameter("Currency")))
    }
}

/** [home]'s Help tab where the served help is the self-help page: that page's fragment, once its web view is there. */
internal fun openSelfHelpPage(home: Activity): CustomerSupportWebViewFragment {
    StartHarness.idleUntil { "Help" in StartHarness.visibleTexts(home) }
    HomeScreenStart.tap(home, "Help")
    var page: CustomerSupportWebViewFragment? = null
    assertTrue(StartHarness.idleUntil {
        page = (home as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<CustomerSupportWebViewFragment>().firstOrNull()
        page?.webView != null
    })
    return page!!
}
