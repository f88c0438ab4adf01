package `in`.redbus.android.feedback

import android.view.View
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.cancellation.ui.shownText
import `in`.redbus.android.view.RatingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL
import java.time.Duration

/**
 * A "rate your trip" push (sid 9) for the completed Chennai - Bangalore trip TS7K2R4D opens the operator rating
 * screen on the served questions; submitting before any star is given is refused, stars given are submitted and kept
 * by the server.
 */
@RunWith(RobolectricTestRunner::class)
class TripRatingTest : StandInServerTest() {

    @Test
    fun ratePushSubmitsStars() {
        StartHarness.signIn("9800000001")
        val next = StartHarness.openPush("0:1700000000%push30", "sid" to "9", "title" to "Rate your trip",
            "message" to "How was your trip with Kaveri Travels?", "tin" to "TS7K2R4D")
        assertEquals(BusOperatorRatingActivity::class.java.name, next.component?.className)
        val screen = StartHarness.launch(next) as BusOperatorRatingActivity
        assertTrue(StartHarness.idleUntil { screen.submitButton.visibility == View.VISIBLE })

        // Submitting before any star is given is refused, and the screen says so.
        StartHarness.tap(shownText(screen.window.decorView, "Submit")!!)
        assertTrue(StartHarness.idleUntil { "Please rate your trip before you submit" in StartHarness.visibleTexts(screen) })

        // Four stars overall: each served question starts at four; staff behaviour is raised to five.
        stars(screen.questionContainer.getChildAt(0).findViewById(R.id.ratingView), 4)
        val shown = StartHarness.visibleTexts(screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Punctuality", "Staff behaviour", "Bus cleanliness")))
        stars(screen.questionContainer.findViewWithTag("102"), 5)
        // the review typed into its field, tapped where it is shown in the review area
        StartHarness.tap(screen.reviewInput)
        screen.reviewInput.setText("Clean bus, polite staff")
        StartHarness.tap(shownText(screen.window.decorView, "Submit")!!)
        assertTrue(StartHarness.idleUntil { screen.isFinishing })

        // The server keeps the review of the trip.
        val kept = URL(StartHarness.server.baseUrl + "cApiUrl/RatingsReviews/v1/TIN/TS7K2R4D").readText()
        assertTrue(kept, kept.contains("\"questionId\":\"102\",\"QuestionText\":\"Staff behaviour\",\"rating\":\"5\""))
        assertTrue(kept, kept.contains("\"questionId\":\"101\",\"QuestionText\":\"Punctuality\",\"rating\":\"4\""))
        assertTrue(kept, kept.contains("Clean bus, polite staff"))
    }

    private fun stars(row: RatingView, count: Int) {
        StartHarness.tap(row.getChildAt(count - 1))
        StartHarness.idleUntil(Duration.ofMillis(300)) { false }
    }
}
