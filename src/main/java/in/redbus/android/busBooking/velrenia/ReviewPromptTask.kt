/*
 * A Runnable that either starts the Play in-app review flow for an activity or sends bus-selection
 * events for a BusData. Each constructor sets kind and payload together, and run picks the branch
 * from kind.
 */
package `in`.redbus.android.busBooking.velrenia

import androidx.appcompat.app.AppCompatActivity

import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics

import `in`.redbus.android.communicator.appCommunicator.SeatUtlis
import `in`.redbus.android.data.objects.search.BusData

class ReviewPromptTask : Runnable {
    // 0: in-app review prompt for an activity, 1: bus selection events for a BusData
    val kind: Int
    /**
     * Holds the activity when kind is 0 and the BusData otherwise; run casts it according to kind.
     */
    val payload: Any
    val showReview: Boolean
    val requestCode: Int

    constructor(requestCode: Int, activity: AppCompatActivity, showReview: Boolean) {
        kind = 0
        this.showReview = showReview
        payload = activity
        this.requestCode = requestCode
    }

    constructor(busData: BusData, requestCode: Int, showReview: Boolean) {
        kind = 1
        payload = busData
        this.requestCode = requestCode
        this.showReview = showReview
    }

    override fun run() {
        when (kind) {
            0 -> {
                val activity = payload as AppCompatActivity
                // When showReview is false, or setting up the review request throws, the activity
                // continues through proceedWithoutReview instead.
                if (showReview) {
                    try {
                        val reviewManager = ReviewManagerFactory.create(activity)
                        val request = reviewManager.requestReviewFlow()
                        // The listener receives the manager, the activity and requestCode, and
                        // acts once the review request completes.
                        request.addOnCompleteListener(ReviewFlowListener(reviewManager, activity, requestCode))
                    } catch (e: Exception) {
                        VelreNiaNavigateCoordinator.proceedWithoutReview(activity)
                        FirebaseCrashlytics.getInstance().log(e.message?:"In App review Crash")
                    }
                } else VelreNiaNavigateCoordinator.proceedWithoutReview(
                    activity
                )
            }
            else -> SeatUtlis.sendBusSelectedEvents(payload as BusData, requestCode, showReview)
        }
    }
}
