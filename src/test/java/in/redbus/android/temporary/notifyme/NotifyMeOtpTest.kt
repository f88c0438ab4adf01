package `in`.redbus.android.temporary.notifyme

import android.app.Activity
import android.widget.TextView
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.temporary.notifyme.ui.activity.NotifyMeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Job 8, notify me's own screens, which the legacy results' register button opens on the served "no buses" answer:
 * the details, the OTP that the stand-in sent and checks (a wrong one is refused), and the thank-you.
 */
@RunWith(RobolectricTestRunner::class)
class NotifyMeOtpTest : StandInServerTest() {

    @Test
    fun otpCheckedAtTheServerRegistersTheRoute() {
        val srp = HomeScreenStart.searchTomorrow(HomeScreenStart.returningUserHome("IDN"), "Yogyakarta", "Jakarta")
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(srp).any { it.startsWith("No buses from Yogyakarta to Jakarta") } })
        // As the legacy register button does with the answer's cities (Yogyakarta 70003, Jakarta 70001) and the date.
        NotifyMeActivity.openNotifyMeScreen(srp, "Yogyakarta", "70003", "Jakarta", "70001",
            BookingDataStore.getInstance().dateOfJourneyData.getDateOfJourney(3), true)
        val notifyMe = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        StartHarness.idleUntil { "Generate OTP" in StartHarness.visibleTexts(notifyMe) }
        type(notifyMe, R.id.textInputEditText_email, "rina@mail.example")
        type(notifyMe, R.id.textInputEditText_phoneNumber, "81298765432")
        notifyMe.findViewById<TextView>(R.id.button_primary_action).performClick()
        assertTrue(StartHarness.idleUntil { StartHarness.server.otpSentTo("81298765432") != null && notifyMe.findViewById<TextView>(R.id.button_submit_otp) != null })

        val otp = StartHarness.server.otpSentTo("81298765432")!!
        type(notifyMe, R.id.textInputEditText_otp, if (otp == "123456") "654321" else "123456")
        notifyMe.findViewById<TextView>(R.id.button_submit_otp).performClick()
        assertTrue(StartHarness.idleUntil { ShadowToast.getTextOfLatestToast() == "The OTP entered is incorrect" })
        assertEquals(emptyList<String>(), StartHarness.server.notifyMeRoutesOf("81298765432"))

        type(notifyMe, R.id.textInputEditText_otp, otp)
        notifyMe.findViewById<TextView>(R.id.button_submit_otp).performClick()
        assertTrue(StartHarness.idleUntil { notifyMe.findViewById<TextView>(R.id.text_message)?.text?.let { "81298765432 and rina@mail.example" in it && "Yogyakarta - Jakarta" in it } == true })
        assertEquals(listOf("Yogyakarta - Jakarta"), StartHarness.server.notifyMeRoutesOf("81298765432"))
    }

    private fun type(activity: Activity, field: Int, text: String) = activity.findViewById<TextView>(field).setText(text)
}
