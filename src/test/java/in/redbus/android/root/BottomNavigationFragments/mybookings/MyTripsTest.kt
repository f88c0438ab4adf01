package `in`.redbus.android.root.BottomNavigationFragments.mybookings

import android.content.Intent
import android.provider.Settings
import `in`.redbus.android.StartHarness
import `in`.redbus.android.myBookings.MyTripsScreen
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.Utils
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * My trips (the home screen's bookings tab, also its own screen): a signed-in user's trips as the stand-in server
 * serves them (User/v3/Trips), through the app's trip store (SnappyDB, its native engine stood in for in memory).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSnappyDb::class], instrumentedPackages = ["com.snappydb"])
class MyTripsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StartHarness.server.javaClass.getDeclaredField("verbose").apply { isAccessible = true }.setBoolean(StartHarness.server, true)
        }
    }

    /** The account 9800000001 has a Bangalore - Chennai trip tomorrow on Kaveri Travels: the upcoming trips show it. */
    @Test
    fun signedInUserSeesUpcomingTrip() {
        val app = RuntimeEnvironment.getApplication()
        // A device has an Android id (the app sends it as its client id); Robolectric's settings start without one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2c1e9a7b3d4c60")
        // What the app keeps after a phone sign-in: the signed-in flag, the number, and the AuthToken the server sent.
        AuthUtils.setEmailOrPhoneSignedIn()
        AuthUtils.setPhoneNumber("9800000001")
        Utils.saveAuthToken("9800000001")

        // As the app opens it (HotelBookingConfirmationActivity.openMyTrips, push screen id 5).
        val screen = StartHarness.launch(Intent(app, MyTripsScreen::class.java))
        StartHarness.idleUntil { "Bangalore - Chennai" in StartHarness.visibleTexts(screen) }

        val texts = StartHarness.visibleTexts(screen)
        assertTrue(texts.toString(), "Bangalore - Chennai" in texts)
        assertTrue(texts.toString(), "Kaveri Travels" in texts)
    }
}
