package `in`.redbus.android.cancellation.ui

import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.cancellation.ui.CancellationScreenHarness.click
import `in`.redbus.android.cancellation.ui.CancellationScreenHarness.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Cancelling a ticket: the cancellation screen opened for a served trip (with the extras
 * CancellationV2Activity.openCancellationScreen puts in) shows the ticket's passengers, and reviewing them shows the
 * refund the stand-in server's policy gives for the booking (Ticket/v1/Info, Ticket/v2/IsCancellable).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class CancellationV2Test : StandInServerTest() {

    /**
     * Account 9800000001's ticket TS7K2Q9A (Bangalore - Chennai tomorrow at 21:30, sleeper seats L2 and L5 at 950 each)
     * is 21-46 hours before departure: the policy's 48-12 h slot charges 25%, so cancelling both seats refunds 1,425.
     */
    @Test
    fun reviewingTheSeatsShowsTheRefundByThePolicy() {
        val screen = CancellationScreenHarness.openForNextTrip("9800000001")
        StartHarness.idleUntil { texts(screen).any { "L5" in it } }
        val home = texts(screen)
        assertTrue(home.toString(), "TS7K2Q9A" in home && "Kaveri Travels" in home && "L2" in home && "L5" in home)

        click(screen, screen.getString(R.string.review_selection))
        StartHarness.idleUntil { texts(screen).any { "1,425" in it } }
        val review = texts(screen)
        val total = review.indexOf(screen.getString(R.string.total_refund_amount))
        assertTrue(review.toString(), total >= 0 && "1,425.00" in review[total + 1])
        assertTrue(review.toString(), review.any { "Between 48 and 12 hrs of departure" in it })
        assertTrue(review.toString(), review.any { "1,900.00" in it })
    }
}
