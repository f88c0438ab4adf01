/*
 * Holds one rating tag and its base URL, and draws them with TagComponent when invoked during
 * composition.
 */
package `in`.redbus.android.busDetailV2.component

import androidx.compose.runtime.Composable

internal class TagComponentUpdate(
    private val tag: `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VRatingTag,
    private val baseUrl: String,
) {
    @Composable
    operator fun invoke() {
        TagComponent(tag, baseUrl)
    }
}
