/*
 * Counts down in one-second ticks, showing the seconds left in the fragment's redirection text
 * while it is attached, then dismisses the fragment.
 */
package `in`.redbus.android.view.ratingsAndFeedback

import android.os.CountDownTimer
import `in`.redbus.android.R

class PostRatingsCountDownTimer(
    millisInFuture: Long,
    private val fragment: PlayStoreRatingNewBottomSheetFragment,
    var tickCount: Int
) :
    CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        if (fragment.isAdded) {
            fragment.binding.redirectionView.text = fragment.getString(
                R.string.closing_window_delay,
                millisUntilFinished / 1000
            )
            // Ticks are counted only while the fragment is attached.
            tickCount++
        }
    }

    override fun onFinish() {
        fragment.dismiss()
    }
}
