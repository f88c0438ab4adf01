package `in`.redbus.android.root.BottomNavigationFragments

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home's help tab, as a returning user reaches it. */
@RunWith(RobolectricTestRunner::class)
class HelpTabStartTest : StandInServerTest() {

    /** A country without the self-help web page gets the support screen; its call row dials the served customer care number. */
    @Test
    fun helpTabCallsServedCustomerCare() {
        val screen = openHelpTab()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.call_support).visibility)

        StartHarness.tap(screen.findViewById<View>(R.id.call_support))
        val dial = StartHarness.awaitNextScreen()
        assertEquals(Intent.ACTION_DIAL, dial?.action)
        assertEquals(Uri.parse("tel:+91 80 4000 0000"), dial?.data)
    }
}

/** A returning user's home, its help tab tapped: the support screen it shows (FeedBackSupportFragment's view). */
internal fun openHelpTab(): View {
    val home = HomeScreenStart.returningUserHome()
    StartHarness.idleUntil { "Search bus" in StartHarness.visibleTexts(home) }
    HomeScreenStart.tap(home, "Help")
    assertTrue(StartHarness.idleUntil { "Call customer care" in StartHarness.visibleTexts(home) })
    return (home as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<FeedBackSupportFragment>().single().requireView()
}
