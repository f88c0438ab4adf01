package `in`.redbus.android.foodandfun.ui.activity

import android.app.Activity
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.payment.payment.XPPaymentScreen
import `in`.redbus.android.payment.paymentv3.ui.activity.WebPaymentActivity
import `in`.redbus.auth.login.click
import `in`.redbus.auth.login.enterOtp
import `in`.redbus.auth.login.openLoginFromHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Things to do: a new number signs in with the OTP the stand-in sent it (its account has no name yet); a food and
 * fun push for Bangalore opens the things-to-do home, whose treks category opens the activities search; a result's tap
 * opens its details with its served deal; the deal with two tickets goes on to the customer's details, which, the
 * signed-in account having no name, open their form and go nowhere until the customer is named; named, the order is
 * created at the stand-in and handed to the payment screen, which lists the served instruments; the one chosen starts
 * the order's payment session and hands it to the gateway's page (WebPaymentActivity). Paid there (the test's own call
 * at the stand-in), the page ends and the customer's screen shows the order's confirmation the stand-in serves.
 */
@RunWith(RobolectricTestRunner::class)
class XPDetailsBookingTest : StandInServerTest() {

    @Test
    fun dealToPaymentForANamedCustomer() {
        val (_, loginIntent) = openLoginFromHome()
        val login = StartHarness.launch(loginIntent)
        click(login, R.id.button_login)
        login.findViewById<EditText>(R.id.mobileNumber).setText("9876543210")
        click(login, R.id.loginButton)
        assertTrue(StartHarness.idleUntil { StartHarness.server.otpSentTo("9876543210") != null })
        enterOtp(login, StartHarness.server.otpSentTo("9876543210")!!)
        assertTrue(StartHarness.idleUntil { login.isFinishing })

        val (details, deal) = openXPDetails("Nandi Hills Sunrise Trek")
        val texts = StartHarness.visibleTexts(details)
        assertTrue(texts.toString(), texts.containsAll(listOf("Nandi Hills Sunrise Trek", "Trek with breakfast", "You pay ₹1499.0")))
        // nothing has failed: the page shows no retry button, and no button or checkbox without a word
        assertEquals(emptyList<View>(), shown(details.window.decorView).filter { it.id in setOf(R.id.errorRetryBtn, R.id.retryBtn) })
        assertEquals(emptyList<View>(), shown(details.findViewById(R.id.nsv)).filter { it is Button && it.text.isBlank() })
        StartHarness.tap(deal)

        val extra = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        assertTrue(StartHarness.idleUntil { extra.window.decorView.withText("+") != null })
        StartHarness.tap(extra.window.decorView.withText("+")!!)
        // the extra details hold no field of their own: their price rows show none (no copy of the customer's form)
        assertEquals(emptyList<View>(), shown(extra.window.decorView).filterIsInstance<EditText>())
        StartHarness.tap(extra.findViewById<View>(R.id.proceed))

        val cust = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        val (form, proceed) = listOf(R.id.custInfoContainer, R.id.proceed).map { cust.findViewById<View>(it) }
        // The account has no name: the screen opens the customer's form itself, and proceeds to no order or payment.
        assertTrue(StartHarness.idleUntil { "2 vouchers" in StartHarness.visibleTexts(cust) && form.findViewById<View>(R.id.custNameEdit).isShown })
        StartHarness.tap(proceed)
        StartHarness.tap(form.withText("Update now")!!)
        StartHarness.idleUntil(java.time.Duration.ofSeconds(2)) { false }
        assertNull(StartHarness.nextStartedActivity())
        assertTrue(form.findViewById<View>(R.id.custNameEdit).isShown)
        // each field tapped where it is shown, then typed into
        for ((field, typed) in listOf(R.id.custNameEdit to "Asha Rao", R.id.custEmailEdit to "asha@mail.example")) {
            StartHarness.tap(form.findViewById(field))
            form.findViewById<TextView>(field).text = typed
        }
        StartHarness.tap(form.withText("Update now")!!)
        assertTrue(StartHarness.idleUntil { !form.findViewById<View>(R.id.custNameEdit).isShown })
        StartHarness.tap(proceed)
        val payIntent = StartHarness.awaitNextScreen()!!
        assertEquals(XPPaymentScreen::class.java.name, payIntent.component?.className)

        // The payment screen lists the served instruments; MobiKwik chosen, its payment starts the order's session at the
        // stand-in and hands it to the gateway's page with the order, the amount and the customer entered above.
        val pay = StartHarness.launch(payIntent)
        val instruments = pay.findViewById<RecyclerView>(R.id.paymentInstrumentRV)
        assertTrue(StartHarness.visibleTexts(pay).toString(), StartHarness.idleUntil { StartHarness.visibleTexts(pay).containsAll(listOf("Pay ₹ 2,998.00", "Total (2 Vouchers)", "Net banking")) })
        // MobiKwik's row lies below the window: the list swiped up until it shows
        val row = { (0 until instruments.childCount).map(instruments::getChildAt).firstOrNull { it.withText("MobiKwik") != null } }
        assertTrue(StartHarness.visibleTexts(pay).toString(), StartHarness.idleUntil { row()?.let(StartHarness::inWindow) == true || run { instruments.scrollBy(0, instruments.height / 2); false } })
        val wallet = row()!!
        val at = instruments.getChildAdapterPosition(wallet)
        StartHarness.tap(wallet)
        assertTrue(StartHarness.idleUntil { instruments.findViewHolderForAdapterPosition(at + 1) != null || run { instruments.scrollBy(0, instruments.height / 4); false } })
        StartHarness.tap(instruments.findViewHolderForAdapterPosition(at + 1)!!.itemView)
        val web = StartHarness.awaitNextScreen()!!
        assertEquals(listOf(WebPaymentActivity::class.java.name, "${StartHarness.server.baseUrl}xpUrl/pay?orderId=XPO7001"), listOf(web.component?.className, web.getStringExtra("url")))
        val post = web.getStringExtra("postData")!!
        assertTrue(post, post.startsWith("order_id=XPO7001&token=XPO7001&amount=2998.00&") &&
            post.endsWith("&first_name=Asha+Rao&last_name=&email=asha%40mail.example&phone=919876543210&PgTypeId=252"))

        // The SDK set up, the page is handed to its web view. Paid (the test's own call at the stand-in), the page's
        // redirect, played on that web view, ends the payment; the results go back as the system hands them, and the
        // customer's screen shows the order's confirmation as the stand-in serves it for the paid order.
        val webPay = StartHarness.launch(web)
        val frame = webPay.findViewById<ViewGroup>(R.id.frameLayout_web)
        assertTrue(StartHarness.idleUntil { frame.getChildAt(0) is WebView })
        val page = frame.getChildAt(0) as WebView
        assertEquals(web.getStringExtra("url"), shadowOf(page).lastLoadedUrl)
        StartHarness.server.markOrderPaid("XPO7001")
        StartHarness.playRedirect(page, web.getStringExtra("url")!!)
        assertTrue(StartHarness.idleUntil { webPay.isFinishing })
        shadowOf(pay).receiveResult(web, shadowOf(webPay).resultCode, shadowOf(webPay).resultIntent)
        assertTrue(StartHarness.idleUntil { pay.isFinishing })
        shadowOf(cust).receiveResult(payIntent, shadowOf(pay).resultCode, shadowOf(pay).resultIntent)
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(cust).let { done ->
            done.containsAll(listOf("XPO7001", "Nandi Hills Sunrise Trek", "Trek with breakfast", "2 Vouchers", "Asha Rao", "9876543210")) &&
                done.any { it.startsWith("(inclusive of taxes) ") && it.endsWith(" 2998.0") } } })
        val done = StartHarness.visibleTexts(cust)
        assertTrue(done.toString(), done.containsAll(listOf("Nandi Hills Sunrise Trek", "Trek with breakfast", "2 Vouchers", "Asha Rao", "9876543210")) &&
            done.any { it.startsWith("(inclusive of taxes) ") && it.endsWith(" 2998.0") })
    }
}

