/*
 * Describes one selectable row of a bottom-sheet list, with its selection flag and optional value
 * and code.
 */
package com.lorralin.profile.passengerInfo.personalInfo.entities.states

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class PaxGenericBottomSheetData(
    val uniqueId: Long = -1,
    val itemId: String,
    val title: String,
    val isSelected: Boolean = false,
    val value: String? = null,
    val code: String? = null,
)
