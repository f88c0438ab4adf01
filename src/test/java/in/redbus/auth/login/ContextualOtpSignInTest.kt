/*
 * Serves the contextual login flag, opens login from the home screen and checks that
 * ContextualLoginActivity starts. It then sends an SMS OTP to a typed number, enters a wrong code
 * and then the sent one, and checks the sign-in state after each attempt.
 */
package `in`.redbus.auth.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.util.AuthUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The other login screen, ContextualLoginActivity, which the account tab's "Log in" opens for a user served IS_CONTEXTUAL_LOGIN_ENABLED. */
@RunWith(RobolectricTestRunner::class)
class ContextualOtpSignInTest : StandInServerTest() {

    /** SMS OTP sends the OTP to the typed number and opens its OTP entry; a wrong OTP is refused, the sent one signs in. */
    @Test
    fun smsOtpSignsIn() {
        // This is served before openLoginFromHome runs, so the flag is already set when the Log in
        // tap picks which screen to start.
        StartHarness.server.serveConfig("IND", "FeatureConfig", "IS_CONTEXTUAL_LOGIN_ENABLED", true)
        val (_, loginIntent) = openLoginFromHome()
        assertEquals(ContextualLoginActivity::class.java.name, loginIntent.component?.className)
        val login = StartHarness.launch(loginIntent)
        StartHarness.idleUntil { login.findViewById<View>(R.id.edit_phone_no)?.isShown == true }
        login.findViewById<EditText>(R.id.edit_phone_no).setText("9800000002")

        click(login, R.id.layout_otp_sms)
        assertTrue(StartHarness.idleUntil { StartHarness.server.otpSentTo("9800000002") != null })
        assertTrue(StartHarness.idleUntil { login.findViewById<View>(R.id.layout_verify_otp)?.isShown == true })
        // The verify screen shows the typed ten digits with a +91 prefix added.
        assertEquals("+919800000002", login.findViewById<TextView>(R.id.text_phone_no).text.toString())

        val sent = StartHarness.server.otpSentTo("9800000002")!!
        // The wrong code must differ from the sent one: it is 000000, or 111111 when 000000 is
        // what was sent.
        login.findViewById<EditText>(R.id.edit_otp).setText(if (sent == "000000") "111111" else "000000")
        click(login, R.id.layout_verify_otp)
        assertTrue(StartHarness.idleUntil { "The OTP entered is incorrect" in StartHarness.visibleTexts(login) })
        // The refused OTP must leave the user signed out before the sent one is tried.
        assertFalse(AuthUtils.isUserSignedIn())
        login.findViewById<EditText>(R.id.edit_otp).setText(sent)
        click(login, R.id.layout_verify_otp)
        // A successful verify finishes the login screen, and the name checked next comes from the
        // account the server holds for this number.
        assertTrue(StartHarness.idleUntil { login.isFinishing })
        assertTrue(AuthUtils.isUserSignedIn())
        assertEquals("Vikram Shetty", `in`.redbus.android.root.Model.getPrimaryPassengerData().displayName)
    }
}