/**
 * A deal's section tags sit above its page. A tapped tag (Address) brings its section's title to the top of the
 * page and is the one chosen; a swipe to another section (Inclusions) chooses its tag. (A class of its own: the app is
 * created once a JVM.)
 */
@RunWith(RobolectricTestRunner::class)
class XPDetailsSectionTagsTest : StandInServerTest() {

    @Test
    fun sectionTagsFollowThePage() {
        val (details, _) = openXPDetails("Nandi Hills Sunrise Trek")
        val tags = details.findViewById<ChipGroup>(R.id.sectionTags)
        val page = details.findViewById<NestedScrollView>(R.id.nsv)
        val top = { view: View -> IntArray(2).also(view::getLocationInWindow)[1] }
        val address = tags.withText("Address")!!
        StartHarness.tap(address)
        val title = page.withText("Address")!!
        // its section comes to rest at the page's top (the title under the section's own padding)
        assertTrue(StartHarness.idleUntil { top(title) - top(page) == title.top && tags.checkedChipId == address.id })

        // the swipe's stand-in: the page scrolled back until the Inclusions section (its chip's id) reaches its top
        val inclusions = tags.withText("Inclusions")!!
        page.scrollBy(0, top(page.findViewById(inclusions.id)) - top(page))
        assertTrue(StartHarness.idleUntil { tags.checkedChipId == inclusions.id })
    }
}

/**
 * With the device's network down a deal's details can't be fetched: the page shows its error view's message
 * and retry; the network back, the retry tapped loads the page. (A class of its own: the app is created once a JVM.)
 */
@RunWith(RobolectricTestRunner::class)
class XPDetailsErrorRetryTest : StandInServerTest() {

    @Test
    fun failedDetailsRetryLoadsThePage() {
        val search = openXPSearch()
        val connectivity = search.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        search.window.decorView.withText("Cubbon Park Cycling Tour")!!.tapRow()
        val details = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        val error = details.findViewById<View>(R.id.error_container)
        assertTrue(StartHarness.idleUntil { error.isShown && error.findViewById<TextView>(R.id.oops_content).let { it.isShown && it.text.isNotBlank() } })
        shadowOf(connectivity).setActiveNetworkInfo(network)
        StartHarness.tap(error.findViewById(R.id.errorRetryBtn))
        assertTrue(StartHarness.idleUntil { !error.isShown && StartHarness.visibleTexts(details).containsAll(listOf("Cubbon Park Cycling Tour", "Cycle and guide")) })
    }
}

/** The shown views in [view]'s tree. */
internal fun shown(view: View): List<View> = if (!view.isShown) emptyList()
    else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())

/** A food and fun push for Bangalore opens the things-to-do home; its treks category opens the activities search, whose
 *  result [title] opens its details: the screen and its first deal's select button once the deals are shown. */
internal fun openXPDetails(title: String): Pair<Activity, View> {
    val search = openXPSearch()
    search.window.decorView.withText(title)!!.tapRow()
    val details = StartHarness.launch(StartHarness.awaitNextScreen()!!)
    val deal = { details.findViewById<RecyclerView>(R.id.rateplans)?.findViewById<View>(R.id.selectBtn) }
    assertTrue(StartHarness.idleUntil { deal() != null })
    return details to deal()!!
}
