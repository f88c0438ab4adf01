/*
 * Handles the result of requesting review info. On success it launches the review flow, records
 * the launch time, and attaches listeners: one stores the success timestamp in a shared LongRef
 * and InAppReviewTimingListener compares it with the start time. A failed request and a failed
 * flow both route to the in-app review fallback.
 */
package `in`.redbus.android.busBooking.velrenia

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlin.jvm.internal.Ref.LongRef

class ReviewFlowListener(
    private val reviewManager: ReviewManager,
    private val activity: AppCompatActivity,
    private val inAppCrashThresholdForDisplayGooglePopup: Int
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            // Mutable holder shared by two listeners: the success listener writes it and the
            // timing listener reads it.
            val inAppCompleteTime = LongRef()
            val reviewInfo = task.result
            val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
            // The start time is taken after launchReviewFlow returns, so the measured interval
            // does not include the launch call itself.
            val startTime = System.currentTimeMillis()
            // The timing listener reads this value, so it only sees a real timestamp if this
            // listener has already run.
            flow.addOnSuccessListener { inAppCompleteTime.element = System.currentTimeMillis() }
            flow.addOnCompleteListener(
                InAppReviewTimingListener(
                    inAppCompleteTime,
                    startTime,
                    inAppCrashThresholdForDisplayGooglePopup,
                    activity
                )
            )
            flow.addOnFailureListener {
                VelreNiaNavigateCoordinator.handleInAppReviewFallback(activity)
            }
        } else {
            VelreNiaNavigateCoordinator.handleInAppReviewFallback(activity)
        }
    }
}
