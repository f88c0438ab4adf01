package com.lorralin.feature.seatlayout.entities.states

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * Type: State class
 * Purpose: Holds mapped data object
 * Usage:
 *  data class in a state class to hold the mapped UI data for the composable
 * Dependencies: None
 * Location: Immutable data class in com.lorralin.feature.seatlayout.entities.states
 */
data class SelectedCollapsableSeatData(
    val list: ImmutableMap<String, SelectedSeatImageData> = persistentMapOf(),
    val expandState : SelectedSeatTooltipState = SelectedSeatTooltipState.COLLAPSED,
    val expandCount : Int = 0
)
