package `in`.redbus.auth.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign in with a phone number and the OTP the stand-in server sent to it, from a signed-out user's account tab. */
@RunWith(RobolectricTestRunner::class)
class OtpSignInTest : StandInServerTest() {

    /** A wrong OTP is refused with the server's message; the OTP sent next signs the number in and stores its session. */
    @Test
    fun phoneOtpSignsIn() {
        val (home, loginIntent) = openLoginFromHome()
        assertEquals(LoginActivity::class.java.name, loginIntent.component?.className)
        val login = StartHarness.launch(loginIntent)
        click(login, R.id.button_login)
        login.findViewById<EditText>(R.id.mobileNumber).setText("9800000002")

        click(login, R.id.loginButton)
        assertTrue(StartHarness.idleUntil { StartHarness.server.otpSentTo("9800000002") != null })
        val sent = StartHarness.server.otpSentTo("9800000002")!!
        enterOtp(login, if (sent == "000000") "111111" else "000000")
        assertTrue(StartHarness.idleUntil { "The OTP entered is incorrect" in StartHarness.visibleTexts(login) })
        assertFalse(AuthUtils.isUserSignedIn())

        click(login, R.id.loginButton)
        assertTrue(StartHarness.idleUntil { StartHarness.server.otpSentTo("9800000002").let { it != null && it != sent } })
        enterOtp(login, StartHarness.server.otpSentTo("9800000002")!!)
        assertTrue(StartHarness.idleUntil { login.isFinishing })
        assertTrue(AuthUtils.isUserSignedIn())
        assertEquals("9800000002", Utils.getAuthToken())
        assertEquals("Vikram Shetty", `in`.redbus.android.root.Model.getPrimaryPassengerData().displayName)
        // Back on the account tab, the signed-in account's card shows the served name.
        org.robolectric.Shadows.shadowOf(home).receiveResult(loginIntent, Activity.RESULT_OK, null)
        assertTrue(StartHarness.idleUntil { "Vikram Shetty" in StartHarness.visibleTexts(home) })
    }
}

/** A signed-out returning user's home, its account tab's "Log in" tapped: the home and the screen it starts. */
internal fun openLoginFromHome(): Pair<Activity, Intent> {
    val home = HomeScreenStart.returningUserHome()
    StartHarness.idleUntil { "Search bus" in StartHarness.visibleTexts(home) }
    HomeScreenStart.tap(home, "My account")
    StartHarness.idleUntil { "Log in" in StartHarness.visibleTexts(home) }
    HomeScreenStart.tap(home, "Log in")
    return home to StartHarness.awaitNextScreen()!!
}

/** Clicks the view [id] once the screen shows it, and lets the screen take the click. */
internal fun click(screen: Activity, id: Int) {
    StartHarness.idleUntil { screen.findViewById<View>(id)?.isShown == true }
    StartHarness.tap(screen.findViewById<View>(id))
    StartHarness.idleUntil(java.time.Duration.ofSeconds(1)) { false }
}

/** Types [otp] into the login screen's OTP field once it shows, and verifies it. */
internal fun enterOtp(screen: Activity, otp: String) {
    StartHarness.idleUntil { screen.findViewById<View>(R.id.button_otp_fragment_verify) != null }
    screen.findViewById<EditText>(R.id.edit_text_change_email).setText(otp)
    click(screen, R.id.button_otp_fragment_verify)
}
