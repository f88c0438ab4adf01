package `in`.redbus.android.root.reschedule

import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.payment.ui.RPaymentV3Activity
import com.lorralin.feature.velrenia.tripRowInBookings
import com.roomorama.caldroid.CaldroidGridAdapter
import hirondelle.date4j.DateTime
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.busBooking.dateChange.DateChangeActivity
import `in`.redbus.android.busBooking.seatlayout.tapBerth
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Rescheduling a booked ticket: its row in the home's Bookings tab offers Reschedule, which opens the reschedule calendar
 * with the days the server allows (Ticket/v1/IsCancellable); a new day opens the results for it as a rescheduling search,
 * whose seats go on to the reschedule payment. The newer date change screen (DateChangeActivity, which Navigator picks
 * when the stand-in serves IS_RESCHEDULE_V2_SCREEN_ENABLED) opens on the same input with the served policy's title.
 */
@RunWith(RobolectricTestRunner::class)
class RescheduleTicketTest : StandInServerTest() {

    /**
     * The account 9800000001's Bangalore - Chennai trip tomorrow (TS7K2Q9A, Kaveri Travels, 2 seats, 1,900 paid): the
     * calendar allows today to 30 days after the journey and refuses yesterday; three days after the journey opens that
     * day's results with the ticket's data, narrowed to its operator, each bus priced at its reschedule charge (95) beyond
     * what was paid; two berths there go to the reschedule payment, which asks the fare beyond what was paid (none)
     * and the charge of 10% of it (190).
     */
    @Test
    fun newDayGoesToItsResultsSeatsAndPayment() {
        StartHarness.tap(tripRowInBookings("Bangalore - Chennai").findViewById<View>(R.id.reschedule))
        val screen = StartHarness.launch(StartHarness.awaitNextScreen()!!) as RescheduleCalenderActivity

        val journey = LocalDate.now().plusDays(1)
        val last = journey.plusDays(30).format(DateTimeFormatter.ofPattern("dd MMM, yyyy"))
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(screen).any { last in it } })
        pick(screen, journey.minusDays(2))   // yesterday: refused, the journey's day stays chosen
        assertEquals(journey.dayOfMonth, screen.dateOfJourney.dayOfMonth)
        val newDay = journey.plusDays(3)
        pick(screen, newDay)
        StartHarness.tap(screen.findViewById<View>(R.id.schedule))

        val results = StartHarness.awaitNextScreen()!!
        val day = results.getParcelableExtra<DateOfJourneyData>("DOJ")!!
        assertEquals(newDay, LocalDate.of(day.year, day.month + 1, day.dayOfMonth))
        assertEquals("TS7K2Q9A", results.getParcelableExtra<CancellationReschedulableData>("RESCHEDULEDATA")!!.oldTin)
        val srp = StartHarness.launch(results)
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(srp).let { texts -> texts.any { "Kaveri Travels" in it } && "₹95" in texts } })
        val texts = StartHarness.visibleTexts(srp)
        assertTrue(texts.toString(), texts.none { "Sahyadri Express" in it } && "₹95" in texts)

        HomeScreenStart.tap(srp, texts.first { "Kaveri Travels" in it })
        val seats = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(seats).any { it.startsWith("Lower (") } })
        val deck = seats.findViewById<ViewGroup>(R.id.seatLayoutLower).getChildAt(0)
        tapBerth(deck, "L1")
        tapBerth(deck, "L4")
        StartHarness.tap(seats.findViewById<View>(R.id.doneButton))
        val payment = StartHarness.awaitNextScreen()!!
        assertEquals(RPaymentV3Activity::class.java.name, payment.component?.className)
        assertEquals("RESCHEDULE", payment.getStringExtra("journey_type"))
        // the points that the store resolved go with the payment, not the empty ones the bundle held before
        assertTrue(listOf("boardingPoint", "droppingPoint").all { payment.extras!!.get(it).let { point -> point != null && point != "null" } })
        val pay = StartHarness.launch(payment)
        assertTrue(StartHarness.idleUntil { "Pay ₹190.00" in StartHarness.visibleTexts(pay) })
    }

    /** Taps [date] in the calendar's month grid, as a user does. */
    private fun pick(screen: RescheduleCalenderActivity, date: LocalDate) {
        val day = { it: View -> ((it as? GridView)?.adapter as? CaldroidGridAdapter)?.datetimeList?.indexOfFirst { it.isSameDayAs(DateTime.forDateOnly(date.year, date.monthValue, date.dayOfMonth)) } ?: -1 }
        val grid = find(screen.window.decorView) { day(it) >= 0 } as GridView
        val position = day(grid)
        assertTrue(StartHarness.settledIntoWindow(grid.getChildAt(position)))
        grid.performItemClick(grid.getChildAt(position), position, 0)
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }
}

/**
 * Where the stand-in serves IS_RESCHEDULE_V2_SCREEN_ENABLED (India's is off), the same Reschedule opens DateChangeActivity
 * (its own class: the app's start runs once per test JVM).
 */
@RunWith(RobolectricTestRunner::class)
class RescheduleDateChangeTest : StandInServerTest() {

    @Test
    fun servedV2OpensDateChange() {
        StartHarness.server.serveConfig("IND", "FeatureConfig", "IS_RESCHEDULE_V2_SCREEN_ENABLED", true)
        StartHarness.tap(tripRowInBookings("Bangalore - Chennai").findViewById<View>(R.id.reschedule))
        val picked = StartHarness.awaitNextScreen()!!
        assertEquals(DateChangeActivity::class.java.name, picked.component?.className)
        val dateChange = StartHarness.launch(picked)
        assertTrue(StartHarness.idleUntil { "Pick a new date for ticket TS7K2Q9A" in StartHarness.visibleTexts(dateChange) })
    }
}
