package `in`.redbus.auth.login

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * Signing in and up on the login screen of a signed-out user: Google sign-in finds no Play services here (the app offers them);
 * Facebook's login screen comes back with nobody signed in ("Sign in failed"); a number the server doesn't know
 * signs up with the OTP sent to it: the server creates its account and the app keeps the token.
 */
@RunWith(RobolectricTestRunner::class)
class NewNumberSignUpTest : StandInServerTest() {

    @Test
    fun socialSignInsSignNobodyInAndANewNumberSignsUp() {
        val login = StartHarness.launch(openLoginFromHome().second)

        click(login, R.id.g_login)
        val playServices = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(playServices.isShowing && "without Google Play services" in shadowOf(playServices).message)
        click(login, R.id.fb_login)
        val facebook = generateSequence { shadowOf(login).nextStartedActivityForResult }
            .first { it.intent.component?.className == "com.facebook.FacebookActivity" }
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_CANCELED, Intent())
        assertTrue(StartHarness.idleUntil { ShadowToast.getTextOfLatestToast() == "Sign in failed" })
        assertFalse(AuthUtils.isUserSignedIn())

        assertNull(StartHarness.server.accountName("9800000055"))
        click(login, R.id.button_login)
        login.findViewById<EditText>(R.id.mobileNumber).setText("9800000055")
        click(login, R.id.loginButton)
        assertTrue(StartHarness.idleUntil { StartHarness.server.otpSentTo("9800000055") != null })
        enterOtp(login, StartHarness.server.otpSentTo("9800000055")!!)
        assertTrue(StartHarness.idleUntil { login.isFinishing })
        assertTrue(AuthUtils.isUserSignedIn())
        assertEquals("9800000055", Utils.getAuthToken())
        assertEquals("", StartHarness.server.accountName("9800000055"))   // the new account, not yet named
    }
}
