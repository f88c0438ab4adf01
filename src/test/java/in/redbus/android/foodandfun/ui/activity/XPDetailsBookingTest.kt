package `in`.redbus.android.foodandfun.ui.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.data.objects.foodmodel.cityresponse.UserCityData
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCartParams
import `in`.redbus.android.root.Model
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Things to do: a search result's tap opens the activity's details with its served deal; the deal with two tickets goes
 * on to the customer's details, which refuse a nameless customer and create the order at the stand-in for a named one.
 */
@RunWith(RobolectricTestRunner::class)
class XPDetailsBookingTest : StandInServerTest() {

    @Test
    fun detailsDealToOrder() {
        StartHarness.signIn("9876543210")   // an account whose profile has no name yet
        Model.savePrimaryPassengerData(RBLoginResponse().apply { displayName = ""; primaryMobile = "9876543210"; phCode = "91"; primaryEmail = "asha@mail.example" })
        val search = Robolectric.buildActivity(Activity::class.java).setup().get()
        // XPSearchFragment.onActivityClicked's call for its first result.
        Navigator.launchActivityDetailPage(search, UserCityData(122, "Bangalore"), "Nandi Hills Sunrise Trek", null, null,
            Constants.XPRouteParams.ActivityDetails, "5001", true)
        val details = StartHarness.launch(StartHarness.nextStartedActivity()!!)
        val deal = { details.findViewById<RecyclerView>(R.id.rateplans)?.findViewById<View>(R.id.selectBtn) }
        assertTrue(StartHarness.idleUntil { deal() != null })
        val texts = StartHarness.visibleTexts(details)
        assertTrue(texts.toString(), texts.containsAll(listOf("Nandi Hills Sunrise Trek", "Trek with breakfast", "You pay ₹1499.0")))
        deal()!!.performClick()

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
        val cart = StartHarness.awaitNextScreen()!!.getParcelableExtra<XPCartParams>("xpCartParams")!!
        assertEquals("XPO7001" to 2998.0, cart.orderID to cart.fareBreakUp?.totalAmount)
    }
}

private fun View.withText(t: String): View? = if (this is TextView && text.toString() == t) this
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(t) } }
