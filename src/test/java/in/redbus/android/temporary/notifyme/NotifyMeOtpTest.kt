package `in`.redbus.android.temporary.notifyme

import android.app.Activity
import android.widget.TextView
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.temporary.notifyme.ui.activity.NotifyMeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Notify me with an OTP: the served flag picks the new results, whose "no buses" state offers WhatsApp only
 * (NotifyMeTest); the legacy results (SearchBuses, which the home search opens for a user served the flag off) offer
 * the register button, which opens notify me's own screens: the details, the OTP the stand-in sent and checks (a wrong
 * one is refused), and the thank-you.
 */
@RunWith(RobolectricTestRunner::class)
class NotifyMeOtpTest : StandInServerTest() {

    @Test
    fun registerFromNoBusesChecksTheOtpAtTheServer() {
        val srp = HomeScreenStart.legacyResultsTomorrow("Yogyakarta", "Jakarta", country = "IDN")
        // The served "no buses" answer's offer: its content and the register button that the code tags with the answer
        val register = { srp.findViewById<TextView>(R.id.btnRegister) }
        assertTrue(StartHarness.visibleTexts(srp).toString(), StartHarness.idleUntil { register().isShown && register().text == "Notify me" &&
            "We will tell you when buses from Yogyakarta to Jakarta are open" in StartHarness.visibleTexts(srp) })
        assertTrue(StartHarness.visibleTexts(srp).toString(), "We will tell you when buses from Yogyakarta to Jakarta are open" in StartHarness.visibleTexts(srp))
        StartHarness.tap(register())
        val intent = StartHarness.awaitNextScreen() ?: throw AssertionError("register opens no screen")
        assertEquals(NotifyMeActivity::class.java.name, intent.component?.className)
        val notifyMe = StartHarness.launch(intent)
        StartHarness.idleUntil { "Generate OTP" in StartHarness.visibleTexts(notifyMe) }
        type(notifyMe, R.id.textInputEditText_email, "rina@mail.example")
        type(notifyMe, R.id.textInputEditText_phoneNumber, "81298765432")
        StartHarness.tap(notifyMe.findViewById<TextView>(R.id.button_primary_action))
        assertTrue(StartHarness.idleUntil { StartHarness.server.otpSentTo("81298765432") != null && notifyMe.findViewById<TextView>(R.id.button_submit_otp) != null })

        val otp = StartHarness.server.otpSentTo("81298765432")!!
        type(notifyMe, R.id.textInputEditText_otp, if (otp == "123456") "654321" else "123456")
        StartHarness.tap(notifyMe.findViewById<TextView>(R.id.button_submit_otp))
        assertTrue(StartHarness.idleUntil { ShadowToast.getTextOfLatestToast() == "The OTP entered is incorrect" })
        assertEquals(emptyList<String>(), StartHarness.server.notifyMeRoutesOf("81298765432"))

        type(notifyMe, R.id.textInputEditText_otp, otp)
        StartHarness.tap(notifyMe.findViewById<TextView>(R.id.button_submit_otp))
        assertTrue(StartHarness.idleUntil { notifyMe.findViewById<TextView>(R.id.text_message)?.text?.let { "81298765432 and rina@mail.example" in it && "Yogyakarta - Jakarta" in it } == true })
        assertEquals(listOf("Yogyakarta - Jakarta"), StartHarness.server.notifyMeRoutesOf("81298765432"))
    }

    private fun type(activity: Activity, field: Int, text: String) = activity.findViewById<TextView>(field).setText(text)
}
