package `in`.redbus.android.busBooking.ratingAndReview

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.busBooking.ratingAndReview.view.AllReviewDialogFragment
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * From the details of Kaveri Travels on its seat screen, "View all reviews" lists the reviews the stand-in
 * server serves for the bus, newest first; the sort and filter sheet reorders them (lowest rated first) and narrows
 * them (frequent travellers only); a "helpful" vote is sent with the next change, and the server counts it in the
 * lists it serves after.
 */
@RunWith(RobolectricTestRunner::class)
class RatingsReviewsTest : StandInServerTest() {

    private fun texts(view: View?, into: MutableList<String> = ArrayList()): MutableList<String> {
        if (view is TextView && view.isShown && view.text.isNotBlank()) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    private fun dialog(activity: FragmentActivity, tag: String) =
        activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun reviewList(activity: FragmentActivity) =
        dialog(activity, "Reviews Dialog")?.view?.findViewById<RecyclerView>(R.id.all_reviews_container)

    /** The reviewers' names in the order the reviews dialog lists them. */
    private fun reviewers(activity: FragmentActivity): List<String> =
        (dialog(activity, "Reviews Dialog") as AllReviewDialogFragment?)?.takeIf { it.view != null }
            ?.reviewsDisplayAdapter?.reviewDetailList?.mapNotNull { it.userName } ?: emptyList()

    /** The helpful count on the reviewer's row, scrolled into view (null until the row is laid out). */
    private fun helpfulCount(activity: FragmentActivity, name: String): String? {
        val list = reviewList(activity) ?: return null
        list.scrollToPosition(reviewers(activity).indexOf(name))
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.user_name)?.text == name }
            ?.findViewById<TextView>(R.id.helpful_count)?.text?.toString()
    }

    private fun helpfulButton(activity: FragmentActivity, name: String): View {
        val list = reviewList(activity)!!
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.user_name)?.text == name }.findViewById(R.id.helpful_container)
    }

    private fun sortAndFilter(activity: FragmentActivity, choose: String) {
        StartHarness.tap(dialog(activity, "Reviews Dialog")!!.view!!.findViewById<View>(R.id.sort_filter_bar_v2))
        assertTrue(StartHarness.idleUntil { dialog(activity, "Sort Filter Dialog")?.view?.isShown == true })
        val sheet = dialog(activity, "Sort Filter Dialog")!!.view!!
        fun find(v: View): CompoundButton? = if (v is CompoundButton && v.text.startsWith(choose)) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        StartHarness.tap(find(sheet)!!)
        StartHarness.tap(sheet.findViewById<View>(R.id.apply_sort_filter))
    }

    /** A finger's swipe up over the middle of [sheet]'s shown part: a sheet shown at its first height opens out to its full height. */
    private fun swipeUp(sheet: View) {
        val at = IntArray(2).also { sheet.getLocationInWindow(it) }
        val (x, y) = at[0] + sheet.width / 2f to (at[1] + sheet.rootView.height) / 2f
        val t = SystemClock.uptimeMillis()
        sheet.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..10) sheet.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 16L * i, MotionEvent.ACTION_MOVE, x, y - 30 * i, 0))
        sheet.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, y - 300, 0))
        StartHarness.idleUntil(Duration.ofSeconds(1)) { false }   // (it settles)
    }

    @Test
    fun reviewsSortFilterAndVote() {
        StartHarness.signIn("9800000001")
        val seats = HomeScreenStart.openKaveriSeats() as FragmentActivity
        // The summary of the bus's four served reviews: 3.5 on average.
        HomeScreenStart.openBusDetails(seats, "View all 4 reviews")
        assertTrue("3.5" in StartHarness.visibleTexts(seats))

        swipeUp(seats.findViewById(R.id.info_holder))   // the details sheet opened out, as a finger does, to its reviews' link
        StartHarness.tap(seats.findViewById<TextView>(R.id.tv_view_all_reviews))
        assertTrue(StartHarness.idleUntil { reviewers(seats) == listOf("Anitha", "Rahul", "Meena", "Farhan") &&
            texts(dialog(seats, "Reviews Dialog")!!.view).contains("Clean berths and the bus left Majestic right on time.") })
        assertTrue(texts(dialog(seats, "Reviews Dialog")!!.view).contains("Clean berths and the bus left Majestic right on time."))

        // Lowest rated first.
        sortAndFilter(seats, "Lowest rated")
        assertTrue(StartHarness.idleUntil { reviewers(seats) == listOf("Rahul", "Farhan", "Meena", "Anitha") })

        // Meena's review is helpful: her count goes from 9 to 10 on the screen.
        assertTrue(StartHarness.idleUntil { helpfulCount(seats, "Meena") == "9" })
        StartHarness.tap(helpfulButton(seats, "Meena"))
        assertTrue(StartHarness.idleUntil { helpfulCount(seats, "Meena") == "10" })

        // Frequent travellers only (the vote goes to the server with this change): Meena and Anitha.
        sortAndFilter(seats, "Frequent travellers")
        assertTrue(StartHarness.idleUntil { reviewers(seats) == listOf("Meena", "Anitha") })

        // Most recent first, still frequent travellers only: the list comes again from the server, which has
        // counted Meena's vote.
        sortAndFilter(seats, "Most recent")
        assertTrue(StartHarness.idleUntil { reviewers(seats) == listOf("Anitha", "Meena") })
        assertTrue(StartHarness.idleUntil { helpfulCount(seats, "Meena") == "10" })
    }
}
