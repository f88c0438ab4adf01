/*
 * Opens an offers web link, checks that it starts OffersListActivity with the link's code as the
 * "offercode" extra, then launches that screen and polls until the fragment tagged "Dialog
 * Fragment" shows the offer's code and terms; shown supplies the texts by walking the dialog
 * window's view tree.
 */
package `in`.redbus.android.deeplink

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.offers.OffersListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An offer link opens the offers list on the link's offer code, whose served details open by themselves. */
@RunWith(RobolectricTestRunner::class)
class OfferLinkTest : StandInServerTest() {

    @Test
    fun offerLinkOpensItsOffer() {
        HomeScreenStart.returningUserHome()
        // Draws started activities until none is left, so the next awaited screen is the one this
        // link starts and not one left from the home's start.
        while (StartHarness.nextStartedActivity() != null) { }
        StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelapp.in/offers?offercode=WEEKEND")))
        val next = StartHarness.awaitNextScreen()!!
        assertEquals(OffersListActivity::class.java.name, next.component?.className)
        assertEquals("WEEKEND", next.getStringExtra("offercode"))
        val offers = StartHarness.launch(next) as OffersListActivity
        // Kept outside the poll so the last texts read are still there for the failure message
        // below.
        var details: List<String> = emptyList()
        assertTrue(StartHarness.idleUntil {
            // Until the dialog has been added the lookup gives null, the texts are an empty list
            // and the poll goes on.
            val slider = offers.supportFragmentManager.findFragmentByTag("Dialog Fragment") as DialogFragment?
            details = slider?.dialog?.window?.decorView?.let { shown(it) } ?: emptyList()
            "WEEKEND" in details && "Journeys on Saturday or Sunday only. Discount up to 200." in details
        })
        // Checks the terms again so that a failure prints every text the dialog showed.
        assertTrue(details.toString(), "Journeys on Saturday or Sunday only. Discount up to 200." in details)
    }

    private fun shown(view: View): List<String> = when {
        // A hidden view contributes nothing, and neither does any child under it; a group's
        // children are read in index order, depth first.
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }
}
