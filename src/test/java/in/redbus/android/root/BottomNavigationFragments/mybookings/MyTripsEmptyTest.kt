package `in`.redbus.android.root.BottomNavigationFragments.mybookings

import android.view.View
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home's Bookings tab for a signed-in user the stand-in server has no bookings for: the app's empty state. */
@RunWith(RobolectricTestRunner::class)
class MyTripsEmptyTest : StandInServerTest() {

    /** No upcoming trip cards, and both history tabs (completed, cancelled) say there are no trips. */
    @Test
    fun userWithoutTripsSeesEmptyState() {
        val home = HomeScreenStart.signedInHome("9800000077")

        HomeScreenStart.tap(home, "Bookings")
        val noTrips = "You have no past trips"
        StartHarness.idleUntil { StartHarness.visibleTexts(home).count { it == noTrips } == 2 }

        val texts = StartHarness.visibleTexts(home)
        assertEquals(texts.toString(), 2, texts.count { it == noTrips })
        assertFalse(home.findViewById<View>(R.id.recycler_view).isShown)
    }
}
