/*
 * Wraps a single GenericUIState as one immutable screen-state value.
 */
package com.lorralin.feature.home

import com.lorralin.core.uistate.GenericUIState

data class RailsPNRStates(
    val uiState: GenericUIState
)
