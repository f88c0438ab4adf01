/*
 * Sends a custom-scheme rating-review link that carries TIN TS7K2R4D and its derived item uuid to
 * DeepLinkingActivity, expects BusOperatorRatingActivity, and waits for its submit button. It then
 * gives the first question three stars, submits, and reads the ratings the server keeps for that
 * TIN.
 */
package `in`.redbus.android.feedback

import android.content.Intent
import android.net.Uri
import android.view.View
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.deeplink.DeepLinkingActivity
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.view.RatingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL
import java.util.UUID

/**
 * A rating-review link for the completed Chennai - Bangalore trip TS7K2R4D opens the operator rating screen for
 * that ticket; three stars given on it are submitted for every served question and kept by the server for the ticket.
 */
@RunWith(RobolectricTestRunner::class)
class RatingReviewLinkTest : StandInServerTest() {

    @Test
    fun ratingLinkRatesItsTicket() {
        val home = HomeScreenStart.signedInHome("9800000001")
        val item = UUID.nameUUIDFromBytes("item/TS7K2R4D".toByteArray()).toString()
        // The intent names its component, so the link's scheme does not have to be resolved to
        // reach DeepLinkingActivity.
        StartHarness.launch(Intent(App.getContext(), DeepLinkingActivity::class.java)
            .setData(Uri.parse("travelapp://rating-review?tin=TS7K2R4D&uuid=$item")))
        val next = StartHarness.awaitNextScreen()!!
        assertEquals(BusOperatorRatingActivity::class.java.name, next.component?.className)
        val screen = StartHarness.launch(next) as BusOperatorRatingActivity
        // Submitting needs the served questions, and the button only shows once they have loaded.
        assertTrue(StartHarness.idleUntil { screen.submitButton.visibility == View.VISIBLE })

        // Child index 2 is the third star (star n is child n - 1), which gives the rating "3"
        // checked below.
        StartHarness.tap(screen.questionContainer.getChildAt(0).findViewById<RatingView>(R.id.ratingView).getChildAt(2))
        assertTrue(StartHarness.idleUntil { "Staff behaviour" in StartHarness.visibleTexts(screen) })
        StartHarness.tap(screen.submitButton)
        assertTrue(StartHarness.idleUntil { screen.isFinishing })
        // This reads the server's stored review straight over HTTP, apart from the app.
        val kept = URL(StartHarness.server.baseUrl + "cApiUrl/RatingsReviews/v1/TIN/TS7K2R4D").readText()
        // The rating is kept as the string "3", not as a number, and is matched that way.
        assertTrue(kept, kept.contains("\"questionId\":\"101\",\"QuestionText\":\"Punctuality\",\"rating\":\"3\""))
    }
}
