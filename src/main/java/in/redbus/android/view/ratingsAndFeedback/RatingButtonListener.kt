/*
 * Handles the "Rate Now" and "Later" buttons of a Play Store rating prompt. Rate Now opens the
 * Play Store and records the rating; both buttons log an event and dismiss the prompt. promptType
 * only picks the analytics category and label: 0 sends a " Popup Tapped" event, 1 sends an "App
 * Feedback" event, and any other value sends none.
 */
package `in`.redbus.android.view.ratingsAndFeedback

import android.view.View
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.util.ET
import `in`.redbus.android.util.Utils

class RatingButtonListener(private val flow: FeedbackFlow, private val promptType: Int, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View){
        // Action 0 is "Rate Now"; every other value is treated as "Later".
        when(action){
            0 ->{
                // Opening the store needs a live activity, so this must run before dismiss() at
                // the end of the branch.
                Utils.openPlayStore(flow.requireActivity())
                ET.trackPlayStoreRating()
                when(promptType){
                    0 -> {
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendRatingFeedbackEvent (" Popup Tapped", "Rate Now")
                    }
                    1 -> {
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendRatingFeedbackEvent("App Feedback", "Playstore Prompt - Rate Now")
                    }
                }
                flow.dismiss()
            }
            else ->{
                when(promptType){
                    0 -> {
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendRatingFeedbackEvent(" Popup Tapped", "Later")
                    }
                    1 -> {
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendRatingFeedbackEvent("App Feedback", "Playstore Prompt - Later")
                    }
                }
                flow.dismiss()
            }

        }
    }
}
