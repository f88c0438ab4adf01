package `in`.redbus.android.busBooking.home

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lorralin.core.utils.data.MemCache
import hirondelle.date4j.DateTime
import `in`.redbus.android.R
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

/** The home widget's "Date of journey" opens the app's calendar; the chosen day fills the widget and the search. */
@RunWith(RobolectricTestRunner::class)
class CalendarDateChoiceTest : StandInServerTest() {

    /**
     * The calendar sheet shows each day's served lowest fare; yesterday's day is refused (the sheet stays, the widget keeps
     * today); the day three days on fills the widget, and the search for Bangalore to Chennai then lists that day's served
     * buses under that date.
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
        val sheet = HomeScreenStart.calendarSheet(home as AppCompatActivity)
        val calendar = sheet!!.dialog!!.window!!.decorView
        val now = DateTime.today(TimeZone.getDefault())
        // The served fare calendar: each day's lowest fare under it (Sahyadri Express's 520 three days on).
        assertTrue(StartHarness.idleUntil { HomeScreenStart.calendarDay(calendar, now.plusDays(3)).findViewById<TextView>(R.id.priceTitle).text.toString() == "520" })
        // The served holidays: the first one the sheet's months show carries its name.
        val (holiday, cell) = MemCache.getCommonConfig().holidayList.firstNotNullOf { holiday ->
            val (d, m, y) = holiday.date.split("/").map { it.toInt() }
            runCatching { holiday to HomeScreenStart.calendarDay(calendar, DateTime.forDateOnly(y, m, d)) }.getOrNull() }
        assertEquals(holiday.desc, cell.findViewById<TextView>(R.id.holidayText).text.toString())
        HomeScreenStart.tapCalendarDay(calendar, now.minusDays(1))
        StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
        assertTrue(sheet.dialog!!.isShowing)
        assertTrue(widgetDay.format(today.time) in StartHarness.visibleTexts(home))

        HomeScreenStart.tapCalendarDay(calendar, now.plusDays(3))
        val chosen = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 3) }
        assertTrue(StartHarness.idleUntil { widgetDay.format(chosen.time) in StartHarness.visibleTexts(home) })

        HomeScreenStart.tap(home, "Search bus")
        val next = StartHarness.awaitNextScreen()
        assertEquals(Navigator.getSrpScreenClass().name, next?.component?.className)
        val srp = StartHarness.launch(next!!)
        val header = "Bangalore | Chennai | 2 buses | " + SimpleDateFormat("dd MMM", Locale.US).format(chosen.time)
        assertTrue(header, StartHarness.idleUntil { StartHarness.visibleTexts(srp).joinToString(" | ").contains(header) })
    }
}
