package `in`.redbus.android.feedback

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.view.RatingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.util.UUID

/**
 * A rest stop push (sid 36) during the Bangalore - Chennai trip TS7K2Q9A opens the rest stop feedback on the
 * served questions for Krishnagiri Food Court; submitting before answering is refused, the answers given are
 * submitted and the server keeps the stop as rated.
 */
@RunWith(RobolectricTestRunner::class)
class RestStopFeedbackTest : StandInServerTest() {

    @Test
    fun restStopPushSubmitsAnswers() {
        StartHarness.signIn("9800000001")
        // The trip item's uuid as the server's ticket names it.
        val item = UUID.nameUUIDFromBytes("item/TS7K2Q9A".toByteArray()).toString()
        val next = StartHarness.openPush("0:1700000000%push31", "sid" to "36", "title" to "Rest stop",
            "message" to "How was Krishnagiri Food Court?", "tin" to "TS7K2Q9A", "OrderItemUUID" to item, "RestStopId" to "701")
        assertEquals(RestStopFeedbackActivity::class.java.name, next.component?.className)
        val screen = StartHarness.launch(next) as RestStopFeedbackActivity
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(screen).containsAll(listOf("How was the rest stop?", "Rate Krishnagiri Food Court")) })
        assertTrue("Rate Krishnagiri Food Court" in StartHarness.visibleTexts(screen))

        // Submitting before any answer is refused.
        StartHarness.tap(screen.binding.submitFeedback)
        StartHarness.idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(screen.getString(R.string.feedback_not_provided), ShadowToast.getTextOfLatestToast())

        // Four stars, then the tag question that follows: "Good food" ends the feedback and submits it.
        StartHarness.tap(ratingIn(screen.binding.containerParent.getChildAt(0))!!.getChildAt(3))
        assertTrue(StartHarness.idleUntil { "What did you like?" in StartHarness.visibleTexts(screen) })
        tapText(screen.binding.containerParent.getChildAt(1), "Good food")
        assertTrue(StartHarness.idleUntil { screen.isFinishing })
        assertEquals("Thanks for rating Krishnagiri Food Court", ShadowToast.getTextOfLatestToast())

        val rated = URL(StartHarness.server.baseUrl + "cApiUrl/CustomerFeedback/v1/RestStop/RatedCheck?referenceno=$item&rsid=701").readText()
        assertTrue(rated, rated.contains("\"IsRsRated\":true"))
    }

    private fun ratingIn(view: View): RatingView? = when (view) {
        is RatingView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { ratingIn(view.getChildAt(it)) }
        else -> null
    }

    /** Taps the option whose text is [text]: the clickable container around it. */
    private fun tapText(view: View, text: String): Boolean {
        if (view is TextView && view.text.toString() == text) {
            var v: View? = view
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            StartHarness.tap(v!!)
            return true
        }
        return view is ViewGroup && (0 until view.childCount).any { tapText(view.getChildAt(it), text) }
    }
}
