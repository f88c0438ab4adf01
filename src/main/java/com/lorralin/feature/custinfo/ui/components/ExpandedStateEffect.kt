package com.lorralin.feature.custinfo.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Syncs the local expanded state with the incoming value.
internal class ExpandedStateEffect(
    private val expanded: Boolean,
    private val expandedState: MutableState<Boolean>
) {
    /**
     * The scope argument is not read; the call just copies the incoming value into local state.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // This overwrites any local toggle, so the incoming value wins whenever this runs.
        expandedState.value = expanded
    }
}
