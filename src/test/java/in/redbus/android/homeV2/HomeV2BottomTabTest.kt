package `in`.redbus.android.homeV2

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home's bottom navigation (one start per JVM: the app keeps per-process state). */
@RunWith(RobolectricTestRunner::class)
class HomeV2BottomTabTest : StandInServerTest() {

    /**
     * Tapping Bookings swaps the vertical tabs and the bus search for the bookings screen under its toolbar, which
     * lists the signed-in account's trip as the stand-in server serves it (TIN TS7K2Q9B: Bangalore - Chennai, Kaveri Travels).
     */
    @Test
    fun bookingsTabReplacesBusSearch() {
        val home = HomeScreenStart.signedInHome("9800000002") as HomeV2Activity

        HomeScreenStart.tap(home, "Bookings")
        var texts = emptyList<String>()
        StartHarness.idleUntil {
            texts = StartHarness.visibleTexts(home)
            "Search bus" !in texts && "Bangalore - Chennai" in texts
        }
        assertEquals("bookings", home.viewModel.bottomInitialSelected.value)
        assertEquals(TopBar.TOOLBAR, home.viewModel.topBarType.value)
        assertFalse(texts.toString(), "Search bus" in texts || "Bus tickets" in texts)
        assertEquals(texts.toString(), "Bookings", texts.first())
        assertTrue(texts.toString(), texts.containsAll(listOf("Home", "Help", "My account")))
        assertTrue(texts.toString(), texts.containsAll(listOf("Bangalore - Chennai", "Kaveri Travels")))
    }
}
