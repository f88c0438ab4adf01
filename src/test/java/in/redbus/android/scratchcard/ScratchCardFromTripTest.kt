package `in`.redbus.android.scratchcard

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.lorralin.feature.velrenia.tapTripInBookings
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.scratchcard.views.ScratchCardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The trip screen of a booked trip shows the scratch card tile while the account has a card to scratch; its tap
 * opens the served scratch cards, and scratching the active one updates it at the server and shows its reward code.
 */
@RunWith(RobolectricTestRunner::class)
class ScratchCardFromTripTest : StandInServerTest() {

    @Test
    fun scratchingServedCardShowsItsCode() {
        val trip = StartHarness.launch(tapTripInBookings("Bangalore - Chennai"))
        assertTrue(StartHarness.idleUntil { "You have 1 scratch card to scratch" in StartHarness.visibleTexts(trip) })

        StartHarness.tap(trip.findViewById<View>(R.id.layoutScratchCardPromotion))
        val next = StartHarness.awaitNextScreen()!!
        assertEquals(ScratchCardActivity::class.java.name, next.component?.className)
        val cards = StartHarness.launch(next)
        assertTrue(StartHarness.idleUntil { "1 of 4" in StartHarness.visibleTexts(cards) })
        val pager = cards.findViewById<ViewPager>(R.id.pagerScratchCard)
        assertEquals(0, pager.currentItem)
        StartHarness.tap(page(pager, 0).findViewById<View>(R.id.imgScratchCardType))

        val scratch = {
            assertTrue(StartHarness.idleUntil(Duration.ofSeconds(60)) { cards.findViewById<View>(R.id.mask_image)?.isShown == true })
            val mask = cards.findViewById<View>(R.id.mask_image)
            val t = SystemClock.uptimeMillis()
            for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 200f))
                mask.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 60f, 0))
        }
        scratch()
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(60)) { StartHarness.visibleTexts(cards).containsAll(listOf("SCRATCH75", "Rs 75")) })
        assertTrue("Rs 75" in StartHarness.visibleTexts(cards))
        // The server keeps the card scratched.
        val kept = { (URL(StartHarness.server.baseUrl + "cApiUrl/OfferAPI/v1/getAllScratchCards").openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"; doOutput = true; setRequestProperty("AuthToken", "9800000001"); outputStream.write("{}".toByteArray())
        }.inputStream.reader().readText() }
        assertTrue(StartHarness.idleUntil { "\"id\":\"SC101\",\"status\":\"SCRATCHED\"" in kept() })

        // The third card is locked for two more days: scratching it anyway is refused, and the screen says so and closes.
        StartHarness.tap(cards.findViewById<View>(R.id.image_back_button))
        repeat(2) { assertTrue(StartHarness.idleUntil { pager.isShown }); StartHarness.tap(cards.findViewById<View>(R.id.imgRightArrow)) }
        assertTrue(StartHarness.idleUntil { "3 of 4" in StartHarness.visibleTexts(cards) })
        val locked = page(pager, 2)
        assertEquals("Rs 50", locked.findViewById<TextView>(R.id.textAmount).text.toString())
        // the pager settled on it
        assertTrue(StartHarness.idleUntil { StartHarness.inWindow(locked) })
        StartHarness.tap(locked.findViewById<View>(R.id.layoutLockedState))
        scratch()
        assertTrue(StartHarness.idleUntil { cards.isFinishing })
        assertEquals("Oops something went wrong", ShadowToast.getTextOfLatestToast())
        assertTrue(StartHarness.idleUntil { "\"id\":\"SC103\",\"status\":\"LOCKED\"" in kept() })
    }

    /** The pager's page [position]: its children come in no fixed order, each is laid out at its page's place. */
    private fun page(pager: ViewPager, position: Int): View = (0 until pager.childCount).map { pager.getChildAt(it) }
        .minBy { Math.abs(it.left - pager.paddingLeft - position * (pager.width - pager.paddingLeft - pager.paddingRight)) }
}
