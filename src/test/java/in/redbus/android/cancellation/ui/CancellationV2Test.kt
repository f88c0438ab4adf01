package `in`.redbus.android.cancellation.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.cancelSheet
import `in`.redbus.android.busBooking.velrenia.ui.VelreNiaV3Activity
import `in`.redbus.android.cancellation.ui.confirmation.CancellationConfirmationFragment
import `in`.redbus.android.cancellation.ui.home.CancellationHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Cancelling some of a ticket's seats on the newer screens, as a back end serves them to a part of its users
 * (isNewVelreNiaEnabled, IS_CANCELLATION_V2_ENABLED): the Bookings tab's trip opens VelreNiaV3Activity, whose Cancel ticket
 * (on the policy sheet) opens CancellationV2Activity; the seats picked there are reviewed with the refund the server's
 * policy gives for them (Ticket/v2/IsCancellable) and cancelled (Ticket/v1/Cancel), the others left booked.
 */
@RunWith(RobolectricTestRunner::class)
class CancellationV2Test : StandInServerTest() {

    /** Account 9800000004's Pune - Mumbai ticket TS7K2S5E (seats 5, 6 and 9 at 450): seat 5 alone cancelled. */
    @Test
    fun cancellingOneSeatLeavesTheOthersBooked() {
        StartHarness.server.serveConfig("IND", "FeatureConfig", "isNewVelreNiaEnabled", true)
        StartHarness.server.serveConfig("IND", "FeatureConfig", "IS_CANCELLATION_V2_ENABLED", true)
        val ticket = tripFromBookings("9800000004", "Pune - Mumbai", VelreNiaV3Activity::class.java) as FragmentActivity
        StartHarness.tap(cancelSheet(ticket, R.id.cancel_button).findViewById<View>(R.id.cancel_button))
        val screen = openNext(CancellationV2Activity::class.java)

        val list = screen.findViewById<RecyclerView>(R.id.recyclerView_cancellation)
        assertTrue(StartHarness.idleUntil {   // the passengers come below the journey: scrolled to, as a swipe does
            seatBox(screen, "9")?.let(StartHarness::inWindow) == true || run { list.scrollBy(0, list.height / 2); false }
        })
        for (seat in listOf("6", "9")) StartHarness.tap(seatBox(screen, seat)!!)
        StartHarness.tap(shownText(screen.window.decorView, screen.getString(R.string.review_selection))!!)
        val refund = served("Ticket/v2/IsCancellable", "tin" to "TS7K2S5E", "email" to "rohan@mail.example", "Seatstobecancelled" to "5")["refundAmount"].asDouble
        assertTrue(StartHarness.visibleTexts(screen).toString(), StartHarness.idleUntil { StartHarness.visibleTexts(screen).any { "%,.2f".format(refund) in it } })
        StartHarness.tap(shownText(screen.window.decorView, screen.getString(R.string.cancel_ticket))!!)
        val yes = screen.getString(R.string.yes).uppercase()
        StartHarness.idleUntil { yes in StartHarness.visibleTexts(screen) }
        StartHarness.tap(shownText(screen.window.decorView, yes)!!)
        assertTrue(StartHarness.idleUntil { screen.isFinishing })

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val left = served("Ticket/v1/Info", "tin" to "TS7K2S5E", "email" to "rohan@mail.example")["custInfo"].asJsonArray
        assertEquals(listOf("6", "9"), left.map { it.asJsonObject["seat"].asString })
    }
}

