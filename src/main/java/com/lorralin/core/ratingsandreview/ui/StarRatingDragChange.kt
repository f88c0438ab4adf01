/*
 * Drag handler for the star row: on each drag event it maps the pointer's x position to a star
 * index, stores that index as the selected star and reports it to the rating callback.
 */
package com.lorralin.core.ratingsandreview.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange

internal class StarRatingDragChange(
    private val starCount: Int,
    private val ratingState: MutableState<Float>,
    private val selectedStarState: MutableState<Int>,
    private val onRatingChange: (Int) -> Unit
) : (PointerInputChange, Float) -> Unit {

    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        val x = change.position.x
        val starIndex = calculateStarIndex(x, starCount, ratingState.value)
        selectedStarState.value = starIndex
        this.onRatingChange.invoke(starIndex)
    }
}
