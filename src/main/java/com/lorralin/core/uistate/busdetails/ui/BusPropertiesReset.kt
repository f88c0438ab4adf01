/*
 * Returns the properties section to its collapsed state by writing three MutableStates, without
 * reading any of them first.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.runtime.MutableState

class BusPropertiesReset(
    private val expandedState: MutableState<Boolean>,
    private val primaryCountState: MutableState<Int>,
    private val primaryItems: List<Any>?,
    private val secondaryCountState: MutableState<Int>,
    private val secondaryItems: List<Any>
) {
    operator fun invoke() {
        expandedState.value = false
        // A null primary list counts as zero items; for example, null primary and three secondary
        // items set the counts to 0 and 3.
        primaryCountState.value = primaryItems?.size ?: 0
        secondaryCountState.value = secondaryItems.size
    }
}
