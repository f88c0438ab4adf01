package `in`.redbus.busHire.srp.ui

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.util.WebviewActivity
import `in`.redbus.busHire.openHireHomeByPush
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The hire trip from the home's quotes (View all) opens its quotes, lowest first; the first one's details and
 * "book" show the advance the stand-in computed (a quarter of 24000, the balance 18000). A debit card that fails the
 * check is refused; a valid one creates the advance order at the stand-in and hands its gateway page and 6000 to the
 * web payment step (the order stays unpaid).
 */
@RunWith(RobolectricTestRunner::class)
class QuoteChoiceTest : StandInServerTest() {

    @Test
    fun choosingQuoteHandsAdvanceToPayment() {
        val hire = openHireHomeByPush()
        assertTrue(StartHarness.idleUntil { "24000" in StartHarness.visibleTexts(hire) })
        StartHarness.tap(hire.findViewById<View>(R.id.viewallbtn))
        val quotes = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        val list = quotes.findViewById<RecyclerView>(R.id.quotes_recylerview)
        assertTrue(StartHarness.idleUntil { list.childCount > 0 })
        StartHarness.tap(list.getChildAt(0))
        var texts = emptyList<String>()
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(quotes); "₹ 31000.0" in texts })
        assertTrue(texts.indexOf("Nandi Fleet") in 0 until texts.indexOf("Kaveri Coach Hire"))

        StartHarness.tap(quotes.findViewById<View>(R.id.quote_detail_btn))
        assertTrue(StartHarness.idleUntil { "Pay only ₹ 6000.0 to confirm" in StartHarness.visibleTexts(quotes) })
        StartHarness.tap(quotes.findViewById<View>(R.id.book_this_bus_layout))
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(quotes); "₹ 18000.0" in texts })
        StartHarness.tap(quotes.findViewById<View>(R.id.proceed_btn))

        // the payment options, over the summary (whose pay button has the same id)
        val options = { (quotes as FragmentActivity).supportFragmentManager.fragments.last().requireView() }
        assertTrue(StartHarness.idleUntil { options().findViewById<View>(R.id.bottom_proceed_btn).isEnabled })
        StartHarness.tap(options().findViewById<View>(R.id.constraintLayout3_debit_block))
        // a year digit typed after the expiry's slash was deleted brings the slash back
        options().findViewById<EditText>(R.id.debit_expiry).apply { setText("12"); text.delete(2, 3); text.append("2") }
        assertEquals("12/2", options().findViewById<EditText>(R.id.debit_expiry).text.toString())
        listOf(R.id.debit_card_number to "4111111111111112", R.id.debit_cvv to "123", R.id.debit_expiry to "08/29", R.id.debit_name to "Asha Rao")
            .forEach { (id, text) -> options().findViewById<EditText>(id).setText(text) }
        StartHarness.tap(options().findViewById<View>(R.id.bottom_proceed_btn))
        assertEquals("Please enter a valid card number", ShadowToast.getTextOfLatestToast())
        options().findViewById<EditText>(R.id.debit_card_number).setText("4111111111111111")
        StartHarness.tap(options().findViewById<View>(R.id.bottom_proceed_btn))
        val gateway = StartHarness.awaitNextScreen()!!
        assertEquals(WebviewActivity::class.java.name, gateway.component?.className)
        assertTrue(gateway.getStringExtra("REDIRECTION_URL")!!.endsWith("/payment/pay?token=BHO7001"))
        assertTrue(gateway.getStringExtra("POSTDATA")!!.contains("order_id=BHO7001&amount=6000.0"))
    }
}
