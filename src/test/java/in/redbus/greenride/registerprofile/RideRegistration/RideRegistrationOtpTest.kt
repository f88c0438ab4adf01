package `in`.redbus.greenride.registerprofile.RideRegistration

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.App
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.greenride.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Job 46: car-pool registration (the form navigateToRideRegisterFlow opens) of a user signed in by e-mail: the mobile
 * number given is on an account, so the app signs in with it by phone OTP (a wrong OTP is refused), refills the form
 * from the served account and registers the car-pool profile at the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class RideRegistrationOtpTest : StandInServerTest() {

    @Test
    fun phoneOtpRegisters() {
        HomeScreenStart.returningUser()
        StartHarness.host()
        AuthUtils.setEmailOrPhoneSignedIn()
        Model.savePrimaryPassengerData(RBLoginResponse().apply { displayName = "Vikram Shetty"; primaryEmail = "vikram.s@work.example" })
        val controller = Robolectric.buildActivity(RPoolPersonalDetailActivity::class.java, Intent(App.getContext(), RPoolPersonalDetailActivity::class.java)).setup()
        val form = controller.get()
        form.findViewById<EditText>(R.id.ridemobilenumber).setText("9800000002")
        click(form, R.id.btn_save)
        var sheet: View? = null
        assertTrue(StartHarness.idleUntil { sheet = form.supportFragmentManager.findFragmentByTag("UserExistsDialog")?.view; sheet != null })
        assertEquals("The number 9800000002 is on another account", sheet!!.findViewById<TextView>(R.id.tv_sub_heading).text.toString())
        sheet!!.findViewById<View>(R.id.tv_positive).performClick()

        val otpIntent = StartHarness.awaitNextScreen()!!
        assertEquals(RPoolMergeAccountActivity::class.java.name, otpIntent.component?.className)
        val otp = StartHarness.launch(otpIntent)
        assertTrue(StartHarness.idleUntil { StartHarness.server.otpSentTo("9800000002") != null })
        val sent = StartHarness.server.otpSentTo("9800000002")!!
        otp.findViewById<EditText>(R.id.edt_otp).setText(if (sent == "000000") "111111" else "000000")
        click(otp, R.id.btn_submit_otp)
        assertTrue(StartHarness.idleUntil { ShadowToast.getTextOfLatestToast() == "The OTP entered is incorrect" })
        otp.findViewById<EditText>(R.id.edt_otp).setText(sent)
        click(otp, R.id.btn_submit_otp)
        val back = StartHarness.awaitNextScreen()!!
        assertEquals(RPoolPersonalDetailActivity::class.java.name, back.component?.className)

        controller.newIntent(back)
        assertEquals("vikram@mail.example", form.findViewById<EditText>(R.id.rideemailid).text.toString())
        click(form, R.id.btn_save)
        assertTrue(StartHarness.idleUntil { StartHarness.server.rideProfileOf("9800000002") != null })
        val profile = StartHarness.server.rideProfileOf("9800000002")!!
        assertTrue(profile, "\"DisplayName\":\"Vikram Shetty\"" in profile && "\"PEmail\":\"vikram@mail.example\"" in profile)
        // registered: the rides home opens on its ride screen
        assertTrue(StartHarness.idleUntil { form.isFinishing })
        assertTrue(StartHarness.awaitNextScreen()!!.getBooleanExtra("OPEN_RIDE_SCREEN", false))
    }

    private fun click(screen: Activity, id: Int) {
        screen.findViewById<View>(id).performClick()
        StartHarness.idleUntil(java.time.Duration.ofSeconds(1)) { false }
    }
}
