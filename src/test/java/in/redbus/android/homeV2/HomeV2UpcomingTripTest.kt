package `in`.redbus.android.homeV2

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The home's upcoming-trip card (one start per JVM: the app keeps per-process state). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class HomeV2UpcomingTripTest : StandInServerTest() {

    /**
     * A signed-in user whose served bookings hold a trip tomorrow (TS7K2Q9A: Bangalore - Chennai with Kaveri Travels,
     * boarding at 21:30, 2 seats) sees it on the home's upcoming-trip card under the bus search, tagged Tomorrow.
     */
    @Test
    fun signedInUserSeesServedUpcomingTrip() {
        StartHarness.signIn("9800000001")
        val home = HomeScreenStart.returningUserHome() as HomeV2Activity
        var texts = emptyList<String>()
        assertTrue(StartHarness.idleUntil {
            texts = StartHarness.visibleTexts(home)
            "Search bus" in texts && "Upcoming trip" in texts
        })

        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }.time
        val date = SimpleDateFormat("EEE dd MMM", Locale.getDefault()).format(tomorrow)
        val card = texts.subList(texts.indexOf("Upcoming trip"), texts.indexOf("Home"))
        assertEquals(texts.toString(), listOf("2", "Tomorrow"), card.subList(1, 3))
        assertEquals(texts.toString(), listOf("Bangalore", "Chennai", "09:30 PM", date, "Kaveri Travels"), card.takeLast(5))
    }
}
