/*
 * Tap counterpart of the drag handler: it maps the tapped offset's x through the same star index
 * calculation, sets the selected star and forwards the index to the callback.
 */
package com.lorralin.core.ratingsandreview.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class StarRatingOffsetChange(
    private val starCount: Int,
    private val ratingState: MutableState<Float>,
    private val selectedStarState: MutableState<Int>,
    private val onRatingChange: (Int) -> Unit
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        val x = offset.x
        val starIndex = calculateStarIndex(x, starCount, ratingState.value)
        selectedStarState.value = starIndex
        this.onRatingChange.invoke(starIndex)
    }
}
