/*
 * Handles the Play review-info request: when it succeeds, launches the in-app review flow on the
 * given activity with the returned info. If either the info request or the launched flow fails, it
 * calls showRatingPromptIfEligible with the same activity and dispatch.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.alrovex.flywheel.Action

class InAppReviewCompleteListener(
    private val reviewManager: ReviewManager,
    private val activity: AppCompatActivity,
    private val dispatch: (Action) -> Unit
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            var startTime = 0L
            // task.result is read only inside the isSuccessful branch, where a result is present.
            val reviewFlow = reviewManager.launchReviewFlow(activity, task.result)
            System.currentTimeMillis()
            reviewFlow.addOnSuccessListener {
                startTime = System.currentTimeMillis()
            }
            // Falls back to the app's own rating prompt when the review flow fails
            reviewFlow.addOnFailureListener { showRatingPromptIfEligible(activity, dispatch) }
        } else {
            // The info request failed, so no review flow can be launched.
            showRatingPromptIfEligible(activity, dispatch)
        }
    }
}
