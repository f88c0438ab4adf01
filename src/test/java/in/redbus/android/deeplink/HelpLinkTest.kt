package `in`.redbus.android.deeplink

import android.content.Intent
import android.net.Uri
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.homeV2.HomeV2Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A help link opens the home on its Help tab (the served customer care), a myvouchers link on its Bookings
 * tab (the account's served trip), once the personalised home has loaded (its first card, the tabs, sits below the
 * search widget: a phone-sized screen shows it).
 */
@RunWith(RobolectricTestRunner::class)
class HelpLinkTest : StandInServerTest() {

    private fun openLink(url: String): HomeV2Activity {
        while (StartHarness.nextStartedActivity() != null) { }
        StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        return StartHarness.launch(StartHarness.awaitNextScreen()!!) as HomeV2Activity
    }

    @Test
    fun helpAndVouchersLinksOpenTheirTabs() {
        StartHarness.signIn("9800000001")
        HomeScreenStart.returningUserHome()
        val help = openLink("https://www.travelapp.in/help")
        assertTrue(StartHarness.idleUntil { "Call customer care" in StartHarness.visibleTexts(help) })
        assertEquals("help", help.viewModel.bottomInitialSelected.value)

        val trips = openLink("https://www.travelapp.in/myvouchers")
        assertTrue(StartHarness.idleUntil { "Bangalore - Chennai" in StartHarness.visibleTexts(trips) })
        assertEquals("bookings", trips.viewModel.bottomInitialSelected.value)
    }
}
