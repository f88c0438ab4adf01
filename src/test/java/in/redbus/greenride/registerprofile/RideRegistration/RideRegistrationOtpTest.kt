package `in`.redbus.greenride.registerprofile.RideRegistration

import android.view.View
import android.widget.EditText
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.root.HomeScreen
import `in`.redbus.android.root.Model
import `in`.redbus.auth.login.click
import `in`.redbus.auth.login.enterOtp
import `in`.redbus.auth.login.openLoginFromHome
import `in`.redbus.greenride.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Car-pool registration of a user signed in by phone OTP (9800000002, no car-pool profile yet): the rides home
 * (a car-pool link) finds the account's car-pool details incomplete, Activate opens registration, which the app fills
 * from the signed-in account; saving registers the car-pool profile at the stand-in server and opens the rides home.
 */
@RunWith(RobolectricTestRunner::class)
class RideRegistrationOtpTest : StandInServerTest() {

    @Test
    fun signedInUserRegisters() {
        val (_, loginIntent) = openLoginFromHome()
        val login = StartHarness.launch(loginIntent)
        click(login, `in`.redbus.android.R.id.button_login)
        login.findViewById<EditText>(`in`.redbus.android.R.id.mobileNumber).setText("9800000002")
        click(login, `in`.redbus.android.R.id.loginButton)
        assertTrue(StartHarness.idleUntil { StartHarness.server.otpSentTo("9800000002") != null })
        enterOtp(login, StartHarness.server.otpSentTo("9800000002")!!)
        assertTrue(StartHarness.idleUntil { login.isFinishing })

        // A car-pool link without its ride option: the ride results close and open the rides home.
        StartHarness.launch(HomeScreenStart.openLink("https://www.travelapp.in/rpool/psrp"))
        val homeIntent = StartHarness.awaitNextScreen()!!
        assertEquals(listOf(HomeScreen::class.java.name, true), listOf(homeIntent.component?.className, homeIntent.getBooleanExtra("OPEN_RIDE_SCREEN", false)))
        val home = StartHarness.launch(homeIntent)
        assertTrue(StartHarness.idleUntil { "Activate" in StartHarness.visibleTexts(home) })
        StartHarness.tap(home.findViewById<View>(R.id.action))
        val formIntent = StartHarness.awaitNextScreen()!!
        assertEquals(RPoolPersonalDetailActivity::class.java.name, formIntent.component?.className)
        // an earlier visit, while the stored account had no mobile, left without saving; this one still saves at once
        val stored = Model.getPrimaryPassengerData()
        Model.savePrimaryPassengerData(Model.getPrimaryPassengerData().apply { primaryMobile = null })
        StartHarness.launch(formIntent).finish()
        Model.savePrimaryPassengerData(stored)
        val form = StartHarness.launch(formIntent)
        assertEquals(listOf("Vikram Shetty", "9800000002", "vikram@mail.example"),
            listOf(R.id.ridename, R.id.ridemobilenumber, R.id.rideemailid).map { form.findViewById<EditText>(it).text.toString() })

        StartHarness.tap(form.findViewById<View>(R.id.male))
        StartHarness.tap(form.findViewById<View>(R.id.btn_save))
        assertTrue(StartHarness.idleUntil { StartHarness.server.rideProfileOf("9800000002") != null })
        val profile = StartHarness.server.rideProfileOf("9800000002")!!
        assertTrue(profile, listOf("\"DisplayName\":\"Vikram Shetty\"", "\"PEmail\":\"vikram@mail.example\"", "\"Gender\":0").all { it in profile })
        // registered: the rides home opens on its ride screen
        assertTrue(StartHarness.idleUntil { form.isFinishing })
        assertTrue(StartHarness.awaitNextScreen()!!.getBooleanExtra("OPEN_RIDE_SCREEN", false))
    }

}
