/*
 * Pairs a form field's text with an error flag; defaults are empty and error-free.
 */
package com.lorralin.profile.passengerInfo.personalInfo.entities.states

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class PaxInfoField(
    val value: String = "",
    val isError: Boolean = false,
)
