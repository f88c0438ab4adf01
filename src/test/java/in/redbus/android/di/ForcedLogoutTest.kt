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
        StartHarness.launch(login)
        // (the home's and Bookings' trips calls may both answer; the second, already signed out, shows its own message after)
        assertTrue(ShadowToast.showedToast("Your session has ended. Please sign in again."))
    }
}
