package `in`.redbus.android.homeV2

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home screen as a returning user's start reaches it (one start per JVM: the app keeps per-process state). */
@RunWith(RobolectricTestRunner::class)
class HomeV2StartTest : StandInServerTest() {

    /**
     * It opens on the bus vertical: the vertical tabs, the bus search entry, the bottom tabs, and below the search the
     * personalised card the server computes (top destinations: the data set's Chennai-Bangalore routes, 3 buses from 520).
     */
    @Test
    fun returningUserSeesBusSearchAndServedCards() {
        val home = HomeScreenStart.returningUserHome() as HomeV2Activity
        var texts = emptyList<String>()
        StartHarness.idleUntil {
            texts = StartHarness.visibleTexts(home)
            "Search bus" in texts && "Top destinations" in texts
        }
        assertEquals("BUS", home.viewModel.topBarSelectedValue.value)
        assertTrue(texts.toString(), texts.containsAll(listOf("Bus tickets", "Train tickets")))
        assertTrue(texts.toString(), texts.containsAll(listOf("Starting from", "To city", "Date of journey", "Search bus")))
        assertTrue(texts.toString(), "Top destinations" in texts)
        val card = texts.subList(texts.indexOf("Top destinations"), texts.size)
        assertEquals(texts.toString(), listOf("Top destinations", "Bangalore", "From", " \u20b9520", "3 buses"), card.take(5))
        assertEquals(listOf("Home", "Bookings", "Help", "My account"), texts.takeLast(4))
    }
}
