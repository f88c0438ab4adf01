/*
 * Opens a tracking rating push for a trip and checks that it starts the tracking feedback screen.
 * The test then rates Good, picks a served tag, types a comment and submits. Finally it checks the
 * closing toast and the summary the test server keeps under that ticket number.
 */
package `in`.redbus.android.vehicletracking.ui.feedback

import android.view.View
import android.widget.EditText
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * A tracking rating push (sid 33) for TS7K2Q9A, bus KA 01 AF 4521, opens the tracking feedback for the trip; no
 * submit shows before an emoji is chosen; Good shows its served tags, and the tag and a comment are kept at the server.
 */
@RunWith(RobolectricTestRunner::class)
class TrackingFeedbackPushTest : StandInServerTest() {

    @Test
    fun trackingRatingPushKeepsScoreTagAndComment() {
        val home = HomeScreenStart.signedInHome("9800000001")
        // The tin extra is the ticket number; the final asserts use it as the key to look up the
        // kept feedback at the server.
        val next = StartHarness.openPush("0:1700000000%push28f", "sid" to "33", "title" to "Rate the tracking",
            "message" to "How was tracking your bus?", "tin" to "TS7K2Q9A", "serviceNumber" to "KA 01 AF 4521")
        assertEquals(VehicleTrackingFeedbackActivity::class.java.name, next.component?.className)
        val screen = StartHarness.launch(next)
        assertTrue(StartHarness.idleUntil { "Your trip from Bangalore to Chennai" in StartHarness.visibleTexts(screen) })
        assertFalse(screen.findViewById<View>(R.id.text_submit_vehicle_tracking_feedback).isShown)   // no rating yet

        StartHarness.tap(screen.findViewById<View>(R.id.radioButton_emoji_good))
        var texts = emptyList<String>()
        // texts is captured inside the polling lambda, so the next assert can print the exact list
        // that ended the wait and also check that a tag from another rating is absent.
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(screen); "Helpful arrival time" in texts && "Accurate bus location" in texts })
        assertTrue(texts.toString(), "Accurate bus location" in texts && "Bus location was wrong" !in texts)
        // The search starts at the window's root view, so the tag is found wherever its chip sits
        // in the layout.
        tapText(screen.window.decorView, "Helpful arrival time")
        screen.findViewById<EditText>(R.id.textInputEditText_vehicle_tracking_feedback_suggestion).setText("ETA matched")
        StartHarness.tap(screen.findViewById<View>(R.id.text_submit_vehicle_tracking_feedback))
        assertTrue(StartHarness.idleUntil { screen.isFinishing })
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast())
        assertTrue(StartHarness.idleUntil { StartHarness.server.trackingFeedbackOf("TS7K2Q9A") != null })
        // The summary shows Good stored as score 5 and the tapped label stored as HELPFUL_ETA,
        // which ties what was tapped to the served values.
        assertEquals("score 5, tags HELPFUL_ETA, comments ETA matched", StartHarness.server.trackingFeedbackOf("TS7K2Q9A"))
    }

    /**
     * Depth-first search that taps the first TextView whose text matches exactly, without checking
     * visibility. It returns false if nothing matches. A match whose tap returns false lets the
     * search go on to later siblings.
     */
    private fun tapText(view: View, text: String): Boolean =
        if (view is android.widget.TextView && view.text.toString() == text) StartHarness.tap(view)
        else view is android.view.ViewGroup && (0 until view.childCount).any { tapText(view.getChildAt(it), text) }
}
