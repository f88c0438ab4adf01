package `in`.redbus.busHire.bushirehome

import android.os.SystemClock
import android.view.MotionEvent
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
import org.robolectric.shadows.ShadowToast

/**
 * The home's hire trips (the served booked trip Bengaluru - Nandi Hills with Nandi Fleet, ten days ago) -> View all:
 * no upcoming trip; Completed lists it with its quote code; rating it (stars, then a review) posts the rating to the
 * stand-in, which keeps it for the home's ratings, and the app says it was submitted.
 */
@RunWith(RobolectricTestRunner::class)
class HireTripRatingTest : StandInServerTest() {

    @Test
    fun completedHireTripIsRated() {
        val hire = openHireHomeByPush() as FragmentActivity
        assertTrue(StartHarness.idleUntil {
            hire.findViewById<View>(R.id.my_trips_view_all_btn)?.isShown == true && "Nandi Hills" in StartHarness.visibleTexts(hire)
        })
        StartHarness.tap(hire.findViewById<View>(R.id.my_trips_view_all_btn))
        assertTrue(StartHarness.idleUntil { hire.findViewById<View>(R.id.no_upcoming_trips)?.isShown == true })
        StartHarness.tap(hire.findViewById<View>(R.id.completedTrips))
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(hire).containsAll(listOf("BHT6990-802", "Nandi Fleet", "Hebbal")) })
        assertTrue(StartHarness.visibleTexts(hire).containsAll(listOf("Nandi Fleet", "Hebbal")))

        StartHarness.tap(hire.findViewById<View>(R.id.my_trips_rate_your_trip))
        val sheet = { (hire.supportFragmentManager.findFragmentByTag("ContentValues") as DialogFragment).requireView() }
        assertTrue(StartHarness.idleUntil { hire.supportFragmentManager.findFragmentByTag("ContentValues")?.view != null })
        val proceed = swipedUp(sheet(), R.id.proceed_btn)
        listOf(R.id.ratingBar, R.id.ratingBar2, R.id.ratingBar3, R.id.ratingBar4, R.id.ratingBar5).map { sheet().findViewById<RatingBar>(it) }
            .forEach { assertTrue(StartHarness.settledIntoWindow(it)); it.rating = 4f }
        StartHarness.tap(proceed)
        assertTrue(StartHarness.idleUntil { runCatching { sheet().findViewById<View>(R.id.button_submit) }.getOrNull() != null })
        val submit = swipedUp(sheet(), R.id.button_submit)
        sheet().findViewById<EditText>(R.id.textView_review).run { assertTrue(StartHarness.settledIntoWindow(this)); setText("Clean bus, on time") }
        StartHarness.tap(submit)
        assertTrue(StartHarness.idleUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("Rating Submitted", ShadowToast.getTextOfLatestToast())
    }

    /** The sheet opens part way up: a finger drags it up from its top until it opens whole; its button [id] then. */
    private fun swipedUp(sheet: View, id: Int): View {
        val button = sheet.findViewById<View>(id)
        assertTrue(StartHarness.idleUntil { button.isShown && button.height > 0 })
        val top = IntArray(2).also { sheet.getLocationInWindow(it) }[1]
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) = MotionEvent.obtain(down, down + step * 16L, action, sheet.width / 2f, top + 8f - top * step / 10f, 0)
            .also { sheet.rootView.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 0)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 10)
        assertTrue(StartHarness.idleUntil { StartHarness.inWindow(button) })
        return button
    }
}
