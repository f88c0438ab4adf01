/*
 * Submit action that first shows the sheet, then passes onSubmit the value held in the state at
 * call time.
 */
package com.lorralin.core.ratingsandreview.ui

import androidx.compose.runtime.MutableState

internal class SubmitRatingAction(
    private val showing: MutableState<Boolean>,
    private val value: MutableState<Any?>,
    private val onSubmit: (Any?) -> Unit
) : () -> Unit {
    override fun invoke() {
        showing.value = true
        onSubmit(value.value)
    }
}
