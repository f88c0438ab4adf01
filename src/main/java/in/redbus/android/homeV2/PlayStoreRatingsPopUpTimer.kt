/*
 * Waits for a countdown and then decides whether to offer the Play Store rating prompt on the home
 * screen; ticks do nothing and only onFinish acts. The prompt needs a source screen from the view
 * model, a living activity, a config screen name containing that source, and approval from Utils
 * for "HOME". It then either sets the shared Compose state for the native rating flow or opens a
 * bottom sheet.
 */
package `in`.redbus.android.homeV2

import android.os.CountDownTimer
import androidx.compose.runtime.MutableState
import com.lorralin.core.entities.common.playStoreRatingsData.PlayStoreRating
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.util.Utils

class PlayStoreRatingsPopUpTimer(
    val activity: HomeV2Activity,
    val ratingState: MutableState<Boolean>,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        val homeV2Activity = activity
        val srcForRatingBottomSheet = homeV2Activity.viewModel.srcForRatingBottomSheet
        // Keeps UI from being shown on an activity that is finishing or destroyed when the timer
        // fires.
        if (!srcForRatingBottomSheet.isNullOrEmpty() && !homeV2Activity.isFinishing && !homeV2Activity.isDestroyed) {
            var isScreenEnabled = false
            val playStoreRating: PlayStoreRating? = MemCache.getCommonConfig().playStoreRating
            if (playStoreRating != null) {
                val screenName = playStoreRating.screenName
                // This is a substring match: a screenName of "HOME,SRP" with source "HOME" enables
                // the prompt.
                if (screenName != null && screenName.contains(srcForRatingBottomSheet)) {
                    isScreenEnabled = true
                }
            }
            if (isScreenEnabled && Utils.shouldShowRatingsBottomSheet("HOME")) {
                if (MemCache.getFeatureConfig().isGoogleNativeRatingEnabled()) {
                    // Composables that observe this state react to it, and the bottom sheet is not
                    // opened.
                    ratingState.value = true
                } else {
                    Utils.openPlayStoreRatingBottomSheet(homeV2Activity, homeV2Activity.supportFragmentManager, srcForRatingBottomSheet)
                }
            }
        }
    }
}
