package `in`.redbus.android.busBooking.home

import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.roomorama.caldroid.OTCaldroidGridAdapter
import hirondelle.date4j.DateTime
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.navigate.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** Job 7: the home widget's "Date of journey" opens the app's calendar; the chosen day fills the widget and the search. */
@RunWith(RobolectricTestRunner::class)
class CalendarDateChoiceTest : StandInServerTest() {

    /**
     * In the calendar sheet, yesterday's day is refused (the sheet stays, the widget keeps today); the day three days on
     * fills the widget, and the search for Bangalore to Chennai then lists that day's served buses under that date.
     */
    @Test
    fun chosenDayFillsWidgetAndSearch() {
        val home = HomeScreenStart.returningUserHome()
        HomeScreenStart.chooseCity(home, "Starting from", "Bangalore")
        HomeScreenStart.chooseCity(home, "To city", "Chennai")
        val today = Calendar.getInstance()
        val widgetDay = SimpleDateFormat("EEE d-MMM", Locale.US)
        StartHarness.idleUntil { widgetDay.format(today.time) in StartHarness.visibleTexts(home) }

        HomeScreenStart.tap(home, "Date of journey")
        var sheet: DialogFragment? = null
        StartHarness.idleUntil {
            sheet = (home as AppCompatActivity).supportFragmentManager.findFragmentByTag("BOTTOM_CALENDER_VIEW") as DialogFragment?
            sheet?.dialog?.isShowing == true
        }
        val calendar = sheet!!.dialog!!.window!!.decorView
        val now = DateTime.today(TimeZone.getDefault())
        tapDay(calendar, now.minusDays(1))
        StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
        assertTrue(sheet!!.dialog!!.isShowing)
        assertTrue(widgetDay.format(today.time) in StartHarness.visibleTexts(home))

        tapDay(calendar, now.plusDays(3))
        val chosen = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 3) }
        assertTrue(StartHarness.idleUntil { widgetDay.format(chosen.time) in StartHarness.visibleTexts(home) })

        HomeScreenStart.tap(home, "Search bus")
        val next = StartHarness.awaitNextScreen()
        assertEquals(Navigator.getSrpScreenClass().name, next?.component?.className)
        val srp = StartHarness.launch(next!!)
        val header = "Bangalore | Chennai | 2 buses | " + SimpleDateFormat("dd MMM", Locale.US).format(chosen.time)
        assertTrue(header, StartHarness.idleUntil { StartHarness.visibleTexts(srp).joinToString(" | ").contains(header) })
    }

    /** Taps the calendar's cell for [day], as a finger on the month grid showing it does. */
    private fun tapDay(calendar: View, day: DateTime) {
        val grids = ArrayList<GridView>()
        fun collect(view: View) {
            if (view is GridView && view.adapter is OTCaldroidGridAdapter) grids.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(calendar)
        val grid = grids.first { grid -> (grid.adapter as OTCaldroidGridAdapter).datetimeList.any { it.isSameDayAs(day) } }
        val position = (grid.adapter as OTCaldroidGridAdapter).datetimeList.indexOfFirst { it.isSameDayAs(day) }
        grid.performItemClick(grid.getChildAt(position), position, grid.adapter.getItemId(position))
    }
}
