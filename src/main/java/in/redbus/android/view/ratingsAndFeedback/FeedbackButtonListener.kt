/*
 * Handles taps on the two answers to an app-feedback question. Action 0 opens a rating prompt and
 * logs "Liked App - Yes"; any other action opens an email to the team, logs "Liked App - No" and
 * closes the dialog.
 */
package `in`.redbus.android.view.ratingsAndFeedback

import android.view.View
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.common.FeedbackHelper

class FeedbackButtonListener(private val flow: FeedbackFlow, private val action: Int) : View.OnClickListener{
    override fun onClick(view: View){
       when(action){
           // Only action 0 takes the rating path; every other value falls through to the email
           // branch.
           0 ->{
               flow.showRatingPrompt(1, flow.getString(R.string.feedback_title_1))
               RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendRatingFeedbackEvent("App Feedback", "Liked App - Yes")
           }
           else ->{
               FeedbackHelper.sendEmail(flow.requireActivity())
               RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendRatingFeedbackEvent("App Feedback", "Liked App - No")
               // Dismissal comes after the email is opened, so requireActivity() still has an
               // attached activity.
               flow.dismiss()
           }
       }
    }
}
