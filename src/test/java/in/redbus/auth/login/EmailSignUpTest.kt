package `in`.redbus.auth.login

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.cancellation.ui.shownText
import `in`.redbus.android.util.AuthUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/**
 * Signing up on the login screen's older sign-up form (SignUpFragment): a number an account already holds is refused
 * after the server's check; a new number gets its OTP and signs up with the typed e-mail. Where refer-and-earn is on, the
 * form takes a friend's referral code: an unknown one is refused and the code screen asks again (its skip shown); ASHA150 converts, and
 * its account's referral history holds the new number as pending.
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
        StartHarness.server.serveConfig("IND", "FeatureConfig", "IS_REFERNEARN_FOR_LATAM_ENABLED", true)
        val login = StartHarness.launch(openLoginFromHome().second)
        click(login, R.id.button_signup)

        submit(login, "meera.k@example.com", "9800000002")
        assertTrue(StartHarness.idleUntil { "An account with these details already exists" in StartHarness.visibleTexts(login) })
        assertNull(StartHarness.server.otpSentTo("9800000002"))

        click(login, R.id.referral_code_cb)
        login.findViewById<EditText>(R.id.referral_code_tv).setText("ASHA15X")
        submit(login, "meera.k@example.com", "9800000066")
        assertTrue(StartHarness.idleUntil { StartHarness.server.otpSentTo("9800000066") != null })
        enterOtp(login, StartHarness.server.otpSentTo("9800000066")!!)
        assertTrue(StartHarness.idleUntil { login.findViewById<EditText>(R.id.referral_code)?.isShown == true })
        assertEquals("Oops something went wrong try again", ShadowToast.getTextOfLatestToast())
        login.findViewById<TextView>(R.id.skip_refer).let { assertTrue("${it.text}", it.isShown && it.text.isNotBlank() && it.width > 0) }   // (its way on)
        login.findViewById<EditText>(R.id.referral_code).setText("ASHA150")
        StartHarness.tap(shownText(login.window.decorView, "Validate")!!)
        assertTrue(StartHarness.idleUntil { login.isFinishing })
        assertEquals("Code ASHA150 applied: 150 off your first bus ticket", ShadowToast.getTextOfLatestToast())
        val history = (URL(StartHarness.server.baseUrl + "cApiUrl/Reward/v1/GetReferralDetails").openConnection() as HttpURLConnection)
            .apply { requestMethod = "POST"; doOutput = true; setRequestProperty("AuthToken", "9800000001"); outputStream.write("{}".toByteArray()) }
        assertTrue("\"Status\":\"PENDING\",\"MobileNo\":\"9800000066\"" in history.inputStream.reader().readText())
        assertTrue(AuthUtils.isUserSignedIn())
        assertEquals("meera.k@example.com", AuthUtils.getEmail())
        assertEquals("", StartHarness.server.accountName("9800000066"))
    }
}
