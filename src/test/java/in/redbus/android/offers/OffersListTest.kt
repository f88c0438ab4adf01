/*
 * Starts a returning user at the launcher, checks that home comes next, then has Navigator open
 * the offers page from the splash activity and launches the screen it starts, which must be
 * OffersListActivity. After two texts of the first-bus offer appear, one snapshot of visible texts
 * is checked for each offer's title, the computed validity line, the no-code text, the absence of
 * "Summer sale" and exactly three rows.
 */
package `in`.redbus.android.offers

import android.widget.TextView
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.navigate.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The offers list, opened by the app's Offers entry after a returning user's start, on the stand-in server's offers. */
@RunWith(RobolectricTestRunner::class)
class OffersListTest : StandInServerTest() {

    /** The list shows the saved country's running offers of every business unit: title, validity and code (or none needed). */
    @Test
    fun listsTheCountrysRunningOffers() {
        HomeScreenStart.returningUser()
        val splash = StartHarness.launch(StartHarness.launcherIntent())
        assertEquals(Navigator.getHomeScreenClass().name, StartHarness.awaitNextScreen()?.component?.className)

        Navigator.navigateToOffersPage(splash)
        val next = StartHarness.awaitNextScreen()!!
        assertEquals(OffersListActivity::class.java.name, next.component?.className)
        val offers = StartHarness.launch(next) as OffersListActivity
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(offers).containsAll(listOf("Use code FIRSTBUS", "Flat 10% off on your first bus ticket")) })

        val texts = StartHarness.visibleTexts(offers)
        // The expected end is 20 days after today, formatted dd-MMM-yyyy in the default locale.
        // The "Valid till" line must carry the same format.
        val endOfFirstBus = LocalDate.now().plusDays(20).format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.getDefault()))
        assertTrue(texts.toString(), "Flat 10% off on your first bus ticket" in texts)
        assertTrue(texts.toString(), "Valid till $endOfFirstBus" in texts)
        assertTrue(texts.toString(), "Weekend trips at 15% off" in texts)
        assertTrue(texts.toString(), "Zero booking fee on trains" in texts)
        assertTrue(texts.toString(), offers.getString(R.string.no_code_needed) in texts)
        assertFalse(texts.toString(), texts.any { it.contains("Summer sale") })
        // Three rows match the three titles asserted above, so no other offer is listed.
        assertEquals(3, offers.offersList.adapter!!.itemCount)
    }
}
