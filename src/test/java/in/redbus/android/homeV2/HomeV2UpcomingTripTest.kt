package `in`.redbus.android.homeV2

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The home's upcoming-trip card (one start per JVM: the app keeps per-process state). */
@RunWith(RobolectricTestRunner::class)
class HomeV2UpcomingTripTest : StandInServerTest() {

    /**
     * A signed-in user whose served bookings hold a trip tomorrow (TS7K2Q9A: Bangalore - Chennai with Kaveri Travels,
     * boarding at 21:30, 2 seats) sees it on the home's upcoming-trip card under the bus search, tagged Tomorrow.
     */
    @Test
    fun signedInUserSeesServedUpcomingTrip() {
        StartHarness.signIn("9800000001")
        val home = HomeScreenStart.returningUserHome() as HomeV2Activity
        // under the bus search: the home's list swiped on to the card once the trip has come (as a user does)
        assertTrue(StartHarness.idleUntil {
            "Search bus" in StartHarness.visibleTexts(home) && runCatching { HomeScreenStart.scrollTo(home, "Upcoming trip") }.isSuccess
        })
        val texts = StartHarness.visibleTexts(home)

        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }.time
        val date = SimpleDateFormat("EEE dd MMM", Locale.getDefault()).format(tomorrow)
        val card = texts.subList(texts.indexOf("Upcoming trip"), texts.indexOf("Home"))
        assertEquals(texts.toString(), listOf("2", "Tomorrow"), card.subList(1, 3))
        assertEquals(texts.toString(), listOf("Bangalore", "Chennai", "09:30 PM", date, "Kaveri Travels"), card.takeLast(5))
    }
}
