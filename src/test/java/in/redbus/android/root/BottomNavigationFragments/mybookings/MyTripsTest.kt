package `in`.redbus.android.root.BottomNavigationFragments.mybookings

import android.content.Intent
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.myBookings.MyTripsScreen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * My trips (the home screen's bookings tab, also its own screen): a signed-in user's trips as the stand-in server
 * serves them (User/v3/Trips), through the app's trip store (SnappyDB, its native engine stood in for in memory).
 */
@RunWith(RobolectricTestRunner::class)
class MyTripsTest : StandInServerTest() {

    /** The account 9800000001 has a Bangalore - Chennai trip tomorrow on Kaveri Travels: the upcoming trips show it. */
    @Test
    fun signedInUserSeesUpcomingTrip() {
        val app = RuntimeEnvironment.getApplication()
        StartHarness.signIn("9800000001")

        // As the app opens it (HotelBookingConfirmationActivity.openMyTrips, push screen id 5).
        val screen = StartHarness.launch(Intent(app, MyTripsScreen::class.java))
        StartHarness.idleUntil { StartHarness.visibleTexts(screen).containsAll(listOf("Bangalore - Chennai", "Kaveri Travels")) }

        val texts = StartHarness.visibleTexts(screen)
        assertTrue(texts.toString(), "Bangalore - Chennai" in texts)
        assertTrue(texts.toString(), "Kaveri Travels" in texts)
    }
}
