package `in`.redbus.android.busBooking.roundtrip

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import hirondelle.date4j.DateTime
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.busBooking.seatlayout.tapBerth
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone

/**
 * Round trip: Bangalore to Mysore tomorrow lists the state transport's KSRTC Airavat, whose served rules offer a
 * return trip: the results open the return-trip sheet. A return day before the journey is refused by its calendar; three
 * days on is taken, and after the onward seat the return search (Mysore to Bangalore on that day) lists the return bus.
 */
@RunWith(RobolectricTestRunner::class)
class RoundTripSearchTest : StandInServerTest() {

    @Test
    fun returnDateFromTheNudgeOpensTheReturnSearch() {
        val home = HomeScreenStart.returningUserHome()
        HomeScreenStart.chooseCity(home, "Starting from", "Bangalore")
        HomeScreenStart.chooseCity(home, "To city", "Mysore", "Mys")
        HomeScreenStart.tap(home, "Tomorrow")
        val srp = StartHarness.launch(StartHarness.awaitNextScreen()!!) as AppCompatActivity
        assertTrue(StartHarness.idleUntil { nudgeField() != null })

        // A finger on the sheet's return date field opens the calendar.
        val (root, field) = nudgeField()!!
        assertTrue(StartHarness.settledIntoWindow(root.view, field))
        val t = SystemClock.uptimeMillis()
        root.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, field.boundsInRoot.center.x, field.boundsInRoot.center.y, 0))
        root.view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, field.boundsInRoot.center.x, field.boundsInRoot.center.y, 0))
        val sheet = HomeScreenStart.calendarSheet(srp) ?: throw AssertionError("the return date field opens no calendar")
        val today = DateTime.today(TimeZone.getDefault())
        HomeScreenStart.tapCalendarDay(sheet.dialog!!.window!!.decorView, today)
        StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
        assertTrue("a day before the journey is refused", sheet.dialog!!.isShowing)
        HomeScreenStart.tapCalendarDay(sheet.dialog!!.window!!.decorView, today.plusDays(3))
        assertTrue(StartHarness.idleUntil { nudgeField()?.second?.config?.getOrNull(SemanticsProperties.EditableText)?.text?.isNotEmpty() == true })
        HomeScreenStart.tapInTopWindow("Apply")
        assertTrue(StartHarness.idleUntil { ShadowToast.getTextOfLatestToast() == "Select onward journey service" })

        // The onward bus and seat: the app goes on to the return search.
        HomeScreenStart.tap(srp, StartHarness.visibleTexts(srp).first { it.contains("KSRTC Airavat") })
        val seats = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        assertTrue(StartHarness.idleUntil { "Lower (16)" in StartHarness.visibleTexts(seats) })
        tapBerth(seats.findViewById<ViewGroup>(R.id.seatLayoutLower).getChildAt(0), "1")
        StartHarness.tap(seats.findViewById<View>(R.id.doneButton))
        val returnSearch = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        val day = LocalDate.now().plusDays(3).format(DateTimeFormatter.ofPattern("dd MMM", Locale.ENGLISH))
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(returnSearch).joinToString(" | ").let { "16:00 | " in it && "KSRTC Airavat (1 bus) | Mysore | Bangalore | $day" in it } } || throw AssertionError(StartHarness.visibleTexts(returnSearch).toString()))
        assertEquals(listOf("16:00"), StartHarness.visibleTexts(returnSearch).filter { it == "16:00" || it == "14:00" })
    }

    /** The return-trip sheet's date field (its window's Compose root and the field), or null while no sheet shows. */
    private fun nudgeField(): Pair<ViewRootForTest, SemanticsNode>? {
        val roots = HomeScreenStart.windows().flatMap { HomeScreenStart.composeViews(it) }
        fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(node) + node.children.asSequence().flatMap { nodes(it) }
        return roots.firstNotNullOfOrNull { root ->
            nodes(root.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "SrpReturnTripNudgeUiId" }
                ?.let { sheet -> nodes(sheet).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText) != null } }?.let { root to it }
        }
    }
}
