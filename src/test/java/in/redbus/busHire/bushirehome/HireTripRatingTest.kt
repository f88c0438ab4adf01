package `in`.redbus.busHire.bushirehome

import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.busHire.openHireHomeByPush
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Job 45: the home's hire trips (the served booked trip Bengaluru - Nandi Hills with Nandi Fleet, ten days ago) -> View all:
 * no upcoming trip; Completed lists it with its quote code; rating it (stars, then a review) posts the rating to the
 * stand-in, which keeps it for the home's ratings, and the app says it was submitted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class HireTripRatingTest : StandInServerTest() {

    @Test
    fun completedHireTripIsRated() {
        val hire = openHireHomeByPush() as FragmentActivity
        assertTrue(StartHarness.idleUntil {
            hire.findViewById<View>(R.id.my_trips_view_all_btn)?.isShown == true && "Nandi Hills" in StartHarness.visibleTexts(hire)
        })
        hire.findViewById<View>(R.id.my_trips_view_all_btn).performClick()
        assertTrue(StartHarness.idleUntil { hire.findViewById<View>(R.id.no_upcoming_trips)?.isShown == true })
        hire.findViewById<View>(R.id.completedTrips).performClick()
        assertTrue(StartHarness.idleUntil { "BHT6990-802" in StartHarness.visibleTexts(hire) })
        assertTrue(StartHarness.visibleTexts(hire).containsAll(listOf("Nandi Fleet", "Hebbal")))

        hire.findViewById<View>(R.id.my_trips_rate_your_trip).performClick()
        val sheet = { (hire.supportFragmentManager.findFragmentByTag("ContentValues") as DialogFragment).requireView() }
        assertTrue(StartHarness.idleUntil { hire.supportFragmentManager.findFragmentByTag("ContentValues")?.view != null })
        listOf(R.id.ratingBar, R.id.ratingBar2, R.id.ratingBar3, R.id.ratingBar4, R.id.ratingBar5).forEach { sheet().findViewById<RatingBar>(it).rating = 4f }
        sheet().findViewById<View>(R.id.proceed_btn).performClick()
        assertTrue(StartHarness.idleUntil { runCatching { sheet().findViewById<View>(R.id.button_submit) }.getOrNull() != null })
        sheet().findViewById<EditText>(R.id.textView_review).setText("Clean bus, on time")
        sheet().findViewById<View>(R.id.button_submit).performClick()
        assertTrue(StartHarness.idleUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("Rating Submitted", ShadowToast.getTextOfLatestToast())
    }
}
