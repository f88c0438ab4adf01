/*
 * Immutable minor-travel state, defaulting to id -1, passenger type ADULT and no selection.
 */
package com.lorralin.feature.custinfo.entities.states

data class MinorTravel(
    val id: Int = -1,
    val passengerType: String = "ADULT",
    val selectedModality: String? = null,
    val isError: Boolean = false,
    val selectionType: String? = null
)
