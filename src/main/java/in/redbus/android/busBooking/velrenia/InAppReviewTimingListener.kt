/*
 * Decides, once the in-app review flow completes, whether the review popup was likely shown. It
 * computes whole seconds from flow launch to the success timestamp and compares them with a
 * configured threshold. A shorter interval triggers the fallback navigation and a longer one sends
 * two analytics events. An interval exactly equal to the threshold does nothing.
 */
package `in`.redbus.android.busBooking.velrenia

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import kotlin.jvm.internal.Ref.LongRef

class InAppReviewTimingListener(
    private val inAppCompleteTime: LongRef,
    private val startTime: Long,
    private val inAppCrashThresholdForDisplayGooglePopup: Int,
    private val activity: AppCompatActivity
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        // Seconds between launching the review flow and its success callback
        val flowTime = (inAppCompleteTime.element - startTime) / 1000
        val crashTime = inAppCrashThresholdForDisplayGooglePopup.toLong()
        if (flowTime < crashTime) {
            VelreNiaNavigateCoordinator.handleInAppReviewFallback(activity)
        } else if (flowTime > crashTime) {
            RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendRatingFeedbackEvent(
                "Google Popup Displayed ",
                "NA"
            )
            RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents
                .sendInAppReviewDisplayedEvent()
        }
    }
}
