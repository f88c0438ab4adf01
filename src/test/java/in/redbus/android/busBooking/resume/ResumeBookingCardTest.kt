package `in`.redbus.android.busBooking.resume

import android.view.View
import android.view.ViewGroup
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.communicator.SeatSelectCommunicator
import `in`.redbus.android.busBooking.seatlayout.tapBerth
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The resume-booking card (one start per JVM: the app keeps per-process state). */
@RunWith(RobolectricTestRunner::class)
class ResumeBookingCardTest : StandInServerTest() {

    /**
     * A booking left at the points screen (Bangalore - Chennai tomorrow, Kaveri Travels, berth L1 chosen: the flow
     * saves it as it goes on from the seats): on the next start the home shows it on the resume card, and tapping the
     * card reopens that bus's seat screen for that date.
     */
    @Test
    fun leftBookingResumesOnItsSeatScreen() {
        val seats = HomeScreenStart.openKaveriSeats()
        assertTrue(StartHarness.idleUntil { "Lower (16)" in StartHarness.visibleTexts(seats) })
        tapBerth(seats.findViewById<ViewGroup>(R.id.seatLayoutLower).getChildAt(0), "L1")
        StartHarness.tap(seats.findViewById<View>(R.id.doneButton))
        assertTrue(StartHarness.awaitNextScreen()!!.component!!.className.endsWith("BpDpSelectionActivity"))

        // The app started again: its home shows the saved booking on the resume card.
        val again = HomeScreenStart.returningUserHome()
        var texts = emptyList<String>()
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(again); "Complete your booking" in texts })
        val tomorrow = SimpleDateFormat("EEE dd MMM", Locale.ENGLISH).format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }.time)
        val card = texts.subList(texts.indexOf("Complete your booking ->") + 1, texts.indexOf("Home"))
        assertEquals(texts.toString(), listOf("Bangalore", "Chennai", "09:30 PM", tomorrow, "Kaveri Travels"), card.take(5))

        HomeScreenStart.tap(again, "Complete your booking ->")
        val resumed = StartHarness.awaitNextScreen()!!
        assertEquals(SeatSelectCommunicator.getSeatSelectActivityIntent(again).component, resumed.component)
        assertTrue(resumed.getBooleanExtra("RESUME_BOOKING", false))
        assertEquals(310001, resumed.getParcelableExtra<BusData>("SELECTED_BUS")!!.routeId)
        assertEquals(tomorrow, SimpleDateFormat("EEE dd MMM", Locale.ENGLISH).format(BookingDataStore.getInstance().dateOfJourneyData.calendar.time))
        val seatsAgain = StartHarness.launch(resumed)
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(seatsAgain).containsAll(listOf("Lower (16)", "Kaveri Travels")) })
    }
}
