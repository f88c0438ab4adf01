package `in`.redbus.greenride.topup

import android.view.View
import android.widget.EditText
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.root.HomeScreen
import `in`.redbus.android.root.Model
import `in`.redbus.greenride.R
import `in`.redbus.greenride.topup.payment.RpoolPaymentActivity
import `in`.redbus.greenride.topup.recharge.RpoolRechargeActivity
import `in`.redbus.greenride.topup.wheelpoints.RpoolPointActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rides home's points show the served wallet: its transactions and their sum as the balance. A top-up of
 * nothing is refused; a top-up of 250 goes on to the payment screen with that amount (the gateway is not reached here).
 */
@RunWith(RobolectricTestRunner::class)
class RpoolPointsTopUpTest : StandInServerTest() {

    @Test
    fun pointsShowServedBalanceAndTopUpGoesToPayment() {
        StartHarness.signIn("9800000001")
        Model.savePrimaryPassengerData(RBLoginResponse().apply { displayName = "Asha Rao"; primaryEmail = "asha.rao@mail.example" })
        HomeScreenStart.returningUserHome()   // the app's start loads the served configuration
        // A car-pool link without its ride option: the ride results close and open the rides home the served config picks.
        StartHarness.launch(HomeScreenStart.openLink("https://www.travelapp.in/rpool/psrp"))
        val homeIntent = StartHarness.awaitNextScreen()!!
        assertEquals(listOf(HomeScreen::class.java.name, true), listOf(homeIntent.component?.className, homeIntent.getBooleanExtra("OPEN_RIDE_SCREEN", false)))
        val home = StartHarness.launch(homeIntent)
        assertTrue(StartHarness.idleUntil { home.findViewById<View>(R.id.constraint_rpool_points)?.isShown == true })
        StartHarness.tap(home.findViewById(R.id.constraint_rpool_points))
        val next = StartHarness.awaitNextScreen()!!
        assertEquals(RpoolPointActivity::class.java.name, next.component?.className)
        val points = StartHarness.launch(next)
        var texts = emptyList<String>()
        assertTrue(texts.toString(), StartHarness.idleUntil { texts = StartHarness.visibleTexts(points); "Ride with Rahul Verma" in texts && texts.containsAll(listOf("₹170.0", "Referral bonus", "Points added")) })
        assertTrue(texts.toString(), texts.containsAll(listOf("₹170.0", "Referral bonus", "Points added")))

        StartHarness.tap(points.findViewById(R.id.recharge))
        val recharge = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        assertEquals(RpoolRechargeActivity::class.java, recharge.javaClass)
        recharge.findViewById<EditText>(R.id.et_amount).setText("0")
        StartHarness.tap(recharge.findViewById(R.id.btn_proceed))
        assertNull(StartHarness.nextStartedActivity())
        recharge.findViewById<EditText>(R.id.et_amount).setText("250")
        StartHarness.tap(recharge.findViewById(R.id.btn_proceed))
        val pay = StartHarness.awaitNextScreen()!!
        assertEquals(RpoolPaymentActivity::class.java.name, pay.component?.className)
        assertEquals(250f, pay.getFloatExtra("WHEEL_RECHARGE_AMOUNT", 0f))
    }
}
