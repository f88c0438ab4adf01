package `in`.redbus.android.root.BottomNavigationFragments.mybookings

import android.content.Intent
import android.view.View
import `in`.redbus.android.R
import `in`.redbus.android.StartHarness
import `in`.redbus.android.myBookings.MyTripsScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** My trips for a signed-in user the stand-in server has no bookings for: the app's empty state. */
@RunWith(RobolectricTestRunner::class)
class MyTripsEmptyTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StartHarness.server.javaClass.getDeclaredField("verbose").apply { isAccessible = true }.setBoolean(StartHarness.server, true)
        }
    }

    /** No upcoming trip cards, and both history tabs (completed, cancelled) say there are no trips. */
    @Test
    fun userWithoutTripsSeesEmptyState() {
        val app = RuntimeEnvironment.getApplication()
        StartHarness.signIn("9800000077")

        val screen = StartHarness.launch(Intent(app, MyTripsScreen::class.java))
        val noTrips = app.getString(R.string.zero_trips_desc, app.getString(R.string.trips_type_past))
        StartHarness.idleUntil { StartHarness.visibleTexts(screen).count { it == noTrips } == 2 }

        val texts = StartHarness.visibleTexts(screen)
        assertEquals(texts.toString(), 2, texts.count { it == noTrips })
        assertFalse(screen.findViewById<View>(R.id.recycler_view).isShown)
    }
}
