/*
 * Rating-pick listener that stores each choice, forwards it, and then may mark the flow finished.
 */
package com.lorralin.core.ratingsandreview.ui

import androidx.compose.runtime.MutableState

internal class RatingSelectionListener(
    private val targetValue: Int,
    private val selected: MutableState<Int>,
    private val finished: MutableState<Boolean>,
    private val onSelect: (Int) -> Unit
) : (Int) -> Unit {
    override fun invoke(rating: Int) {
        selected.value = rating
        onSelect(rating)
        // Only an exact match with the target sets the flag, and nothing resets it: with target 5,
        // picking 4 leaves it unchanged.
        if (rating == targetValue) {
            finished.value = true
        }
    }
}
