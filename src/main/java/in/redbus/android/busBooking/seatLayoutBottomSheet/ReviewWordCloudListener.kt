/*
 * Logs a word cloud tap only when a button becomes checked, but filters the reviews by the
 * button's text on both checking and unchecking.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet

import android.widget.CompoundButton
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher

class ReviewWordCloudListener(val fragment: ReviewsClassificationTabFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendRatingsReviewWordCloudTapEvent(buttonView?.text.toString())
        }
        // With a null button the safe call yields null, and toString turns it into the text
        // "null".
        fragment.presenter.filterReviewsBy(buttonView?.text.toString())
    }
}
