/*
 * Immutable, Compose-stable seat preference holding its shown text, preference text and whether it
 * is selected.
 */
package com.lorralin.feature.seatlayout.entities.states

import androidx.compose.runtime.Stable

@Stable
data class SeatPrefData(
    val textToShow : String,
    val preferenceText : String,
    val isSelected : Boolean
)