/**
 * The review (Review selection) is added over the seat list, which stays under it: drawn as a device draws the window, the
 * review hides the list (where the list's "SELECT PASSENGERS" lies, between the review's parts, the review's background shows).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CancellationReviewDrawnTest : StandInServerTest() {

    /** TS7K2S5E with seat 5 unticked (6 and 9 to cancel): the review drawn over the list. */
    @Test
    fun reviewHidesTheSeatList() {
        StartHarness.server.serveConfig("IND", "FeatureConfig", "isNewVelreNiaEnabled", true)
        StartHarness.server.serveConfig("IND", "FeatureConfig", "IS_CANCELLATION_V2_ENABLED", true)
        val ticket = tripFromBookings("9800000004", "Pune - Mumbai", VelreNiaV3Activity::class.java) as FragmentActivity
        StartHarness.tap(cancelSheet(ticket, R.id.cancel_button).findViewById<View>(R.id.cancel_button))
        val screen = openNext(CancellationV2Activity::class.java) as FragmentActivity
        assertTrue(StartHarness.idleUntil { seatBox(screen, "5") != null })
        StartHarness.tap(seatBox(screen, "5")!!)
        StartHarness.tap(shownText(screen.window.decorView, screen.getString(R.string.review_selection))!!)
        assertTrue(StartHarness.idleUntil { screen.getString(R.string.refundable_amount) in StartHarness.visibleTexts(screen) })
        // the seats to be cancelled stacked, the second within the window
        assertTrue(StartHarness.visibleTexts(screen).toString(), StartHarness.visibleTexts(screen).containsAll(listOf("6 - Passenger 6", "9 - Passenger 9")))

        val fragments = screen.supportFragmentManager.fragments
        val review = fragments.last { it is CancellationConfirmationFragment }.requireView()
        val title = shownText(fragments.first { it is CancellationHomeFragment }.requireView(), screen.getString(R.string.select_passengers_caps))!!
        // a pixel of the title's letters (the title drawn alone), where the window shows it
        val alone = Bitmap.createBitmap(title.width, title.height, Bitmap.Config.ARGB_8888).also { title.draw(Canvas(it)) }
        val (x, y) = (0 until alone.height).firstNotNullOf { y -> (0 until alone.width).firstOrNull { x -> alone.getPixel(x, y) == title.currentTextColor }?.let { it to y } }
        val at = IntArray(2).also(title::getLocationInWindow)
        val shown = StartHarness.drawWindow(screen).getPixel(at[0] + x, at[1] + y)
        assertEquals("the list's text (%08x) shows through the review".format(title.currentTextColor), (review.background as? ColorDrawable)?.color, shown)
    }
}

/** A ticket of one seat, whose server allows no cancelling in part (isPartiallyCancellable), is cancelled whole or not at all. */
@RunWith(RobolectricTestRunner::class)
class CancellationWholeTicketTest : StandInServerTest() {

    /** Account 9800000005's Mumbai - Pune ticket TS7K2T6G (seat 3 alone): reviewed with no seat ticked, it is refused and the seat ticked. */
    @Test
    fun oneSeatTicketIsNotCancelledInPart() {
        StartHarness.server.serveConfig("IND", "FeatureConfig", "isNewVelreNiaEnabled", true)
        StartHarness.server.serveConfig("IND", "FeatureConfig", "IS_CANCELLATION_V2_ENABLED", true)
        val ticket = tripFromBookings("9800000005", "Mumbai - Pune", VelreNiaV3Activity::class.java) as FragmentActivity
        StartHarness.tap(cancelSheet(ticket, R.id.cancel_button).findViewById<View>(R.id.cancel_button))
        val screen = openNext(CancellationV2Activity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView_cancellation)
        assertTrue(StartHarness.idleUntil {   // the passenger comes below the journey: scrolled to, as a swipe does
            seatBox(screen, "3")?.let(StartHarness::inWindow) == true || run { list.scrollBy(0, list.height / 2); false }
        })
        assertFalse(seatBox(screen, "3")!!.isChecked)
        StartHarness.tap(shownText(screen.window.decorView, screen.getString(R.string.review_selection))!!)
        val refused = StartHarness.idleUntil {
            screen.getString(R.string.error_cannot_cancel_seperately) in StartHarness.visibleTexts(screen) && seatBox(screen, "3")!!.isChecked }
        assertTrue(StartHarness.visibleTexts(screen).toString(), refused)
    }
}

/** The check box of the passenger row of [seat] (a row is tagged with its seat). */
private fun seatBox(screen: Activity, seat: String): CheckBox? =
    (screen.window.decorView.findViewWithTag<ViewGroup>(seat))?.let { row -> (0 until row.childCount).map(row::getChildAt).filterIsInstance<CheckBox>().firstOrNull() }
