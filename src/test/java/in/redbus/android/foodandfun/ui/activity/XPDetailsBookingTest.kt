package `in`.redbus.android.foodandfun.ui.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCartParams
import `in`.redbus.android.root.Model
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.util.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 41, things to do: a food and fun push for Bangalore opens the things-to-do home, whose treks category opens the
 * activities search on the city's served treks; a result's tap opens its details with its served deal; the deal with two
 * tickets goes on to the customer's details, which refuse a nameless customer and create the order at the stand-in for a
 * named one and start its payment; once paid, the order's confirmation shows the voucher the server holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class XPDetailsBookingTest : StandInServerTest() {

    @Test
    fun searchDealToConfirmedOrder() {
        StartHarness.signIn("9876543210")   // an account whose profile has no name yet
        Model.savePrimaryPassengerData(RBLoginResponse().apply { displayName = ""; primaryMobile = "9876543210"; phCode = "91"; primaryEmail = "asha@mail.example" })
        val (details, deal) = openXPDetails("Nandi Hills Sunrise Trek")
        val texts = StartHarness.visibleTexts(details)
        assertTrue(texts.toString(), texts.containsAll(listOf("Nandi Hills Sunrise Trek", "Trek with breakfast", "You pay ₹1499.0")))
        deal.performClick()

        val extra = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        assertTrue(StartHarness.idleUntil { extra.window.decorView.withText("+") != null })
        extra.window.decorView.withText("+")!!.performClick()
        extra.findViewById<View>(R.id.proceed).performClick()

        val cust = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(cust).contains("Voucher total 2") })
        // the form's own views: children of the fragment's root (its price rows repeat their ids)
        val screen = cust.findViewById<ViewGroup>(R.id.fragmentContainer).getChildAt(0) as ViewGroup
        val (form, proceed) = listOf(R.id.custInfoContainer, R.id.proceed).map { id -> (0 until screen.childCount).map(screen::getChildAt).first { it.id == id } }
        form.findViewById<View>(R.id.changeDetails).performClick()
        proceed.performClick()   // the profile's name is empty
        StartHarness.idleUntil(java.time.Duration.ofSeconds(2)) { false }
        assertNull(StartHarness.nextStartedActivity())   // the nameless customer: no order, no payment
        form.findViewById<TextView>(R.id.custNameEdit).text = "Asha Rao"
        proceed.performClick()
        val payment = StartHarness.awaitNextScreen()!!
        val cart = payment.getParcelableExtra<XPCartParams>("xpCartParams")!!
        assertEquals("XPO7001" to 2998.0, cart.orderID to cart.fareBreakUp?.totalAmount)
        // The gateway's page is what this machine lacks: the test's own call marks the order paid, and the payment
        // screen comes back; the confirmation shows the order as the server now holds it.
        StartHarness.server.markOrderPaid(cart.orderID!!)
        shadowOf(cust).receiveResult(payment, Activity.RESULT_OK, null)
        assertTrue(StartHarness.idleUntil { "Asha Rao" in StartHarness.visibleTexts(cust) })
        val shown = StartHarness.visibleTexts(cust)
        assertTrue(shown.toString(), shown.containsAll(listOf("Nandi Hills Sunrise Trek", "Trek with breakfast", "2 Vouchers", "XPO7001", "Total", "(inclusive of taxes) Rupee 2998.0")))
    }
}

/** A food and fun push for Bangalore opens the things-to-do home; its treks category opens the activities search, whose
 *  result [title] opens its details: the screen and its first deal's select button once the deals are shown. */
internal fun openXPDetails(title: String): Pair<Activity, View> {
    StartHarness.host()
    SharedPreferenceManager.saveUserLocationPromptShown(true)
    val home = StartHarness.launch(StartHarness.openPush("0:1700000000%push30", "sid" to "30", "title" to "Things to do", "message" to "Weekend picks in Bangalore", "city_id" to "122", "cityName" to "Bangalore", "loc_type" to "recent"))
    assertTrue(StartHarness.idleUntil { home.window.decorView.withText("Treks and outdoors") != null })
    home.window.decorView.withText("Treks and outdoors")!!.tapRow()
    val search = StartHarness.launch(StartHarness.awaitNextScreen()!!)
    assertTrue(StartHarness.idleUntil { search.window.decorView.withText("Cubbon Park Cycling Tour") != null })
    search.window.decorView.withText(title)!!.tapRow()
    val details = StartHarness.launch(StartHarness.awaitNextScreen()!!)
    val deal = { details.findViewById<RecyclerView>(R.id.rateplans)?.findViewById<View>(R.id.selectBtn) }
    assertTrue(StartHarness.idleUntil { deal() != null })
    return details to deal()!!
}

private fun View.tapRow() { var v: View? = this; while (v != null && !v.hasOnClickListeners()) v = v.parent as? View; v!!.performClick() }

private fun View.withText(t: String): View? = if (this is TextView && text.toString() == t) this
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(t) } }
