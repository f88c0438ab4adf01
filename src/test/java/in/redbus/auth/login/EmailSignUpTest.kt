package `in`.redbus.auth.login

import android.app.Activity
import android.widget.EditText
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.util.AuthUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 33 on the login screen's older sign-up form (SignUpFragment): a number an account already holds is refused
 * after the server's check; a new number gets its OTP and signs up with the typed e-mail.
 */
@RunWith(RobolectricTestRunner::class)
class EmailSignUpTest : StandInServerTest() {

    private fun submit(form: Activity, email: String, mobile: String) {
        form.findViewById<EditText>(R.id.emailInput).setText(email)
        form.findViewById<EditText>(R.id.mobileNumber).setText(mobile)
        form.findViewById<EditText>(R.id.password).setText("trip#2024")
        click(form, R.id.verify_otp_btn)
    }

    @Test
    fun emailFormSignsUpANewNumber() {
        val login = StartHarness.launch(openLoginFromHome().second)
        click(login, R.id.button_signup)

        submit(login, "meera.k@example.com", "9800000002")
        assertTrue(StartHarness.idleUntil { "An account with these details already exists" in StartHarness.visibleTexts(login) })
        assertNull(StartHarness.server.otpSentTo("9800000002"))

        submit(login, "meera.k@example.com", "9800000066")
        assertTrue(StartHarness.idleUntil { StartHarness.server.otpSentTo("9800000066") != null })
        enterOtp(login, StartHarness.server.otpSentTo("9800000066")!!)
        assertTrue(StartHarness.idleUntil { login.isFinishing })
        assertTrue(AuthUtils.isUserSignedIn())
        assertEquals("meera.k@example.com", AuthUtils.getEmail())
        assertEquals("", StartHarness.server.accountName("9800000066"))
    }
}
