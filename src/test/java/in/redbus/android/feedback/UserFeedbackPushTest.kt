package `in`.redbus.android.feedback

import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.view.RatingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL
import java.time.Duration
import java.util.UUID

/**
 * A rating push (sid 40) for the completed Chennai - Bangalore trip TS7K2R4D opens UserFeedbackActivity on the
 * trip the server reports; Submit before any star sends nothing; 4 stars show the served tags, and the stars, the tag
 * "Clean bus" and a text are kept by the server.
 */
@RunWith(RobolectricTestRunner::class)
class UserFeedbackPushTest : StandInServerTest() {

    @Test
    fun ratingPushSubmitsStarsAndTags() {
        StartHarness.signIn("9800000001")
        val item = UUID.nameUUIDFromBytes("item/TS7K2R4D".toByteArray()).toString()
        val next = StartHarness.openPush("0:1700000000%push40", "sid" to "40", "title" to "Rate your trip",
            "message" to "How was your trip?", "OrderItemUUID" to item)
        assertEquals(UserFeedbackActivity::class.java.name, next.component?.className)
        val screen = StartHarness.launch(next)
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(screen).containsAll(listOf("Chennai - Bangalore", "Kaveri Travels")) })
        val rated = URL(StartHarness.server.baseUrl + "cApiUrl/CustomerFeedback/v1/Rated?oid=$item")

        // Submit before any star: nothing is sent, the trip stays unrated.
        StartHarness.tap(screen.findViewById<Button>(R.id.review_submit))
        StartHarness.idleUntil(Duration.ofMillis(500)) { false }
        assertTrue(rated.readText().contains("\"IsRated\":false"))

        StartHarness.tap(screen.findViewById<RatingView>(R.id.rating_view).getChildAt(3))
        var texts = emptyList<String>()
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(screen); "Clean bus" in texts && texts.containsAll(listOf("4 - Good", "On time", "Polite staff")) })
        assertTrue(texts.toString(), texts.containsAll(listOf("4 - Good", "On time", "Polite staff")))
        StartHarness.tap(screen.findViewById<ViewGroup>(R.id.tag_layout).getChildAt(1).findViewById<CheckBoxWithFont>(R.id.chkBoxTag))
        screen.findViewById<EditText>(R.id.review_edit).setText("Smooth ride")
        StartHarness.tap(screen.findViewById<Button>(R.id.review_submit))
        assertTrue(StartHarness.idleUntil { "Thanks for rating your trip with Kaveri Travels" in StartHarness.visibleTexts(screen) })
        val kept = rated.readText()
        assertTrue(kept, kept.contains("\"Review\":{\"Rating\":4,\"Tags\":[\"Clean bus\"],\"TextReview\":\"Smooth ride\"}"))
    }
}
