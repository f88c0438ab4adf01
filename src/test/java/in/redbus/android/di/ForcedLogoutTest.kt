package `in`.redbus.android.di

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.auth.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** A session the server no longer knows: its 401 on the trips call signs the app out and opens sign-in with the server's message. */
@RunWith(RobolectricTestRunner::class)
class ForcedLogoutTest : StandInServerTest() {

    @Test
    fun unknownSessionIsSignedOut() {
        val home = HomeScreenStart.signedInHome("9800000099")
        HomeScreenStart.tap(home, "Bookings")
        val login = StartHarness.awaitNextScreen()!!
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        assertFalse(AuthUtils.isUserSignedIn())
        // The home's and Bookings' trips calls both answer 401, in either order (the one sent signed out with its own
        // message): each opens sign-in, as on a device, and the session's answer shows the server's message
        generateSequence(login) { StartHarness.awaitNextScreen(Duration.ofSeconds(2)) }.toList().forEach { StartHarness.launch(it) }
        assertTrue(ShadowToast.showedToast("Your session has ended. Please sign in again."))
    }
}
