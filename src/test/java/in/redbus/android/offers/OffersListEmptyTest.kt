/*
 * Starts a returning user saved in Indonesia ("IDN"), checks that home comes up, and has Navigator
 * open the offers list. It then waits until the list shows "No offers" and checks that no rows
 * were set up.
 */
package `in`.redbus.android.offers

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.navigate.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The offers list's empty state: Indonesia's only served offer has ended, so the list says there are none. */
@RunWith(RobolectricTestRunner::class)
class OffersListEmptyTest : StandInServerTest() {

    @Test
    fun countryWithoutRunningOffersSaysSo() {
        HomeScreenStart.returningUser("IDN")
        val splash = StartHarness.launch(StartHarness.launcherIntent())
        assertEquals(Navigator.getHomeScreenClass().name, StartHarness.awaitNextScreen()?.component?.className)
        Navigator.navigateToOffersPage(splash)
        val offers = StartHarness.launch(StartHarness.awaitNextScreen()!!) as OffersListActivity
        // idleUntil polls until the empty-state text shows, since the list settles only after the
        // offers are fetched.
        assertTrue(StartHarness.idleUntil { "No offers" in StartHarness.visibleTexts(offers) })
        // With nothing to show, the list is left without an adapter, so null is expected rather
        // than an empty one.
        assertEquals(null, offers.offersList.adapter)
    }
}
