/*
 * Maps a whole-number rating to one of four theme colors and returns it as Compose state, so the
 * color tracks the latest rating on each recomposition.
 */
package com.belvalix.rubi.crystals.ratings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Immutable
class RatingBarColors(
    val terribleRatingColor: RColor,
    val okayRatingColor: RColor,
    val goodRatingColor: RColor,
    val ratingColor: RColor,
) {
    @Composable
    fun ratingItemColor(rating: Int): State<RColor> {
        // Any rating outside 1 to 5, such as 0 or 6, reaches the else branch and gets ratingColor.
        return rememberUpdatedState(
            newValue = when (rating) {
                1, 2 -> terribleRatingColor
                3, 4 -> okayRatingColor
                5 -> goodRatingColor
                else -> ratingColor
            }
        )
    }
}
