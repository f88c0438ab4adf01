/*
 * Follows a returning user from the launcher to home, through Navigator to the offers list, and
 * into one offer's details. Once a served title shows in the list, tapping the second row opens a
 * DialogFragment tagged "Dialog Fragment". shownTexts collects that dialog window's texts, and the
 * wait polls until both the code and the title appear before the terms are checked too.
 */
package `in`.redbus.android.offers

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.navigate.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An offer's details, opened by tapping its row in the offers list the app's Offers entry opens. */
@RunWith(RobolectricTestRunner::class)
class OfferDetailsTest : StandInServerTest() {

    /** Tapping the second served offer opens the details slider on it: its title, upper-cased code and terms. */
    @Test
    fun tappingAnOfferShowsItsCodeAndTerms() {
        HomeScreenStart.returningUser()
        val splash = StartHarness.launch(StartHarness.launcherIntent())
        assertEquals(Navigator.getHomeScreenClass().name, StartHarness.awaitNextScreen()?.component?.className)
        Navigator.navigateToOffersPage(splash)
        val offers = StartHarness.launch(StartHarness.awaitNextScreen()!!) as OffersListActivity
        assertTrue(StartHarness.idleUntil { "Weekend trips at 15% off" in StartHarness.visibleTexts(offers) })

        // Position 1 is the second row. Its view holder must already be bound, or the !! throws.
        StartHarness.tap(offers.offersList.findViewHolderForAdapterPosition(1)!!.itemView)
        var details: List<String> = emptyList()
        // details is reassigned on every poll, so after a timeout the assertions below report the
        // last texts that were read.
        StartHarness.idleUntil {
            val slider = offers.supportFragmentManager.findFragmentByTag("Dialog Fragment") as DialogFragment?
            details = slider?.dialog?.window?.decorView?.let { shownTexts(it) } ?: emptyList()
            "WEEKEND" in details && "Weekend trips at 15% off" in details
        }
        assertTrue(details.toString(), "Weekend trips at 15% off" in details)
        assertTrue(details.toString(), "WEEKEND" in details)
        assertTrue(details.toString(), "Journeys on Saturday or Sunday only. Discount up to 200." in details)
    }

    /**
     * Walks the tree depth-first: a hidden view drops its whole subtree, a TextView gives its text
     * unless blank, a ViewGroup joins its children's texts in order, and any other view gives
     * nothing.
     */
    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
