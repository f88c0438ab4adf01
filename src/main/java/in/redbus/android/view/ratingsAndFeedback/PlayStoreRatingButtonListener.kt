/*
 * Handles the close and submit buttons on the Play Store rating sheet. Both record the rating time
 * in shared preferences. Close dismisses the sheet and sends an event named by the sheet's
 * fallback state. Submit sets that state to 2, swaps in a thank-you view, starts a countdown
 * timer, submits the rating and logs whether a review was written. Most events are skipped when
 * the sheet was opened from the common home screen.
 */
package `in`.redbus.android.view.ratingsAndFeedback

import android.view.View
import com.lorralin.feature.home.events.HomePageEventsRDL
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.SharedPreferenceManager
import androidx.core.content.res.ResourcesCompat
import kotlin.jvm.internal.Ref

class PlayStoreRatingButtonListener(private val fragment: PlayStoreRatingNewBottomSheetFragment, private val action: Int) : View.OnClickListener{
    override fun onClick(view: View){
        // Action 0 is close; any other value is submit.
        when(action){
            0 ->{
                // Stored before any other step, so even a plain close counts as the user having
                // been asked.
                SharedPreferenceManager.setLastUserAppRatedTimeInNanoSeconds()
                fragment.dismiss()
                if (!fragment.fromCommonHome) {
                    // State 2 is set by the submit branch below. Closing after a submit therefore
                    // reports "Close_Submitted", and any unknown state reports
                    // "Close_RatingWidget".
                    val event = when (fragment.fallbackState) {
                        2 -> "Close_Submitted"
                        3 -> "Close_redirected"
                        1 -> "Close_RatingWidget"
                        else -> "Close_RatingWidget"
                    }

                    RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendRatingFeedbackEvent(
                        " Popup Closed_" + fragment.title, event
                    )

                    // A star click is tracked on close only if stars were touched and the sheet
                    // never moved past its first state. After a submit, the submit branch has
                    // already tracked it.
                    if (fragment.prompted && fragment.fallbackState == 1) {
                        fragment.trackStarRatingClick()
                    }
                }
            }
            else ->{
                SharedPreferenceManager.setLastUserAppRatedTimeInNanoSeconds()
                // Set before the view swap so a later close reports the submitted state.
                fragment.fallbackState = 2
                fragment.binding.ratingAndReviewLayout.gone()
                fragment.binding.fallbackLayout.visible()
                fragment.binding.ratingTitle.gone()
                fragment.binding.fallbackImg1.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        fragment.resources,
                        R.drawable.ic_tick_single_green, null
                    )
                )
                fragment.binding.feedbackTitle1.setText(fragment.getString(R.string.ratings_review_thankyou))
                fragment.binding.feedbackTitle2.setText(fragment.getString(R.string.feedback_submitted_successfully))
                fragment.hideKeyboard()
                val timerRef = Ref.IntRef()
                // The timer length is delayInMins * 1000 milliseconds, so a value of 5 gives 5000
                // ms.
                fragment.countDownTimer = PostRatingsCountDownTimer((fragment.delayInMins * 1000).toLong(), fragment, timerRef.element).start()
                fragment.submitRating()
                // A review containing only whitespace counts as "submit without review".
                val valueType = if (fragment.binding.reviewTextView.text.trim().toString().isBlank() && fragment.binding.reviewTextView.text.trim().toString().isEmpty()) {
                    "submit without review"
                } else {
                    "submit with review"
                }
                // Sent on every submit, including from the common home screen, unlike the events
                // below.
                HomePageEventsRDL.ratingClicked(fragment.title, "${fragment.rating}")
                if (!fragment.fromCommonHome) {
                    RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendRatingFeedbackEvent(
                        "Submit Tapped_" + fragment.title, valueType
                    )
                    fragment.trackStarRatingClick()
                }
            }
        }
    }
}
