/*
 * Holds a foreground and a background theme color for a rating indicator, kept private so callers
 * read them only as Compose state through the two composable getters.
 */
package com.belvalix.rubi.crystals.ratings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Immutable
class RatingIndicatorColors(
    private val ratingColor: RColor,
    private val ratingBackgroundColor: RColor
) {

    @Composable
    fun ratingBackgroundColor(): State<RColor> {
        // rememberUpdatedState keeps one State across recompositions and updates its value, so
        // readers see a changed color without getting a new State.
        return rememberUpdatedState(newValue = ratingBackgroundColor)
    }

    @Composable
    fun ratingItemColor(): State<RColor> {
        return rememberUpdatedState(newValue = ratingColor)
    }

}
